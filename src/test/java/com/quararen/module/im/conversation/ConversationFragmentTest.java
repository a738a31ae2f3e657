/*
 * Hosts ConversationFragment in a bare FragmentActivity for the account "10003". Before the list
 * opens, NimStandIn delivers messages from three system accounts and one peer. The test checks
 * that the system rows show the server's newest entries, that the chat row shows the server's
 * nickname, and that a long press offers deleting the chat. setUp signs in on the server, logs
 * into NIM and records routes. The test itself creates the controller, which tearDown then pauses,
 * stops and destroys.
 */
package com.quararen.module.im.conversation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import vchat.core.user.AuthLoginResponse;

/** The conversation list of Tom, with the three system rows and a chat with Lina. */
@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {

    /**
     * Set by the test rather than by setUp, because the messages must arrive before the screen
     * opens.
     */
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() {
        AppTestSupport.server();
        AuthLoginResponse session = AppTestSupport.signedIn("13800000003");
        // The fixed NIM account matches the recipient that from writes into each message.
        NIMClient.getService(AuthService.class).login(new LoginInfo("10003", "nim-token"));
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
        controller.pause().stop().destroy();
    }

    private static void from(String account, String text) {
        // Each message is addressed to "10003" and sent as the given account, which creates a
        // session with that account.
        NimStandIn.get().sendAs(account, MessageBuilder.createTextMessage("10003", SessionTypeEnum.P2P, text));
    }

    @Test
    public void systemRowsShowTheNewestEntriesAndAChatCanBeDeleted() {
        // These message bodies are never asserted; they only create the three system sessions.
        from("system_notify_call", "call");
        from("system_notify_coin", "coin");
        from("system_notify_call_reserve", "reserve");
        from("10001", "想你了");
        controller = Robolectric.buildActivity(FragmentActivity.class).setup().visible();
        FragmentActivity host = controller.get();
        // commitNow attaches the fragment before the call returns, so its views exist for the
        // waits below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ConversationFragment()).commitNow();

        // each system row asks the server for its newest entry
        AppTestSupport.await("rows", () -> AppTestSupport.describe(host).contains("想你了")
                && AppTestSupport.describe(host).contains("我有1个预约")
                && AppTestSupport.describe(host).contains("通话结束 05:00")
                && AppTestSupport.describe(host).contains("我消费了"));
        String shown = AppTestSupport.describe(host);
        assertTrue(shown, shown.contains("我的通话"));
        // the chat row names the account by the nickname the server holds
        AppTestSupport.await("the name", () -> AppTestSupport.describe(host).contains("Lina"));

        // a long press on the chat row (after the header) offers deleting it
        RecyclerView list = host.findViewById(R.id.recycler_view);
        View row = list.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // The DOWN lands 5 px inside the row. Idling one second of the main looper passes
        // Android's long-press timeout, so the long click fires before the UP.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getX() + 5, row.getY() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, row.getX() + 5, row.getY() + 5, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the first entry of the dialog's list, which is taken to be the delete option.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(0), 0, 0);
        // The chat is deleted when its message text no longer appears in the list.
        AppTestSupport.await("chat deleted", () -> !AppTestSupport.describe(host).contains("想你了"));
    }
}
