/*
 * Checks how tracked events and page visits reach the "MtaReport" log tag, which the tests read
 * back as the record of what was reported. Ordinary events and page visits stay unreported until
 * the main looper's clock advances five minutes, while instant events show up at once. Begun
 * events report their measured duration when they end. The helpers re-read the whole log on every
 * call, so each assertion sees everything logged so far in the test.
 */
package com.quararen.mta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Analytics events and page visits, reported by the MTA SDK started at app start. */
@RunWith(RobolectricTestRunner.class)
public class MtaTrackerTest {

    /**
     * Collects every message logged under the "MtaReport" tag, in log order, rebuilding the list
     * from ShadowLog on each call.
     */
    private static List<String> reported() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MtaReport")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * True when any reported line starts with the prefix, so "event gift_send" matches whatever
     * properties follow it.
     */
    private static boolean reported(String prefix) {
        for (String line : reported()) {
            if (line.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eventsAndPagesGoOutEveryFiveMinutesInstantEventsAtOnce() {
        new MtaEvent.Builder("gift_send").putProperty("gift", "rose").build().track();
        // Setting up a plain Activity and then pausing and stopping it produces the page visit
        // that is checked later as "page android.app.Activity ".
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        page.pause().stop();
        // The event was tracked before the period elapsed, so no gift_send line may be logged yet.
        assertFalse(reported("event gift_send"));

        new MtaEvent.Builder("call_start").putProperty("uid", 7).build().trackInstant();
        // The log dump is the failure message, so a failure shows what was reported instead.
        assertTrue(reported().toString(), reported("event call_start {uid=7}"));
        assertEquals(StatReportStrategy.PERIOD, StatConfig.getStatSendStrategy());

        // Advancing the main looper's virtual clock by five minutes triggers the periodic send
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(reported().toString(), reported("event gift_send {gift=rose}"));
        assertTrue(reported().toString(), reported("page android.app.Activity "));
    }

    @Test
    public void trackOnceSendsOnceAndBegunEventsEndWithTheirDuration() {
        MtaEvent shown = new MtaEvent.Builder("banner_shown").build();
        shown.trackOnce();
        // The second trackOnce on the same event must add nothing; the loop below counts exactly
        // one line.
        shown.trackOnce();

        MtaEvent watch = new MtaEvent.Builder("watch").putProperty("video", "v1").build();
        watch.beginEvent();
        // The 30 seconds of looper time between begin and end become the "30000ms" in the reported
        // line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        watch.endEvent();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        int once = 0;
        for (String line : reported()) {
            once += line.startsWith("event banner_shown") ? 1 : 0;
        }
        assertEquals(1, once);
        assertTrue(reported().toString(), reported("event watch {video=v1} 30000ms"));
    }
}
