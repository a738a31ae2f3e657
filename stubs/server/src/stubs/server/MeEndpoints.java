/*
 * Stand-in API server, "me" area: coins, the bonus (spread) balance, withdrawals, recharge products
 * and orders, share data, big-V verify status, fans and follows. Seeded from the
 * "me" key of seed.json; state in memory per server. Recharge goes through a billing service,
 * which is a plain stand-in here: every order answers unpaid; only a test may mark an order paid
 * (markPaid), which then credits the product's coins and records the recharge in the user's coin
 * statements (ApiServer.ledgers).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class MeEndpoints {

    /** Spread money (fen) exchanged into coins: one coin for COIN_FEN fen, the recharge rate. */
    static final int COIN_FEN = 10;

    static final class State {
        final Map<Integer, Integer> coins = new ConcurrentHashMap<>();
        final Map<Integer, Integer> spread = new ConcurrentHashMap<>();
        final Map<Integer, Integer> verify = new ConcurrentHashMap<>();
        /** orderId -> {uid, pid, paid}, in the order they were made */
        final Map<String, JsonObject> orders = Collections.synchronizedMap(new LinkedHashMap<>());
        /** "uid:yyyy-MM-dd" -> coins withdrawn that day */
        final Map<String, Integer> withdrawn = new ConcurrentHashMap<>();
        int proportion;
    }

    static final Map<ApiServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private MeEndpoints() {
    }

    static void register(ApiServer s) {
        State st = new State();
        STATES.put(s, st);
        JsonObject me = s.seed.getAsJsonObject("me");
        for (Map.Entry<String, JsonElement> e : me.getAsJsonObject("coins").entrySet()) {
            st.coins.put(Integer.parseInt(e.getKey()), e.getValue().getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : me.getAsJsonObject("spread").entrySet()) {
            st.spread.put(Integer.parseInt(e.getKey()), e.getValue().getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : me.getAsJsonObject("verify").entrySet()) {
            st.verify.put(Integer.parseInt(e.getKey()), e.getValue().getAsInt());
        }
        // who follows whom is the server's (s.followed, seeded by the home area); these add to it
        for (Map.Entry<String, JsonElement> e : me.getAsJsonObject("follows").entrySet()) {
            List<Integer> list = s.followed(Integer.parseInt(e.getKey()));
            for (JsonElement uid : e.getValue().getAsJsonArray()) {
                if (!list.contains(uid.getAsInt())) {
                    list.add(uid.getAsInt());
                }
            }
        }
        st.proportion = me.get("proportion").getAsInt();

        s.register("rich/coin/get", call -> {
            int uid = call.requireUid();
            JsonObject res = new JsonObject();
            res.addProperty("balance", st.coins.getOrDefault(uid, 0));
            // the coins spent on calls and gifts, from the user's statements
            int consumed = 0;
            synchronized (s.ledgers) {
                for (JsonObject statement : s.ledgers.statements.getOrDefault(uid, new ArrayList<>())) {
                    if ("ACTION_DECR".equals(statement.get("action").getAsString())
                            && statement.get("channel").getAsString().matches("TRADE_CHANNEL_(CALL|GIFT_.*)")) {
                        consumed += statement.get("val").getAsInt();
                    }
                }
            }
            res.addProperty("consumeCoin", consumed);
            return res;
        });

        s.register("rich/spread/getBalance", call -> {
            JsonObject res = new JsonObject();
            res.addProperty("balance", st.spread.getOrDefault(call.requireUid(), 0));
            return res;
        });

        s.register("rich/money/spreadWithdrawal", call -> {
            int uid = call.requireUid();
            int val = takeSpread(st, uid, call.num("val"));
            JsonObject w = new JsonObject();
            w.addProperty("amount", val);
            w.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            JsonArray list = new JsonArray();
            list.add(w);
            JsonObject res = new JsonObject();
            res.add("Withdraws", list);
            return res;
        });

        s.register("rich/money/spreadWithdrawalCoin", call -> {
            int uid = call.requireUid();
            int val = takeSpread(st, uid, call.num("val"));
            st.coins.merge(uid, val / COIN_FEN, Integer::sum);
            return new JsonObject();
        });

        s.register("rich/coin/withdrawalGet", call -> {
            int uid = call.requireUid();
            int balance = st.coins.getOrDefault(uid, 0);
            JsonObject res = new JsonObject();
            res.addProperty("balance", balance);
            // fen that the balance can be withdrawn as: coins x proportion / 100 yuan
            res.addProperty("withdrawNum", balance * st.proportion);
            res.addProperty("withdrawNumToday", Math.max(0, balance * st.proportion
                    - st.withdrawn.getOrDefault(uid + ":" + LocalDate.now(), 0) * st.proportion));
            res.addProperty("proportions", st.proportion);
            return res;
        });

        s.register("rich/coin/withdrawal", call -> {
            int uid = call.requireUid();
            int val = call.num("val");
            synchronized (st) {
                int balance = st.coins.getOrDefault(uid, 0);
                if (val <= 0 || val > balance) {
                    throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "余额不足");
                }
                st.coins.put(uid, balance - val);
                st.withdrawn.merge(uid + ":" + LocalDate.now(), val, Integer::sum);
            }
            return new JsonObject();
        });

        s.register("rich/payment/products", call -> {
            JsonObject res = new JsonObject();
            res.add("productList", s.seed.getAsJsonArray("products"));
            return res;
        });

        s.register("rich/payment/orderCreate", call -> {
            int uid = call.requireUid();
            JsonObject product = product(s, call.num("pid"));
            String type = call.str("paymentType");
            if (!"PAYMENT_TYPE_ALIPAY_WAP".equals(type) && !"PAYMENT_TYPE_WECHAT_H5".equals(type)) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "unknown payment type " + type);
            }
            String orderId = UUID.randomUUID().toString();
            JsonObject order = new JsonObject();
            order.addProperty("uid", uid);
            order.addProperty("pid", product.get("pid").getAsInt());
            order.addProperty("paymentType", type);
            order.addProperty("paid", false);
            st.orders.put(orderId, order);
            JsonObject res = new JsonObject();
            res.addProperty("orderId", orderId);
            res.addProperty("credential", "");
            // the pay page of the billing stand-in (nothing is served there: nobody can pay)
            res.addProperty("url", s.baseUrl() + "pay/" + orderId);
            return res;
        });

        s.register("rich/payment/orderQuery", call -> {
            int uid = call.requireUid();
            JsonObject order = st.orders.get(call.str("orderId"));
            if (order == null || order.get("uid").getAsInt() != uid) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "no such order");
            }
            JsonObject product = product(s, order.get("pid").getAsInt());
            JsonObject res = new JsonObject();
            res.addProperty("orderId", call.str("orderId"));
            res.addProperty("credential", "");
            res.addProperty("paymentType", order.get("paymentType").getAsString());
            res.addProperty("amount", product.get("cost").getAsInt());
            res.addProperty("coin", product.get("coin").getAsInt());
            res.addProperty("paid", order.get("paid").getAsBoolean());
            return res;
        });

        s.register("bigv/data/share", call -> {
            call.requireUid();
            JsonObject res = new JsonObject();
            res.add("spread", shareElement(me.getAsJsonObject("share"), s.baseUrl() + "share/spread?uid={uid}"));
            res.add("bigv", shareElement(me.getAsJsonObject("share"), s.baseUrl() + "share/bigv?uid={uid}"));
            return res;
        });

        s.register("bigv/verify/status", call -> {
            JsonObject res = new JsonObject();
            res.addProperty("status", st.verify.getOrDefault(call.requireUid(), 0));
            return res;
        });

        s.register("user/relation/fanslist", call -> {
            int uid = call.num("uid") > 0 ? call.num("uid") : call.requireUid();
            List<Integer> fans = new ArrayList<>();
            for (Map.Entry<Integer, List<Integer>> e : s.follows.entrySet()) {
                if (e.getValue().contains(uid)) {
                    fans.add(e.getKey());
                }
            }
            Collections.sort(fans);
            JsonArray list = new JsonArray();
            int from = cursor(call);
            int to = Math.min(fans.size(), from + size(call));
            for (int i = from; i < to; i++) {
                JsonObject element = new JsonObject();
                element.add("user", shown(s, fans.get(i)));
                element.addProperty("intimacy", AnchorEndpoints.intimacy(s, uid, fans.get(i), "all"));
                list.add(element);
            }
            return page(list, to, fans.size());
        });

        s.register("user/focus/list", call -> {
            int uid = call.num("uid") > 0 ? call.num("uid") : call.requireUid();
            List<Integer> followed = new ArrayList<>(s.followed(uid));
            JsonArray list = new JsonArray();
            int from = cursor(call);
            int to = Math.min(followed.size(), from + size(call));
            for (int i = from; i < to; i++) {
                JsonObject element = new JsonObject();
                element.add("bigvInfo", bigV(s, followed.get(i)));
                element.addProperty("intimacy", AnchorEndpoints.intimacy(s, followed.get(i), uid, "all"));
                list.add(element);
            }
            return page(list, to, followed.size());
        });
    }

    /** Test hook: the billing stand-in answers unpaid; a test alone marks an order paid. */
    public static void markPaid(ApiServer s, String orderId) {
        State st = STATES.get(s);
        JsonObject order = st.orders.get(orderId);
        if (order != null && !order.get("paid").getAsBoolean()) {
            order.addProperty("paid", true);
            int coin = 0;
            for (JsonElement p : s.seed.getAsJsonArray("products")) {
                if (p.getAsJsonObject().get("pid").getAsInt() == order.get("pid").getAsInt()) {
                    coin = p.getAsJsonObject().get("coin").getAsInt();
                }
            }
            st.coins.merge(order.get("uid").getAsInt(), coin, Integer::sum);
            JsonObject statement = new JsonObject();
            statement.addProperty("val", coin);
            statement.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            statement.addProperty("action", "ACTION_INCR");
            statement.addProperty("channel", "TRADE_CHANNEL_RECHARGE");
            statement.addProperty("paymentType", order.get("paymentType").getAsString());
            s.ledgers.addStatement(order.get("uid").getAsInt(), statement);
        }
    }

    /** Test hook: from now on the path answers this user's calls with an error (x-code PARAM_INCORRECT). */
    public static void refuse(ApiServer s, String path, int uid) {
        ApiServer.Endpoint original = s.endpoints.get(path);
        s.register(path, call -> {
            if (call.tokenUid == uid) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "refused");
            }
            return original.handle(call);
        });
    }

    /** Orders created so far (ids), oldest first. */
    public static List<String> orders(ApiServer s) {
        return new ArrayList<>(STATES.get(s).orders.keySet());
    }

    /** Test hook: uid blocks target (the blacklist is the IM area's, in the server's ledgers). */
    public static void block(ApiServer s, int uid, int target) {
        synchronized (s.ledgers) {
            s.ledgers.blacks.computeIfAbsent(uid, k -> new ArrayList<>()).add(target);
        }
    }

    public static int coins(ApiServer s, int uid) {
        return STATES.get(s).coins.getOrDefault(uid, 0);
    }

    public static int spread(ApiServer s, int uid) {
        return STATES.get(s).spread.getOrDefault(uid, 0);
    }

    private static int takeSpread(State st, int uid, int val) throws ApiServer.ApiError {
        synchronized (st) {
            int balance = st.spread.getOrDefault(uid, 0);
            if (val <= 0 || val > balance) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "余额不足");
            }
            st.spread.put(uid, balance - val);
            return val;
        }
    }

    private static JsonObject product(ApiServer s, int pid) throws ApiServer.ApiError {
        for (JsonElement p : s.seed.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("pid").getAsInt() == pid) {
                return p.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "no such product");
    }

    private static JsonObject shareElement(JsonObject template, String url) {
        JsonObject element = new JsonObject();
        element.add("template", template);
        element.addProperty("url", url);
        return element;
    }

    private static JsonObject bigV(ApiServer s, int uid) {
        JsonObject anchor = s.anchor(uid);
        JsonObject bigV = anchor == null ? new JsonObject() : anchor.deepCopy();
        bigV.remove("uid");
        bigV.remove("tags");
        bigV.add("user", shown(s, uid));
        return bigV;
    }

    /** Another user as the API shows them (no phone number). */
    private static JsonObject shown(ApiServer s, int uid) {
        JsonObject user = s.user(uid).deepCopy();
        user.remove("mobile");
        return user;
    }

    private static int cursor(ApiServer.Call call) {
        String c = call.str("cursor");
        return c.isEmpty() ? 0 : Integer.parseInt(c);
    }

    private static int size(ApiServer.Call call) {
        return call.num("size") > 0 ? call.num("size") : 20;
    }

    private static JsonObject page(JsonArray list, int next, int total) {
        JsonObject res = new JsonObject();
        res.add("list", list);
        res.addProperty("cursor", next < total ? String.valueOf(next) : "");
        return res;
    }
}
