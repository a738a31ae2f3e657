/*
 * Covers the three login entry points of LoginActivity against the stubbed ApiServer, whose
 * calls(path) lists the recorded request bodies for that path. WeChat login is simulated by
 * putting a platform account in the UMShareAPI.ACCOUNT_SETTING system property, which tearDown
 * clears so later tests see no signed-in platform app. A QQ tap without such an account must only
 * toast. Phone login is checked through the activity's for-result start and the result it gets
 * back. recordRoutes in setUp lets assertions read the router paths visited from
 * AppTestSupport.routes.
 */
package com.renritix.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.renritix.videochat.AppTestSupport;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Reassigned in every setUp, so each test reads the calls of the server it was given.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        System.clearProperty(UMShareAPI.ACCOUNT_SETTING);
        PingManager.INSTANCE.stopPing();
    }

    @Test
    public void weChatLoginSendsThePlatformAccountAndGoesToMain() {
        // The property value is what must arrive as the unionId of the login request.
        System.setProperty(UMShareAPI.ACCOUNT_SETTING, "wx-union-77");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.wchat_btn).performClick();

        AppTestSupport.await("logged in", SessionStore::isLoggedIn);
        List<ApiServer.Call> logins = server.calls("user/auth/login");
        // The last recorded login call is taken, since calls from earlier steps may come before
        // it.
        JsonObject request = logins.get(logins.size() - 1).body;
        assertEquals("WECHAT", request.get("type").getAsString());
        assertEquals("wx-union-77", request.getAsJsonObject("weixinAccount").get("unionId").getAsString());
        assertTrue(AppTestSupport.routes.contains("/vchat/main"));
        // After routing to main, the login screen finishes itself.
        assertTrue(activity.isFinishing());

        // the same platform account logs in as the same user
        int uid = SessionStore.getUid();
        // Only the local session is cleared; the assertion below relies on the server mapping the
        // same unionId back to the same account.
        AppTestSupport.loggedOut();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.wchat_btn).performClick();
        AppTestSupport.await("logged in again", SessionStore::isLoggedIn);
        assertEquals(uid, SessionStore.getUid());
    }

    @Test
    public void withoutASignedInPlatformAppNothingIsSent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Counting before the tap lets the comparison below detect any new login call, whatever
        // came before it.
        int logins = server.calls("user/auth/login").size();
        activity.findViewById(R.id.qq_btn).performClick();
        AppTestSupport.await("toast", () -> ShadowToast.getTextOfLatestToast() != null);

        // The expected text comes from the share module's resources rather than this app's.
        assertEquals(activity.getString(com.quararen.ushare.R.string.ushare_platform_not_install), ShadowToast.getTextOfLatestToast());
        assertEquals(logins, server.calls("user/auth/login").size());
        assertFalse(SessionStore.isLoggedIn());
        // a key other than Back leaves the login open
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
    }

    /** Phone login opens for a result; its RESULT_OK closes the login screen. */
    @Test
    public void phoneLoginResultClosesTheLoginScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.phone_btn).performClick();
        // Peeking does not consume the started intent, so the next line can still take it.
        AppTestSupport.await("the phone login", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult phone = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginByPhoneActivity.class.getName(), phone.intent.getComponent().getClassName());
        // Zero flags means the phone screen is started without intent flags such as new-task or
        // clear-top.
        assertEquals(0, phone.intent.getFlags());

        // receiveResult delivers RESULT_OK to the activity's result callback, which is what must
        // finish the login screen.
        shadowOf(activity).receiveResult(phone.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
