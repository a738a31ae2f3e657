/*
 * Stand-in for the app's API server (not available): a small working replacement that keeps its
 * state in memory, seeded from seed.json next to this file. Every call is POST <path> with the
 * vchat.core *Request as a JSON body and answers the matching *Response as JSON; an error is
 * answered with the x-code response header (and its message as the body); the X-Token request
 * header carries the session token. The SMS sign-in service is a plain stand-in: it issues a code
 * for the phone, keeps it and logs it. POST / is a Qiniu-style form upload (token, key, file), and
 * mkblk/bput/mkfile a Qiniu-style resumable upload, that store the file; GET files/<key> serves
 * it. The seed's images (ads, the default portrait, anchor photos, video covers, gift
 * icons) are served as a plain placeholder of their kind (stubs/server/placeholders), and a banner
 * ad's page (files/ad/<name>.html) as a page with the ad's title. Every user's nickname and portrait
 * are registered with the IM service (the NIM stand-in, in this process), as the app's server does.
 *
 * Start: java -cp target/test-classes:<gson jar> stubs.server.ApiServer [port]   (see README)
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.standin.NimStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ApiServer {

    /** vchat.core.chat.Errors.PARAM_INCORRECT */
    public static final int PARAM_INCORRECT = 1;
    /** missing or unknown X-Token */
    public static final int NOT_LOGGED_IN = 401;

    public static final int DEFAULT_PORT = 8360;

    interface Endpoint {
        JsonElement handle(Call call) throws ApiError;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One received call: path, body and the uid its X-Token stands for (0 if none). */
    public static class Call {
        public final String path;
        public final JsonObject body;
        public final String token;
        public final int tokenUid;

        Call(String path, JsonObject body, String token, int tokenUid) {
            this.path = path;
            this.body = body;
            this.token = token;
            this.tokenUid = tokenUid;
        }

        int requireUid() throws ApiError {
            if (tokenUid <= 0) {
                throw new ApiError(NOT_LOGGED_IN, "not logged in");
            }
            return tokenUid;
        }

        String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        int num(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }

        JsonObject obj(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final String baseUrl;
    final Map<String, Endpoint> endpoints = new HashMap<>();

    // state
    final JsonObject seed;
    final Map<Integer, JsonObject> users = new ConcurrentHashMap<>();
    /** "MOBILE:<phone>", "QQ:<openId>", ... -> uid */
    final Map<String, Integer> accounts = new ConcurrentHashMap<>();
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** smsId -> {mobile, code} */
    final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    final Map<Integer, JsonElement> withdriaws = new ConcurrentHashMap<>();
    /** upload token -> bucket */
    final Map<String, String> uploadTokens = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** calls and gifts (VideoEndpoints): trades, reservations and the clock tests move */
    VideoEndpoints video;
    final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    /** uid -> the big-V uids that user follows, in the order followed */
    final Map<Integer, List<Integer>> follows = new ConcurrentHashMap<>();
    private int nextUid = 20001;
    /** calls, reservations, coin statements, block lists (ImEndpoints) */
    public final ImEndpoints.Ledgers ledgers = new ImEndpoints.Ledgers();

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        absolutizeUrls(seed);
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            int uid = user.get("uid").getAsInt();
            users.put(uid, user);
            accounts.put("MOBILE:" + user.get("mobile").getAsString(), uid);
            nextUid = Math.max(nextUid, uid + 1);
        }
        registerUserEndpoints();
        ImEndpoints.register(this);
        HomeEndpoints.register(this);
        NimEndpoints.register(this);
        MeEndpoints.register(this);
        video = VideoEndpoints.register(this);
        AnchorEndpoints.register(this);
        users.values().forEach(this::imProfile);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** e.g. http://127.0.0.1:8360/ : the value of the app's api.base.url setting */
    public String baseUrl() {
        return baseUrl;
    }

    /** The code last issued for this phone (what the SMS log shows), or null. */
    public String smsCode(String mobile) {
        String code = null;
        for (String[] entry : smsCodes.values()) {
            if (entry[0].equals(mobile)) {
                code = entry[1];
            }
        }
        return code;
    }

    /** Calls received so far, in order. */
    public List<Call> calls(String path) {
        List<Call> res = new ArrayList<>();
        synchronized (calls) {
            for (Call c : calls) {
                if (c.path.equals(path)) {
                    res.add(c);
                }
            }
        }
        return res;
    }

    public JsonObject user(int uid) {
        return users.get(uid);
    }

    /** The big-V uids the user follows (a live list). */
    public List<Integer> followed(int uid) {
        return follows.computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<Integer>()));
    }

    /** The seed's anchor with this uid, or null. */
    JsonObject anchor(int uid) {
        for (JsonElement e : seed.getAsJsonArray("anchors")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seed's version (live): app/version/get offers it when its versionCode is above the app's. */
    public JsonObject version() {
        return seed.getAsJsonObject("version");
    }

    public byte[] file(String key) {
        return files.get(key);
    }

    /** Adds (or replaces) the answer of one path; the endpoint classes add theirs this way. */
    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Registers (or updates) the user's nickname and portrait with the IM service, as the app's server does. */
    void imProfile(JsonObject user) {
        try {
            NimStandIn.get().updateUser(user.get("uid").getAsString(), user.get("nickname").getAsString(),
                    user.has("portrait") ? user.getAsJsonObject("portrait").get("url").getAsString() : null);
        } catch (NoClassDefFoundError e) {
            // started on its own (main): no IM service in this process
        }
    }

    /** A seed image no upload replaced, as the placeholder of its kind, or a banner ad's page; else null. */
    private byte[] placeholder(String path) throws IOException {
        String key = path.replaceFirst("^files/", "");
        if (files.containsKey(key)) {
            return null;
        }
        for (JsonElement ad : seed.getAsJsonObject("ads").getAsJsonArray("banner")) {
            String title = ad.getAsJsonObject().get("title").getAsString();
            if (ad.getAsJsonObject().get("url").getAsString().equals(baseUrl + "files/" + key)) {
                return ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            }
        }
        String kind = key.startsWith("ad/") ? "ad" : key.startsWith("default/") ? "head" : key.startsWith("seed/") ? "photo"
                : key.matches("video/.*\\.png") ? "cover" : key.startsWith("gift/") ? "gift" : null;
        return kind == null ? null : Files.readAllBytes(Paths.get("stubs/server/placeholders", kind + ".png"));
    }

    private void absolutizeUrls(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if ("url".equals(entry.getKey()) && v.isJsonPrimitive() && v.getAsString().startsWith("files/")) {
                    entry.setValue(new com.google.gson.JsonPrimitive(baseUrl + v.getAsString()));
                } else {
                    absolutizeUrls(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                absolutizeUrls(v);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // endpoints

    private void registerUserEndpoints() {
        register("user/sms/send", call -> {
            String mobile = call.str("mobile");
            if (!mobile.matches("\\d{6,15}")) {
                throw new ApiError(PARAM_INCORRECT, "invalid mobile");
            }
            String smsId = UUID.randomUUID().toString();
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(smsId, new String[]{mobile, code});
            System.out.println("[sms] code " + code + " for " + mobile + " (smsId " + smsId + ")");
            JsonObject res = new JsonObject();
            res.addProperty("smsId", smsId);
            return res;
        });

        register("user/auth/login", call -> {
            String type = call.str("type");
            String accountKey;
            JsonObject fresh = new JsonObject();
            String mobile = "";
            if ("MOBILE".equals(type)) {
                mobile = checkSmsCode(call.obj("mobileAcount"));
                accountKey = "MOBILE:" + mobile;
                fresh.addProperty("mobile", mobile);
            } else {
                accountKey = type + ":" + platformAccount(type, call);
            }
            boolean register = false;
            Integer uid = accounts.get(accountKey);
            if (uid == null) {
                synchronized (this) {
                    uid = nextUid++;
                }
                fresh.addProperty("uid", uid);
                fresh.addProperty("nickname", "user" + uid);
                // every user has a portrait; a new one gets the default head
                JsonObject head = new JsonObject();
                head.addProperty("id", "default/head.png");
                head.addProperty("url", baseUrl + "files/default/head.png");
                head.addProperty("verified", true);
                fresh.add("portrait", head);
                fresh.addProperty("status", "USER_STATUS_ONLINE");
                fresh.addProperty("level", 0);
                fresh.addProperty("isBigv", false);
                fresh.addProperty("cid", call.num("cid"));
                if (call.num("referrerUid") > 0) {
                    fresh.addProperty("referrerUid", call.num("referrerUid"));
                }
                users.put(uid, fresh);
                accounts.put(accountKey, uid);
                imProfile(fresh);
                register = true;
            }
            JsonObject user = users.get(uid);
            JsonObject res = new JsonObject();
            res.addProperty("token", newToken(uid));
            res.add("UserInfo", user);
            res.addProperty("mobile", user.has("mobile") ? user.get("mobile").getAsString() : mobile);
            res.addProperty("isRegister", register);
            return res;
        });

        register("user/auth/token", call -> {
            Integer uid = tokens.get(call.str("token"));
            if (uid == null) {
                throw new ApiError(NOT_LOGGED_IN, "token invalid");
            }
            JsonObject res = new JsonObject();
            res.addProperty("uid", uid);
            return res;
        });

        register("user/auth/logout", call -> {
            call.requireUid();
            tokens.remove(call.token);
            return new JsonObject();
        });

        register("user/auth/bind", call -> {
            int uid = call.requireUid();
            String mobile = checkSmsCode(call.obj("mobileAcount"));
            Integer owner = accounts.get("MOBILE:" + mobile);
            if (owner != null && owner != uid) {
                throw new ApiError(PARAM_INCORRECT, "mobile already bound");
            }
            JsonObject user = users.get(uid);
            if (user.has("mobile")) {
                accounts.remove("MOBILE:" + user.get("mobile").getAsString());
            }
            user.addProperty("mobile", mobile);
            accounts.put("MOBILE:" + mobile, uid);
            return new JsonObject();
        });

        register("user/auth/withdriawEdit", call -> {
            int uid = call.requireUid();
            JsonObject w = call.obj("withdriaw");
            if (w == null) {
                throw new ApiError(PARAM_INCORRECT, "withdriaw missing");
            }
            withdriaws.put(uid, w);
            return new JsonObject();
        });

        register("user/auth/withdriawGet", call -> {
            int uid = call.requireUid();
            JsonObject res = new JsonObject();
            res.add("withdriaw", withdriaws.get(uid));
            return res;
        });

        register("user/status/ping", call -> {
            JsonObject user = users.get(call.requireUid());
            user.addProperty("lastActiveDateline", String.valueOf(System.currentTimeMillis() / 1000));
            if (!user.has("status") || "USER_STATUS_OFFLINE".equals(user.get("status").getAsString())) {
                user.addProperty("status", "USER_STATUS_ONLINE");
            }
            return new JsonObject();
        });

        register("user/status/set", call -> {
            JsonObject user = users.get(call.requireUid());
            String status = call.str("status");
            if (!status.startsWith("USER_STATUS_")) {
                throw new ApiError(PARAM_INCORRECT, "invalid status");
            }
            user.addProperty("status", status);
            return new JsonObject();
        });

        register("user/info/get", call -> {
            int self = call.requireUid();
            int uid = call.num("uid") > 0 ? call.num("uid") : self;
            JsonObject user = users.get(uid);
            if (user == null) {
                throw new ApiError(PARAM_INCORRECT, "no such user");
            }
            JsonObject shown = user.deepCopy();
            if (uid != self) {
                shown.remove("mobile");
            }
            JsonObject res = new JsonObject();
            res.add("user", shown);
            return res;
        });

        register("user/info/edit", call -> {
            JsonObject user = users.get(call.requireUid());
            String nickname = call.str("nickname");
            if (!nickname.isEmpty()) {
                user.addProperty("nickname", nickname);
            }
            String portrait = call.str("portrait");
            if (!portrait.isEmpty()) {
                // the app names an uploaded image "<bucket letter>:<key>" ("a:" avatar, "i:" image)
                String key = portrait.matches("^[a-z]:.*") ? portrait.substring(2) : portrait;
                if (!files.containsKey(key)) {
                    throw new ApiError(PARAM_INCORRECT, "image not uploaded: " + portrait);
                }
                JsonObject image = new JsonObject();
                image.addProperty("id", portrait);
                image.addProperty("url", baseUrl + "files/" + key);
                image.addProperty("verified", true);
                user.add("portrait", image);
            }
            imProfile(user);
            return new JsonObject();
        });

        register("user/image/upload", call -> {
            int uid = call.requireUid();
            String bucket = call.str("bucket");
            if (bucket.isEmpty()) {
                throw new ApiError(PARAM_INCORRECT, "bucket missing");
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.max(1, call.num("num")); i++) {
                String key = bucket + "/" + uid + "/" + UUID.randomUUID();
                String token = uploadToken(bucket, key);
                uploadTokens.put(token, key);
                JsonObject t = new JsonObject();
                t.addProperty("token", token);
                t.addProperty("key", key);
                list.add(t);
            }
            JsonObject res = new JsonObject();
            res.add("token", list);
            return res;
        });

        // the seed's version, only to an app whose versionCode is below it; its download is a seeded file
        register("app/version/get", call -> {
            JsonObject res = version().deepCopy();
            res.addProperty("downloadUrl", baseUrl + res.get("downloadUrl").getAsString());
            return Integer.parseInt(res.get("versionCode").getAsString()) > Integer.parseInt("0" + call.str("versionCode"))
                    ? res : new JsonObject();
        });
        files.put(version().get("downloadUrl").getAsString().replaceFirst("^files/", ""),
                ("stand-in apk of version " + version().get("version").getAsString()).getBytes(StandardCharsets.UTF_8));

        register("bigv/homepage/ad", call -> {
            JsonArray list = seed.getAsJsonObject("ads").getAsJsonArray(call.str("position"));
            JsonObject res = new JsonObject();
            res.add("list", list == null ? new JsonArray() : list);
            return res;
        });
    }

    /** The phone of a MobileAccount whose code matches the one issued for its smsId. */
    private String checkSmsCode(JsonObject account) throws ApiError {
        if (account == null) {
            throw new ApiError(PARAM_INCORRECT, "mobile account missing");
        }
        String smsId = account.has("smsId") && !account.get("smsId").isJsonNull() ? account.get("smsId").getAsString() : "";
        String[] issued = smsCodes.get(smsId);
        String mobile = account.has("mobile") ? account.get("mobile").getAsString() : "";
        String code = account.has("code") && !account.get("code").isJsonNull() ? account.get("code").getAsString() : "";
        if (issued == null || !issued[0].equals(mobile) || !issued[1].equals(code)) {
            throw new ApiError(PARAM_INCORRECT, "wrong verification code");
        }
        smsCodes.remove(smsId);
        return mobile;
    }

    /** The platform account id of a third-party login (the openId, or the code for the app type). */
    private String platformAccount(String type, Call call) throws ApiError {
        JsonObject account;
        String field = "openId";
        switch (type) {
            case "QQ":
            case "QQ_H5":
                account = call.obj("qqAccount");
                break;
            case "WECHAT":
            case "WECHAT_H5":
                account = call.obj("weixinAccount");
                if (account != null && account.has("unionId") && !account.get("unionId").getAsString().isEmpty()) {
                    field = "unionId";
                }
                break;
            case "WEIBO":
                account = call.obj("weiboAccount");
                break;
            case "WECHAT_APP":
                account = call.obj("weixinAppAccount");
                field = "code";
                break;
            default:
                throw new ApiError(PARAM_INCORRECT, "unknown login type " + type);
        }
        if (account == null || !account.has(field) || account.get(field).getAsString().isEmpty()) {
            throw new ApiError(PARAM_INCORRECT, "platform account missing");
        }
        return account.get(field).getAsString();
    }

    private String newToken(int uid) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, uid);
        return token;
    }

    /** Qiniu-style upload token: accessKey:sign:base64url(policy), policy = {scope, deadline}. */
    private String uploadToken(String bucket, String key) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket + ":" + key);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        // Qiniu's middle part is an HMAC-SHA1 signature of the encoded policy under the account's
        // secret key; here it is random bytes after the fixed access key "stub", so a token is
        // accepted only because uploadTokens holds it.
        byte[] sign = new byte[12];
        random.nextBytes(sign);
        Base64.Encoder enc = Base64.getUrlEncoder();
        return "stub:" + enc.encodeToString(sign) + ":"
                + enc.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------------------
    // transport

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] placeholder = "GET".equals(ex.getRequestMethod()) && path.startsWith("files/") ? placeholder(path) : null;
            if (placeholder != null) {
                send(ex, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png", placeholder, null);
            } else if ("GET".equals(ex.getRequestMethod())) {
                byte[] data = path.startsWith("files/") ? files.get(path.substring("files/".length())) : null;
                send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data, null);
            } else if ("POST".equals(ex.getRequestMethod()) && path.isEmpty()) {
                qiniuUpload(ex);
            } else if ("POST".equals(ex.getRequestMethod()) && path.matches("(mkblk|bput|mkfile)/.*")) {
                qiniuResumable(ex, path);
            } else if ("POST".equals(ex.getRequestMethod())) {
                api(ex, path);
            } else {
                send(ex, 404, "text/plain", new byte[0], null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject body = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        String token = ex.getRequestHeaders().getFirst("X-Token");
        Integer uid = token == null ? null : tokens.get(token);
        Call call = new Call(path, body, token, uid == null ? 0 : uid);
        calls.add(call);
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        try {
            JsonElement res;
            synchronized (this) {
                res = endpoint.handle(call);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8), null);
        } catch (ApiError e) {
            System.out.println("[api] " + path + " -> x-code " + e.code + " " + e.getMessage());
            send(ex, 200, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8), String.valueOf(e.code));
        }
    }

    /** Qiniu form upload: multipart fields token, key, file; answers {key, hash}. */
    private void qiniuUpload(HttpExchange ex) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = parseMultipart(readAll(ex.getRequestBody()), contentType);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        // Qiniu rejects a token whose policy deadline has passed; this stub never reads the
        // deadline, so an issued token stays usable for as long as the server runs.
        String issuedKey = uploadTokens.get(token);
        JsonObject res = new JsonObject();
        int status;
        if (issuedKey == null || !issuedKey.equals(key)) {
            status = 401;
            res.addProperty("error", "bad token");
        } else if (!parts.containsKey("file")) {
            status = 400;
            res.addProperty("error", "file missing");
        } else {
            files.put(key, parts.get("file"));
            status = 200;
            res.addProperty("key", key);
            // Qiniu answers the file's etag, a SHA-1 based hash, as hash; this stub sends the hex
            // of Arrays.hashCode instead, a different value from Qiniu's for the same bytes.
            res.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))));
        }
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        send(ex, status, "application/json", res.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    /** upload block context -> bytes so far (Qiniu resumable upload: mkblk, bput, mkfile) */
    final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();

    /** Qiniu resumable upload: mkblk/<size> and bput/<ctx>/<offset> take chunks, mkfile joins the blocks. */
    private void qiniuResumable(HttpExchange ex, String path) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : "";
        String issuedKey = uploadTokens.get(token);
        byte[] body = readAll(ex.getRequestBody());
        String[] seg = path.split("/");
        JsonObject res = new JsonObject();
        int status = 200;
        if (issuedKey == null) {
            status = 401;
            res.addProperty("error", "bad token");
        } else if (seg[0].equals("mkfile")) {
            String key = null;
            for (int i = 1; i + 1 < seg.length; i++) {
                // Qiniu's mkfile path may also carry mimeType, fname and x: variables; this stub
                // reads only the key segment and skips the rest.
                if (seg[i].equals("key")) {
                    key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
                }
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx);
                if (block != null) {
                    file.write(block.toByteArray());
                }
            }
            if (!issuedKey.equals(key) || file.size() != Long.parseLong(seg[1])) {
                status = 400;
                res.addProperty("error", "key or size mismatch");
            } else {
                files.put(key, file.toByteArray());
                res.addProperty("key", key);
                res.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file.toByteArray())));
            }
        } else {
            // Qiniu uses the size in mkblk/<size> and the offset in bput/<ctx>/<offset> to size
            // the block and place the chunk, and answers a new ctx after every chunk; this stub
            // ignores both numbers, appends each chunk at the end of the block and answers the
            // same ctx each time.
            String ctx = seg[0].equals("mkblk") ? UUID.randomUUID().toString() : seg[1];
            ByteArrayOutputStream block = blocks.computeIfAbsent(ctx, c -> new ByteArrayOutputStream());
            block.write(body);
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(body);
            res.addProperty("ctx", ctx);
            // Qiniu's answer carries the block's checksum and an expired_at time; here checksum is
            // empty and no expiry is sent.
            res.addProperty("checksum", "");
            res.addProperty("crc32", crc.getValue());
            res.addProperty("offset", block.size());
            res.addProperty("host", baseUrl.substring(0, baseUrl.length() - 1));
        }
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        send(ex, status, "application/json", res.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    static Map<String, byte[]> parseMultipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int dataEnd = next - 2; // CRLF before the delimiter
                byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, data, 0, data.length);
                parts.put(name, data);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data, String xCode) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (xCode != null) {
            ex.getResponseHeaders().set("x-code", xCode);
        }
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ApiServer s = new ApiServer(port);
        s.server.setExecutor(Executors.newCachedThreadPool());
        s.server.start();
        System.out.println("stand-in API server on " + s.baseUrl());
    }
}
