/* Stand-in for the NetEase NIM SDK (not served): only the members the app calls. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.standin.NimStandIn;

public class NIMClient {
    /** Keeps the options; with a cached LoginInfo the client logs in by itself. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimStandIn.get().init(context, options);
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return NimStandIn.get().service(clazz);
    }
}
