package com.renritix.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.renritix.videochat.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class LoginProfileActivityTest {

    private ApiServer server;
    private int uid;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AuthLoginResponse session = AppTestSupport.loginOnServer("13900000041");
        SessionStore.setToken(session.token);
        SessionStore.setUser(session.UserInfo);
        uid = session.UserInfo.uid;
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
    }

    @Test
    public void nicknameEditReachesTheServerAndTheSession() {
        LoginProfileActivity activity = Robolectric.buildActivity(LoginProfileActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.commitBtn).isEnabled());
        ((EditText) activity.findViewById(R.id.nameEt)).setText("Neo");
        assertTrue(activity.findViewById(R.id.commitBtn).isEnabled());
        activity.findViewById(R.id.commitBtn).performClick();

        AppTestSupport.await("nickname saved", () -> "Neo".equals(SessionStore.getUser().nickname));
        assertEquals("Neo", server.user(uid).get("nickname").getAsString());
        assertFalse(activity.findViewById(R.id.commitBtn).isEnabled());
    }
}
