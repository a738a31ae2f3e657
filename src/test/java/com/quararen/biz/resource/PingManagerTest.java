/*
 * Checks PingManager's heartbeat against the API server from AppTestSupport. Saving a session
 * leads to one ping at once and one more after 60 seconds of main-looper time, carrying the
 * session token. After clearSession, a further 60 seconds bring no ping. Counts are taken against
 * a baseline read at the start, so earlier calls on the same server do not affect the result.
 */
package com.quararen.biz.resource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renritix.videochat.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.server.ApiServer;
import vchat.core.user.AuthLoginResponse;

/** While logged in, the heartbeat posts user/status/ping once a minute. */
@RunWith(RobolectricTestRunner.class)
public class PingManagerTest {

    @After
    public void tearDown() {
        // Stops the singleton's heartbeat so its scheduled pings cannot run into later tests.
        PingManager.INSTANCE.stopPing();
    }

    /**
     * Used before asserting that nothing happened: the 300 ms sleep gives background network calls
     * time to finish, and the idle then delivers whatever they posted.
     */
    private static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pingsEveryMinuteWhileLoggedInAndNotAfterLogout() {
        ApiServer server = AppTestSupport.server();
        AuthLoginResponse session = AppTestSupport.loginOnServer("13900000061");
        int before = server.calls("user/status/ping").size();

        // Saving the session is all that is needed to start the pings; the test never calls
        // startPing itself.
        SessionStore.saveSession(session.token, session.UserInfo, "13900000061");
        AppTestSupport.await("first ping", () -> server.calls("user/status/ping").size() == before + 1);

        // At 59 seconds the count must still be baseline + 1; one more second must produce the
        // second ping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        settle();
        assertEquals(before + 1, server.calls("user/status/ping").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.await("ping a minute later", () -> server.calls("user/status/ping").size() == before + 2);
        assertEquals(session.token, server.calls("user/status/ping").get(before + 1).token);

        SessionStore.clearSession();
        // A full minute after clearSession the count stays at baseline + 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        settle();
        assertEquals(before + 2, server.calls("user/status/ping").size());
    }
}
