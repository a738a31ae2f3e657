package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The private-message area's endpoints: the text check before a NIM message goes out
 * (chat/Yunxin/msgCheck), the call / reservation / K-coin ledgers the conversation list and the
 * three system lists show, and report / block list.
 */
public final class ImEndpoints {

    /** vchat.core.chat.Errors.YUNXIN_MSG_CALL_LIMIT */
    static final int YUNXIN_MSG_CALL_LIMIT = 100;

    /**
     * Calls, reservations and coin statements in the order they happened (oldest first). The call,
     * gift and payment endpoints add to them; the seed's "im" key gives the first entries.
     */
    public static final class Ledgers {
        /** {dateline, tradeNo, caller, called, bigv (uid of the bigV side), state, acceptDateline, finishDateline, times, coins} */
        public final List<JsonObject> calls = new ArrayList<>();
        /** {dateline, tradeNo, user, bigv (uids), state, callbackDateline, intimates} */
        public final List<JsonObject> reservations = new ArrayList<>();
        /** uid -> {val, dateline (unix seconds), action, target (uid or 0), channel, gift, paymentType} */
        public final Map<Integer, List<JsonObject>> statements = new HashMap<>();
        /** uid -> uids it blocked */
        public final Map<Integer, List<Integer>> blacks = new HashMap<>();
        public final List<JsonObject> reports = new ArrayList<>();
        /** "uid:toUid" -> texts let through */
        final Map<String, Integer> texts = new HashMap<>();

        public synchronized void addStatement(int uid, JsonObject statement) {
            statements.computeIfAbsent(uid, k -> new ArrayList<>()).add(statement);
        }
    }

    private ImEndpoints() {
    }

    static void register(ApiServer s) {
        Ledgers l = s.ledgers;
        JsonObject im = s.seed.has("im") ? s.seed.getAsJsonObject("im") : new JsonObject();
        for (String key : new String[]{"calls", "reservations"}) {
            if (im.has(key)) {
                for (JsonElement e : im.getAsJsonArray(key)) {
                    (key.equals("calls") ? l.calls : l.reservations).add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        if (im.has("statements")) {
            for (Map.Entry<String, JsonElement> e : im.getAsJsonObject("statements").entrySet()) {
                for (JsonElement st : e.getValue().getAsJsonArray()) {
                    l.addStatement(Integer.parseInt(e.getKey()), st.getAsJsonObject().deepCopy());
                }
            }
        }
        int freeTexts = im.has("freeTexts") ? im.get("freeTexts").getAsInt() : 3;

        // An ordinary user has a few free texts to each bigV; after that only a paid call (a
        // finished call with that bigV) opens the chat. BigVs and users between themselves text freely.
        s.register("chat/Yunxin/msgCheck", call -> {
            int uid = call.requireUid();
            int to = call.num("toUid");
            JsonObject sender = s.users.get(uid);
            JsonObject receiver = s.users.get(to);
            if (receiver == null) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "no such user");
            }
            boolean limited = !isBigv(sender) && isBigv(receiver);
            synchronized (l) {
                String pair = uid + ":" + to;
                int sent = l.texts.getOrDefault(pair, 0);
                if (limited && sent >= freeTexts && !hasPaidCall(l, uid, to)) {
                    throw new ApiServer.ApiError(YUNXIN_MSG_CALL_LIMIT, "free messages used up");
                }
                l.texts.put(pair, sent + 1);
            }
            return new JsonObject();
        });

        s.register("chat/Call/callRecord", call -> {
            int uid = call.requireUid();
            List<JsonObject> mine = new ArrayList<>();
            synchronized (l) {
                for (JsonObject c : l.calls) {
                    if (c.get("caller").getAsInt() == uid || c.get("called").getAsInt() == uid) {
                        mine.add(0, c);
                    }
                }
            }
            JsonArray records = new JsonArray();
            int[] next = new int[1];
            for (JsonObject c : page(mine, call, next)) {
                int bigv = c.get("bigv").getAsInt();
                int other = c.get("caller").getAsInt() == bigv ? c.get("called").getAsInt() : c.get("caller").getAsInt();
                JsonObject r = c.deepCopy();
                r.remove("bigv");
                r.addProperty("isBigv", uid == bigv);
                r.addProperty("isCaller", c.get("caller").getAsInt() == uid);
                r.add("user", s.users.get(other));
                r.add("bigv", bigV(s, bigv));
                records.add(r);
            }
            return list("records", records, next[0]);
        });

        s.register("chat/Call/reserveRecord", call -> {
            int uid = call.requireUid();
            List<JsonObject> mine = new ArrayList<>();
            int waiting = 0;
            synchronized (l) {
                for (JsonObject r : l.reservations) {
                    if (r.get("user").getAsInt() == uid || r.get("bigv").getAsInt() == uid) {
                        mine.add(0, r);
                        if ("CALL_RESERVE_STATE_WAIT".equals(r.get("state").getAsString())) {
                            waiting++;
                        }
                    }
                }
            }
            JsonArray records = new JsonArray();
            int[] next = new int[1];
            for (JsonObject r : page(mine, call, next)) {
                JsonObject item = r.deepCopy();
                item.remove("intimates");
                item.add("user", s.users.get(r.get("user").getAsInt()));
                item.add("bigv", bigV(s, r.get("bigv").getAsInt()));
                JsonObject record = new JsonObject();
                record.add("item", item);
                record.addProperty("intimates", r.has("intimates") ? r.get("intimates").getAsInt() : 0);
                records.add(record);
            }
            JsonObject res = list("records", records, next[0]);
            res.addProperty("reservingCount", waiting);
            return res;
        });

        s.register("rich/coin/statements", call -> {
            int uid = call.requireUid();
            String type = call.str("StatementType");
            List<JsonObject> mine = new ArrayList<>();
            synchronized (l) {
                for (JsonObject st : l.statements.getOrDefault(uid, new ArrayList<>())) {
                    if (type.isEmpty() || "STATEMENT_TYPE_NIL".equals(type) || type.equals(statementType(st))) {
                        mine.add(0, st);
                    }
                }
            }
            JsonArray out = new JsonArray();
            int[] next = new int[1];
            for (JsonObject st : page(mine, call, next)) {
                JsonObject o = st.deepCopy();
                o.remove("target");
                int target = st.has("target") ? st.get("target").getAsInt() : 0;
                if (target > 0) {
                    o.add("targetUser", s.users.get(target));
                }
                out.add(o);
            }
            return list("CoinStatements", out, next[0]);
        });

        s.register("user/relation/report", call -> {
            call.requireUid();
            synchronized (l) {
                l.reports.add(call.body.deepCopy());
            }
            return new JsonObject();
        });

        s.register("user/relation/black", call -> {
            int uid = call.requireUid();
            int target = call.num("targetId");
            if (s.users.get(target) == null) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "no such user");
            }
            synchronized (l) {
                List<Integer> list = l.blacks.computeIfAbsent(uid, k -> new ArrayList<>());
                list.remove(Integer.valueOf(target));
                if (call.body.has("action") && call.body.get("action").getAsBoolean()) {
                    list.add(target);
                }
            }
            return new JsonObject();
        });

