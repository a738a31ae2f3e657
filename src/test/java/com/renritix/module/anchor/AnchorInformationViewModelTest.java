/*
 * Tests the two view models behind the anchor profile against the test API server, with a freshly
 * signed-in user and a FragmentActivity as lifecycle owner. The follow test loads an anchor,
 * observes it through an AnchorView whose callbacks append to events, and toggles follow twice
 * while it checks the server's follow list and the fans count. The comment test binds
 * InformationViewModel to an anchor decoded from bigVJson, and its callbacks append page sizes and
 * end markers, so the whole paging sequence is asserted as one string. Every step waits with
 * AppTestSupport.await rather than assuming when answers arrive.
 */
package com.renritix.module.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.renritix.module.anchor.information.InformationCallback;
import com.renritix.module.anchor.information.InformationViewModel;
import com.renritix.videochat.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;
import vchat.core.metadata.BigV;
import vchat.core.metadata.BigVExt;
import vchat.core.user.AuthLoginResponse;

/** The rules the profile rests on: the follow toggle and the comment paging. */
@RunWith(RobolectricTestRunner.class)
public class AnchorInformationViewModelTest {

    private ApiServer server;
    private int uid;
    private FragmentActivity owner;
    /**
     * Callback log; entries such as "page 20" or "end" record each callback in arrival order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Logging out first makes signedIn start a fresh session for this test.
        AppTestSupport.loggedOut();
        AuthLoginResponse session = AppTestSupport.signedIn("13900000585");
        uid = session.UserInfo.uid;
        // Lifecycle owner for the ViewModelProviders lookups and the observers.
        owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs after each test, so the pinging does not carry on into the next one.
        PingManager.INSTANCE.stopPing();
    }

    /** The toggle follows while the server says "not followed", then unfollows; the fans follow. */
    @Test
    public void followToggleFollowsThenUnfollows() {
        AnchorInformationViewModel vm = ViewModelProviders.of(owner).get(AnchorInformationViewModel.class);
        // Anchor 10002 starts out unfollowed by this user, which the assertion after the wait
        // checks.
        vm.loadBigV(10002);
        vm.observeBigV(owner, null, new AnchorView() {
            public void showLoading() {
                events.add("loaded");
            }

            public void showError(String msg) {
                events.add("error " + msg);
            }

            public void showExt(BigVExt ext) {
                events.add("ext");
            }
        });
        vm.refresh();
        // Both "loaded" and "ext" are required, so the follow state and fans are read only after
        // both have arrived.
        AppTestSupport.await("info and ext", () -> events.contains("loaded") && events.contains("ext"));
        assertFalse(vm.getFollowField().get());
        // Baseline for the fans checks: following must give fans + 1, and unfollowing must bring
        // it back.
        int fans = vm.getBigVField().get().fans;

        vm.toggleFollow();
        AppTestSupport.await("followed", () -> vm.getFollowField().get());
        assertTrue(server.followed(uid).contains(10002));
        assertEquals(fans + 1, vm.getBigVField().get().fans);

        vm.toggleFollow();
        AppTestSupport.await("unfollowed", () -> !vm.getFollowField().get());
        assertFalse(server.followed(uid).contains(10002));
        assertEquals(fans, vm.getBigVField().get().fans);
        // Two toggles but only one user/focus/set call from this user, so only one of the two
        // directions goes to that endpoint.
        assertEquals(1, server.calls("user/focus/set").stream().filter(c -> c.tokenUid == uid).count());
    }

    /** Comments come 20 a page from cursor "0"; a short page ends the paging, and a refresh starts over. */
    @Test
    public void commentsPageByCursorUntilAShortPage() {
        InformationViewModel vm = ViewModelProviders.of(owner).get(InformationViewModel.class);
        vm.setCallback(new InformationCallback() {
            public void showComments() {
                events.add("page " + vm.getCommentResponse().list.size());
            }

            public void appendComments() {
                events.add("more " + vm.getCommentResponse().list.size());
            }

            public void showLoadMoreEnd() {
                events.add("end");
            }

            public void showRefreshError() {
                events.add("refresh error");
            }

            public void showLoadMoreError() {
                events.add("more error");
            }
        });
        vm.bind(owner, new Gson().fromJson(bigVJson(10001), BigV.class));
        vm.refresh();
        // Two refreshes in a row still produce a single "page 20" event, as the full events list
        // below shows.
        vm.refresh();
        AppTestSupport.await("first page", () -> events.contains("page 20"));
        // The next page returns 3 comments, fewer than 20, so appendComments is followed by
        // showLoadMoreEnd.
        vm.loadMore();
        AppTestSupport.await("second page", () -> events.contains("end"));
        // 20 + 3 gives 23 comments in all for anchor 10001.
        assertEquals("[page 20, more 3, end]", events.toString());
        vm.refresh();
        // The refresh starts over from cursor "0", so the fourth event is a full first page again.
        AppTestSupport.await("refreshed", () -> events.size() == 4);
        assertEquals("page 20", events.get(3));
    }

    /** The anchor's BigV as JSON, as a list row hands it to the profile. */
    static String bigVJson(int anchor) {
        try {
            // Posts bigv/bigv/info with the session token and returns the bigVInfo member
            // serialized back to JSON text.
            return AppTestSupport.post(SessionStore.getToken(), "bigv/bigv/info", "{\"bigvId\":" + anchor + "}")
                    .get("bigVInfo").toString();
        } catch (IOException e) {
            // IOException is checked, so it is wrapped to let callers, including the other test
            // class, use this helper without a throws clause.
            throw new IllegalStateException(e);
        }
    }
}
