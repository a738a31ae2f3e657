package com.quararen.ut;

import android.os.Build;

/**
 * Facts about the device.
 */
public class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * The system's HTTP user agent.
     */
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    /**
     * Whether the status bar can take dark icons (Android 6.0 and later).
     */
    public static boolean hasStatusBarSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
