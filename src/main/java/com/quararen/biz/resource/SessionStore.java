/*
 * Keeps the signed-in user, coin info and token in static fields and mirrors each into the
 * CacheStore namespace named by CacheKeys.userCacheKey, storing objects as JSON. restoreAll
 * reloads the user and coin info from that store, while getToken reads the token back lazily
 * whenever the field is empty. saveSession writes the token, user and phone and then starts
 * pinging. clearSession resets the fields and clears the whole namespace. A separate user list
 * exists only in memory and its accessors use the class lock.
 */
package com.quararen.biz.resource;

import android.text.TextUtils;

import com.quararen.ut.CacheStore;
import com.quararen.ut.ThreadUtils;
import com.quararen.ut.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import vchat.core.metadata.User;
import vchat.core.rich.CoinGetResponse;

public class SessionStore {

    private static final String TAG = SessionStore.class.getSimpleName();


    private static final int RETRY_COUNT = 4;
    private static final int NO_FLAGS = 0;

    private static User currentUser;

    private static CoinGetResponse coinInfo;

    /**
     * With getSimpleName these become "SessionStore:Session", "SessionStore:Token" and
     * "SessionStore:PHONE".
     */
    private static final String sessionKey = TAG + ":Session";
    private static final String tokenKey = TAG + ":Token";
    private static final String phoneKey = TAG + ":PHONE";

    private static String token = "";

    private static List<User> userList = null;


    /**
     * Both restores run inside the Runnable given to ThreadUtils.execute, so callers should not
     * assume getUser or getCoinInfo are filled when this returns.
     */
    public static void restoreAll() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                restoreUser();
                restoreCoinInfo();
            }
        });
    }

    private static void restoreUser() {
        String saved = CacheStore
                .of(ResourceKeys2.CacheKeys.userCacheKey)
                .getString(ResourceKeys2.UserKeys.userInfo);
        // An absent or empty entry leaves currentUser as it was instead of setting it to null.
        if (!TextUtils.isEmpty(saved)) {
            currentUser = JsonUtils.fromJson(saved, User.class);
        }
    }

    /**
     * All three conditions must hold: a user, a positive uid and a token. For example, a restored
     * user with uid 5 but no stored token is not logged in.
     */
    public static boolean isLoggedIn() {
        return getUser() != null && getUid() > 0 && !TextUtils.isEmpty(getToken());
    }


    public static User getUser() {
        return currentUser;
    }

    public static void setUser(User user) {
        currentUser = user;
        CacheStore
                .of(ResourceKeys2.CacheKeys.userCacheKey)
                .putString(ResourceKeys2.UserKeys.userInfo, JsonUtils.toJson(user));
    }

    public static int getUid() {
        return getUser() == null ? 0 : getUser().uid;
    }

    /**
     * 调用方使用的名称：即 getUser / getUid
     */
    public static User getUserInfo() {
        return getUser();
    }

    public static int getUserId() {
        return getUid();
    }

    private static void restoreCoinInfo() {
        String coinInfoStr = CacheStore
                .of(ResourceKeys2.CacheKeys.userCacheKey)
                .getString(ResourceKeys2.UserKeys.richInfo);
        if (!TextUtils.isEmpty(coinInfoStr)) {
            coinInfo = JsonUtils.fromJson(coinInfoStr, CoinGetResponse.class);
        }
    }

    public static CoinGetResponse getCoinInfo() {
        return coinInfo;
    }

    public static void setCoinInfo(CoinGetResponse info) {
        coinInfo = info;
        CacheStore
                .of(ResourceKeys2.CacheKeys.userCacheKey)
                .putString(ResourceKeys2.UserKeys.richInfo, JsonUtils.toJson(coinInfo));
    }

    public static int getBalance() {
        return coinInfo != null ? coinInfo.balance : 0;
    }


    /**
     * While the field is empty this reads the cache on every call, and it does not copy the result
     * into the field.
     */
    public static String getToken() {
        return !TextUtils.isEmpty(token)
                ? token
                : CacheStore
                .of(ResourceKeys2.CacheKeys.userCacheKey)
                .getString(tokenKey);
    }

    public static void setToken(String token) {
        SessionStore.token = token;
        CacheStore
                .of(ResourceKeys2.CacheKeys.userCacheKey)
                .putString(tokenKey, token);
    }


    public static void setPhone(String phone) {
        CacheStore
                .of(ResourceKeys2.CacheKeys.userCacheKey)
                .putString(phoneKey, phone);
    }

    public static String getPhone() {
        return CacheStore
                .of(ResourceKeys2.CacheKeys.userCacheKey)
                .getString(phoneKey);
    }


    public synchronized static List<User> getUserList() {
        return userList;
    }


    /**
     * contains decides duplicates through User.equals; for a duplicate the method returns false
     * and leaves the list unchanged.
     */
    public synchronized static boolean addUser(User user) {
        if (userList == null) {
            userList = new ArrayList<User>();
        }
        if (userList.contains(user)) {
            return false;
        } else {
            userList.add(user);
            return true;
        }
    }

    public synchronized static void removeUser(User user) {
        if (userList != null) {
            userList.remove(user);
        }
    }


    /**
     * Pinging starts only after the token, user and phone are all stored, so the session data is
     * already in place when it runs.
     */
    public static void saveSession(String token, User user, String phone) {
        setToken(token);
        setUser(user);
        setPhone(phone);
        PingManager.INSTANCE.startPing();
    }

    /**
     * Clearing the namespace also removes the stored token and phone, so a following getToken has
     * nothing to fall back on.
     */
    public static void clearSession() {
        currentUser = null;
        token = "";
        coinInfo = null;

        CacheStore
                .of(ResourceKeys2.CacheKeys.userCacheKey)
                .clear();

        if (userList != null) {
            userList.clear();
            userList = null;
        }
    }
}
