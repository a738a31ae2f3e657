/*
 * Drives the recharge screen against the stub server. It waits for three product cells, checks the
 * first cell's coin and price text and the default payment choice, then taps cells to create
 * orders and reads the paymentType each orderCreate request carried. A pause and resume makes the
 * screen query its orders, so the test checks that the balance stays 0 while the orders are
 * unpaid. It then marks every created order paid on the server and waits for the label to show the
 * credited coins. An observer on the order LiveData counts the answered orders, so the second
 * tap's answer has arrived before the first resume.
 */
package com.renritix.videochat.main.me.page.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.service.payment.PaymentViewmodel;
import com.quararen.viewmodel.callback.SuccessObserver;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.binding.ItemRechargeEntityBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import stubs.server.ApiServer;
import stubs.server.MeEndpoints;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    private ApiServer server;
    private int uid;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        // Signing in happens in setUp so uid is known before the screen is built in the test.
        AuthLoginResponse session = AppTestSupport.signedIn("13900000131");
        uid = session.UserInfo.uid;
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
    }

    /** A tap on the grid's cell (the screen listens to touches on the grid, not to clicks on cells). */
    private static void tap(RecyclerView grid, int index) {
        // The point is the centre of the laid-out cell in the grid's own coordinates; a DOWN and
        // an UP 50 ms apart at the same point make a single tap.
        android.view.View cell = grid.getChildAt(index);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private String lastOrderType() {
        // Reads the most recent orderCreate request; it throws if no order has been created yet,
        // so call it only after waiting for one.
        List<ApiServer.Call> calls = server.calls("rich/payment/orderCreate");
        return calls.get(calls.size() - 1).body.get("paymentType").getAsString();
    }

    @Test
    public void rechargeListsProductsAndOrdersWithTheChosenPayment() {
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity screen = controller.get();
        RecyclerView grid = screen.findViewById(R.id.rechargeRv);
        // the orders the screen has the server's answer to (it queries them when it comes back)
        AtomicInteger answered = new AtomicInteger();
        // observeForever keeps the observer active regardless of lifecycle; the counter reaches 2
        // once both taps' orders have been answered, which the second-order wait requires.
        screen.getViewModel(PaymentViewmodel.class).getOrderCreateLiveData().observeForever(new SuccessObserver<>(order -> {
            answered.incrementAndGet();
            return Unit.INSTANCE;
        }));
        AppTestSupport.await("products", () -> grid.getChildCount() == 3);
        ItemRechargeEntityBinding first = android.databinding.DataBindingUtil.getBinding(grid.getChildAt(0));
        assertEquals("60 coins", first.tvCoin.getText().toString());
        assertEquals("6.00", first.tvPrice.getText().toString());
        // WeChat is the selected payment before any choice is made.
        assertEquals(true, screen.findViewById(R.id.cl_weixin_pay).isSelected());

        // The count is taken before the tap, so the wait detects exactly one new order.
        int before = MeEndpoints.orders(server).size();
        tap(grid, 1);
        AppTestSupport.await("order", () -> MeEndpoints.orders(server).size() == before + 1);
        assertEquals("PAYMENT_TYPE_WECHAT_H5", lastOrderType());
        // Switching to Alipay before the next tap changes the paymentType that the following order
        // carries.
        screen.findViewById(R.id.cl_ali_pay).performClick();
        int orders = server.calls("rich/payment/orderCreate").size();
        tap(grid, 0);
        // Waiting for both answers as well makes sure the screen holds both orders before the
        // resume below queries them.
        AppTestSupport.await("second order", () -> server.calls("rich/payment/orderCreate").size() == orders + 1
                && answered.get() == 2);
        assertEquals("PAYMENT_TYPE_ALIPAY_WAP", lastOrderType());

        // back from the pay page: the billing stand-in answers unpaid, so the balance stays
        int queries = server.calls("rich/payment/orderQuery").size();
        // The pause and resume trigger the orderQuery; the wait looks for one query more than the
        // recorded baseline.
        controller.pause().resume();
        AppTestSupport.await("order queried", () -> server.calls("rich/payment/orderQuery").size() == queries + 1);
        assertEquals("0", ((TextView) screen.findViewById(R.id.tvCoinAmount)).getText().toString());

        // only a test marks the order paid; the next return shows the credited coins
        List<String> created = MeEndpoints.orders(server);
        // Every order the server has recorded is marked paid, including the first one created.
        for (String orderId : created) {
            MeEndpoints.markPaid(server, orderId);
        }
        controller.pause().resume();
        // The balance is read after marking the orders paid, so the expected text is the credited
        // balance.
        String coins = String.valueOf(MeEndpoints.coins(server, uid));
        AppTestSupport.await("credited", () -> coins.equals(((TextView) screen.findViewById(R.id.tvCoinAmount)).getText().toString()));
    }
}
