/*
 * Stand-in for the Umeng Share SDK 6.9 (com.umeng.socialize.UMShareAPI), which the registry does not
 * serve. The platforms' sign-in services are not rebuilt: the signed-in platform account comes from
 * the setting (system property) "umeng.account". Without it no platform app counts as installed.
 * Authorizing answers, on the main thread, with that account's openid/unionid/uid and a new
 * access token.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A singleton whose main-thread handler answers every call after posting it. Authorizing records a
 * random 32-hex-character token per platform, and deleteOauth drops it. getPlatformInfo succeeds
 * when an account is set and either a token exists or the config does not require authorization,
 * and it adds the account as name. release removes every callback still waiting.
 */
public class UMShareAPI {

    public static final String ACCOUNT_SETTING = "umeng.account";

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<SHARE_MEDIA, String> tokens = new HashMap<>();
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    private static String account() {
        return System.getProperty(ACCOUNT_SETTING);
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // The answer depends only on the account setting, so it is the same for every platform,
        // unlike the library, which checks whether that platform's app is on the device.
        return !TextUtils.isEmpty(account());
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String account = account();
        handler.post(() -> {
            listener.onStart(platform);
            if (TextUtils.isEmpty(account)) {
                listener.onError(platform, ACTION_AUTHORIZE, new IllegalStateException("no " + platform + " account signed in"));
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(platform, token);
            listener.onComplete(platform, ACTION_AUTHORIZE, authData(platform, account, token));
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(() -> {
            tokens.remove(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String account = account();
        handler.post(() -> {
            String token = tokens.get(platform);
            if (TextUtils.isEmpty(account) || (token == null && config.needAuthOnGetUserInfo)) {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("not authorized"));
                return;
            }
            Map<String, String> data = authData(platform, account, token);
            data.put("name", account);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    private static Map<String, String> authData(SHARE_MEDIA platform, String account, String token) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", account);
        data.put("openid", account);
        data.put("unionid", account);
        data.put("accessToken", token);
        data.put("access_token", token);
        data.put("expiration", String.valueOf(System.currentTimeMillis() + 7_200_000L));
        return data;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform screen is opened, so no result comes back
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
