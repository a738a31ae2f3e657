/*
 * Signs a fixed user in before each test and checks MyFansActivity's title. It then checks that
 * the fans list loads two rows in the expected order and that clicking a row records the chat
 * detail route.
 */
package com.renritix.videochat.main.me.page;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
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

import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loggedOut();
        AppTestSupport.recordRoutes();
        // Only the sign-in matters here; the returned session is not used.
        AuthLoginResponse session = AppTestSupport.signedIn("13800000001");
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
    }

    @Test
    public void fansListShowsWhoFollowsAndOpensAChat() {
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        assertEquals("我的粉丝", fans.getTitle().toString());
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        // Rows come from a network answer, so the check waits for exactly two instead of reading
        // the list right after setup.
        AppTestSupport.await("fans", () -> list.getChildCount() == 2);
        assertEquals("Mira", ((TextView) list.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
        assertEquals("Tom", ((TextView) list.getChildAt(1).findViewById(R.id.nameTv)).getText().toString());

        // The second row is clicked; the recordRoutes call in setUp is what makes the route
        // visible in AppTestSupport.routes.
        list.getChildAt(1).performClick();
        AppTestSupport.await("chat route", () -> AppTestSupport.routes.contains("/im/detail"));
    }
}
