package com.quararen.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.quararen.nim.attachment.GiftAttachment;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.module.video.VideoCallTest;
import com.renritix.videochat.module.video.VideoChatActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.ApiServer;
import stubs.server.MeEndpoints;
import vchat.core.rich.CoinGetResponse;
import vchat.core.user.AuthLoginResponse;

/** The gift picker on the call screen, against the stand-in API server and the NIM stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftPickerTest {

    /** Before the Application starts: the gift list's client takes the server's address at start. */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
        PingManager.INSTANCE.stopPing();
    }

    private static View text(Dialog dialog, String text) {
        return AppTestSupport.find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static List<ApiServer.Call> sends(ApiServer server, int uid) {
        return server.calls("rich/gift/send").stream().filter(c -> c.tokenUid == uid).collect(Collectors.toList());
    }

    /** The user buys the 980-coin product; the billing stand-in is told the order is paid. */
    private static void buyCoins(ApiServer server, String token) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "rich/payment/orderCreate")
                .header("X-Token", token)
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"pid\":3,\"paymentType\":\"PAYMENT_TYPE_ALIPAY_WAP\"}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        List<String> orders = MeEndpoints.orders(server);
        MeEndpoints.markPaid(server, orders.get(orders.size() - 1));
    }

    /**
     * In a call the gift button opens the picker with the server's gifts and the balance; a
     * gift the coins can't pay offers recharge and sends nothing; one they can pay is sent
     * (rich/gift/send), goes to the anchor as a NIM gift message, lowers the balance shown and
     * plays on the call screen (the gift bar, and the full-screen animation for the big gifts).
     */
    @Test
    public void giftSentInACallPlaysOnTheCallScreen() throws IOException {
        ApiServer server = AppTestSupport.server();
        AppTestSupport.recordRoutes();
        AuthLoginResponse session = AppTestSupport.signedIn("139000009" + (10 + (int) (Math.random() * 89)));
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(session.UserInfo.uid), "nim-token"));
        buyCoins(server, session.token);
        // the balance as the Me page left it (rich/coin/get)
        CoinGetResponse coins = new CoinGetResponse();
        coins.balance = MeEndpoints.coins(server, session.UserInfo.uid);
        SessionStore.setCoinInfo(coins);
        assertEquals(980, coins.balance);

        VideoChatActivity screen = VideoCallTest.connectedCallScreen(10002);

        AppTestSupport.find(screen.findViewById(R.id.cl_control), v -> "礼物".contentEquals(String.valueOf(v.getContentDescription())))
                .performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof GiftDialog);
        AppTestSupport.await("the gifts", () -> text(picker, "Sports car") != null && text(picker, "Castle") != null);
        assertNotNull(text(picker, "980"));

        ((View) text(picker, "Castle").getParent()).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof AlertDialog);
        assertEquals("您的K币余额不足\n是否立即充值",
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) offer).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await("the recharge screen", () -> AppTestSupport.routes.contains("/rich/recharge"));
        assertTrue(sends(server, session.UserInfo.uid).isEmpty());

        // frames run as the test moves the clock on (else the gift bar's shimmer runs it past the bar's 2 s)
        ShadowChoreographer.setPaused(true);
        ((View) text(picker, "Sports car").getParent()).performClick();
        AppTestSupport.await("the gift sent", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return text(picker, "460") != null;
        });
        assertEquals(screen.videoChatViewModel.callingInfo.user.nickname,
                ((TextView) screen.findViewById(R.id.child_item1_username)).getText().toString());
        assertEquals("送出了", ((TextView) screen.findViewById(R.id.child_item1_content)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue(screen.findViewById(R.id.child_item1).isShown());
        // the Sports car's animation shows its shape in the middle of the screen
        View giftView = screen.findViewById(R.id.gift_view);
        Bitmap shot = Bitmap.createBitmap(giftView.getWidth(), giftView.getHeight(), Bitmap.Config.ARGB_8888);
        giftView.draw(new Canvas(shot));
        assertEquals(Color.rgb(230, 30, 30), shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
        ApiServer.Call send = sends(server, session.UserInfo.uid).get(0);
        assertEquals(7, send.body.get("giftId").getAsInt());
        assertEquals(10002, send.body.get("receiveUid").getAsInt());
        assertEquals("TRADE_CHANNEL_GIFT_CALL", send.body.get("channel").getAsString());

        AtomicReference<List<RecentContact>> contacts = new AtomicReference<>();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                contacts.set(result);
            }
        });
        ShadowChoreographer.setPaused(false);
        AppTestSupport.await("the IM sessions", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return contacts.get() != null;
        });
        RecentContact anchor = contacts.get().stream().filter(c -> "10002".equals(c.getContactId())).findFirst().get();
        assertEquals(7, ((GiftAttachment) anchor.getAttachment()).getGift().id);
    }
}
