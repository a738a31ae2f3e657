/*
 * Stand-in for Tencent MTA 3.4.7 (com.tencent.stat.StatConfig), which the registry does not serve:
 * the settings StatService reports by.
 */
package com.tencent.stat;

import android.content.Context;

/**
 * Keeps the MTA settings in package-visible static fields that StatService reads directly; the
 * Context arguments are not used.
 */
public class StatConfig {
    static boolean debug;
    static boolean enabled = true;
    static boolean smartReporting;
    static StatReportStrategy strategy = StatReportStrategy.PERIOD;
    static int sendPeriodMinutes = 1440;
    static String appKey;
    static String installChannel;
    static String customUserId;

    private StatConfig() {
    }

    public static void setDebugEnable(boolean debugEnable) {
        debug = debugEnable;
    }

    public static void setStatSendStrategy(StatReportStrategy sendStrategy) {
        strategy = sendStrategy;
    }

    public static StatReportStrategy getStatSendStrategy() {
        return strategy;
    }

    public static void setSendPeriodMinutes(int minutes) {
        sendPeriodMinutes = minutes;
    }

    public static int getSendPeriodMinutes() {
        return sendPeriodMinutes;
    }

    public static void setEnableSmartReporting(boolean enable) {
        smartReporting = enable;
    }

    public static void setAppKey(Context context, String key) {
        appKey = key;
    }

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }

    public static void setEnableStatService(boolean enable) {
        enabled = enable;
    }

    public static void setCustomUserId(Context context, String userId) {
        customUserId = userId;
    }
}
