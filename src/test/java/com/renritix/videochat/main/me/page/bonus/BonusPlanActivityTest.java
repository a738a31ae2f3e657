/*
 * Covers the bonus (spread) screens: BonusPlanActivity's balance, share sheet and links, and
 * BonusWithDrawActivity's two ways of drawing from the spread balance. Balances are read straight
 * from the stub server through MeEndpoints, so expected values follow the server's data. When no
 * phone is bound, the plan screen's withdraw link opens BindPhoneActivity with
 * ACTION_OPEN_WEB_SERVICE, and the withdraw screen rejects an amount of 0 with a toast.
 */
package com.renritix.videochat.main.me.page.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.gallania.base.dialog.ShareDialogFragment;
import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.quararen.ushare.ShareContent;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.main.me.page.BindPhoneActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;
import stubs.server.MeEndpoints;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class BonusPlanActivityTest {

    private ApiServer server;
    private int uid;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
    }

    private void login(String mobile) {
        AuthLoginResponse session = AppTestSupport.signedIn(mobile);
        uid = session.UserInfo.uid;
    }

    @Test
    public void bonusPlanShowsTheBalanceSharesTheInviteLinkAndOpensWithdraw() {
        login("13800000003");
        // A phone is set so the withdraw link opens the web route below, not the bind phone screen
        // as in the last test.
        SessionStore.setPhone("13800000003");
        BonusPlanActivity plan = Robolectric.buildActivity(BonusPlanActivity.class).setup().get();
        // The spread is divided by 100 and shown with at most two decimals, e.g. 12345 gives
        // "123.45" and 1000 gives "10".
        String shown = new java.text.DecimalFormat("0.##").format(MeEndpoints.spread(server, uid) / 100f);
        TextView balance = plan.findViewById(R.id.tvCoinAcount);
        AppTestSupport.await("balance", () -> balance.getText().toString().equals(shown));
        // the button does nothing until the share data has arrived
        ShareDialogFragment[] sheet = new ShareDialogFragment[1];
        // The click is repeated inside the wait, since early clicks do nothing; running the looper
        // lets the dialog fragment's commit happen before the fragments are searched.
        AppTestSupport.await("share sheet", () -> {
            plan.findViewById(R.id.btOk).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (Fragment f : plan.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShareDialogFragment) {
                    sheet[0] = (ShareDialogFragment) f;
                }
            }
            return sheet[0] != null;
        });
        // The sheet builds its content for each platform, so the WeChat content is built here and
        // its link and text are compared.
        ShareContent wechat = sheet[0].getShareObjectFactory().invoke(SHARE_MEDIA.WEIXIN);
        assertEquals(server.baseUrl() + "share/spread?uid=" + uid, wechat.getWebUrl());
        assertEquals("Chat with me", wechat.getText());

        plan.findViewById(R.id.tvWithDraw).performClick();
        assertEquals("/web/web", AppTestSupport.routes.get(AppTestSupport.routes.size() - 1));

        // The details link is expected to load a web URL ending in the spreaddetails fragment.
        plan.findViewById(R.id.tvSpreadDetails).performClick();
        assertTrue(AppTestSupport.routeUrls.get(AppTestSupport.routeUrls.size() - 1).endsWith("#/spreaddetails"));
    }

    @Test
    public void bonusWithdrawAsMoneyOrAsCoins() {
        login("13800000001");
        int spread = MeEndpoints.spread(server, uid);
        int coins = MeEndpoints.coins(server, uid);
        BonusWithDrawActivity screen = Robolectric.buildActivity(BonusWithDrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BonusWithDrawActivity.class).putExtra("balance", 0)).setup().get();
        AppTestSupport.await("balance", () -> server.calls("rich/spread/getBalance").size() > 0
                && !"0.0".equals(((TextView) screen.findViewById(R.id.tvCoinAcount)).getText().toString()));
        assertEquals("提现金额", ((TextView) screen.findViewById(R.id.tvTipWithDraw)).getText().toString());

        ((EditText) screen.findViewById(R.id.etWithDrawCount)).setText("1000");
        screen.findViewById(R.id.btOk).performClick();
        AppTestSupport.await("money withdrawn", () -> MeEndpoints.spread(server, uid) == spread - 1000);
        AppTestSupport.await("toast", () -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));

        // Choosing coins changes the label, and the next amount is exchanged instead of withdrawn.
        screen.findViewById(R.id.rbWithKCoin).performClick();
        assertEquals("兑换金额", ((TextView) screen.findViewById(R.id.tvTipWithDraw)).getText().toString());
        ((EditText) screen.findViewById(R.id.etWithDrawCount)).setText("500");
        screen.findViewById(R.id.btOk).performClick();
        // The two requests took 1000 + 500 = 1500 from spread, and 500 spread became 500 / 10 = 50
        // coins.
        AppTestSupport.await("exchanged", () -> MeEndpoints.spread(server, uid) == spread - 1500
                && MeEndpoints.coins(server, uid) == coins + 500 / 10);
    }

    @Test
    public void withdrawWithoutABoundPhoneAsksToBindOne() {
        login("13900000101");
        // An empty phone is what sends the withdraw link to the bind screen.
        SessionStore.setPhone("");
        BonusPlanActivity plan = Robolectric.buildActivity(BonusPlanActivity.class).setup().get();
        plan.findViewById(R.id.tvWithDraw).performClick();
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BindPhoneActivity.ACTION_OPEN_WEB_SERVICE, next.getIntExtra("nextToAction", -1));

        // This screen is built with no extras; an amount of 0 is rejected on the spot, so the
        // toast is read without waiting.
        BonusWithDrawActivity withdraw = Robolectric.buildActivity(BonusWithDrawActivity.class).setup().get();
        ((EditText) withdraw.findViewById(R.id.etWithDrawCount)).setText("0");
        withdraw.findViewById(R.id.btOk).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
    }
}
