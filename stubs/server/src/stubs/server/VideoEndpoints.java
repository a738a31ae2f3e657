package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls and gifts: chat/Call/dial|info|accept|refuse|state|bill|hangUp|comment|reserve,
 * bigv/Data/commitTag, rich/gift/list|send. A call is a trade (tradeNo) between a user and a big-V
 * (anchor); it is charged preMinCoin per started minute from the user's coins (MeEndpoints) from
 * the time it is accepted. The bill ends the call (state CALL_STATE_FINISH)
 * once the balance cannot pay the next minute. A finished call, a gift and a reservation are
 * recorded in the server's ledgers (ApiServer.ledgers), which the call, coin and reservation lists read.
 */
class VideoEndpoints {

    /** one call: the parties, its state and when it was dialled, accepted and finished (ms) */
    static class Trade {
        String tradeNo;
        int callerUid;
        int userUid;
        int bigvUid;
        int preMinCoin;
        String state = "CALL_STATE_CALLING";
        long dialAt;
        long acceptAt;
        long finishAt;
        int coins;
        boolean commented;
    }

    final ApiServer s;
    final Map<String, Trade> trades = new ConcurrentHashMap<>();
    /** the current time in ms; tests move it forward */
    volatile long now = -1;

    private VideoEndpoints(ApiServer s) {
        this.s = s;
    }

    static VideoEndpoints register(ApiServer s) {
        VideoEndpoints v = new VideoEndpoints(s);
        v.registerCalls();
        v.registerGifts();
        return v;
    }

    long now() {
        return now >= 0 ? now : System.currentTimeMillis();
    }

    private static String date(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }

    /** the user's coins, kept by MeEndpoints (rich/coin/get) */
    int balance(int uid) {
        return MeEndpoints.STATES.get(s).coins.getOrDefault(uid, 0);
    }

    void setBalance(int uid, int balance) {
        MeEndpoints.STATES.get(s).coins.put(uid, balance);
    }

    private JsonObject bigv(int uid) {
        JsonObject a = s.anchor(uid);
        JsonObject bigv = new JsonObject();
        bigv.add("user", s.user(uid));
        bigv.addProperty("star", a.get("star").getAsInt());
        bigv.addProperty("preMinCoin", a.get("preMinCoin").getAsInt());
        bigv.addProperty("fans", a.get("fans").getAsInt());
        bigv.addProperty("intro", a.get("intro").getAsString());
        bigv.add("cover", s.user(uid).get("portrait"));
        return bigv;
    }

