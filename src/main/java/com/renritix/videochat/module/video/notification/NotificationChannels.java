/*
 * Creates the notification channel that the call notifications post to and reports its id. Both
 * happen only when the device runs Android 8.0 or later and the app targets API 26 or higher;
 * otherwise the id is null and nothing is created.
 */
package com.renritix.videochat.module.video.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

class NotificationChannels {//这是为了安卓8.0新特性设置

    private static final String CHANNEL_ID = "k_chat_notification_channel_001";

    private static final String CHANNEL_NAME = "可聊通知";

    private static final String CHANNEL_DESCRIPTION = "可聊通话提醒";

    /**
     * Returns the notification channel id, or null where channels are not supported.
     */
    static String getChannelId(Context context) {
        if (isChannelSupported(context)) {
            return CHANNEL_ID;
        } else {
            return null;
        }
    }

    static void createChannelIfNeeded(Context context) {
        if (isChannelSupported(context)) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                // An existing channel is left alone, so settings the user changed on it stay and
                // repeated setup calls do no extra work.
                if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                    notificationManager.createNotificationChannel(buildChannel());
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel buildChannel() {
        // Default importance lets notifications make sound. Vibration is enabled and the launcher
        // badge is turned off.
        NotificationChannel notificationChannel = new NotificationChannel(
                CHANNEL_ID,//重要
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
        );

        notificationChannel.setDescription(CHANNEL_DESCRIPTION);
        notificationChannel.enableVibration(true);
        notificationChannel.setShowBadge(false);


        return notificationChannel;
    }

    private static boolean isChannelSupported(Context context) {
        // Both checks are needed: an app targeting below 26 can post without channels even on
        // newer devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O//安卓8.0
                && context.getApplicationInfo().targetSdkVersion >= 26;
    }
}
