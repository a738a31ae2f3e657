/*
 * Drives the IM manager's outgoing call and blacklist operations after signing a test user in
 * through AppTestSupport. Each operation answers through callbacks, which the tests capture in an
 * AtomicReference or a list and then poll with AppTestSupport.await until a result arrives. The
 * dial test covers both a successful call and a refusal's error code. The blacklist test checks
 * adding and then removing a peer, through both the callback values and isInBlackList2.
 */
package com.quararen.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.renritix.videochat.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import vchat.core.chat.CallingInfo;
import vchat.core.user.AuthLoginResponse;

/**
 * NimManager against the stand-in API server and the stand-in NIM SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class NimManagerTest {

    /**
     * Session from setUp; its uid is the expected caller and the IM login account.
     */
    private AuthLoginResponse session;

    @Before
    public void setUp() {
        // Called first so the server is running before signedIn posts the login.
        AppTestSupport.server();
        session = AppTestSupport.signedIn("13900000151");
    }

    /** chat/Call/dial: a big V answers with the call's info, anyone else with the server's error. */
    @Test
    public void outgoingCallDialsABigVAndReportsRefusals() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<CallingInfo> info = new AtomicReference<>();
        List<Integer> codes = new ArrayList<>();
        NimManager.Companion.getInstance().outgoingCall(activity, 10001,
                calling -> {
                    info.set(calling);
                    return Unit.INSTANCE;
                },
                (msg, code) -> {
                    codes.add(code);
                    return Unit.INSTANCE;
                });
        // The wait ends on either callback, so an error also stops it, and the next assertion then
        // fails on a null info.
        AppTestSupport.await("the dial answer", () -> info.get() != null || !codes.isEmpty());
        assertEquals(10001, info.get().bigv.user.uid);
        assertEquals(session.UserInfo.uid, info.get().user.uid);
        assertTrue(info.get().isCaller);

        NimManager.Companion.getInstance().outgoingCall(activity, 10003,
                calling -> Unit.INSTANCE,
                (msg, code) -> {
                    codes.add(code);
                    return Unit.INSTANCE;
                });
        AppTestSupport.await("the refusal", () -> !codes.isEmpty());
        // The earlier successful dial added no code, so index 0 holds the refusal's code.
        assertEquals(1, (int) codes.get(0));
    }

    /** Blocking and unblocking a peer in the IM blacklist, as the chat and call-end screens do. */
    @Test
    public void blacklistAddAndRemove() {
        // The blacklist calls run with the session's uid logged in to the IM.
        NIMSDK.getAuthService().login(new LoginInfo(String.valueOf(session.UserInfo.uid), "t"));
        List<Boolean> results = new ArrayList<>();
        // results::add records each callback's boolean, so sizes 1 and 2 mark the add and the
        // removal.
        NimManager.Companion.addToBlacklist("10002", true, results::add);
        AppTestSupport.await("blocked", () -> results.size() == 1);
        assertTrue(results.get(0));
        assertTrue(NimManager.Companion.isInBlackList2("10002"));

        NimManager.Companion.setBlackList("10002", false, results::add);
        AppTestSupport.await("unblocked", () -> results.size() == 2);
        assertFalse(results.get(1));
        assertFalse(NimManager.Companion.isInBlackList2("10002"));
    }
}
