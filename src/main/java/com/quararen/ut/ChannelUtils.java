/*
 * Reads the UMENG_CHANNEL meta-data value from the manifest through the application context.
 */
package com.quararen.ut;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the manifest's UMENG_CHANNEL meta-data; null when not set.
 */
public class ChannelUtils {
    private ChannelUtils() {
    }

    public static String getChannel() {
        Context context = AppContextProvider.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; a value that is not a
            // string, such as a number, is returned through toString.
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
