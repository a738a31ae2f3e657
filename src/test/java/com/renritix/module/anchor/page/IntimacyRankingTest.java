/*
 * Drives the anchor's intimacy ranking screens under Robolectric. A signed-in user's Me page is
 * attached to a bare FragmentActivity, and its ranking cell in the menu grid is clicked. The
 * Intent that click started is then used to build a real IntimacyRankingActivity, whose button in
 * turn opens the total board. The helpers locate the day or week page by its fragment argument and
 * flatten each list into a "name intimacy|name intimacy" string, so a whole board is checked with
 * one assertEquals.
 */
package com.renritix.module.anchor.page;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quararen.biz.resource.PingManager;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.main.me.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import vchat.core.metadata.RankType;
import vchat.core.user.AuthLoginResponse;

/** The intimacy ranking of an anchor, day and week, and the total board. */
@RunWith(RobolectricTestRunner.class)
public class IntimacyRankingTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loggedOut();
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
        PingManager.INSTANCE.stopPing();
    }

    /**
     * Hands the controller to AppTestSupport.keep before running the full create/start/resume
     * setup and making the window visible, so the returned activity has laid-out views.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        AppTestSupport.keep(controller);
        return controller.setup().visible().get();
    }

    /** Name and intimacy of each row of the list under the view, "|"-joined. */
    private static String rows(View root) {
        // Only children currently attached to the RecyclerView are read, so rows not yet bound do
        // not count; the awaits below poll until at least one appears.
        RecyclerView list = root.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tvAnchorName);
            // Rows without a name view are skipped. For example, two named rows give "Mira 150|Tom
            // 120", and an empty list gives "", which the awaits read as not loaded yet.
            if (name != null) {
                rows.add(name.getText() + " " + ((TextView) row.findViewById(R.id.tvIntimacy)).getText());
            }
        }
        return String.join("|", rows);
    }

    private static View page(IntimacyRankingActivity ranking, RankType type) {
        for (Fragment f : ranking.getSupportFragmentManager().getFragments()) {
            // Day and week pages are the same fragment class, so they are told apart only by the
            // "rankingType" argument matching the RankType code.
            if (f instanceof IntimacyRankingFragment && f.getArguments().getInt("rankingType") == type.code) {
                return f.getView();
            }
        }
        // Throwing here names the missing board type instead of letting a null view fail later
        // inside rows().
        throw new AssertionError("no " + type + " page");
    }

    private static View cell(FragmentActivity host, String title) {
        RecyclerView grid = host.findViewById(R.id.recyTabs);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // contentEquals compares against the CharSequence text without converting it to a
            // String, so a styled text still matches the plain title.
            if (title.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tv)).getText())) {
                return grid.getChildAt(i);
            }
        }
        // Returning null lets the await below keep polling until the grid has bound the ranking
        // cell.
        return null;
    }

    /**
     * The anchor's own board from the Me page's menu (route /anchor/IntimacyRanking): the day and
     * week boards each rank by their own score; the button opens the total board.
     */
    @Test
    public void dayAndWeekBoardsAndTheTotalBoard() {
        // The session is not read; the call only leaves a user signed in so that the Me page shows
        // the anchor menu.
        AuthLoginResponse session = AppTestSupport.signedIn("13800000001");
        ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        AppTestSupport.keep(hostController);
        FragmentActivity host = hostController.get();
        // commitNow attaches the fragment synchronously, so its view exists before the grid is
        // polled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        AppTestSupport.await("menu", () -> cell(host, "亲密度榜单") != null);
        cell(host, "亲密度榜单").performClick();
        // nextStarted yields the Intent the click started, so the ranking screen receives the same
        // extras the app passed.
        IntimacyRankingActivity ranking = open(IntimacyRankingActivity.class, AppTestSupport.nextStarted(host));

        // The two pages load independently, so both must have rows before either board is
        // compared.
        AppTestSupport.await("day and week boards", () -> !rows(page(ranking, RankType.DAY)).isEmpty()
                && !rows(page(ranking, RankType.WEEK)).isEmpty());
        assertEquals("Tom 30", rows(page(ranking, RankType.DAY)));
        // The week board ranks by its own score, highest first (150 before 120), and lists an
        // entry absent from the day board.
        assertEquals("Mira 150|Tom 120", rows(page(ranking, RankType.WEEK)));

        ranking.findViewById(R.id.fab).performClick();
        IntimacyTotalTopActivity total = open(IntimacyTotalTopActivity.class, AppTestSupport.nextStarted(ranking));
        // The title is built from the anchor's nickname.
        assertEquals("Lina的亲密总榜", total.getTitle().toString());
        // The total board's list is found by id anywhere in the window, so the decor view serves
        // as the root.
        AppTestSupport.await("total board", () -> !rows(total.getWindow().getDecorView()).isEmpty());
        assertEquals("Tom 560|Mira 300", rows(total.getWindow().getDecorView()));
    }
}
