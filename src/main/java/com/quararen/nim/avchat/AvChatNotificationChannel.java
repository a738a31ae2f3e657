/*
 * Supplies the notification channel for audio and video call alerts: createChannel registers it
 * with the system once, and getChannelId returns its id, or null when isSupported fails. Both gate
 * on isSupported, which needs both the device API level and the app's targetSdkVersion to be at
 * least O.
 */
package com.quararen.nim.avchat;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Description: 音视频通话通知渠道
 */
class AvChatNotificationChannel {

    /**
     * The system stores the channel and the user's settings for it under this id; a new id makes a
     * new channel.
     */
    private static final String CHANNEL_ID = "nim_avchat_tip_channel_001";

    private static final String CHANNEL_NAME = "avchat tip channel";

    private static final String CHANNEL_DESCRIPTION = "avchat tip notification";

    /**
     * 获取channel id
     * @return channel id
     */
    static String getChannelId(Context context) {
        // 判断是否支持NotificationChannel功能，只在8.0及以上并且targetSdk在26及以上才支持
        if (isSupported(context)) {
            return CHANNEL_ID;
        }

        return null;
    }

    /**
     * 创建新消息提醒的notification channel
     */
    static void createChannel(Context context) {
        // 判断是否支持NotificationChannel功能，只在8.0及以上并且targetSdk在26及以上才支持
        if (!isSupported(context)) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (manager == null) {
            return;
        }

        // Creating only when missing makes repeated calls harmless; once a channel exists the app
        // cannot change its importance or vibration, so rebuilding would not update them.
        NotificationChannel channel = manager.getNotificationChannel(CHANNEL_ID);

        if (channel == null) {
            manager.createNotificationChannel(buildChannel());
        }

    }

    /**
     * 创建Notification Channel
     * @return Notification Channel
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel buildChannel() {
        // Reached only after isSupported passed; @TargetApi only quiets the lint check. Default
        // importance makes sound but does not pop up over the screen.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                //重要性级别
                NotificationManager.IMPORTANCE_DEFAULT
        );


        channel.setDescription(CHANNEL_DESCRIPTION);

        // 振动
        channel.enableVibration(true);

        // 桌面launcher消息角标
        channel.setShowBadge(false);

        return channel;
    }

    /**
     * 判断是否支持NotificationChannel功能，只在8.0及以上并且targetSdk在26及以上才支持
     * @param context 上下文
     * @return 是否支持
     */
    private static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
    }
}
