/*
 * Exercises the withdraw flow against the stub server, with a different signed-in account for each
 * case. The overview case compares the coin label and the yuan figure, then checks that the
 * withdraw card routes to a web page and that the manager link starts the bind screen with type 2.
 * The unverified case walks the branches of the withdraw card: with no phone it leads to phone
 * binding, with a phone it leads to the auth tip, whose button routes to real-name verification,
 * and a never-verified user gets a refusal toast. The last case binds an account, withdraws 100
 * coins and checks that the server's balance drops by that amount.
 */
package com.renritix.videochat.main.me.page.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.main.me.page.BindPhoneActivity;
import com.renritix.videochat.main.me.page.bonus.BonusWithDrawActivity;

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

/** Withdraw overview, the verify-status branches, the auth tip, binding a pay account and withdrawing coins. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private ApiServer server;
    /**
     * Set by login, so each test reads the balance of whichever account signed in last.
     */
    private int uid;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        // Route recording starts before any screen is opened; the overview test reads its withdraw
        // route at index 0.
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
    public void overviewOfAVerifiedBigVOpensTheWalletWithdrawPage() {
        login("13800000001");
        WithdriawWatchActivity watch = Robolectric.buildActivity(WithdriawWatchActivity.class).setup().get();
        String coins = String.valueOf(MeEndpoints.coins(server, uid));
        // The label is filled asynchronously, so the test polls for the server's balance. For the
        // yuan check, 7 coins give 7 * 50 / 100f = 3.5, and the 0.## pattern drops trailing zeros
        // to show "3.5".
        AppTestSupport.await("balances", () -> coins.equals(((TextView) watch.findViewById(R.id.tvCoinAcount)).getText().toString()));
        // coins x proportion (50) fen, shown in yuan
        assertEquals(new java.text.DecimalFormat("0.##").format(MeEndpoints.coins(server, uid) * 50 / 100f),
                ((TextView) watch.findViewById(R.id.tvCurrentWithdraw)).getText().toString());

        watch.findViewById(R.id.cardWithdraw).performClick();
        // The withdraw page opens as a generic web route, so the test waits for that path and then
        // checks the URL fragment of the first recorded route.
        AppTestSupport.await("wallet withdraw page", () -> AppTestSupport.routes.contains("/web/web"));
        assertTrue(AppTestSupport.routeUrls.get(0).endsWith("#/walletputforwar"));

        watch.findViewById(R.id.tvWithDrawManager).performClick();
        Intent bind = shadowOf(watch).getNextStartedActivity();
        assertEquals(BindPayAccountActivity.class.getName(), bind.getComponent().getClassName());
        // With the getIntExtra default of 0, this fails if the extra is missing.
        assertEquals(2, bind.getIntExtra("withDrawType", 0));
    }

    @Test
    public void unverifiedStatusesAskForPhoneOrRealNameOrRefuse() {
        login("13800000002"); // verify status 3
        // An empty phone makes the withdraw card send the user to phone binding first, with
        // opening the auth tip as the action to continue to.
        SessionStore.setPhone("");
        WithdriawWatchActivity watch = Robolectric.buildActivity(WithdriawWatchActivity.class).setup().get();
        watch.findViewById(R.id.cardWithdraw).performClick();
        // Reads the intent the card has just started.
        Intent next = AppTestSupport.nextStarted(watch);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BindPhoneActivity.ACTION_OPEN_AUTH_TIP, next.getIntExtra("nextToAction", -1));

        // With a phone set, the same click on the same screen now reaches the auth tip.
        SessionStore.setPhone("13800000002");
        watch.findViewById(R.id.cardWithdraw).performClick();
        next = AppTestSupport.nextStarted(watch);
        assertEquals(AuthTipActivity.class.getName(), next.getComponent().getClassName());
        // The tip is built from the intent the card started, so it receives whatever extras the
        // card put in.
        AuthTipActivity tip = Robolectric.buildActivity(AuthTipActivity.class, next).setup().get();
        tip.findViewById(R.id.tvAuth).performClick();
        assertTrue(AppTestSupport.routeUrls.get(AppTestSupport.routeUrls.size() - 1).endsWith("#/real"));
        // Routing to real-name verification also finishes the tip.
        assertTrue(tip.isFinishing());

        // Signing in again replaces the session, and a fresh screen is built so that it reads the
        // new user's status.
        login("13900000111"); // a new user: never verified
        WithdriawWatchActivity other = Robolectric.buildActivity(WithdriawWatchActivity.class).setup().get();
        other.findViewById(R.id.cardWithdraw).performClick();
        // The refusal shows only as a toast, so the test polls the latest toast text until it
        // matches.
        AppTestSupport.await("refused", () -> "没有完成大V认证".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindPayAccountThenWithdrawCoinsAtTheServersProportion() {
        login("13800000001");
        // Type 1 binds and then leads to WithDrawActivity; type 2 at the end of the test leads to
        // the bonus withdraw instead.
        BindPayAccountActivity bind = Robolectric.buildActivity(BindPayAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPayAccountActivity.class).putExtra("withDrawType", 1)).setup().get();
        // Clicking with both fields empty shows the account prompt toast and starts nothing.
        bind.findViewById(R.id.tvBindAccount).performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.etAccount)).setText("lina@pay.example");
        ((EditText) bind.findViewById(R.id.etAccountName)).setText("Lina");
        bind.findViewById(R.id.tvBindAccount).performClick();
        Intent next = AppTestSupport.nextStarted(bind);
        // The bound account is read back from the last withdriawEdit request, inside its withdriaw
        // object.
        assertEquals("lina@pay.example", server.calls("user/auth/withdriawEdit").get(server.calls("user/auth/withdriawEdit").size() - 1)
                .body.getAsJsonObject("withdriaw").get("account").getAsString());
        assertEquals(WithDrawActivity.class.getName(), next.getComponent().getClassName());

        // The balance is taken before the withdraw screen exists and serves as the baseline for
        // the 100-coin drop.
        int coins = MeEndpoints.coins(server, uid);
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, next).setup().get();
        assertEquals("lina@pay.example", ((TextView) withdraw.findViewById(R.id.tvAccount)).getText().toString());
        // Waiting for the proportion request means the conversion below uses the server's rate.
        AppTestSupport.await("proportion", () -> server.calls("rich/coin/withdrawalGet").size() > 0);
        EditText count = withdraw.findViewById(R.id.etWithDrawCount);
        // setText runs inside the poll, so the conversion is recomputed on each attempt until the
        // rate has arrived; 100 coins at the 50 rate give 100 * 50 / 100 = 50.0 yuan.
        AppTestSupport.await("conversion", () -> {
            count.setText("100");
            return "50.0元".equals(((TextView) withdraw.findViewById(R.id.tvInAccount)).getText().toString());
        });
        withdraw.findViewById(R.id.tvGotoWithDraw).performClick();
        // The withdraw is checked against the server's balance, not the screen.
        AppTestSupport.await("withdrawn", () -> MeEndpoints.coins(server, uid) == coins - 100);

        // any other type leads to the bonus withdraw
        BindPayAccountActivity bonus = Robolectric.buildActivity(BindPayAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPayAccountActivity.class).putExtra("withDrawType", 2)).setup().get();
        ((EditText) bonus.findViewById(R.id.etAccount)).setText("lina@pay.example");
        ((EditText) bonus.findViewById(R.id.etAccountName)).setText("Lina");
        // With the same fields and type 2, binding now starts the bonus withdraw screen.
        bonus.findViewById(R.id.tvBindAccount).performClick();
        assertEquals(BonusWithDrawActivity.class.getName(), AppTestSupport.nextStarted(bonus).getComponent().getClassName());
    }
}