        s.register("user/relation/getBlackList", call -> {
            int uid = call.requireUid();
            List<JsonObject> mine = new ArrayList<>();
            synchronized (l) {
                for (int target : l.blacks.getOrDefault(uid, new ArrayList<>())) {
                    JsonObject black = new JsonObject();
                    black.add("user", s.users.get(target));
                    mine.add(0, black);
                }
            }
            JsonArray out = new JsonArray();
            int[] next = new int[1];
            for (JsonObject b : page(mine, call, next)) {
                out.add(b);
            }
            return list("black", out, next[0]);
        });
    }

    /** The slice [cursor, cursor + size) of a newest-first list; next[0] is where the next page starts. */
    private static List<JsonObject> page(List<JsonObject> all, ApiServer.Call call, int[] next) {
        int from = 0;
        try {
            from = Integer.parseInt(call.str("cursor"));
        } catch (NumberFormatException ignored) {
            // no cursor: the first page
        }
        int size = call.num("size") > 0 ? call.num("size") : 20;
        int to = Math.min(all.size(), from + size);
        next[0] = to;
        return from >= to ? new ArrayList<>() : all.subList(from, to);
    }

    private static JsonObject list(String name, JsonArray items, int next) {
        JsonObject res = new JsonObject();
        res.add(name, items);
        res.addProperty("cursor", String.valueOf(next));
        return res;
    }

    static boolean isBigv(JsonObject user) {
        return user != null && user.has("isBigv") && user.get("isBigv").getAsBoolean();
    }

    private static boolean hasPaidCall(Ledgers l, int uid, int bigv) {
        for (JsonObject c : l.calls) {
            boolean pair = (c.get("caller").getAsInt() == uid && c.get("called").getAsInt() == bigv)
                    || (c.get("caller").getAsInt() == bigv && c.get("called").getAsInt() == uid);
            if (pair && "CALL_STATE_FINISH".equals(c.get("state").getAsString()) && c.get("coins").getAsInt() > 0) {
                return true;
            }
        }
        return false;
    }

    /** STATEMENT_TYPE_INCOME or _PAY, from the statement's action. */
    private static String statementType(JsonObject st) {
        boolean incr = st.has("action") && "ACTION_INCR".equals(st.get("action").getAsString());
        return incr ? "STATEMENT_TYPE_INCOME" : "STATEMENT_TYPE_PAY";
    }

    /** BigV{user, star, preMinCoin, fans, intro, ...} of an anchor in the seed (just the user for others). */
    static JsonObject bigV(ApiServer s, int uid) {
        JsonObject bigv = new JsonObject();
        JsonObject a = s.anchor(uid);
        if (a != null) {
            for (Map.Entry<String, JsonElement> f : a.entrySet()) {
                if (!f.getKey().equals("uid") && !f.getKey().equals("tags")) {
                    bigv.add(f.getKey(), f.getValue());
                }
            }
        }
        bigv.add("user", s.users.get(uid));
        return bigv;
    }

}
