/*
 * Robolectric tests that host MeFragment in a bare FragmentActivity, sign a user in against the
 * stub ApiServer and check the profile header, the menu grid, the do-not-disturb toggle and the
 * screens the header and menu cells start. setUp returns the app to a logged-out state and starts
 * recording routes before each test. Each test must call open first, because open assigns uid,
 * controller, host and me, and every helper and tearDown reads them. The second test checks that a
 * refused status change puts the toggle back.
 */
package com.renritix.videochat.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.service.info.UserInfoServiceViewModel;
import com.quararen.viewmodel.callback.SuccessObserver;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.main.me.page.MyFollowActivity;
import com.renritix.videochat.main.me.page.SettingActivity;
import com.renritix.videochat.main.me.page.wallet.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import stubs.server.ApiServer;
import stubs.server.MeEndpoints;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private ApiServer server;
    private int uid;
    /**
     * Kept so tearDown can pause, stop and destroy the activity; if a test never calls open, this
     * is null and tearDown throws.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private MeFragment me;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
        // an answer arriving after the test must find no screen (it would load images into the next test)
        controller.pause().stop().destroy();
    }

    /**
     * The uid from the session is what the stub server's records are looked up by. setup() takes
     * the activity to the resumed state, and commitNow attaches the fragment at once, so its views
     * exist when open returns.
     */
    private void open(String mobile) {
        uid = AppTestSupport.signedIn(mobile).UserInfo.uid;
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if it is not
     * in the layout.
     */
    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the children the RecyclerView has attached, so a cell that was never laid out is
     * missing from the list.
     */
    private List<String> menu() {
        RecyclerView grid = host.findViewById(R.id.recyTabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns the first attached cell whose title matches exactly; a missing title fails the test
     * with the title in the message.
     */
    private View cell(String title) {
        RecyclerView grid = host.findViewById(R.id.recyTabs);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (title.equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv)).getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no menu cell " + title);
    }

    @Test
    public void mePageShowsTheUserCoinsAndMenuAndTogglesDoNotDisturb() {
        open("13800000003");
        // The expected text is the stub server's coin count for this uid as a plain decimal
        // string, so the header is compared with the server and not with a fixed number.
        String coins = String.valueOf(MeEndpoints.coins(server, uid));
        AppTestSupport.await("coins", () -> coins.equals(text(R.id.tv_asset)));
        assertEquals("Tom", text(R.id.tv_user_name));
        assertEquals("LV.3", text(R.id.tv_level));
        assertEquals("关注", text(R.id.tvMyFollow));
        // a user who is not big-V sees no blacklist, no intimacy board and no "my videos"
        AppTestSupport.await("menu", () -> menu().size() == 8);
        assertFalse(menu().contains("黑名单"));
        assertTrue(menu().contains("成为主播"));

        // The cell is looked up by its title, so its position in the grid does not matter.
        View disturb = cell("勿扰");
        disturb.performClick();
        // The icon is checked right after the click, with no wait, so it must be selected before
        // the server has answered.
        assertTrue(disturb.findViewById(R.id.iv).isSelected());
        AppTestSupport.await("status set", () -> "USER_STATUS_NOTDISTURB".equals(server.user(uid).get("status").getAsString()));

        // Both counts are taken before loadData, so the wait below proves new requests were sent
        // rather than counting the ones made while opening.
        int infos = server.calls("user/info/get").size();
        int coinCalls = server.calls("rich/coin/get").size();
        // what a pull on the refresh layout starts
        me.loadData();
        AppTestSupport.await("refreshed", () -> server.calls("user/info/get").size() > infos && server.calls("rich/coin/get").size() > coinCalls);

        cell("设置").performClick();
        // getNextStartedActivity takes the intent off the queue, so each of these three asserts
        // sees only the activity started by the click just before it.
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.assetView).performClick();
        assertEquals(MyWalletActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.followView).performClick();
        assertEquals(MyFollowActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doNotDisturbRevertsWhenTheServerRefuses() {
        open("13900000121");
        // the page asks for the user twice as it opens (its first load and its resume) and each answer
        // sets the icon from the server's status, so the tap waits for both
        AtomicInteger answers = new AtomicInteger();
        // The lambda is a Kotlin function type, so it has to return Unit.INSTANCE.
        me.getViewModel(UserInfoServiceViewModel.class).getInfoLiveData().observeForever(new SuccessObserver<>(user -> {
            answers.incrementAndGet();
            return Unit.INSTANCE;
        }));
        // Waiting for two answers keeps a late answer from the opening loads from resetting the
        // icon after the tap.
        AppTestSupport.await("the user's answers", () -> answers.get() == 2 && menu().contains("勿扰"));
        // The refusal is set only after the opening loads, so it affects only the status request
        // the tap sends.
        MeEndpoints.refuse(server, "user/status/set", uid);
        View disturb = cell("勿扰");
        disturb.performClick();
        // The icon changes at once on the tap, then goes back once the refusal arrives, and the
        // refusal shows as the latest toast.
        assertTrue(disturb.findViewById(R.id.iv).isSelected());
        AppTestSupport.await("reverted", () -> !disturb.findViewById(R.id.iv).isSelected());
        assertEquals("refused", ShadowToast.getTextOfLatestToast());
    }
}
