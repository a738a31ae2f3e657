/*
 * Checks the call list, the K-coin ledger and the reservation list for a signed-in account against
 * the data the test server holds. Before each test, setUp starts the server and signs in a fixed
 * phone number; after each test, tearDown stops the ping and closes the screens. shownOn opens a
 * screen, waits until its described text contains a marker, and returns that text. Index
 * comparisons on the text check that the newest entries come first.
 */
package com.quararen.module.im;

import static com.renritix.videochat.AppTestSupport.post;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quararen.biz.resource.PingManager;
import com.quararen.module.im.call.MyCallListActivity;
import com.quararen.module.im.coin.MyCoinListActivity;
import com.quararen.module.im.reserve.MyReserveListActivity;
import com.renritix.videochat.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;

import stubs.server.MeEndpoints;

/** My calls, my K-coins and my reservations, as the stand-in server's ledgers hold them for Tom. */
@RunWith(RobolectricTestRunner.class)
public class SystemListsTest {

    @Before
    public void setUp() {
        // The server must be up before signedIn, which signs in against it.
        AppTestSupport.server();
        AppTestSupport.signedIn("13800000003");
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
        AppTestSupport.closeScreens();
    }

    /**
     * The marker must be text that appears only once the list has loaded; text shown before
     * loading would end the wait early.
     */
    private String shownOn(Class<? extends Activity> screen, String waitFor) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup().visible();
        AppTestSupport.keep(controller);
        Activity activity = controller.get();
        AppTestSupport.await(waitFor, () -> AppTestSupport.describe(activity).contains(waitFor));
        return AppTestSupport.describe(activity);
    }

    @Test
    public void callsCoinsAndReservationsNewestFirst() {
        String calls = shownOn(MyCallListActivity.class, "Lina");
        assertTrue(calls, calls.contains("我的通话"));
        // A lower index means higher on the screen: the paid five-minute call must be listed above
        // the unanswered one.
        assertTrue(calls, calls.indexOf("通话时长05:00 支出150K币") < calls.indexOf("无人接听"));
        assertTrue(calls, calls.contains("Mira"));

        String coins = shownOn(MyCoinListActivity.class, "聊天服务");
        assertTrue(coins, coins.contains("我的K币"));
        // The 150-coin spend is newer than the 500-coin recharge, so it must be listed first.
        assertTrue(coins, coins.indexOf("-150") < coins.indexOf("+500"));
        assertTrue(coins, coins.contains("K币充值"));
        assertTrue(coins, coins.contains("Lina"));

        String reservations = shownOn(MyReserveListActivity.class, "Mira");
        assertTrue(reservations, reservations.contains("预约"));
        assertTrue(reservations, reservations.contains("预约中"));
    }

    /** A user's own paid call, gift and reservation (with Mira) show in the three lists. */
    @Test
    public void ownPaidCallGiftAndReservationShow() throws IOException {
        // The suffix falls between 10 and 98 (10 plus 0 to 88), so each run most likely signs in a
        // new account whose lists start empty.
        String me = AppTestSupport.signedIn("139000010" + (10 + (int) (Math.random() * 89))).token;
        // Creates an order for product 1 and marks the newest order as paid, which gives the
        // account coins for the call and the gift.
        post(me, "rich/payment/orderCreate", "{\"pid\":1,\"paymentType\":\"PAYMENT_TYPE_ALIPAY_WAP\"}");
        List<String> orders = MeEndpoints.orders(AppTestSupport.server());
        MeEndpoints.markPaid(AppTestSupport.server(), orders.get(orders.size() - 1));
        // trade is an unclosed JSON fragment ending after the tradeNo value, so each later body
        // appends its own fields and the closing brace.
        String trade = "{\"tradeNo\":\"" + post(me, "chat/Call/dial", "{\"called\":10002}")
                .getAsJsonObject("info").get("tradeNo").getAsString() + "\"";
        // Setting the call to calling and then hanging up gives a charged call, which the call
        // list must show as a 20-coin spend.
        post(me, "chat/Call/state", trade + ",\"state\":\"CALL_STATE_CALLING\"}");
        post(me, "chat/Call/hangUp", trade + "}");
        post(me, "rich/gift/send", "{\"giftId\":1,\"receiveUid\":10002,\"channel\":\"TRADE_CHANNEL_GIFT_CHAT\"}");
        post(me, "chat/Call/reserve", "{\"bigv\":10002}");

        // Each marker is text that only this account's new activity produces, so the waits end
        // only once the server's new entries have loaded.
        String calls = shownOn(MyCallListActivity.class, "支出20K币");
        assertTrue(calls, calls.contains("Mira"));
        assertTrue(shownOn(MyCoinListActivity.class, "赠送礼物Rose").contains("聊天服务"));
        assertTrue(shownOn(MyReserveListActivity.class, "Mira").contains("预约"));
    }
}
