/*
 * Blocks two users for the signed-in account on the stub server, then opens BlackListActivity and
 * checks its title and rows, with newest first. A long press and the dialog's positive button
 * unblock the first row. The test then checks that one row is left and that the last request to
 * the relation endpoint had action set to false.
 */
package com.renritix.videochat.main.me.page.adapter;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.ApiServer;
import stubs.server.MeEndpoints;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    private ApiServer server;
    /**
     * The signed-in user's id, used as the owner of the blocks.
     */
    private int uid;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AuthLoginResponse session = AppTestSupport.signedIn("13900000091");
        uid = session.UserInfo.uid;
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
    }

    @Test
    public void blacklistShowsBlockedUsersAndUnblocksOnLongPress() {
        // Both blocks are made before the screen opens, so its first load already includes them;
        // 10003 is blocked last, so its row is expected first.
        MeEndpoints.block(server, uid, 10002);
        MeEndpoints.block(server, uid, 10003);
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        assertEquals("黑名单", screen.getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppTestSupport.await("two rows", () -> list.getChildCount() == 2);
        // newest first
        assertEquals("Tom", ((TextView) list.getChildAt(0).findViewById(R.id.ivAnchorName)).getText().toString());
        // The second row is checked by its signature line instead of its name.
        assertEquals("Travel and tea", ((TextView) list.getChildAt(1).findViewById(R.id.tvAnchorSIgn)).getText().toString());

        // The long press opens a confirm dialog, and clicking its positive button sends the
        // unblock.
        list.getChildAt(0).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await("one row left", () -> list.getChildCount() == 1);
        assertEquals("Mira", ((TextView) list.getChildAt(0).findViewById(R.id.ivAnchorName)).getText().toString());
        // The last call to user/relation/black must carry action false, which separates an unblock
        // from the earlier blocks.
        assertEquals(false, server.calls("user/relation/black").get(server.calls("user/relation/black").size() - 1).body.get("action").getAsBoolean());
    }
}
