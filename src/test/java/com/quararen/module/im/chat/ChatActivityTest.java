/*
 * Tests ChatActivity against the test API server and NimStandIn. Each test signs in on both, opens
 * a chat by the peer's account, drives it through views, menu items, touch events and text edits,
 * and checks the screen, the server's ledgers or what NimStandIn recorded. Peers act through
 * NimStandIn: sendAs delivers their messages and readAs marks the user's messages as read.
 * Assertions read the screen in two ways: shown walks the visible rows, while messages reads the
 * adapter's full list.
 */
package com.quararen.module.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.standin.NimStandIn;
import com.quararen.biz.resource.PingManager;
import com.quararen.module.im.R;
import com.renritix.videochat.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;
import vchat.core.user.AuthLoginResponse;

/**
 * Each test signs in with a different phone number, so the tests do not share a user account.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Kept so that tests can read the server's ledgers, such as reports and blacks.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.openClickGuard();
        AppTestSupport.recordRoutes();
    }

    /** A user logged in on the server and in NIM (its account is its uid); returns the uid. */
    private static int login(String phone) {
        AuthLoginResponse session = AppTestSupport.signedIn(phone);
        // The NIM account is the uid as a string, which is the account that from and readAs
        // address.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(session.UserInfo.uid), "nim-token"));
        return session.UserInfo.uid;
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
        // the chat stops observing the IM's user info when it closes
        AppTestSupport.closeScreens();
    }

    private ChatActivity open(String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("account", account);
        // visible() attaches the views to a window, which the test needs for touch dispatch and
        // getLocationInWindow.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible();
        AppTestSupport.keep(controller);
        return controller.get();
    }

    /** The texts of the chat's rows, one per line. */
    private static String shown(ChatActivity activity) {
        StringBuilder sb = new StringBuilder();
        texts(activity.findViewById(R.id.chat_rv), sb);
        return sb.toString();
    }

    /**
     * The walk is depth-first. A TextView is added only while VISIBLE, so text that is hidden or
     * gone (such as a read mark not yet shown) is left out. Visibility is checked only on
     * TextViews, so the children of a hidden group are still walked.
     */
    private static void texts(View view, StringBuilder sb) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The texts of all the chat's messages, on screen or scrolled away. */
    private static List<String> messages(ChatActivity activity) {
        List<String> texts = new ArrayList<>();
        // Reads the adapter's data rather than its views, so the list also holds rows the
        // RecyclerView has not bound.
        for (IMMessage m : ((MessageAdapter) ((RecyclerView) activity.findViewById(R.id.chat_rv)).getAdapter()).getMessages()) {
            texts.add(m.getContent());
        }
        return texts;
    }

    /** A text that peer sends to me from its own device. */
    private static IMMessage from(String peer, int me, String text) {
        // The session id is the user's uid; sendAs then makes the message appear as sent by the
        // peer's device.
        IMMessage message = MessageBuilder.createTextMessage(String.valueOf(me), SessionTypeEnum.P2P, text);
        NimStandIn.get().sendAs(peer, message);
        return message;
    }

    private static void pullDown(View refreshLayout) {
        // All events share the down time t. There are twenty moves from y = 20 to y = 400, 20 px
        // apart, and the UP comes at t + 500, giving a 390-px downward drag from y = 10.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static void send(ChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.input_et)).setText(text);
        activity.findViewById(R.id.send_btn).performClick();
    }

    @Test
    public void whenTheFreeTextsAreUsedUpTheCheckOffersRechargeAndKeepsTheText() {
        login("13900000142");
        ChatActivity activity = open("10002");
        // The first three texts each appear in the chat; the fourth is refused once the free texts
        // are used up.
        for (int i = 1; i <= 3; i++) {
            String text = "第" + i + "条";
            send(activity, text);
            AppTestSupport.await("sent " + text, () -> shown(activity).contains(text));
        }
        send(activity, "第4条");
        // Waits for a dialog that has confirm_tv, because the latest dialog could be a different
        // one.
        AppTestSupport.await("recharge offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你的免费私信条数已用完，充值后可继续聊天", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("去充值", ((TextView) dialog.findViewById(R.id.confirm_tv)).getText().toString());
        // The refused text is neither shown in the chat nor cleared from the input.
        assertFalse(shown(activity).contains("第4条"));
        assertEquals("第4条", ((EditText) activity.findViewById(R.id.input_et)).getText().toString());

        dialog.findViewById(R.id.confirm_tv).performClick();
        assertTrue(AppTestSupport.routes.contains("/rich/recharge"));
    }

    @Test
    public void giftButtonOnlyTowardsABigVAndTheVideoButtonStartsACall() {
        login("13900000144");
        ChatActivity toBigV = open("10001");
        ChatActivity toUser = open("10003");
        // Waiting for the gift button to disappear on the chat with the plain user shows that the
        // peer's info has loaded; only then is the big V check meaningful.
        AppTestSupport.await("peer info", () -> toUser.findViewById(R.id.giftBtn).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, toBigV.findViewById(R.id.giftBtn).getVisibility());

        toBigV.findViewById(R.id.video_btn).performClick();
        assertTrue(AppTestSupport.routes.contains("/videoChat/video"));
    }

    @Test
    public void reportAndBlockFromTheMenu() {
        int me = login("13900000143");
        ChatActivity activity = open("10001");

        // The count is taken before the click, so the new report is the entry at index reports.
        int reports = server.ledgers.reports.size();
        shadowOf(activity).clickMenuItem(R.id.report);
        AppTestSupport.await("report", () -> server.ledgers.reports.size() > reports);
        assertEquals(me, server.ledgers.reports.get(reports).get("uid").getAsInt());
        assertEquals(10001, server.ledgers.reports.get(reports).get("bigvId").getAsInt());

        // blocking asks first
        shadowOf(activity).clickMenuItem(R.id.black);
        // Blocking asks for confirmation first, so NIM's blacklist is unchanged until the positive
        // button is clicked.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(NIMSDK.getFriendService().isInBlackList("10001"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // getOrDefault is used because the user has no blacks entry before their first block.
        AppTestSupport.await("blocked on the server", () -> server.ledgers.blacks.getOrDefault(me, new ArrayList<>()).contains(10001));
        assertTrue(NIMSDK.getFriendService().isInBlackList("10001"));

        // unblocking does not
        shadowOf(activity).clickMenuItem(R.id.black);
        // No dialog this time; get(me) finds the entry the block created.
        AppTestSupport.await("unblocked on the server", () -> !server.ledgers.blacks.get(me).contains(10001));
        assertFalse(NIMSDK.getFriendService().isInBlackList("10001"));
    }

    @Test
    public void historyShowsTheNewestPageAndPullingDownAddsTheOlderOnes() {
        int me = login("13900000145");
        // There are 22 messages and the first page holds the newest 20, so it starts with message
        // 3 and ends with message 22.
        for (int i = 1; i <= 22; i++) {
            from("10003", me, "第" + i + "句");
        }
        ChatActivity activity = open("10003");
        AppTestSupport.await("the newest page", () -> messages(activity).size() == 20);
        assertEquals("第3句", messages(activity).get(0));
        assertEquals("第22句", messages(activity).get(19));

        ((RecyclerView) activity.findViewById(R.id.chat_rv)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(activity.findViewById(R.id.refreshLayout));
        AppTestSupport.await("the older page", () -> messages(activity).size() == 22);
        assertEquals("第1句", messages(activity).get(0));
    }

    @Test
    public void aMessageFromThePeerIsShownAndReadBackOthersAreNot() {
        int me = login("13900000146");
        ChatActivity activity = open("10003");
        from("10001", me, "别的会话");
        // The message is returned so that its remote-read flag can be checked; the message sent
        // from 10001 belongs to another session and must not appear.
        IMMessage arrived = from("10003", me, "我到了");
        AppTestSupport.await("the peer's message", () -> shown(activity).contains("我到了"));
        assertFalse(shown(activity).contains("别的会话"));
        assertTrue(arrived.isRemoteRead());
    }

    @Test
    public void aSentTextReachesThePeerAndShowsReadWhenThePeerReadsIt() {
        int me = login("13900000147");
        ChatActivity activity = open("10003");
        send(activity, "你好");
        AppTestSupport.await("sent", () -> shown(activity).contains("你好"));
        // A sent text clears the input.
        assertEquals("", ((EditText) activity.findViewById(R.id.input_et)).getText().toString());
        // my own message is on the right
        View bubble = activity.findViewById(R.id.im_chat_item_text);
        int[] at = new int[2];
        bubble.getLocationInWindow(at);
        // A bubble whose left edge lies past half the list's width is drawn on the right.
        assertTrue(at[0] + " of " + activity.findViewById(R.id.chat_rv).getWidth(), at[0] > activity.findViewById(R.id.chat_rv).getWidth() / 2);
        assertFalse(shown(activity).contains("已读"));

        // The peer reads the user's session, which makes the read mark appear under the sent text.
        NimStandIn.get().readAs("10003", String.valueOf(me));
        AppTestSupport.await("the read receipt", () -> shown(activity).contains("已读"));
    }

    @Test
    public void typingSendsAQuietNoticeAtMostOnceInFiveSeconds() {
        login("13900000148");
        ChatActivity activity = open("10003");
        EditText input = activity.findViewById(R.id.input_et);
        // The baseline excludes any notices sent before the typing started.
        int before = NimStandIn.get().sentNotifications().size();
        input.setText("你");
        // Two edits in quick succession yield a single typing notice, with push and unread
        // counting turned off.
        input.setText("你好");
        List<CustomNotification> sent = NimStandIn.get().sentNotifications();
        assertEquals(before + 1, sent.size());
        CustomNotification typing = sent.get(before);
        assertEquals("10003", typing.getSessionId());
        assertEquals("{\"id\":\"1\"}", typing.getContent());
        assertFalse(typing.getConfig().enablePush);
        assertFalse(typing.getConfig().enableUnreadCount);

        // the chat times the notices by the wall clock
        try {
            // 5001 ms is just past the five-second window, so the third edit sends a second
            // notice.
            Thread.sleep(5001);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        input.setText("你好啊");
        assertEquals(before + 2, NimStandIn.get().sentNotifications().size());
    }
}
