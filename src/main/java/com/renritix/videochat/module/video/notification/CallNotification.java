/*
 * Posts and cancels two status-bar notifications for video calls. One is an ongoing-call notice
 * that reopens VideoChatActivity; the other is a missed-call notice that opens the configured
 * entrance activity with the peer's account. setup must run first: it stores the names, fetches
 * the NotificationManager and creates the channel, and both show methods do nothing while the
 * manager is null. Each notification is built through buildNotification the first time it is
 * shown, then cached. Every post or cancel is mirrored into the VideoChatHolder.getNotifications()
 * map under the same id.
 */
package com.renritix.videochat.module.video.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.renritix.videochat.module.video.R;
import com.renritix.videochat.module.video.VideoChatActivity;
import com.renritix.videochat.module.video.VideoChatHolder;
import com.renritix.videochat.module.video.extras.VideoIntentKeys;

/**
 * 通知栏通知
 */
public class CallNotification {
    /**
     * Fixed ids, so notify and cancel with the same id replace or remove the same notification,
     * and the holder map uses them as keys.
     */
    private static final int NO_PICKUP_NOTIFICATION_ID = 112;
    private static final int CALL_NOTIFICATION_ID = 111;
    private Context context;
    private NotificationManager notificationManager;

    /**
     * Built once and then reused, so a later setup call with a new display name doesn't change
     * text already built.
     */
    private Notification callNotification;
    private Notification noPickupNotification;

    private String peerName;
    private String displayName;

    public CallNotification(Context context) {
        this.context = context;
    }

    public void setup(String peerName, String displayName) {
        this.peerName = peerName;
        this.displayName = displayName;
        this.notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating the channel here, before anything is built, makes sure the channel id handed to
        // the builder exists on Android 8.0 and later.
        NotificationChannels.createChannelIfNeeded(context);
    }

    private void buildCallNotification() {
        if (callNotification == null) {
            Intent _notificationIntent = new Intent();
            _notificationIntent.setClass(context, VideoChatActivity.class);
            // SINGLE_TOP delivers the intent to a VideoChatActivity already on top instead of
            // stacking a second copy.
            _notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // displayName fills the format string, and the result serves as both content text and
            // ticker. Sound and vibration are both off, so only lights are requested.
            String content = String.format(context.getString(R.string.video_avchat_notification), displayName);
            int iconId = VideoChatHolder.getOptions().notificationIconId;
            callNotification = buildNotification(PendingIntent.getActivity(context, CALL_NOTIFICATION_ID,
                    _notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT),
                    context.getString(R.string.video_avchat_call),
                    content, content, iconId, false, false);
        }
    }

    private void buildNoPickupNotification() {
        if (noPickupNotification == null) {
            Intent intent = new Intent(context, VideoChatHolder.getOptions().entranceActivity);
            intent.putExtra(VideoIntentKeys.KEY_ACCOUNT, peerName);
            intent.putExtra(VideoIntentKeys.KEY_FROM_NOTIFICATION, true);
            // CLEAR_TOP with SINGLE_TOP reuses an existing entrance activity and drops the
            // activities above it. NEW_TASK lets the intent start a task when tapped from the
            // status bar.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, CALL_NOTIFICATION_ID,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            String title = context.getString(R.string.video_avchat_no_pickup_call);
            String tickerText = displayName + ": 【网络通话】";
            // Unlike the call notice, this one requests sound and vibration as well as lights.
            noPickupNotification = buildNotification(pendingIntent, title,
                    tickerText, tickerText, R.drawable.video_avchat_no_pickup, true, true);
        }
    }

    private Notification buildNotification(PendingIntent intent,
                                           String title,
                                           String metaInfo,
                                           String ticker,
                                           int iconId,
                                           boolean requestSound,
                                           boolean requestVibrate) {
        // The channel id is null below Android 8.0 or when the app targets an older SDK, and the
        // compat builder doesn't use a channel there.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context, NotificationChannels.getChannelId(context)
        );

        // Auto-cancel removes the notification when it is tapped. The holder map entry stays until
        // the matching show(false) call.
        builder.setContentTitle(title)
                .setContentText(metaInfo)
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setTicker(ticker)
                .setSmallIcon(iconId);

        // lights always, vibration and sound on request
        int defaults = Notification.DEFAULT_LIGHTS;
        if (requestVibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        if (requestSound) {
            defaults |= Notification.DEFAULT_SOUND;
        }

        // Example: requestVibrate true and requestSound false gives DEFAULT_LIGHTS |
        // DEFAULT_VIBRATE. On Android 8.0+ with a channel, the channel's settings govern sound and
        // vibration instead.
        builder.setDefaults(defaults);

        Notification notification = builder.build();
        return notification;
    }

    /**
     * 显示网络通话通知
     */
    public void showCallNotification(boolean show) {
        // If setup hasn't run, the manager is null and the call is silently ignored, including a
        // cancel.
        if (notificationManager != null) {
            if (show) {
                buildCallNotification();
                notificationManager.notify(CALL_NOTIFICATION_ID, callNotification);
                VideoChatHolder.getNotifications().put(CALL_NOTIFICATION_ID,callNotification);
            } else {
                notificationManager.cancel(CALL_NOTIFICATION_ID);
                VideoChatHolder.getNotifications().remove(CALL_NOTIFICATION_ID);
            }
        }
    }


    /**
     * 显示未接听通知
     */
    public void showNoPickupNotification(boolean show) {
        if (notificationManager != null) {
            if (show) {
                buildNoPickupNotification();
                notificationManager.notify(NO_PICKUP_NOTIFICATION_ID, noPickupNotification);
                VideoChatHolder.getNotifications().put(NO_PICKUP_NOTIFICATION_ID,noPickupNotification);
            } else {
                // Cancelling removes only the posted notification. The cached instance is kept and
                // reused on the next show.
                notificationManager.cancel(NO_PICKUP_NOTIFICATION_ID);
                VideoChatHolder.getNotifications().remove(NO_PICKUP_NOTIFICATION_ID);
            }
        }
    }
}
