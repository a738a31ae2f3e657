/*
 * Runs sign-in end to end through the sms, auth and user-info view models against the ApiServer
 * started once for the class. Before each test, setUp sets BASE_URL to the server, then calls
 * Renovace.init, then clears the token, the session and the heartbeat. observe attaches a Result
 * observer to a view model's ResultLiveData. await polls the main looper until a condition holds.
 * loginByPhone chains sms/send and login, then saves the session, and later calls check that the
 * token travels with each request. Errors are checked both as raw ApiException from the model's
 * stream and as code and message on the observer.
 */
package com.quararen.biz.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.gallania.base.config.EnvironmentConfig;
import com.quararen.biz.resource.service.auth.BaseAuthServiceViewModel;
import com.quararen.biz.resource.service.info.UserInfoServiceViewModel;
import com.quararen.biz.resource.service.sms.BaseSmsServiceViewModel;
import com.quararen.renovace2.ApiException;
import com.quararen.renovace2.Renovace;
import com.quararen.ut.AppContextProvider;
import com.quararen.viewmodel.callback.ResultLiveData;
import com.quararen.viewmodel.callback.ResultObserver;
import com.renritix.videochat.bootstrap.HttpClientConfig;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Consumer;
import stubs.server.ApiServer;
import vchat.core.user.AuthLoginRequest;
import vchat.core.user.AuthLoginResponse;
import vchat.core.user.AuthTokenRequest;
import vchat.core.user.AuthTokenResponse;
import vchat.core.user.InfoGetRequest;
import vchat.core.user.InfoGetResponse;
import vchat.core.user.LoginType;
import vchat.core.user.MobileAccount;
import vchat.core.user.SmsSendRequest;
import vchat.core.user.SmsSendResponse;

