package com.renritix.videochat.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.quararen.biz.resource.SessionStore;
import com.quararen.nim.NimManager;
import com.quararen.ut.json.JsonUtils;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.SplashActivity;
import com.renritix.videochat.module.video.avchat.AVChatProfile;
import com.renritix.videochat.module.video.notification.CallNotification;
import com.renritix.videochat.module.video.viewmodel.OutgoingCallViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import stubs.server.ApiServer;
import vchat.core.chat.CallingInfo;
import vchat.core.user.AuthLoginResponse;

/**
 * Calls through the call view models, the incoming-call dispatcher and the call notifications,
 * against the stand-in API server and the AVChat stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    private ApiServer server;
    private AuthLoginResponse session;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        session = AppTestSupport.loginOnServer("139000007" + (10 + (int) (Math.random() * 89)));
        signIn(session);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
    }

    private static void signIn(AuthLoginResponse session) {
        SessionStore.setToken(session.token);
        SessionStore.setUser(session.UserInfo);
    }

    /** The signed-in user's dial of the anchor (called), as the app places it. */
    static CallingInfo dial(FragmentActivity activity, int called) {
        AtomicReference<CallingInfo> info = new AtomicReference<>();
        NimManager.Companion.getInstance().outgoingCall(activity, called,
                calling -> {
                    info.set(calling);
                    return Unit.INSTANCE;
                },
                (msg, code) -> Unit.INSTANCE);
        AppTestSupport.await("the dial", () -> info.get() != null);
        return info.get();
    }

    /** What the call screen is told. */
    static class Screen implements CallViewCallback {
        final List<String> events = new ArrayList<>();
        Boolean ended;

        @Override public void showCallConnected() { events.add("connected"); }
        @Override public void bindLocalAccount(String account) { events.add("large " + account); }
        @Override public void bindRemoteAccount(String account) { events.add("small " + account); }
        @Override public void showCallHangup() { events.add("missed"); }
        @Override public void showLocalVideo(boolean enable) { }
        @Override public void showRemoteVideo(boolean enable) { events.add("peer video " + enable); }
        @Override public void showRemoteLoading(boolean enable) { }
        @Override public void onError(Throwable throwable) { }
        @Override public void showToast(String msg) { }
        @Override public void onCallEnd(boolean isBigvCall) { ended = isBigvCall; }
        @Override public void releaseCall() { }
    }

    /**
     * The caller's call is placed over AVChat, connects when the anchor takes it (anchor large,
     * caller small), the bill is polled; a user whose coins can't pay the first minute is hung up
     * (bill state FINISH -> chat/Call/hangUp, RTC released) and the call ends as a connected one.
     */
    @Test
    public void outgoingCallConnectsAndIsHungUpWhenTheBillFinishesIt() {
        Screen screen = new Screen();
        OutgoingCallViewModel vm = placeCall(10001, screen);
        CallingInfo info = vm.callingInfo;
        AVChatData call = vm.getChatData();
        assertEquals("10001", call.getAccount());
        assertEquals(info.tradeNo, call.getExtra());

        int polls = server.calls("chat/Call/state").size();
        AVChatManager.getInstance().peerAccepts(call.getChatId());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.events.toString(), screen.events.contains("connected"));
        assertTrue(screen.events.toString(), screen.events.contains("large 10001"));

        long deadline = System.currentTimeMillis() + 15_000;
        while (screen.ended == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertEquals(Boolean.TRUE, screen.ended);
        assertFalse(server.calls("chat/Call/bill").isEmpty());
        // the first state poll already names the call
        assertEquals(info.tradeNo, server.calls("chat/Call/state").get(polls).body.get("tradeNo").getAsString());
        AppTestSupport.await("the hang-up", () -> !server.calls("chat/Call/hangUp").isEmpty()
                && info.tradeNo.equals(last(server.calls("chat/Call/hangUp")).body.get("tradeNo").getAsString()));
        assertFalse(AVChatManager.getInstance().isRtcEnabled());
    }

    /** Hanging up before the anchor answers cancels the call, which ends unconnected. */
    @Test
    public void hangingUpBeforeTheAnswerCancelsTheCall() {
        Screen screen = new Screen();
        OutgoingCallViewModel vm = placeCall(10002, screen);

        vm.refuseCall();
        assertEquals(Boolean.FALSE, screen.ended);
        AppTestSupport.await("the cancel", () -> !server.calls("chat/Call/state").isEmpty()
                && "CALL_STATE_CANCEL".equals(last(server.calls("chat/Call/state")).body.get("state").getAsString()));
    }

    /** A dial to an anchor who is not to be disturbed is refused (Errors.BIGV_BUSY). */
    @Test
    public void dialToADoNotDisturbAnchorIsRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<Integer> refused = new AtomicReference<>();
        NimManager.Companion.getInstance().outgoingCall(activity, 10014, calling -> Unit.INSTANCE, (msg, code) -> {
            refused.set(code);
            return Unit.INSTANCE;
        });
        AppTestSupport.await("the refusal", () -> refused.get() != null);
        assertEquals(3, (int) refused.get());
    }

    /** The anchor answering busy ends the call as pending, which lets the caller reserve. */
    @Test
    public void busyAnswerEndsTheCallPending() {
        Screen screen = new Screen();
        OutgoingCallViewModel vm = placeCall(10002, screen);

        AVChatManager.getInstance().peerAcks(vm.getChatData().getChatId(),
                com.netease.nimlib.sdk.avchat.constant.AVChatEventType.CALLEE_ACK_BUSY);
        assertEquals(Boolean.FALSE, screen.ended);
        assertTrue(vm.getPending());
    }

    /**
     * The call screen of the signed-in user's call to the anchor, opened the way the route's
     * interceptor opens it (dialled first), once the anchor has taken the call.
     */
    public static VideoChatActivity connectedCallScreen(int anchor) {
        FragmentActivity host = AppTestSupport.keep(Robolectric.buildActivity(FragmentActivity.class)).setup().get();
        Intent intent = new Intent(host, VideoChatActivity.class)
                .putExtra("videoChat:callinfo", JsonUtils.toJson(dial(host, anchor)));
        VideoChatActivity screen = AppTestSupport.keep(Robolectric.buildActivity(VideoChatActivity.class, intent))
                .setup().visible().get();
        AppTestSupport.await("the AVChat call", () -> screen.videoChatViewModel.getChatData() != null);
        AVChatManager.getInstance().peerAccepts(screen.videoChatViewModel.getChatData().getChatId());
        AppTestSupport.await("the call connected", () -> screen.findViewById(R.id.cl_control).isShown());
        return screen;
    }

    /** A call to the anchor, dialled on the server and placed over AVChat, with the screen observing it. */
    private OutgoingCallViewModel placeCall(int anchor, Screen screen) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OutgoingCallViewModel vm = ViewModelProviders.of(activity).get(OutgoingCallViewModel.class);
        vm.callingInfo = dial(activity, anchor);
        vm.observeCallState(activity, screen);
        vm.outgoingCall();
        AppTestSupport.await("the AVChat call", () -> vm.getChatData() != null);
        return vm;
    }

    /**
     * On a connected call, every control of the bottom row lies inside the
     * 320 dp screen and shows on its black: most of its area draws in another colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void connectedCallControlsShowOnTheScreen() {
        VideoChatActivity screen = connectedCallScreen(10002);
        View decor = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        ViewGroup row = (ViewGroup) AppTestSupport.find(screen.findViewById(R.id.cl_control),
                v -> "挂断".contentEquals(String.valueOf(v.getContentDescription()))).getParent();
        assertEquals(7, row.getChildCount());
        for (int i = 0; i < row.getChildCount(); i++) {
            View control = row.getChildAt(i);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            CharSequence word = control.getContentDescription() != null
                    ? control.getContentDescription() : ((android.widget.TextView) control).getText();
            String name = word + " at x " + at[0];
            assertTrue(name, at[0] >= 0 && at[0] + control.getWidth() <= decor.getWidth());
            int shown = 0;
            for (int x = at[0]; x < at[0] + control.getWidth(); x++) {
                for (int y = at[1]; y < at[1] + control.getHeight(); y++) {
                    shown += shot.getPixel(x, y) != Color.BLACK ? 1 : 0;
                }
            }
            assertTrue(name, shown > control.getWidth() * control.getHeight() / 2);
        }
    }

    /** The 切换摄像头 control switches the camera; switching waits for the camera's answer. */
    @Test
    public void switchCameraControlSwitchesTheCamera() {
        VideoChatActivity screen = connectedCallScreen(10002);
        AppTestSupport.find(screen.findViewById(R.id.cl_control),
                v -> "切换摄像头".contentEquals(String.valueOf(v.getContentDescription()))).performClick();
        assertEquals(Boolean.FALSE, screen.videoChatViewModel.getCameraSwitchState().get());
    }

    private static ApiServer.Call last(List<ApiServer.Call> calls) {
        return calls.get(calls.size() - 1);
    }

    /**
     * An AVChat call reaching the anchor is looked up on the server (chat/Call/info) and opens
     * the call screen ringing, with the call as the anchor sees it; the caller hanging up before
     * the answer leaves the missed-call notice.
     */
    @Test
    public void incomingCallOpensTheCallScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallingInfo dialled = dial(activity, 10001);
        AuthLoginResponse anchor = AppTestSupport.loginOnServer("13800000001");
        signIn(anchor);
        AVChatProfile.getInstance().setActive(false);
        AVChatProfile.getInstance().observeIncomingCall(true);

        AVChatManager.getInstance().peerCalls(String.valueOf(session.UserInfo.uid), dialled.tradeNo);
        Intent started = AppTestSupport.nextStarted(activity);
        assertEquals(VideoChatActivity.class.getName(), started.getComponent().getClassName());
        CallingInfo seen = JsonUtils.fromJson(started.getStringExtra("videoChat:callinfo"), CallingInfo.class);
        assertEquals(dialled.tradeNo, seen.tradeNo);
        assertFalse(seen.isCaller);
        assertTrue(seen.isBigv);
        AVChatData call = (AVChatData) started.getSerializableExtra("KEY_CALL_CONFIG");

        // the caller hangs up before the anchor answers: the anchor is told of the missed call
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppTestSupport.keep(Robolectric.buildActivity(VideoChatActivity.class, started)).setup();
        AVChatManager.getInstance().peerHangsUp(call.getChatId());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("未接来电", shadowOf(shadowOf(manager).getNotification(112)).getContentTitle().toString());
    }

    /** The ongoing-call notification and the missed-call one (opening the app with the caller). */
    @Test
    public void callNotifications() {
        Context context = RuntimeEnvironment.getApplication();
        CallNotification notification = new CallNotification(context);
        notification.setup("10001", "Lina");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notification.showCallNotification(true);
        Notification ongoing = shadowOf(manager).getNotification(111);
        assertEquals("正在与Lina视频通话", shadowOf(ongoing).getContentText().toString());
        notification.showCallNotification(false);
        assertEquals(null, shadowOf(manager).getNotification(111));

        notification.showNoPickupNotification(true);
        Notification missed = shadowOf(manager).getNotification(112);
        assertEquals("未接来电", shadowOf(missed).getContentTitle().toString());
        Intent open = shadowOf(missed.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("10001", open.getStringExtra("account"));
    }
}
