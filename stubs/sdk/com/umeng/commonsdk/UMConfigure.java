/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk), which the registry does not serve.
 * Analytics are not rebuilt: init only keeps its arguments.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
    }
}
