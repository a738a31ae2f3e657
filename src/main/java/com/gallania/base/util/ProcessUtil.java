package com.gallania.base.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Facts about the running process and device.
 */
public final class ProcessUtil {

    private ProcessUtil() {
    }

    /** Whether this is the app's main process (whose name is the package name). */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    /** Images are decoded at full quality (ARGB_8888) except on low-RAM devices. */
    public static boolean useHighQualityImage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null || !am.isLowRamDevice();
    }
}