    private Trade trade(ApiServer.Call call) throws ApiServer.ApiError {
        Trade t = trades.get(call.str("tradeNo"));
        int uid = call.requireUid();
        if (t == null || (uid != t.userUid && uid != t.bigvUid)) {
            throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "unknown tradeNo");
        }
        return t;
    }

    /** the call as one of its parties sees it */
    private JsonObject callingInfo(Trade t, int uid) {
        JsonObject info = new JsonObject();
        info.addProperty("isBigv", uid == t.bigvUid);
        info.addProperty("isCaller", uid == t.callerUid);
        info.addProperty("dateline", date(t.dialAt));
        info.addProperty("tradeNo", t.tradeNo);
        info.add("user", s.user(t.userUid));
        info.add("bigv", bigv(t.bigvUid));
        info.addProperty("userCoinBalance", balance(t.userUid));
        return info;
    }

    /** charges the started minutes not paid yet; the call finishes when the next one can't be paid */
    private void charge(Trade t) {
        if (t.acceptAt <= 0 || t.finishAt > 0) {
            return;
        }
        long seconds = (now() - t.acceptAt) / 1000;
        int due = (int) (seconds / 60 + 1) * t.preMinCoin - t.coins;
        int pay = Math.min(due, balance(t.userUid));
        setBalance(t.userUid, balance(t.userUid) - pay);
        t.coins += pay;
        if (pay < due) {
            finish(t, "CALL_STATE_FINISH");
        }
    }

    private void finish(Trade t, String state) {
        if (t.finishAt <= 0) {
            t.finishAt = now();
            t.state = state;
            record(t);
        }
    }

    /** The finished call in the call ledger, and its coins in both parties' coin statements. */
    private void record(Trade t) {
        JsonObject c = new JsonObject();
        c.addProperty("dateline", date(t.dialAt));
        c.addProperty("tradeNo", t.tradeNo);
        c.addProperty("caller", t.callerUid);
        c.addProperty("called", t.callerUid == t.userUid ? t.bigvUid : t.userUid);
        c.addProperty("bigv", t.bigvUid);
        c.addProperty("state", t.state);
        c.addProperty("acceptDateline", date(t.acceptAt));
        c.addProperty("finishDateline", date(t.finishAt));
        c.addProperty("times", t.acceptAt > 0 ? (int) ((t.finishAt - t.acceptAt) / 1000) : 0);
        c.addProperty("coins", t.coins);
        synchronized (s.ledgers) {
            s.ledgers.calls.add(c);
        }
        if (t.coins > 0) {
            statements(t.userUid, t.bigvUid, t.coins, "TRADE_CHANNEL_CALL", null);
        }
    }

    /** coins from payer to payee: a DECR statement for the payer, an INCR one for the payee */
    private void statements(int payer, int payee, int coins, String channel, JsonObject gift) {
        for (int uid : new int[]{payer, payee}) {
            JsonObject st = new JsonObject();
            st.addProperty("val", coins);
            st.addProperty("dateline", String.valueOf(now() / 1000));
            st.addProperty("action", uid == payer ? "ACTION_DECR" : "ACTION_INCR");
            st.addProperty("target", uid == payer ? payee : payer);
            st.addProperty("channel", channel);
            st.add("gift", gift);
            s.ledgers.addStatement(uid, st);
        }
    }

    private void registerCalls() {
        s.register("chat/Call/dial", call -> {
            int uid = call.requireUid();
            int called = call.num("called");
            if (s.user(called) == null || called == uid) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "unknown user");
            }
            Trade t = new Trade();
            t.callerUid = uid;
            boolean callerIsBigv = s.anchor(uid) != null;
            t.bigvUid = callerIsBigv ? uid : called;
            t.userUid = callerIsBigv ? called : uid;
            if (s.anchor(t.bigvUid) == null) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "no anchor in this call");
            }
            if (s.user(t.bigvUid).get("status").getAsString().matches("USER_STATUS_(OFFLINE|NOTDISTURB)")) {
                throw new ApiServer.ApiError(3 /* Errors.BIGV_BUSY */, "big V offline or not to be disturbed");
            }
            for (Trade other : trades.values()) {
                // in a call that was taken and goes on
                if (other.acceptAt > 0 && other.finishAt <= 0 && other.bigvUid == t.bigvUid) {
                    throw new ApiServer.ApiError(3, "BIGV_BUSY");
                }
            }
            t.preMinCoin = s.anchor(t.bigvUid).get("preMinCoin").getAsInt();
            t.tradeNo = UUID.randomUUID().toString().replace("-", "");
            t.dialAt = now();
            trades.put(t.tradeNo, t);
            JsonObject res = new JsonObject();
            res.add("info", callingInfo(t, uid));
            return res;
        });

        s.register("chat/Call/info", call -> {
            int uid = call.requireUid();
            Trade found = null;
            for (Trade t : trades.values()) {
                boolean mine = t.tradeNo.equals(call.str("tradeNo"))
                        || call.str("tradeNo").isEmpty() && t.finishAt <= 0 && t.callerUid == call.num("uid");
                if (mine && (uid == t.userUid || uid == t.bigvUid)) {
                    found = t;
                }
            }
            if (found == null) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "no such call");
            }
            JsonObject res = new JsonObject();
            res.add("info", callingInfo(found, uid));
            return res;
        });

        s.register("chat/Call/accept", call -> {
            Trade t = trade(call);
            if (t.acceptAt <= 0 && t.finishAt <= 0) {
                t.acceptAt = now();
                charge(t);
            }
            return new JsonObject();
        });

        s.register("chat/Call/refuse", call -> {
            finish(trade(call), "CALL_STATE_REFUSE");
            return new JsonObject();
        });

        s.register("chat/Call/state", call -> {
            Trade t = trade(call);
            String state = call.str("state");
            if (t.acceptAt <= 0 && "CALL_STATE_CALLING".equals(state)) {
                t.acceptAt = now();
            } else if (state.equals("CALL_STATE_CANCEL") || state.equals("CALL_STATE_TIMEOUT")) {
                finish(t, state);
            }
            return new JsonObject();
        });

        s.register("chat/Call/bill", call -> {
            Trade t = trade(call);
            charge(t);
            JsonObject bill = new JsonObject();
            int uid = call.requireUid();
            bill.addProperty("isBigv", uid == t.bigvUid);
            bill.addProperty("isCaller", uid == t.callerUid);
            bill.addProperty("dateline", date(t.dialAt));
            bill.addProperty("state", t.state);
            bill.addProperty("acceptDateline", date(t.acceptAt));
            bill.addProperty("finishDateline", date(t.finishAt));
            long end = t.finishAt > 0 ? t.finishAt : now();
            bill.addProperty("times", t.acceptAt > 0 ? (int) ((end - t.acceptAt) / 1000) : 0);
            bill.addProperty("coins", t.coins);
            bill.addProperty("incrIntimates", t.coins);
            bill.addProperty("userCoinBalance", balance(t.userUid));
            bill.addProperty("tradeNo", t.tradeNo);
            JsonObject res = new JsonObject();
            res.add("bill", bill);
            return res;
        });

        s.register("chat/Call/hangUp", call -> {
            Trade t = trade(call);
            charge(t);
            finish(t, t.acceptAt > 0 ? "CALL_STATE_FINISH" : "CALL_STATE_CANCEL");
            return new JsonObject();
        });

        s.register("chat/Call/comment", call -> {
            Trade t = trade(call);
            JsonArray tags = call.body.getAsJsonArray("tags");
            if (tags == null || tags.size() == 0) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "pick at least one tag");
            }
            if (t.commented) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "already commented");
            }
            t.commented = true;
            // where bigv/bigv/comment and the tag counts read them, newest first
            JsonObject profile = s.seed.getAsJsonObject("anchorProfile");
            JsonArray comments = new JsonArray();
            JsonObject comment = new JsonObject();
            comment.addProperty("bigvId", t.bigvUid);
            comment.addProperty("uid", t.userUid);
            comment.add("tags", tags);
            comments.add(comment);
            comments.addAll(profile.getAsJsonArray("comments"));
            profile.add("comments", comments);
            return new JsonObject();
        });

        s.register("chat/Call/reserve", call -> {
            int uid = call.requireUid();
            int bigv = call.num("bigv");
            if (s.anchor(bigv) == null) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "not an anchor");
            }
            JsonObject reserve = new JsonObject();
            reserve.addProperty("dateline", date(now()));
            reserve.addProperty("tradeNo", UUID.randomUUID().toString().replace("-", ""));
            reserve.addProperty("user", uid);
            reserve.addProperty("bigv", bigv);
            reserve.addProperty("state", "CALL_RESERVE_STATE_WAIT");
            reserve.addProperty("intimates", AnchorEndpoints.intimacy(s, bigv, uid, "all"));
            synchronized (s.ledgers) {
                s.ledgers.reservations.add(reserve);
            }
            return new JsonObject();
        });

        s.register("bigv/Data/commitTag", call -> {
            JsonObject tags = s.seed.getAsJsonObject("commentTags");
            JsonObject res = new JsonObject();
            res.add("goodTags", tags.getAsJsonArray("good"));
            res.add("badTags", tags.getAsJsonArray("bad"));
            return res;
        });
    }

    private JsonObject gift(int id) {
        for (JsonElement g : s.seed.getAsJsonArray("gifts")) {
            if (g.getAsJsonObject().get("id").getAsInt() == id) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    private void registerGifts() {
        s.register("rich/gift/list", call -> {
            JsonObject res = new JsonObject();
            res.add("list", s.seed.getAsJsonArray("gifts"));
            return res;
        });

        s.register("rich/gift/send", call -> {
            int uid = call.requireUid();
            JsonObject gift = gift(call.num("giftId"));
            int receiver = call.num("receiveUid");
            if (gift == null || s.user(receiver) == null || receiver == uid) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "unknown gift or receiver");
            }
            int cost = gift.get("coin").getAsInt() * Math.max(1, call.num("num"));
            if (balance(uid) < cost) {
                throw new ApiServer.ApiError(2, "BALANCE_NOT_ENOUGH");
            }
            setBalance(uid, balance(uid) - cost);
            statements(uid, receiver, cost, call.str("channel"), gift);
            JsonObject res = new JsonObject();
            res.add("gift", gift);
            return res;
        });
    }
}
