package com.renritix.videochat.module.video;

import android.app.Notification;

import com.renritix.videochat.SplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the call module and the call notifications it shows (by notification id).
 */
public class VideoChatHolder {

    public static class Options {
        /** small icon of the call notifications */
        public int notificationIconId = R.drawable.video_avchat_ongoing;
        /** the screen a missed-call notification opens: the app's entrance */
        public Class<?> entranceActivity = SplashActivity.class;
    }

    private static final Options options = new Options();
    private static final Map<Integer, Notification> notifications = new HashMap<>();

    public static Options getOptions() {
        return options;
    }

    public static Map<Integer, Notification> getNotifications() {
        return notifications;
    }
}
