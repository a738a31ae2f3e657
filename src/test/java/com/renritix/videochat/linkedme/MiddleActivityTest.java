/*
 * Checks that a deep link's referrer goes with exactly one login. The link opens MiddleActivity
 * with link properties carrying spreadUid, and the activity closes at once. A phone login driven
 * through LoginByPhoneActivity must then send that uid as referrerUid, and the server must store
 * it on the user. Afterwards the cached value is gone. loginByPhone types the number, waits for
 * the server's SMS code and the countdown, enters the code and taps login, then returns the body
 * the server received.
 */
package com.renritix.videochat.linkedme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.microquation.linkedme.android.util.LinkProperties;
import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.ResourceKeys2;
import com.quararen.biz.resource.SessionStore;
import com.renritix.module.login.LoginByPhoneActivity;
import com.renritix.module.login.R;
import com.quararen.ut.CacheStore;
import com.renritix.videochat.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MiddleActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
    }

    @Test
    public void deepLinkReferrerGoesWithTheNextLoginOnly() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MiddleActivity.class)
                .putExtra("lmLinkProperties", new LinkProperties().addControlParameter("spreadUid", "10001"));
        MiddleActivity middle = Robolectric.buildActivity(MiddleActivity.class, link).setup().get();
        // The activity only reads the link and closes; it leaves nothing on screen.
        assertTrue(middle.isFinishing());

        JsonObject first = loginByPhone("13900000051");
        assertEquals(10001, first.get("referrerUid").getAsInt());
        // The server, not just the request, holds the referrer on the user it created.
        assertEquals(10001, server.user(SessionStore.getUid()).get("referrerUid").getAsInt());
        // used once: the next login carries no referrer
        assertEquals(-1, CacheStore.of(ResourceKeys2.CacheKeys.userCacheKey).getInt("spreadUid", -1));
    }

    private JsonObject loginByPhone(String phone) {
        // The count lets the wait below detect this login's request rather than one left by an
        // earlier test.
        int before = server.calls("user/auth/login").size();
        LoginByPhoneActivity activity = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(phone);
        activity.findViewById(R.id.smsSendBtn).performClick();
        // The code exists only once the server has handled the send, and the disabled button shows
        // the screen has taken the answer.
        AppTestSupport.await("sms code", () -> server.smsCode(phone) != null);
        AppTestSupport.await("countdown", () -> !activity.findViewById(R.id.smsSendBtn).isEnabled());
        ((EditText) activity.findViewById(R.id.verifyCodeEt)).setText(server.smsCode(phone));
        // The send tap used the click guard moments ago; reopening it lets the login tap through.
        AppTestSupport.openClickGuard();
        activity.findViewById(R.id.loginBtn).performClick();
        // First the request must reach the server, then the session must be saved; the last
        // recorded login is then this one.
        AppTestSupport.await("login sent", () -> server.calls("user/auth/login").size() > before);
        AppTestSupport.await("logged in", SessionStore::isLoggedIn);
        List<ApiServer.Call> logins = server.calls("user/auth/login");
        return logins.get(logins.size() - 1).body;
    }
}