/**
 * Sign-in through the service view models against the stand-in API server (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionFlowTest {

    /**
     * Started in startServer and stopped in stopServer, so every test shares one server and its
     * recorded calls.
     */
    private static ApiServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextProvider.init(app);
        EnvironmentConfig.BASE_URL = server.baseUrl();
        Renovace.init(app, HttpClientConfig.class, false);
        SessionStore.setToken("");
        SessionStore.clearSession();
        PingManager.INSTANCE.stopPing();
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
    }

    /** Records the first result (value or error) a ResultLiveData delivers. */
    static class Result<T> extends ResultObserver<T> {
        /**
         * done is set by either callback and is what await polls; data is filled only on success,
         * and msg and code only on error.
         */
        boolean done;
        T data;
        String msg;
        int code;

        @Override
        public void onLoading() {
        }

        @Override
        public void onSuccess(T d) {
            data = d;
            done = true;
        }

        @Override
        public void onError(String m, int c) {
            msg = m;
            code = c;
            done = true;
        }
    }

    /**
     * Polls for up to 10 s. Each round first idles the main looper so results posted to it are
     * delivered, then tests the condition and sleeps 10 ms. On timeout it throws AssertionError.
     */
    private static void await(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.ok()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    interface Check {
        boolean ok();
    }

    /**
     * observeForever needs no lifecycle owner, so the observer receives results at once; it is
     * never removed here.
     */
    private static <T> Result<T> observe(ResultLiveData<T> liveData) throws InterruptedException {
        final Result<T> result = new Result<>();
        liveData.observeForever(result);
        return result;
    }

    private <T> T awaitValue(final Result<T> result) throws InterruptedException {
        await(() -> result.done);
        // Passes msg as the assertion message too, so a failed call shows the server's error text.
        assertNull(result.msg, result.msg);
        return result.data;
    }

    private static AuthLoginRequest mobileLogin(String mobile, String code, String smsId) {
        MobileAccount account = new MobileAccount();
        account.mobile = mobile;
        account.code = code;
        account.smsId = smsId;
        return new AuthLoginRequest.Builder().setType(LoginType.MOBILE).setMobileAcount(account).build();
    }

    /** sms/send, then login with the issued code; the session is saved and later calls carry it. */
    private AuthLoginResponse loginByPhone(String mobile) throws InterruptedException {
        BaseSmsServiceViewModel sms = new BaseSmsServiceViewModel(app);
        Result<SmsSendResponse> sent = observe(sms.getSendLiveData());
        sms.send(new SmsSendRequest.Builder().setMobile(mobile).build());
        // The server's smsId must go back with the code in the login request.
        String smsId = awaitValue(sent).smsId;

        BaseAuthServiceViewModel auth = new BaseAuthServiceViewModel(app);
        Result<AuthLoginResponse> login = observe(auth.getLoginLiveData());
        // server.smsCode reads the code the server issued for this number, so the login uses the
        // correct code.
        auth.requestLogin(mobileLogin(mobile, server.smsCode(mobile), smsId));
        AuthLoginResponse response = awaitValue(login);
        // The response is not saved by the view model here; this call makes the account the
        // current session.
        SessionStore.saveSession(response.token, response.UserInfo, response.mobile);
        return response;
    }

    @Test
    public void phoneLoginSavesTheSessionAndLaterCallsCarryTheToken() throws Exception {
        AuthLoginResponse response = loginByPhone("13911112222");

        // A number signing in for the first time comes back registered.
        assertTrue(response.isRegister);
        assertTrue(SessionStore.isLoggedIn());
        assertEquals(response.token, SessionStore.getToken());
        assertEquals(response.UserInfo.uid, SessionStore.getUid());
        assertEquals("13911112222", SessionStore.getUser().mobile);

        UserInfoServiceViewModel info = new UserInfoServiceViewModel(app);
        Result<InfoGetResponse> got = observe(info.getGetLiveData());
        info.fetchInfo(new InfoGetRequest.Builder().setUid(SessionStore.getUid()).build());
        assertEquals(SessionStore.getUid(), awaitValue(got).user.uid);
        List<ApiServer.Call> calls = server.calls("user/info/get");
        // The last user/info/get call the server recorded must carry the saved token.
        assertEquals(response.token, calls.get(calls.size() - 1).token);

        // the same phone signs in to the same user
        AuthLoginResponse again = loginByPhone("13911112222");
        // Signing in again with the same number is not a new registration, and the uid is the
        // same.
        assertFalse(again.isRegister);
        assertEquals(response.UserInfo.uid, again.UserInfo.uid);
    }

    @Test
    public void xCodeErrorsReachTheObserverAsApiExceptionWithTheirCode() throws Exception {
        BaseSmsServiceViewModel sms = new BaseSmsServiceViewModel(app);
        Result<SmsSendResponse> sent = observe(sms.getSendLiveData());
        sms.send(new SmsSendRequest.Builder().setMobile("13933334444").build());
        String smsId = awaitValue(sent).smsId;
        // Picks a code that cannot match: "1111" if the issued code is "0000", otherwise "0000".
        String wrong = "0000".equals(server.smsCode("13933334444")) ? "1111" : "0000";

        final AtomicReference<Throwable> error = new AtomicReference<>();
        // Subscribes to the model's stream directly, so the raw Throwable arrives instead of the
        // view model's translated error.
        new BaseAuthServiceViewModel(app).getModel().login(mobileLogin("13933334444", wrong, smsId))
                .subscribe(r -> { }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        error.set(t);
                    }
                });
        await(() -> error.get() != null);
        assertTrue(error.get() instanceof ApiException);
        assertEquals(ApiServer.PARAM_INCORRECT, ((ApiException) error.get()).code);

        BaseAuthServiceViewModel auth = new BaseAuthServiceViewModel(app);
        Result<AuthLoginResponse> login = observe(auth.getLoginLiveData());
        // Through the view model, the same failure reaches onError with the server's code and
        // text, and no session is stored.
        auth.requestLogin(mobileLogin("13933334444", wrong, smsId));
        await(() -> login.done);
        assertNull(login.data);
        assertEquals(ApiServer.PARAM_INCORRECT, login.code);
        assertEquals("wrong verification code", login.msg);
        assertFalse(SessionStore.isLoggedIn());
    }

    @Test
    public void reLoginByTokenAnswersTheUidAndRefusesAnUnknownToken() throws Exception {
        AuthLoginResponse session = loginByPhone("13955556666");

        BaseAuthServiceViewModel auth = new BaseAuthServiceViewModel(app);
        Result<AuthTokenResponse> ok = observe(auth.getTokenLiveData());
        auth.requestToken(new AuthTokenRequest.Builder().setToken(SessionStore.getToken()).build());
        assertEquals(session.UserInfo.uid, awaitValue(ok).uid);

        // A separate view model, so the refused request gets its own LiveData and observer.
        BaseAuthServiceViewModel other = new BaseAuthServiceViewModel(app);
        Result<AuthTokenResponse> refused = observe(other.getTokenLiveData());
        other.requestToken(new AuthTokenRequest.Builder().setToken("not-a-token").build());
        await(() -> refused.done);
        assertEquals(ApiServer.NOT_LOGGED_IN, refused.code);
    }

    @Test
    public void pingPostsOnlyWhileLoggedIn() throws Exception {
        // Started with no session: any ping the server records must carry a token, so this asserts
        // that no ping went out without one.
        PingManager.INSTANCE.startPing();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        for (ApiServer.Call call : server.calls("user/status/ping")) {
            assertNotNull("a ping without a session", call.token);
        }
        PingManager.INSTANCE.stopPing();
        final int before = server.calls("user/status/ping").size();

        // saveSession starts the ping
        AuthLoginResponse session = loginByPhone("13977778888");
        // Waits for a ping beyond the count taken after the heartbeat was stopped; the latest one
        // must carry the new session's token.
        await(() -> server.calls("user/status/ping").size() > before);
        List<ApiServer.Call> pings = server.calls("user/status/ping");
        assertEquals(session.token, pings.get(pings.size() - 1).token);
        // The server records lastActiveDateline on the user when it receives a ping.
        assertNotNull(server.user(session.UserInfo.uid).get("lastActiveDateline"));
        PingManager.INSTANCE.stopPing();
    }
}
