/*
 * Hosts a RankingFragment in the one-fragment Host activity from RecommendTabFragmentTest and
 * checks its five-page pager. The day page must load ten videos through a bigv/video/list request
 * with tagId 1, and its first cell's gift count must match that row's counts.gain. The follow page
 * must load four videos from accepted anchor uids, with exactly one more bigv/video/follow
 * request. rows reads each page's BaseQuickAdapter data directly, so the waits track what the
 * adapter holds rather than what is laid out.
 */
package com.renritix.videochat.main.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.main.recommend.RecommendTabFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.server.ApiServer;
import vchat.core.metadata.Video;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    private ApiServer server;
    /**
     * This is built in the test, not in setUp, because Host reads the static Host.next when the
     * activity is created, so next must be set first.
     */
    private ActivityController<RecommendTabFragmentTest.Host> controller;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AuthLoginResponse session = AppTestSupport.signedIn("13800000003");
    }

    @After
    public void tearDown() {
        // Pausing, stopping and destroying the host also stops its fragments before the next test.
        controller.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private static List<Video> rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(com.gallania.base.R.id.recycler_view);
        return ((BaseQuickAdapter<Video, ?>) list.getAdapter()).getData();
    }

    @Test
    public void rankingTabsShowTheirVideoGridsAndTheFollowTabTheFollowedAnchorsVideos() {
        // This baseline lets the final check prove that opening the follow page sent exactly one
        // follow request.
        int followRequests = server.calls("bigv/video/follow").size();
        RankingFragment ranking = new RankingFragment();
        RecommendTabFragmentTest.Host.next = ranking;
        controller = Robolectric.buildActivity(RecommendTabFragmentTest.Host.class).setup();
        ViewPager pager = ranking.getView().findViewById(R.id.vp_ranking_page);
        assertEquals(5, pager.getAdapter().getCount());

        // 日榜: by the gifts of the day
        Fragment day = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        // instantiateItem gives the page fragment for position 0; the wait polls until its adapter
        // holds all ten rows.
        AppTestSupport.await("day ranking", () -> rows(day).size() == 10);
        List<ApiServer.Call> lists = server.calls("bigv/video/list");
        assertEquals(1, lists.get(lists.size() - 1).body.get("tagId").getAsInt());
        assertEquals("v4", rows(day).get(0).playInfo.id);
        RecyclerView grid = day.getView().findViewById(com.gallania.base.R.id.recycler_view);
        // Measuring and laying out at a fixed 1080x1920 size makes the RecyclerView create view
        // holders, which findViewHolderForAdapterPosition needs.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        TextView gifts = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gift_count);
        assertEquals(String.valueOf(rows(day).get(0).counts.gain), gifts.getText().toString());

        // 关注: the videos of the anchors the user follows, newest first
        pager.setCurrentItem(4);
        // The follow page is the last of the five, at index 4.
        Fragment follow = (Fragment) pager.getAdapter().instantiateItem(pager, 4);
        AppTestSupport.await("followed videos", () -> rows(follow).size() == 4);
        for (Video video : rows(follow)) {
            int uid = video.bigv.user.uid;
            // Every row's anchor must be one of the three uids the test accepts.
            assertTrue(uid == 10001 || uid == 10012 || uid == 10015);
        }
        assertEquals(followRequests + 1, server.calls("bigv/video/follow").size());
    }
}
