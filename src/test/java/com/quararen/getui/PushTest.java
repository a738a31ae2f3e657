package com.quararen.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushService;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.List;

/** B1: a transparent push becomes a notification; tapping it opens the app and the push's url. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** What Getui's servers would hand the SDK's service: a transparent message with this payload. */
    private void deliver(String taskId, String json) {
        Intent transmit = new Intent(app, GetuiPushService.class).setAction(PushService.ACTION_TRANSMIT)
                .putExtra(PushService.EXTRA_TASK_ID, taskId)
                .putExtra(PushService.EXTRA_MESSAGE_ID, taskId + "-m")
                .putExtra(PushService.EXTRA_PAYLOAD, json.getBytes(Charset.defaultCharset()));
        Robolectric.buildService(GetuiPushService.class, transmit).create().startCommand(0, 1);
        Intent handed = shadowOf(app).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), handed.getComponent().getClassName());
        Robolectric.buildService(PushIntentService.class, handed).create().startCommand(0, 1);
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void transparentMessageIsNotifiedAndItsTapOpensTheAppAndTheUrl() {
        AppTestSupport.recordRoutes();
        // the app's start started the SDK's service
        assertEquals(GetuiPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        deliver("t1", "{\"url\":\"/anchor/anchorInformation?bigVid=7\",\"content\":\"主播上线了\"}");

        List<Notification> shown = shown();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("主播上线了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getPackageName() + "_push", n.getChannelId());

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        PushResultActivity result = Robolectric.buildActivity(PushResultActivity.class, tap).setup().get();
        assertTrue(result.isFinishing());
        AppTestSupport.await("the push's url routed", () -> AppTestSupport.routes.contains("/anchor/anchorInformation"));
        // the app first, then the url's screen (now that its route is registered)
        List<String> started = new java.util.ArrayList<>();
        for (Intent i = shadowOf(result).getNextStartedActivity(); i != null; i = shadowOf(result).getNextStartedActivity()) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(SplashActivity.class.getName()));
    }

    @Test
    public void messageWithoutUrlShowsNothing() {
        shadowOf(app).getNextStartedService();
        deliver("t2", "{\"content\":\"no url\"}");
        assertTrue(shown().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
