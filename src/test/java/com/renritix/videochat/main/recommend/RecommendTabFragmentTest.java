/*
 * Tests the recommend tab's six-page pager inside Host, a bare activity that adds the static
 * Host.next fragment to a FrameLayout carrying the main pager's id. Each test builds a fresh tab
 * through host and waits for the page lists it needs. The tests cover the hot page shown by
 * default, with its banner header and a row click that routes to the profile, and paging of the
 * hot list by item offset. They also cover the follow, newcomer and star pages' own requests, and
 * the bars hiding after a nested scroll of one toolbar height. tearDown destroys the host that
 * host created, so each test must call host once.
 */
package com.renritix.videochat.main.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.arch.lifecycle.ViewModelProviders;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.main.MainPageExtraDataViewMode;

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
public class RecommendTabFragmentTest {

    /** Holds one fragment, as the main screen's pager does. */
    public static class Host extends AppCompatActivity {
        /**
         * Static so the test can hand the fragment to onCreate, which the framework calls; it must
         * be set before buildActivity, and each new Host reads it again.
         */
        public static Fragment next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the AppCompat views inflate with it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The container takes the main pager's id, so the fragment sits under the same id as
            // on the main screen.
            content.setId(R.id.main_page_view_pager);
            setContentView(content);
            // commitNow adds the fragment synchronously, so its view exists when setup returns and
            // the tests can call getView directly.
            getSupportFragmentManager().beginTransaction().add(R.id.main_page_view_pager, next).commitNow();
        }
    }

    private ApiServer server;
    private ActivityController<Host> controller;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AuthLoginResponse session = AppTestSupport.signedIn("13800000003");
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private Host host(Fragment fragment) {
        Host.next = fragment;
        // setup runs create, start, resume and visible, so the fragment's view exists and its
        // first loads are under way when this returns.
        controller = Robolectric.buildActivity(Host.class).setup();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    static List<BigV> rows(Fragment page) {
        // Reads the adapter's data list rather than the laid-out rows, so its size reflects what
        // has loaded regardless of scrolling.
        RecyclerView list = page.getView().findViewById(com.gallania.base.R.id.recycler_view);
        return ((BaseQuickAdapter<BigV, ?>) list.getAdapter()).getData();
    }

    private static Fragment page(RecommendTabFragment tab, int index) {
        ViewPager pager = tab.getView().findViewById(R.id.vp_recommend_page);
        // instantiateItem returns the fragment the pager adapter holds for that index.
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    @Test
    public void opensOnHotWithTheBannerAndARowOpensTheAnchorProfile() {
        RecommendTabFragment tab = new RecommendTabFragment();
        Host activity = host(tab);
        ViewPager pager = tab.getView().findViewById(R.id.vp_recommend_page);
        // There are six pages, and the tab opens on index 1, the hot page.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        Fragment hot = page(tab, 1);
        AppTestSupport.await("hot anchors", () -> rows(hot).size() == 20);
        // The first hot request starts at cursor 0.
        assertEquals("0", server.calls("bigv/homepage/hotList").get(0).body.get("cursor").getAsString());
        assertEquals("banner", server.calls("bigv/homepage/ad").get(server.calls("bigv/homepage/ad").size() - 1)
                .body.get("position").getAsString());
        // the most followed anchor first
        for (int i = 1; i < rows(hot).size(); i++) {
            // Each row must have no fewer fans than the next, which checks that the whole list is
            // in descending order.
            assertTrue(rows(hot).get(i - 1).fans >= rows(hot).get(i).fans);
        }
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) hot.getView()
                .findViewById(com.gallania.base.R.id.recycler_view)).getAdapter();
        // The banner arrives separately from the rows and is added as a single adapter header.
        AppTestSupport.await("banner header", () -> adapter.getHeaderLayoutCount() == 1);

        RecyclerView list = hot.getView().findViewById(com.gallania.base.R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is used, not 0, because the header takes adapter position 0, so the first
        // data row is the top anchor.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        assertNotNull(first);
        BigV top = rows(hot).get(0);
        assertEquals(top.user.nickname, ((TextView) first.itemView.findViewById(R.id.tv_anchor_name)).getText().toString());
        first.itemView.performClick();
        // The click opens the anchor profile by route, so the test polls the recorded route paths.
        AppTestSupport.await("anchor profile", () -> AppTestSupport.routes.contains("/anchor/anchorInformation"));
    }

    private static void showAll(Fragment page) {
        RecyclerView list = page.getView().findViewById(com.gallania.base.R.id.recycler_view);
        // Scrolling to the last item and laying out again brings the end of the list on screen,
        // which starts the next page load.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void hotListLoadsTheNextPageFromTheItemOffsetUntilAShortPage() {
        RecommendTabFragment tab = new RecommendTabFragment();
        host(tab);
        Fragment hot = page(tab, 1);
        AppTestSupport.await("first page", () -> rows(hot).size() == 20);
        showAll(hot);
        // The second page adds 4 rows to the first 20.
        AppTestSupport.await("second page", () -> rows(hot).size() == 24);
        List<ApiServer.Call> calls = server.calls("bigv/homepage/hotList");
        // The next request's cursor is the number of items already held, here 20 after one full
        // page, and it asks for pages of 20.
        assertEquals("20", calls.get(calls.size() - 1).body.get("cursor").getAsString());
        assertEquals(20, calls.get(calls.size() - 1).body.get("size").getAsInt());
        // The second page held only 4 of the 20 requested rows; the check below expects that short
        // page to end loading.
        int requests = calls.size();
        showAll(hot);
        AppTestSupport.await("idle", () -> true);
        // a short page ends the list: no third request
        assertEquals(requests, server.calls("bigv/homepage/hotList").size());
    }

    @Test
    public void followNewcomerAndStarTabsAskForTheirOwnLists() {
        RecommendTabFragment tab = new RecommendTabFragment();
        host(tab);
        ViewPager pager = tab.getView().findViewById(R.id.vp_recommend_page);

        pager.setCurrentItem(0);
        Fragment follow = page(tab, 0);
        AppTestSupport.await("followed anchors", () -> rows(follow).size() == 3);
        // The first two followed rows are checked by uid, in order.
        assertEquals(10001, rows(follow).get(0).user.uid);
        assertEquals(10012, rows(follow).get(1).user.uid);

        pager.setCurrentItem(2);
        Fragment newcomers = page(tab, 2);
        AppTestSupport.await("new anchors", () -> rows(newcomers).size() == 20);
        assertEquals(10032, rows(newcomers).get(0).user.uid);

        // Pages 3 to 5 are the star levels, and each page's index equals the star it filters for,
        // so star serves as both the pager index and the expected value.
        for (int star = 3; star <= 5; star++) {
            pager.setCurrentItem(star);
            Fragment level = page(tab, star);
            AppTestSupport.await(star + "-star anchors", () -> rows(level).size() > 0);
            for (BigV bigV : rows(level)) {
                assertEquals(star, bigV.star);
            }
            List<ApiServer.Call> searches = server.calls("bigv/homepage/search");
            // The last search request must carry the same star, which shows that the page asked
            // for its own level.
            assertEquals(star, searches.get(searches.size() - 1).body.get("star").getAsInt());
        }
    }

    @Test
    public void scrollingDownOneToolbarHeightHidesTheBarsAndScrollingUpShowsThem() {
        RecommendTabFragment tab = new RecommendTabFragment();
        Host activity = host(tab);
        // The bars' visibility lives in a view model scoped to the host activity, so the test
        // reads the same instance the tab writes to.
        MainPageExtraDataViewMode bars = ViewModelProviders.of(activity).get(MainPageExtraDataViewMode.class);
        CoordinatorLayout coordinator = (CoordinatorLayout) tab.getView();
        android.view.View toolbar = tab.getView().findViewById(R.id.ll_toolbar);
        android.view.View target = tab.getView().findViewById(R.id.vp_recommend_page);
        // The toolbar height is the scroll distance that hides the bars; it is positive only
        // because setup has already laid the view out.
        int height = toolbar.getHeight();
        assertTrue(height > 0);

        // Starting a nested scroll on the coordinator with the pager as target lets the following
        // pre-scrolls reach the tab's scroll handling.
        assertTrue(coordinator.onStartNestedScroll(target, target, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        // opening on the second tab showed the bars
        assertEquals(Boolean.TRUE, bars.getShowHideBottomBarLiveData().getValue());
        // Half the toolbar height does not hide the bars yet.
        coordinator.onNestedPreScroll(target, 0, height / 2, new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(Boolean.TRUE, bars.getShowHideBottomBarLiveData().getValue());
        // The total now reaches at least one toolbar height, and the bars hide: for a 168 px
        // toolbar, 84 + 85 = 169.
        coordinator.onNestedPreScroll(target, 0, height / 2 + 1, new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(Boolean.FALSE, bars.getShowHideBottomBarLiveData().getValue());
        // the toolbar slides up out of sight with the bars
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(-height, toolbar.getTranslationY(), 0f);
        // A single pixel of upward scroll is enough to show the bars again.
        coordinator.onNestedPreScroll(target, 0, -1, new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(Boolean.TRUE, bars.getShowHideBottomBarLiveData().getValue());
        // the toolbar slid back in with the bars
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0f, toolbar.getTranslationY(), 0f);
    }
}
