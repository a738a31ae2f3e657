/*
 * Anchor profile endpoints of the stand-in API server (see ApiServer): bigv/bigv/info, ext,
 * intimacy and comment, user/focus/set and cancel. Anchors are the seed's "anchors" with the users they belong to;
 * photos, address, ratings, intimacy scores and comments come from the seed's "anchorProfile" key;
 * comments left after calls (chat/Call/comment) join them, and each call's coins add to the pair's intimacy.
 * Following is kept in ApiServer.followed(uid) (shared with HomeEndpoints) and moves the anchor's
 * fans; the BigV itself is HomeEndpoints.bigV with the profile's photos, address and tags.
 */
package stubs.server;

import com.google.gson.JsonArray;
import stubs.server.ApiServer.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AnchorEndpoints {

    private AnchorEndpoints() {
    }

    static void register(ApiServer s) {
        JsonObject data = s.seed.getAsJsonObject("anchorProfile");

        s.register("bigv/bigv/info", call -> {
            call.requireUid();
            JsonObject res = new JsonObject();
            res.add("bigVInfo", bigV(s, data, call.num("bigvId")));
            return res;
        });

        s.register("bigv/bigv/ext", call -> {
            int self = call.requireUid();
            int bigvId = call.num("bigvId");
            bigV(s, data, bigvId);
            JsonObject profile = profile(data, bigvId);
            JsonObject ext = new JsonObject();
            ext.add("vtagCounts", tagCounts(s, data, bigvId));
            ext.addProperty("goods", profile == null ? 0 : profile.get("goods").getAsInt());
            ext.addProperty("bads", profile == null ? 0 : profile.get("bads").getAsInt());
            ext.addProperty("answerRate", profile == null ? 0 : profile.get("answerRate").getAsInt());
            ext.addProperty("isFollow", s.followed(self).contains(bigvId));
            JsonObject res = new JsonObject();
            res.add("bigVExt", ext);
            return res;
        });

        // ranked by the score of the asked type (DAY, WEEK, ALL); cursor = offset of the next page
        s.register("bigv/bigv/intimacy", call -> {
            call.requireUid();
            int bigvId = call.num("bigvId");
            bigV(s, data, bigvId);
            String type = call.str("type").isEmpty() ? "ALL" : call.str("type");
            String key = "DAY".equals(type) ? "day" : "WEEK".equals(type) ? "week" : "all";
            // the seed's pairs and the users who called the anchor, by the pair's score
            Map<Integer, String> changes = new LinkedHashMap<>();
            for (JsonElement e : data.getAsJsonArray("intimacy")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("bigvId").getAsInt() == bigvId) {
                    changes.put(o.get("uid").getAsInt(), o.get("change").getAsString());
                }
            }
            for (VideoEndpoints.Trade t : s.video.trades.values()) {
                if (t.bigvUid == bigvId) {
                    changes.putIfAbsent(t.userUid, "new");
                }
            }
            List<JsonObject> ranked = new ArrayList<>();
            for (Map.Entry<Integer, String> e : changes.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("uid", e.getKey());
                o.addProperty(key, intimacy(s, bigvId, e.getKey(), key));
                o.addProperty("change", e.getValue());
                if (o.get(key).getAsInt() > 0) {
                    ranked.add(o);
                }
            }
            ranked.sort((a, b) -> Integer.compare(b.get(key).getAsInt(), a.get(key).getAsInt()));
            JsonArray list = new JsonArray();
            int from = offset(call.str("cursor"));
            int size = call.num("size") > 0 ? call.num("size") : 20;
            for (int i = from; i < Math.min(ranked.size(), from + size); i++) {
                JsonObject o = ranked.get(i);
                JsonObject element = new JsonObject();
                element.add("user", publicUser(s, o.get("uid").getAsInt()));
                element.addProperty("intimacy", o.get(key).getAsInt());
                element.addProperty("change", o.get("change").getAsString());
                list.add(element);
            }
            JsonObject res = new JsonObject();
            res.add("list", list);
            res.addProperty("cursor", String.valueOf(Math.min(ranked.size(), from + size)));
            return res;
        });

        // newest first, paged by cursor (the offset of the next page, "0" for the first)
        s.register("bigv/bigv/comment", call -> {
            call.requireUid();
            int bigvId = call.num("bigvId");
            bigV(s, data, bigvId);
            List<JsonObject> comments = comments(data, bigvId);
            int from = offset(call.str("cursor"));
            int size = call.num("size") > 0 ? call.num("size") : 20;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(comments.size(), from + size); i++) {
                JsonObject c = comments.get(i);
                JsonObject element = new JsonObject();
                element.add("user", publicUser(s, c.get("uid").getAsInt()));
                JsonArray tags = new JsonArray();
                for (JsonElement id : c.getAsJsonArray("tags")) {
                    tags.add(tag(s, data, id.getAsInt()));
                }
                element.add("tags", tags);
                list.add(element);
            }
            JsonObject res = new JsonObject();
            res.add("list", list);
            res.addProperty("cursor", String.valueOf(Math.min(comments.size(), from + size)));
            return res;
        });

        s.register("user/focus/set", call -> {
            int self = call.requireUid();
            int target = call.num("targetUid");
            if (target == self || !s.users.containsKey(target)) {
                throw new ApiError(ApiServer.PARAM_INCORRECT, "no such user");
            }
            List<Integer> followed = s.followed(self);
            synchronized (followed) {
                if (!followed.contains(target)) {
                    followed.add(target);
                    addFans(s, target, 1);
                }
            }
            return new JsonObject();
        });

        s.register("user/focus/cancel", call -> {
            int self = call.requireUid();
            if (s.followed(self).remove(Integer.valueOf(call.num("targetUid")))) {
                addFans(s, call.num("targetUid"), -1);
            }
            return new JsonObject();
        });
    }

    /**
     * The pair's intimacy score of the period ("day", "week" or "all"): the seed's score plus each
     * bill's incrIntimates (the coins of the calls between them dialled in that period).
     */
    static int intimacy(ApiServer s, int bigvId, int uid, String key) {
        int score = 0;
        for (JsonElement e : s.seed.getAsJsonObject("anchorProfile").getAsJsonArray("intimacy")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("bigvId").getAsInt() == bigvId && o.get("uid").getAsInt() == uid) {
                score += o.get(key).getAsInt();
            }
        }
        long period = "day".equals(key) ? 86_400_000L : "week".equals(key) ? 7 * 86_400_000L : Long.MAX_VALUE;
        for (VideoEndpoints.Trade t : s.video.trades.values()) {
            if (t.bigvUid == bigvId && t.userUid == uid && s.video.now() - t.dialAt < period) {
                score += t.coins;
            }
        }
        return score;
    }

    private static void addFans(ApiServer s, int uid, int delta) {
        JsonObject anchor = s.anchor(uid);
        if (anchor != null) {
            anchor.addProperty("fans", anchor.get("fans").getAsInt() + delta);
        }
    }

    private static int offset(String cursor) {
        return cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
    }

    private static JsonObject profile(JsonObject data, int uid) {
        for (JsonElement e : data.getAsJsonArray("profiles")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject publicUser(ApiServer s, int uid) {
        JsonObject user = s.users.get(uid).deepCopy();
        user.remove("mobile");
        return user;
    }

    private static JsonObject tag(ApiServer s, JsonObject data, int id) {
        // the anchor's tags, and the comment tags a user picks after a call (they carry their colour)
        JsonArray all = new JsonArray();
        all.addAll(s.seed.getAsJsonArray("tags"));
        all.addAll(s.seed.getAsJsonObject("commentTags").getAsJsonArray("good"));
        all.addAll(s.seed.getAsJsonObject("commentTags").getAsJsonArray("bad"));
        for (JsonElement e : all) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsInt() == id) {
                JsonObject tag = t.deepCopy();
                JsonElement color = data.getAsJsonObject("tagColors").get(String.valueOf(id));
                if (color != null || !tag.has("color")) {
                    tag.addProperty("color", color == null ? 0 : (int) Long.parseLong(color.getAsString(), 16));
                }
                return tag;
            }
        }
        throw new IllegalStateException("seed has no tag " + id);
    }

    /** The anchor as a vchat.core.metadata.BigV; an unknown anchor is a parameter error. */
    private static JsonObject bigV(ApiServer s, JsonObject data, int uid) throws ApiError {
        JsonObject anchor = s.anchor(uid);
        if (anchor == null || !s.users.containsKey(uid)) {
            throw new ApiError(ApiServer.PARAM_INCORRECT, "no such anchor");
        }
        JsonObject bigV = HomeEndpoints.bigV(s, anchor);
        JsonArray vtags = new JsonArray();
        if (anchor.has("tags")) {
            for (JsonElement id : anchor.getAsJsonArray("tags")) {
                vtags.add(tag(s, data, id.getAsInt()));
            }
        }
        bigV.add("vtags", vtags);
        JsonObject profile = profile(data, uid);
        if (profile != null) {
            bigV.add("photos", profile.get("photos"));
            bigV.add("cover", profile.getAsJsonArray("photos").get(0));
            bigV.add("address", profile.get("address"));
        }
        return bigV;
    }

    private static List<JsonObject> comments(JsonObject data, int bigvId) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("bigvId").getAsInt() == bigvId) {
                res.add(e.getAsJsonObject());
            }
        }
        return res;
    }

    /** How often each tag was given in the anchor's comments, most given first. */
    private static JsonArray tagCounts(ApiServer s, JsonObject data, int bigvId) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject c : comments(data, bigvId)) {
            for (JsonElement id : c.getAsJsonArray("tags")) {
                counts.merge(id.getAsInt(), 1, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
        JsonArray res = new JsonArray();
        for (Map.Entry<Integer, Integer> entry : entries) {
            JsonObject count = new JsonObject();
            count.add("vtag", tag(s, data, entry.getKey()));
            count.addProperty("count", entry.getValue());
            res.add(count);
        }
        return res;
    }
}
