/*
 * Tests binding a second phone number to the signed-in user with BindPhoneActivity and checking
 * what the screen does after a bind. Each test signs in, opens the screen with a nextToAction
 * extra and requests an SMS code from the stub server. The extra chooses the follow-up: the auth
 * tip screen, the audit web page or the put-forward web page. requestCode waits for the send
 * button to turn off before it types the code, so the code is already issued when it is read from
 * the server. A final test checks that a wrong code, or no code at all, leaves the user's mobile
 * unchanged.
 */
package com.renritix.videochat.main.me.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gallania.base.config.WebUrls;
import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.main.me.page.wallet.AuthTipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private ApiServer server;
    /**
     * Set by login and used to read this user's record on the stub server.
     */
    private int uid;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
        // the SMS countdown ends with the screen
        AppTestSupport.closeScreens();
    }

    private void login(String mobile) {
        AuthLoginResponse session = AppTestSupport.signedIn(mobile);
        uid = session.UserInfo.uid;
    }

    /**
     * The controller is registered through AppTestSupport.keep, so tearDown's closeScreens can
     * reach this activity.
     */
    private BindPhoneActivity open(int nextToAction) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("nextToAction", nextToAction);
        ActivityController<BindPhoneActivity> controller = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup();
        AppTestSupport.keep(controller);
        return controller.get();
    }

    /** Asks for a code for the phone, waits for the countdown to start and types the given code (or the issued one). */
    private void requestCode(BindPhoneActivity screen, String phone, String code) {
        ((EditText) screen.findViewById(R.id.phoneEt)).setText(phone);
        screen.findViewById(R.id.smsSendBtn).performClick();
        // The send button turning off is the sign that the request was answered and the countdown
        // has started.
        AppTestSupport.await("code sent", () -> !screen.findViewById(R.id.smsSendBtn).isEnabled());
        ((EditText) screen.findViewById(R.id.verifyCodeEt)).setText(code != null ? code : server.smsCode(phone));
    }

    @Test
    public void bindPhoneThenAuthTip() {
        login("13900000081");
        BindPhoneActivity screen = open(BindPhoneActivity.ACTION_OPEN_AUTH_TIP);
        requestCode(screen, "13700000081", null);
        screen.findViewById(R.id.bindBtn).performClick();

        // The wait is on the local session phone, and the server record is then checked too, so
        // both sides of the bind are covered.
        AppTestSupport.await("bound", () -> "13700000081".equals(SessionStore.getPhone()));
        assertEquals("13700000081", server.user(uid).get("mobile").getAsString());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthTipActivity.class.getName(), next.getComponent().getClassName());
        // For ACTION_OPEN_AUTH_TIP the auth tip screen is expected with withDrawType 2, and the
        // bind screen finishes itself.
        assertEquals(2, next.getIntExtra("withDrawType", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherFollowUpsOpenTheAuditOrPutForwardPage() {
        login("13900000082");
        // Routes pile up across both binds in this test, so the audit URL is expected at index 0
        // and the put-forward URL at index 1.
        BindPhoneActivity audit = open(BindPhoneActivity.ACTION_OPEN_WEB_AGREEMENT);
        requestCode(audit, "13700000082", null);
        audit.findViewById(R.id.bindBtn).performClick();
        AppTestSupport.await("audit page", () -> AppTestSupport.routes.contains("/web/web"));
        assertEquals(WebUrls.INSTANCE.getAuditUrl(), AppTestSupport.routeUrls.get(0));

        BindPhoneActivity putForward = open(BindPhoneActivity.ACTION_OPEN_WEB_SERVICE);
        requestCode(putForward, "13700000083", null);
        putForward.findViewById(R.id.bindBtn).performClick();
        // A count of two means the second bind added exactly one route.
        AppTestSupport.await("put-forward page", () -> AppTestSupport.routes.size() == 2);
        assertEquals(WebUrls.INSTANCE.getPutForwardUrl(), AppTestSupport.routeUrls.get(1));
        assertTrue(putForward.isFinishing());
    }

    @Test
    public void wrongCodeOrNoCodeBindsNothing() {
        login("13900000084");
        BindPhoneActivity screen = open(BindPhoneActivity.ACTION_OPEN_AUTH_TIP);
        ((EditText) screen.findViewById(R.id.phoneEt)).setText("13700000084");
        ((EditText) screen.findViewById(R.id.verifyCodeEt)).setText("1234");
        // No code was requested, so the screen rejects the bind itself and the toast is there at
        // once, with no wait.
        screen.findViewById(R.id.bindBtn).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Passing "0" instead of the issued code makes the request reach the server, which is
        // expected to reject it.
        requestCode(screen, "13700000084", "0");
        // Counting first lets the wait confirm that exactly one bind request went out for this
        // click.
        int binds = server.calls("user/auth/bind").size();
        screen.findViewById(R.id.bindBtn).performClick();
        AppTestSupport.await("bind answered", () -> server.calls("user/auth/bind").size() == binds + 1);
        // Any toast other than the screen's own wrong-code text means the server's error was
        // shown.
        AppTestSupport.await("error shown", () -> !"验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The mobile is still the one used to log in and the screen stays open, so nothing was
        // bound.
        assertEquals("13900000084", server.user(uid).get("mobile").getAsString());
        assertFalse(screen.isFinishing());
    }
}
