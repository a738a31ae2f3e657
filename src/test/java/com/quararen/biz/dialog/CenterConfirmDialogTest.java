/*
 * Robolectric test of CenterConfirmDialog.showCenterConfirm. It checks the texts taken from the
 * resources passed in. It then checks that the listener hears only the first outcome: after a
 * cancel click, a later confirm click and dismiss() add nothing. A dialog dismissed without any
 * button press reports BUTTON_NEUTRAL.
 */
package com.quararen.biz.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The centre dialog tells its listener once: the button pressed, or NEUTRAL when it goes away otherwise. */
@RunWith(RobolectricTestRunner.class)
public class CenterConfirmDialogTest {

    @Test
    public void aButtonIsReportedOnceAndADismissAloneIsNeutral() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> answers = new ArrayList<>();

        // The listener appends the which value of every report, so the final list shows both how
        // many reports there were and their order.
        CenterConfirmDialog.showCenterConfirm(activity, R.string.ok, R.string.cancel, R.string.repeat_send_message,
                (dialog, which) -> answers.add(which));
        ShadowLooper.idleMainLooper();
        Dialog first = ShadowDialog.getLatestDialog();
        // The content view shows the message resource, and the confirm view shows the text of the
        // first resource argument.
        assertEquals("重新发送", ((TextView) first.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("确定", ((TextView) first.findViewById(R.id.confirm_tv)).getText().toString());
        View confirm = first.findViewById(R.id.confirm_tv);
        // Cancel is pressed first, then confirm and dismiss(); only BUTTON_NEGATIVE may be
        // recorded for this dialog.
        first.findViewById(R.id.cancel_tv).performClick();
        confirm.performClick();
        first.dismiss();
        ShadowLooper.idleMainLooper();

        CenterConfirmDialog.showCenterConfirm(activity, R.string.ok, R.string.cancel, R.string.repeat_send_message,
                (dialog, which) -> answers.add(which));
        ShadowLooper.idleMainLooper();
        // Dismissing the second dialog without a button press must record BUTTON_NEUTRAL.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL), answers);
    }
}
