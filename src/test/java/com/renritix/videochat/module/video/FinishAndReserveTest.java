/*
 * Tests what follows a video call: the finish view model's comment, the finish dialog's report
 * button and the reserve dialog, all against the stub server. The comment test drives
 * FinishViewModel directly, with a callback that collects messages and finish events. It then
 * opens the anchor's profile to find the comment on its info tab. dialog returns whichever dialog
 * fragment is currently added to an activity, so the dialog tests can wait for it to appear and to
 * close.
 */
package com.renritix.videochat.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quararen.dialogs.CommonDialogFragment;
import com.gallania.base.route.RoutePaths;
import com.quararen.ut.json.JsonUtils;
import com.renritix.module.anchor.AnchorInformationActivity;
import com.renritix.module.anchor.information.InformationFragment;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.module.video.finish.FinishCallback;
import com.renritix.videochat.module.video.finish.FinishDialogFragment;
import com.renritix.videochat.module.video.finish.FinishViewModel;
import com.renritix.videochat.module.video.reserve.ReserveDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;
import vchat.core.chat.CallingInfo;
import vchat.core.user.AuthLoginResponse;

/** The end of a call (the user's comment) and the reserve dialog. */
@RunWith(RobolectricTestRunner.class)
public class FinishAndReserveTest {

    private ApiServer server;
    private AuthLoginResponse session;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // The mobile number ends in two random digits: Math.random() * 89 truncates to 0 to 88,
        // and adding 10 gives 10 to 98.
        session = AppTestSupport.signedIn("139000008" + (10 + (int) (Math.random() * 89)));
    }

    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
    }

    /**
     * The user's summary loads the bill and the comment tags; a comment without a tag is not
     * sent (the user is asked to pick one), a comment with a tag is sent and closes the summary.
     */
    @Test
    public void commentNeedsATag() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // dial returns the call's info, whose tradeNo the bill and the comment must both carry.
        CallingInfo info = VideoCallTest.dial(activity, 10002);

        FinishViewModel vm = ViewModelProviders.of(activity).get(FinishViewModel.class);
        List<String> messages = new ArrayList<>();
        List<String> finished = new ArrayList<>();
        // The view model gets the call info before any load, and the assertions below expect its
        // tradeNo in both the bill and the comment.
        vm.getCallingInfoLiveData().set(info);
        vm.observeResults(activity, new FinishCallback() {
            @Override
            public void onFinish() {
                finished.add("finish");
            }

            @Override
            public void showMessage(CharSequence msg) {
                messages.add(msg.toString());
            }
        });
        vm.loadBillInfo();
        vm.loadCommentTags();
        // Both loads are asynchronous; the wait needs the bill and at least one good tag, because
        // the test picks the first good tag.
        AppTestSupport.await("the bill and the tags",
                () -> vm.getBillInfoLiveData().get() != null && !vm.getGoodTags().isEmpty());
        assertEquals(info.tradeNo, vm.getBillInfoLiveData().get().tradeNo);

        // With no tag selected, sendComment reports a message through showMessage and makes no
        // request.
        vm.sendComment();
        assertEquals("请选择一个评价标签", messages.get(0));
        assertTrue(server.calls("chat/Call/comment").isEmpty());

        // Adding a tag id to the selected set lets the next send go through.
        vm.getSelectedTagIds().add(vm.getGoodTags().get(0).id);
        vm.sendComment();
        AppTestSupport.await("the comment", () -> !finished.isEmpty());
        ApiServer.Call comment = server.calls("chat/Call/comment").get(0);
        assertEquals(info.tradeNo, comment.body.get("tradeNo").getAsString());
        // good is true because the chosen tag came from the good tags.
        assertTrue(comment.body.get("good").getAsBoolean());
        assertEquals(vm.getGoodTags().get(0).id, comment.body.getAsJsonArray("tags").get(0).getAsInt());

        // the comment shows on the anchor's info tab
        Intent profile = new Intent(activity, AnchorInformationActivity.class)
                .putExtra(RoutePaths.Anchor.INFORMATION_BIG_V, JsonUtils.toJson(info.bigv));
        // The profile intent carries the call's anchor as JSON under the anchor information route
        // key; setup and visible make the info fragment available to look up.
        AnchorInformationActivity anchor = AppTestSupport.keep(
                Robolectric.buildActivity(AnchorInformationActivity.class, profile)).setup().visible().get();
        InformationFragment tab = (InformationFragment) anchor.getSupportFragmentManager().findFragmentById(R.id.fragment_information);
        // The newest comment is expected first, written by the signed-in user.
        AppTestSupport.await("the comment on the info tab", () -> !tab.getAdapter().getData().isEmpty()
                && tab.getAdapter().getData().get(0).user.uid == session.UserInfo.uid);
        assertEquals(vm.getGoodTags().get(0).name, tab.getAdapter().getData().get(0).tags.get(0).name);
    }

    /** The report on the user's summary names the call's anchor. */
    @Test
    public void reportNamesTheAnchor() {
        AppCompatActivity activity = AppTestSupport.keep(Robolectric.buildActivity(AppCompatActivity.class)).setup().get();
        // show receives the dialed call's info; the dialog comes up asynchronously, hence the wait
        // below for its report button.
        FinishDialogFragment.show(activity.getSupportFragmentManager(), VideoCallTest.dial(activity, 10002));
        AppTestSupport.await("the summary", () -> dialog(activity) != null && dialog(activity).getDialog() != null
                && dialog(activity).getDialog().findViewById(R.id.btn_report) != null);
        // Reports are counted on the server's ledger before the click, so the new entry lands at
        // index reports.
        int reports = server.ledgers.reports.size();
        dialog(activity).getDialog().findViewById(R.id.btn_report).performClick();
        AppTestSupport.await("the report", () -> server.ledgers.reports.size() > reports);
        // bigvId must name the anchor the call was dialed to.
        assertEquals(10002, server.ledgers.reports.get(reports).get("bigvId").getAsInt());
    }

    /** Reserving an anchor from the reserve dialog (chat/Call/reserve), then it closes. */
    @Test
    public void reserveAnAnchor() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new ReserveDialog().show(activity, 10001, "");
        AppTestSupport.await("the dialog", () -> dialog(activity) != null);
        View reserve = dialog(activity).getDialog().findViewById(R.id.reserveBtn);
        reserve.performClick();

        // Success is read from the toast text, and then the last reserve request's bigv must match
        // the reserved anchor.
        AppTestSupport.await("the reservation", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        ApiServer.Call call = server.calls("chat/Call/reserve").get(server.calls("chat/Call/reserve").size() - 1);
        assertEquals(10001, call.body.get("bigv").getAsInt());
        // dialog returns null once the reserve dialog has been removed, which is how the test
        // detects that it closed.
        AppTestSupport.await("the dialog closing", () -> dialog(activity) == null);
    }

    private static CommonDialogFragment dialog(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only an added CommonDialogFragment counts, so a removed one still in the list is
            // skipped, and the first match is returned.
            if (f instanceof CommonDialogFragment && f.isAdded()) {
                return (CommonDialogFragment) f;
            }
        }
        return null;
    }
}
