package com.quararen.module.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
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

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private ApiServer server;
    private final List<ActivityController<ChatActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.openClickGuard();
        AppTestSupport.recordRoutes();
    }

    /** A user logged in on the server and in NIM (its account is its uid); returns the uid. */
    private static int login(String phone) {
        AuthLoginResponse session = AppTestSupport.loginOnServer(phone);
        SessionStore.setToken(session.token);
        SessionStore.setUser(session.UserInfo);
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(session.UserInfo.uid), "nim-token"));
        return session.UserInfo.uid;
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
        // the chat stops observing the IM's user info when it closes
        for (ActivityController<ChatActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private ChatActivity open(String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("account", account);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible();
        opened.add(controller);
        return controller.get();
    }

    /** The texts of the chat's rows, one per line. */
    private static String shown(ChatActivity activity) {
        StringBuilder sb = new StringBuilder();
        texts(activity.findViewById(R.id.chat_rv), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private static void send(ChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.input_et)).setText(text);
        activity.findViewById(R.id.send_btn).performClick();
    }

    @Test
    public void whenTheFreeTextsAreUsedUpTheCheckOffersRechargeAndKeepsTheText() {
        login("13900000142");
        ChatActivity activity = open("10002");
        for (int i = 1; i <= 3; i++) {
            String text = "第" + i + "条";
            send(activity, text);
            AppTestSupport.await("sent " + text, () -> shown(activity).contains(text));
        }
        send(activity, "第4条");
        AppTestSupport.await("recharge offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你的免费私信条数已用完，充值后可继续聊天", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("去充值", ((TextView) dialog.findViewById(R.id.confirm_tv)).getText().toString());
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
        AppTestSupport.await("peer info", () -> toUser.findViewById(R.id.giftBtn).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, toBigV.findViewById(R.id.giftBtn).getVisibility());

        toBigV.findViewById(R.id.video_btn).performClick();
        assertTrue(AppTestSupport.routes.contains("/videoChat/video"));
    }

    @Test
    public void reportAndBlockFromTheMenu() {
        int me = login("13900000143");
        ChatActivity activity = open("10001");

        int reports = server.ledgers.reports.size();
        shadowOf(activity).clickMenuItem(R.id.report);
        AppTestSupport.await("report", () -> server.ledgers.reports.size() > reports);
        assertEquals(me, server.ledgers.reports.get(reports).get("uid").getAsInt());
        assertEquals(10001, server.ledgers.reports.get(reports).get("bigvId").getAsInt());

        // blocking asks first
        shadowOf(activity).clickMenuItem(R.id.black);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(NIMSDK.getFriendService().isInBlackList("10001"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await("blocked on the server", () -> server.ledgers.blacks.getOrDefault(me, new ArrayList<>()).contains(10001));
        assertTrue(NIMSDK.getFriendService().isInBlackList("10001"));

        // unblocking does not
        shadowOf(activity).clickMenuItem(R.id.black);
        AppTestSupport.await("unblocked on the server", () -> !server.ledgers.blacks.get(me).contains(10001));
        assertFalse(NIMSDK.getFriendService().isInBlackList("10001"));
    }
}
