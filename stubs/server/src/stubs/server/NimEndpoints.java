package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IM endpoints: the NIM account of a user (accid = the uid as text, with a token for the IM login).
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
    }

    private NimEndpoints() {
    }
}
