/*
 * Serves the home area's recommend lists and video rankings from the seed data, standing in for
 * the app's real server. register first merges the seed's home anchors into the server's users,
 * mobile accounts and seed "anchors" array, and adds the seed follow lists to the server's follow
 * lists; only then are the handlers registered. Each anchor list handler filters and sorts the
 * seed anchors, and bigV builds each answer item from the user the server keeps for that anchor.
 * The video handlers join each seed video to its anchor through the server's anchor lookup. Every
 * list answer except proposalSearch passes through page, which cuts one page by its offset cursor.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The home area's endpoints: the recommend lists (bigv/homepage/followList, hotList, newList,
 * search, proposalSearch) and the video ranking (bigv/video/list, bigv/video/follow). Lists are
 * paged by cursor: the offset of the first item as a string ("" is 0); each answer carries the
 * cursor of the next page. The seed's "home" key adds big-V users (joined to "users" and
 * "anchors"), who follows whom, and the anchors' videos.
 */
final class HomeEndpoints {

    /** bigv/video/list tagId: 1 day, 2 week, 3 month (by gifts gained in that period), 4 newest. */
    private static final String[] PERIODS = {"", "day", "week", "month"};

    private HomeEndpoints() {
    }

    static void register(ApiServer s) {
        JsonObject home = s.seed.getAsJsonObject("home");
        JsonArray anchors = s.seed.getAsJsonArray("anchors");
        for (JsonElement e : home.getAsJsonArray("anchors")) {
            JsonObject a = e.getAsJsonObject();
            int uid = a.get("uid").getAsInt();
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            user.add("nickname", a.get("nickname"));
            user.add("mobile", a.get("mobile"));
            user.addProperty("isBigv", true);
            user.add("level", a.get("level"));
            user.add("sign", a.get("sign"));
            user.add("status", a.get("status"));
            JsonObject portrait = new JsonObject();
            portrait.addProperty("id", "seed/" + uid + ".png");
            portrait.addProperty("url", s.baseUrl() + "files/seed/" + uid + ".png");
            portrait.addProperty("verified", true);
            user.add("portrait", portrait);
            s.users.put(uid, user);
            s.accounts.put("MOBILE:" + a.get("mobile").getAsString(), uid);
            anchors.add(a);
        }
        for (Map.Entry<String, JsonElement> e : home.getAsJsonObject("follows").entrySet()) {
            List<Integer> followed = s.followed(Integer.parseInt(e.getKey()));
            for (JsonElement uid : e.getValue().getAsJsonArray()) {
                followed.add(uid.getAsInt());
            }
        }

        s.register("bigv/homepage/hotList", call ->
                page(call, bigVs(s, a -> true, Comparator.comparingInt((JsonObject b) -> b.get("fans").getAsInt()).reversed())));
        s.register("bigv/homepage/newList", call ->
                page(call, bigVs(s, a -> true, Comparator.comparingInt((JsonObject b) -> -uid(b)))));
        s.register("bigv/homepage/followList", call -> {
            List<Integer> followed = s.followed(call.requireUid());
            return page(call, bigVs(s, a -> followed.contains(a.get("uid").getAsInt()),
                    Comparator.comparingInt((JsonObject b) -> followed.indexOf(uid(b)))));
        });
        s.register("bigv/homepage/search", call -> {
            String keyword = call.str("keyword").trim();
            int star = call.num("star");
            return page(call, bigVs(s, a -> (star == 0 || a.get("star").getAsInt() == star)
                            && (keyword.isEmpty() || matches(s, a, keyword)),
                    Comparator.comparingInt((JsonObject b) -> b.get("star").getAsInt()).reversed()));
        });
        // proposals: the best-rated anchors the user does not follow yet, at most 6
        s.register("bigv/homepage/proposalSearch", call -> {
            List<Integer> followed = s.followed(call.num("uid"));
            List<JsonObject> list = bigVs(s, a -> !followed.contains(a.get("uid").getAsInt()),
                    Comparator.comparingInt((JsonObject b) -> b.get("star").getAsInt() * 100000 + b.get("fans").getAsInt()).reversed());
            JsonObject res = new JsonObject();
            res.add("list", array(list.subList(0, Math.min(6, list.size()))));
            return res;
        });

        s.register("bigv/video/list", call -> {
            int tagId = call.num("tagId");
            if (tagId < 1 || tagId > 4) {
                throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "unknown tagId " + tagId);
            }
            Comparator<JsonObject> order = tagId == 4
                    ? Comparator.comparingLong((JsonObject v) -> v.get("time").getAsLong()).reversed()
                    : Comparator.comparingInt((JsonObject v) -> v.get(PERIODS[tagId]).getAsInt()).reversed();
            // counts.gain: the asked period's gifts (the month's for the newest)
            return page(call, videos(s, v -> true, order, tagId == 4 ? "month" : PERIODS[tagId]));
        });
        s.register("bigv/video/follow", call -> {
            List<Integer> followed = s.followed(call.requireUid());
            return page(call, videos(s, v -> followed.contains(v.get("uid").getAsInt()),
                    Comparator.comparingLong((JsonObject v) -> v.get("time").getAsLong()).reversed(), "month"));
        });
    }

    private static int uid(JsonObject bigV) {
        return bigV.getAsJsonObject("user").get("uid").getAsInt();
    }

    /** Keyword search: part of the nickname or intro, or the uid itself. */
    private static boolean matches(ApiServer s, JsonObject anchor, String keyword) {
        JsonObject user = s.user(anchor.get("uid").getAsInt());
        return anchor.get("uid").getAsString().equals(keyword)
                || user.get("nickname").getAsString().toLowerCase().contains(keyword.toLowerCase())
                || anchor.get("intro").getAsString().toLowerCase().contains(keyword.toLowerCase());
    }

    /** One page of the list: from the request's cursor (offset), at most size items. */
    private static JsonObject page(ApiServer.Call call, List<JsonObject> all) throws ApiServer.ApiError {
        int offset;
        try {
            offset = call.str("cursor").isEmpty() ? 0 : Integer.parseInt(call.str("cursor"));
        } catch (NumberFormatException e) {
            throw new ApiServer.ApiError(ApiServer.PARAM_INCORRECT, "bad cursor " + call.str("cursor"));
        }
        int size = call.num("size") > 0 ? call.num("size") : 20;
        int from = Math.min(Math.max(offset, 0), all.size());
        int to = Math.min(from + size, all.size());
        JsonObject res = new JsonObject();
        res.add("list", array(all.subList(from, to)));
        res.addProperty("cursor", String.valueOf(to));
        return res;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray res = new JsonArray();
        for (JsonObject o : list) {
            res.add(o);
        }
        return res;
    }

    private static List<JsonObject> bigVs(ApiServer s, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("anchors")) {
            JsonObject a = e.getAsJsonObject();
            if (filter.test(a)) {
                res.add(bigV(s, a));
            }
        }
        res.sort(order);
        return res;
    }

    /** vchat.core.metadata.BigV of a seed anchor, its user from the users the server keeps. */
    static JsonObject bigV(ApiServer s, JsonObject anchor) {
        JsonObject user = s.user(anchor.get("uid").getAsInt());
        JsonObject u = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "portrait", "status", "level", "sign", "isBigv"}) {
            u.add(key, user.get(key));
        }
        JsonObject res = new JsonObject();
        res.add("user", u);
        res.add("star", anchor.get("star"));
        res.add("cover", user.get("portrait"));
        res.add("photos", new JsonArray());
        res.add("preMinCoin", anchor.get("preMinCoin"));
        res.add("fans", anchor.get("fans"));
        res.add("vtags", new JsonArray());
        res.add("intro", anchor.get("intro"));
        res.add("medals", new JsonArray());
        res.add("height", anchor.get("height"));
        res.add("weight", anchor.get("weight"));
        res.add("constellation", anchor.get("constellation"));
        JsonObject address = new JsonObject();
        address.addProperty("province", anchor.has("province") ? anchor.get("province").getAsString() : "");
        address.addProperty("city", anchor.has("city") ? anchor.get("city").getAsString() : "");
        res.add("address", address);
        return res;
    }

    /** vchat.core.metadata.Video of each seed video that passes the filter, in the given order, gain of the period. */
    private static List<JsonObject> videos(ApiServer s, Predicate<JsonObject> filter, Comparator<JsonObject> order, String period) {
        List<JsonObject> seedVideos = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonObject("home").getAsJsonArray("videos")) {
            if (filter.test(e.getAsJsonObject())) {
                seedVideos.add(e.getAsJsonObject());
            }
        }
        seedVideos.sort(order);
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject v : seedVideos) {
            JsonObject anchor = s.anchor(v.get("uid").getAsInt());
            JsonObject video = new JsonObject();
            video.add("bigv", bigV(s, anchor));
            JsonObject cover = new JsonObject();
            cover.addProperty("id", "video/" + v.get("id").getAsString() + ".png");
            cover.addProperty("url", s.baseUrl() + "files/video/" + v.get("id").getAsString() + ".png");
            cover.addProperty("verified", true);
            video.add("cover", cover);
            JsonObject play = new JsonObject();
            play.add("id", v.get("id"));
            play.addProperty("url", s.baseUrl() + "files/video/" + v.get("id").getAsString() + ".mp4");
            play.add("title", v.get("title"));
            play.addProperty("isPay", false);
            play.addProperty("coin", 0);
            play.add("author", v.get("uid"));
            video.add("playInfo", play);
            JsonObject counts = new JsonObject();
            counts.add("follow", v.get("follow"));
            counts.add("view", v.get("view"));
            counts.add("share", v.get("share"));
            counts.add("gain", v.get(period));
            counts.addProperty("isFollow", false);
            video.add("counts", counts);
            res.add(video);
        }
        return res;
    }
}
