/*
 * Signs in, opens the wallet screen and waits until its coin label matches the balance the stub
 * server holds for that user. It then checks that the withdraw entry is hidden and that three taps
 * each record a route in tap order. setUp turns on route recording before any screen opens, and
 * the assertions read the recorded routes by index.
 */
package com.renritix.videochat.main.me.page.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quararen.biz.resource.PingManager;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;
import stubs.server.MeEndpoints;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        // Stops the shared PingManager singleton so its pinging does not carry over into the next
        // test.
        PingManager.INSTANCE.stopPing();
    }

    @Test
    public void walletShowsTheCoinsAndOpensRechargeAndDetails() {
        AuthLoginResponse session = AppTestSupport.signedIn("13800000003");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        String coins = String.valueOf(MeEndpoints.coins(server, session.UserInfo.uid));
        // The label is filled from an asynchronous request, so the test polls until it equals the
        // balance read once from the server before waiting.
        AppTestSupport.await("balance", () -> coins.equals(((TextView) wallet.findViewById(R.id.tvCoinAcount)).getText().toString()));
        // withdrawing is for big-V users only
        assertEquals(View.GONE, wallet.findViewById(R.id.llWithdraw).getVisibility());

        wallet.findViewById(R.id.llRecharge).performClick();
        wallet.findViewById(R.id.llIncomeDetails).performClick();
        wallet.findViewById(R.id.llDetailsExpenditure).performClick();
        // Recharge is matched by its route path and the two detail pages by their URL suffix;
        // indexes 1 and 2 rely on the clicks being recorded in the order they were made.
        assertEquals("/rich/recharge", AppTestSupport.routes.get(0));
        assertTrue(AppTestSupport.routeUrls.get(1).endsWith("#/incomeList"));
        assertTrue(AppTestSupport.routeUrls.get(2).endsWith("#/expenditureList"));
    }
}
