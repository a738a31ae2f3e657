package com.quararen.module.im;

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

import vchat.core.user.AuthLoginResponse;

/** I3: my calls, my K-coins and my reservations, as the stand-in server's ledgers hold them for Tom. */
@RunWith(RobolectricTestRunner.class)
public class SystemListsTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AuthLoginResponse session = AppTestSupport.signedIn("13800000003");
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
        AppTestSupport.closeScreens();
    }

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
        assertTrue(calls, calls.indexOf("通话时长05:00 支出150K币") < calls.indexOf("无人接听"));
        assertTrue(calls, calls.contains("Mira"));

        String coins = shownOn(MyCoinListActivity.class, "聊天服务");
        assertTrue(coins, coins.contains("我的K币"));
        assertTrue(coins, coins.indexOf("-150") < coins.indexOf("+500"));
        assertTrue(coins, coins.contains("K币充值"));
        assertTrue(coins, coins.contains("Lina"));

        String reservations = shownOn(MyReserveListActivity.class, "Mira");
        assertTrue(reservations, reservations.contains("预约"));
        assertTrue(reservations, reservations.contains("通话中"));
    }
}
