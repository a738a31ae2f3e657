package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IM endpoints: the NIM account of a user (accid = the uid as text, with a token for the IM login)
 * and dialling a big V.
 */
final class NimEndpoints {
    private static final SecureRandom random = new SecureRandom();

    static void register(ApiServer s) {
        /* accid -> the IM token issued for it */
        Map<String, String> nimTokens = new ConcurrentHashMap<>();
        s.register("chat/Yunxin/token", call -> {
            String accid = String.valueOf(call.requireUid());
            String token = nimTokens.computeIfAbsent(accid, a -> new BigInteger(128, random).toString(16));
            JsonObject res = new JsonObject();
            res.addProperty("accid", accid);
            res.addProperty("token", token);
            return res;
        });

        s.register("chat/Call/dial", call -> {
            int uid = call.requireUid();
            JsonObject bigv = s.users.get(call.num("called"));
            if (bigv == null || !bigv.has("isBigv") || !bigv.get("isBigv").getAsBoolean() || call.num("called") == uid) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "not a big V");
            }
            if (bigv.has("status") && !bigv.get("status").getAsString().matches("USER_STATUS_(ONLINE|ACTIVE)")) {
                throw new ApiServer.ApiError(3 /* Errors.BIGV_BUSY */, "big V busy");
            }
            JsonObject user = s.users.get(uid);
            JsonObject bigvInfo = new JsonObject();
            bigvInfo.add("user", bigv.deepCopy());
            JsonObject info = new JsonObject();
            info.addProperty("isBigv", user.has("isBigv") && user.get("isBigv").getAsBoolean());
            info.addProperty("isCaller", true);
            info.addProperty("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            info.addProperty("tradeNo", "call-" + new BigInteger(64, random).toString(16));
            info.add("user", user.deepCopy());
            info.add("bigv", bigvInfo);
            info.addProperty("userCoinBalance", user.has("coin") ? user.get("coin").getAsInt() : 0);
            JsonObject res = new JsonObject();
            res.add("info", info);
            return res;
        });
    }

    private NimEndpoints() {
    }
}
