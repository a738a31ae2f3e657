/*
 * Checks that a transparent Getui message becomes a notification and that tapping it routes to the
 * url in the message's payload. deliver feeds the message to GetuiPushService and asserts that the
 * service forwards it to PushIntentService, which posts the notification. The notification's
 * content intent opens PushResultActivity, which finishes and routes to the url. The app's own
 * launch already queued a start of GetuiPushService, so each test consumes that start before
 * deliver checks the next started service.
 */
package com.quararen.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushService;
import com.quararen.getui.model.PushInfo;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

/** A transparent push becomes a notification; tapping it opens the app and the push's url. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The shadow of this application records started services and activities in a queue, and each
     * helper drains that queue in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** What Getui's servers would hand the SDK's service: a transparent message with this payload. */
    private void deliver(String taskId, String json) {
        // The message id is the task id plus "-m" (for example "t1" gives "t1-m"), and the payload
        // is the JSON encoded as bytes in the platform's default charset.
        Intent transmit = new Intent(app, GetuiPushService.class).setAction(PushService.ACTION_TRANSMIT)
                .putExtra(PushService.EXTRA_TASK_ID, taskId)
                .putExtra(PushService.EXTRA_MESSAGE_ID, taskId + "-m")
                .putExtra(PushService.EXTRA_PAYLOAD, json.getBytes(Charset.defaultCharset()));
        // Flags 0 and start id 1; this service is expected only to forward the message, so the
        // next queued start must be PushIntentService.
        Robolectric.buildService(GetuiPushService.class, transmit).create().startCommand(0, 1);
        // getNextStartedService pops the oldest queued start, so the caller must already have
        // popped the app's own start of GetuiPushService or the assertion below would see that
        // start instead.
        Intent handed = shadowOf(app).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), handed.getComponent().getClassName());
        // Running the forwarded intent through a new PushIntentService is what posts the
        // notification.
        Robolectric.buildService(PushIntentService.class, handed).create().startCommand(0, 1);
    }

    private List<Notification> shown() {
        // Returns every notification posted so far in the test, so the counts include earlier
        // deliveries.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void transparentMessageIsNotifiedAndItsTapOpensTheAppAndTheUrl() {
        // Must run before the tap so that routed url paths are collected in AppTestSupport.routes.
        AppTestSupport.recordRoutes();
        // the app's start started the SDK's service
        assertEquals(GetuiPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        deliver("t1", "{\"url\":\"/anchor/anchorInformation?bigVid=7\",\"content\":\"主播上线了\"}");

        List<Notification> shown = shown();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("主播上线了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getPackageName() + "_push", n.getChannelId());

        // getSavedIntent gives back the intent wrapped in the PendingIntent without sending it, so
        // the activity is built directly from that intent.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        PushResultActivity result = Robolectric.buildActivity(PushResultActivity.class, tap).setup().get();
        assertTrue(result.isFinishing());
        // routes is matched on the path alone, so "?bigVid=7" from the payload is not part of the
        // entry.
        AppTestSupport.await("the push's url routed", () -> AppTestSupport.routes.contains("/anchor/anchorInformation"));
        // the app first, then the url's screen (now that its route is registered)
        List<String> started = new java.util.ArrayList<>();
        // Pops the activity's started intents until none are left; on failure the assertion
        // message prints the whole list.
        for (Intent i = shadowOf(result).getNextStartedActivity(); i != null; i = shadowOf(result).getNextStartedActivity()) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(SplashActivity.class.getName()));
    }

    /** Two pushes: the earlier notification's tap still opens its own url, then the later one's. */
    @Test
    public void eachNotificationOpensItsOwnUrl() throws PendingIntent.CanceledException {
        AppTestSupport.recordRoutes();
        // Pops the app's start of GetuiPushService so that deliver's check sees the hand-off.
        shadowOf(app).getNextStartedService();
        String anchor = "/anchor/anchorInformation";
        deliver("t3", "{\"url\":\"" + anchor + "?bigVid=7\",\"content\":\"第一条\"}");
        deliver("t4", "{\"url\":\"" + anchor + "?bigVid=8\",\"content\":\"第二条\"}");
        assertEquals(2, shown().size());
        // With i = 1 the expected url ends in bigVid=7 (6 + 1), and with i = 2 it ends in
        // bigVid=8.
        for (int i = 1; i <= 2; i++) {
            String text = i == 1 ? "第一条" : "第二条";
            // The notification is found by its text rather than by position, because the list's
            // order is not relied on.
            PendingIntent tap = shown().stream().filter(n -> text.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()))
                    .findFirst().get().contentIntent;
            tap.send();
            PushResultActivity result = Robolectric.buildActivity(PushResultActivity.class, shadowOf(tap).getSavedIntent()).setup().get();
            PushInfo info = (PushInfo) result.getIntent().getSerializableExtra(PushResultActivity.EXTRA_PUSH_INFO);
            assertEquals(anchor + "?bigVid=" + (6 + i), info.payload.url);
            int routed = i;
            // The route count must equal i: one route after the first tap and two after the
            // second, so each tap routes exactly once.
            AppTestSupport.await("the url of " + text, () -> Collections.frequency(AppTestSupport.routes, anchor) == routed);
        }
        assertTrue(shown().isEmpty());
    }

    @Test
    public void messageWithoutUrlShowsNothing() {
        shadowOf(app).getNextStartedService();
        // This payload has no url, so no notification may be posted and no activity started.
        deliver("t2", "{\"content\":\"no url\"}");
        assertTrue(shown().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
