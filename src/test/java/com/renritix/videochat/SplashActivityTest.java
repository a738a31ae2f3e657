/*
 * Drives the splash screen along three paths: logged out, logged in with a token the server
 * accepts, and logged in with a token it never issued. Each test first reads how many calls the
 * server has recorded, then builds the activity, advances the main looper's clock past the
 * countdown, and checks the routes asked of the router, the calls the server received and the
 * session. setUp points the app at the shared server, clears the session and starts recording
 * routes. tearDown stops the ping so its timer does not run on into the next test.
 */
package com.renritix.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.quararen.ut.CacheStore;
import com.renritix.module.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import stubs.server.ApiServer;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        // The server is started once per JVM and is shared by every test, so its call lists may
        // already hold entries from earlier tests.
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
    }

    @Test
    public void loggedOutCountsDownCachesTheNextAdAndGoesToLogin() {
        // Counts are taken before the screen opens, and later checks index from them, so get(ads)
        // is the first ad request this screen made.
        int ads = server.calls("bigv/homepage/ad").size();
        int tokens = server.calls("user/auth/token").size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tvTime);
        // The countdown starts at 3 with the button disabled, so it cannot be tapped before the
        // count ends.
        assertEquals("3", skip.getText().toString());
        assertFalse(skip.isEnabled());

        // the next launch's ad is asked for now and kept
        AppTestSupport.await("splash ad cached", () -> CacheStore.of("sp").getString(SplashActivity.AD_TAG) != null);
        assertEquals("splash", server.calls("bigv/homepage/ad").get(ads).body.get("position").getAsString());
        assertTrue(CacheStore.of("sp").getString(SplashActivity.AD_TAG).endsWith("files/ad/splash.png"));

        // 3600 ms of looper time covers the three-second countdown with margin; the label then
        // changes and the button is enabled, but the screen has not left yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals("跳过", skip.getText().toString());
        assertTrue(skip.isEnabled());
        assertFalse(splash.isFinishing());

        // Another 2000 ms with no tap is enough for the splash to ask for the login route on its
        // own and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(AppTestSupport.routes.contains("/login/login"));
        Intent next = AppTestSupport.nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A logged-out start sends no token re-login, so the count is unchanged.
        assertEquals(tokens, server.calls("user/auth/token").size());
    }

    @Test
    public void loggedInSkipReLogsInByTokenStartsThePingAndAsksForMain() {
        // Counts are read after the server login and before the session is stored, so calls made
        // by the login itself are not counted.
        AuthLoginResponse session = AppTestSupport.loginOnServer("13900000021");
        int tokens = server.calls("user/auth/token").size();
        int pings = server.calls("user/status/ping").size();
        SessionStore.setToken(session.token);
        SessionStore.setUser(session.UserInfo);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tvTime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        // A tap after the countdown moves on at once, without the extra two seconds.
        skip.performClick();

        assertTrue(splash.isFinishing());
        assertTrue(AppTestSupport.routes.contains("/vchat/main"));
        assertFalse(AppTestSupport.routes.contains("/login/login"));
        // The re-login and the ping run on io threads, so the test waits for them; the re-login
        // must carry the stored token unchanged.
        AppTestSupport.await("token re-login", () -> server.calls("user/auth/token").size() > tokens);
        assertEquals(session.token, server.calls("user/auth/token").get(tokens).body.get("token").getAsString());
        AppTestSupport.await("ping", () -> server.calls("user/status/ping").size() > pings);
        ApiServer.Call ping = server.calls("user/status/ping").get(pings);
        // tokenUid is the session's uid here; in the next test, with a token the server does not
        // know, it is 0.
        assertEquals(session.UserInfo.uid, ping.tokenUid);
        assertNotNull(ping.body.get("uid"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsKeepsPinging() {
        AuthLoginResponse session = AppTestSupport.loginOnServer("13900000022");
        int pings = server.calls("user/status/ping").size();
        // Prefixing the token gives one the server never issued, while the stored user stays
        // valid.
        SessionStore.setToken("expired-" + session.token);
        SessionStore.setUser(session.UserInfo);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        splash.findViewById(R.id.tvTime).performClick();
        AppTestSupport.await("refused ping", () -> server.calls("user/status/ping").size() > pings);
        // After a refused first ping, 60,000 ms of looper time pass and a second ping is still
        // expected: the app keeps pinging instead of giving up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60_000));
        AppTestSupport.await("next ping", () -> server.calls("user/status/ping").size() > pings + 1);
        assertEquals(0, server.calls("user/status/ping").get(pings + 1).tokenUid);
        // the app's crash handler logged no crash
        assertNull(new File(splash.getFilesDir(), "crash").list());
    }
}
