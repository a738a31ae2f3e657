/*
 * Drives LoginByPhoneActivity with the stubbed server. Tapping send with a number typed in makes
 * the server issue an SMS code, which the test reads back through server.smsCode and types in
 * before logging in. A second test logs in with a code that was never sent. open keeps each
 * controller with AppTestSupport, so tearDown's closeScreens ends the screen and its countdown.
 */
package com.renritix.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.renritix.videochat.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActivityTest {

    private ApiServer server;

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

    /**
     * Runs the full setup and registers the controller for closing in tearDown.
     */
    private LoginByPhoneActivity open() {
        ActivityController<LoginByPhoneActivity> controller = Robolectric.buildActivity(LoginByPhoneActivity.class).setup();
        AppTestSupport.keep(controller);
        return controller.get();
    }

    @Test
    public void smsCodeCountdownThenLoginStoresTheSessionAndGoesToMain() {
        String phone = "13900000031";
        LoginByPhoneActivity activity = open();
        TextView send = activity.findViewById(R.id.smsSendBtn);
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(phone);
        send.performClick();

        // smsCode stays null until the server has handled a send request for that exact number.
        AppTestSupport.await("sms code sent", () -> server.smsCode(phone) != null);
        // While counting down, the send button shows only digits, for example "59", and is
        // disabled.
        AppTestSupport.await("countdown", () -> send.getText().toString().matches("\\d+"));
        assertFalse(send.isEnabled());

        ((EditText) activity.findViewById(R.id.verifyCodeEt)).setText(server.smsCode(phone));
        AppTestSupport.openClickGuard();
        activity.findViewById(R.id.loginBtn).performClick();

        AppTestSupport.await("logged in", SessionStore::isLoggedIn);
        List<ApiServer.Call> logins = server.calls("user/auth/login");
        // The newest login call is the one this tap produced.
        JsonObject request = logins.get(logins.size() - 1).body;
        assertEquals("MOBILE", request.get("type").getAsString());
        assertEquals(phone, request.getAsJsonObject("mobileAcount").get("mobile").getAsString());
        assertEquals(phone, SessionStore.getPhone());
        assertTrue(AppTestSupport.routes.contains("/vchat/main"));
        // RESULT_OK is the result that the calling login screen treats as a signal to close.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginWithoutASentCodeIsRefusedOnTheScreen() {
        LoginByPhoneActivity activity = open();
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("13900000032");
        ((EditText) activity.findViewById(R.id.verifyCodeEt)).setText("1234");
        // Counting before the tap shows that the refusal below sends no request at all.
        int logins = server.calls("user/auth/login").size();
        activity.findViewById(R.id.loginBtn).performClick();

        // The refusal comes from the screen itself: a toast, no login call, and the activity stays
        // open.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(logins, server.calls("user/auth/login").size());
        assertFalse(activity.isFinishing());
    }
}
