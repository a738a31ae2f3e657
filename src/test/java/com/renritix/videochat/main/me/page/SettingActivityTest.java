/*
 * Drives SettingActivity for a signed-in user through each of its rows in turn. It clears the
 * cache, opens About and checks the version shown there, opens the bind phone screen and opens the
 * help page. It then logs out and checks that the login route is recorded, the stored user is gone
 * and the token is empty.
 */
package com.renritix.videochat.main.me.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        // The sign-in comes before recordRoutes here, so no routes from signing in can end up in
        // the recorded list.
        AuthLoginResponse session = AppTestSupport.signedIn("13900000071");
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
    }

    @Test
    public void settingsClearCacheAboutHelpAndLogout() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", settings.getTitle().toString());

        settings.findViewById(R.id.rlCleanCache).performClick();
        // The clear runs without blocking the click, so the success toast is awaited.
        AppTestSupport.await("cache cleared", () -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));

        settings.findViewById(R.id.rlAboutUs).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // About is built from the captured intent, so it gets the same extras the settings screen
        // put in.
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("V1.0.0", ((TextView) aboutScreen.findViewById(R.id.tvAppVersion)).getText().toString());

        settings.findViewById(R.id.rlBindPhone).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.rlHelp).performClick();
        // Index 0 is used because About and bind phone started activities, not routes, so help is
        // the first route recorded.
        assertEquals("/web/web", AppTestSupport.routes.get(0));
        assertTrue(AppTestSupport.routeUrls.get(0).endsWith("help.html"));

        // Taken before the click so the wait proves that one more logout request went out.
        int logouts = server.calls("user/auth/logout").size();
        settings.findViewById(R.id.tvLoginOut).performClick();
        // the session ends and the login opens on any outcome of the logout call
        AppTestSupport.await("logout sent", () -> server.calls("user/auth/logout").size() == logouts + 1);
        assertTrue(AppTestSupport.routes.contains("/login/login"));
        // Reading SessionStore after the wait checks that the local session was cleared, not only
        // that the request was sent.
        assertEquals(null, SessionStore.getUser());
        assertTrue(TextUtils.isEmpty(SessionStore.getToken()));
    }
}
