/*
 * Exercises SearchActivity against the stubbed server. Opening it loads proposals into the
 * recyRecommend list. Typing searches by keyword after a quiet second, sending from the keyboard
 * searches at once, clearing the field restores the proposals, and scrolling to the end loads the
 * next page by cursor. Time is virtual: the main looper advances only through idle, so the
 * debounce timings can be traced exactly. Each test notes searches().size() before acting and
 * indexes the recorded calls from there.
 */
package com.renritix.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renritix.videochat.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import stubs.server.ApiServer;
import vchat.core.metadata.BigV;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private ApiServer server;
    /**
     * Kept so tearDown can take this activity through pause, stop and destroy.
     */
    private ActivityController<SearchActivity> controller;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AuthLoginResponse session = AppTestSupport.signedIn("13800000003");
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        // answers still on their way then reach no screen of this test
        controller.pause().stop().destroy();
    }

    private SearchActivity open() {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        // Returns only once proposals have arrived, so every test starts from a filled list.
        AppTestSupport.await("proposals", () -> rows(activity).size() > 0);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static List<BigV> rows(SearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyRecommend);
        // Reads the adapter's data rather than its views, so items that are not laid out still
        // count; the cast assumes the list uses a BaseQuickAdapter of BigV.
        return ((BaseQuickAdapter<BigV, ?>) list.getAdapter()).getData();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs each task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<ApiServer.Call> searches() {
        return server.calls("bigv/homepage/search");
    }

    @Test
    public void proposalsThenKeywordSearchThenAnchorProfile() {
        SearchActivity activity = open();
        // The proposal request carries the uid of the user signed in during setUp.
        assertEquals(10003, server.calls("bigv/homepage/proposalSearch").get(0).body.get("uid").getAsInt());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.labelTv).getVisibility());
        assertEquals(6, rows(activity).size());
        for (BigV bigV : rows(activity)) {
            // proposals leave out the anchors the user follows already
            assertTrue(bigV.user.uid != 10001 && bigV.user.uid != 10012 && bigV.user.uid != 10015);
        }

        int before = searches().size();
        ((EditText) activity.findViewById(R.id.searchEt)).setText("lulu");
        // One second of quiet after the edit lets the debounced search run.
        idle(1000);
        AppTestSupport.await("search results", () -> rows(activity).size() == 1);
        ApiServer.Call call = searches().get(before);
        assertEquals("lulu", call.body.get("keyword").getAsString());
        // The first page of a search is requested with an empty cursor.
        assertEquals("", call.body.get("cursor").getAsString());
        assertEquals("Lulu", rows(activity).get(0).user.nickname);

        RecyclerView list = activity.findViewById(R.id.recyRecommend);
        // The RecyclerView creates child views only at layout, so it is measured and laid out at a
        // fixed size before getChildAt(0).
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Lulu", ((TextView) list.getChildAt(0).findViewById(R.id.ivAnchorName)).getText().toString());
        list.getChildAt(0).performClick();
        AppTestSupport.await("anchor profile", () -> AppTestSupport.routes.contains("/anchor/anchorInformation"));
    }

    @Test
    public void typingSearchesOnceAfterASecondOfQuietAndEnterSearchesAtOnce() {
        SearchActivity activity = open();
        EditText input = activity.findViewById(R.id.searchEt);
        int before = searches().size();
        input.setText("Lu");
        idle(600);
        input.setText("Lul");
        idle(600);
        // Trace: "Lu" at 0 ms, then "Lul" at 600 ms restarts the wait, so at 1200 ms nothing has
        // been sent.
        assertEquals(before, searches().size());
        idle(400);
        // At 1600 ms a full second has passed since "Lul", so exactly one search runs, and only
        // for the last text.
        AppTestSupport.await("one search", () -> searches().size() == before + 1);
        assertEquals("Lul", searches().get(before).body.get("keyword").getAsString());

        input.setText("Momo");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A zero-length idle runs the work already posted without moving the clock.
        idle(0);
        AppTestSupport.await("search on send", () -> searches().size() == before + 2);
        assertEquals("Momo", searches().get(before + 1).body.get("keyword").getAsString());
        idle(1500);
        // No third search arrives after 1500 ms, so the wait queued by typing "Momo" does not fire
        // on top of the send.
        assertEquals(before + 2, searches().size());
    }

    @Test
    public void clearingTheFieldDropsThePendingSearchAndShowsTheProposalsAgain() {
        SearchActivity activity = open();
        EditText input = activity.findViewById(R.id.searchEt);
        int before = searches().size();
        input.setText("Lulu");
        idle(500);
        input.setText("");
        // Clearing at 500 ms, before the second has elapsed, drops the pending search even once
        // the full second is past.
        idle(1500);
        assertEquals(before, searches().size());
        assertEquals(6, rows(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.labelTv).getVisibility());
    }

    @Test
    public void moreResultsLoadFromTheNextCursorAndAddToTheList() {
        SearchActivity activity = open();
        // every seeded newcomer "likes music and chats": 22 of them, pages of 20
        ((EditText) activity.findViewById(R.id.searchEt)).setText("music");
        idle(1000);
        // The first page stops at 20 of the 22 matches.
        AppTestSupport.await("first page", () -> rows(activity).size() == 20);

        RecyclerView list = activity.findViewById(R.id.recyRecommend);
        // Bringing the last loaded item, index 19, into the laid-out range is what triggers the
        // load of more results.
        list.scrollToPosition(19);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        AppTestSupport.await("second page", () -> rows(activity).size() == 22);
        List<ApiServer.Call> calls = searches();
        // The next cursor is "20", the number of items already loaded.
        assertEquals("20", calls.get(calls.size() - 1).body.get("cursor").getAsString());
        assertEquals("music", calls.get(calls.size() - 1).body.get("keyword").getAsString());
    }
}
