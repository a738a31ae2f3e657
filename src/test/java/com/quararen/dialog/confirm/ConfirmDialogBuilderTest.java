/*
 * Robolectric test of ConfirmDialogBuilder on HostActivity. A dialog built with message,
 * negativeButton, positiveButton and create() is showing, its buttons have the colours set after
 * create(), and a positive click records BUTTON_POSITIVE once and closes it. A second dialog,
 * built with setPositiveButton, setNegativeButton with a null listener, and show(), records
 * nothing when cancel is clicked, yet it still closes.
 */
package com.quararen.dialog.confirm;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.quararen.frame.FinalActivityTest.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogBuilderTest {

    @Test
    public void buildShowsThePromptAndEachButtonCallsItsOwnListener() {
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        final List<Integer> clicks = new ArrayList<>();
        // One listener serves both buttons and records the which of each click, so the list shows
        // which button fired and how often.
        DialogInterface.OnClickListener record = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(which);
            }
        };
        // The colour setters are called on the result of create(); the assertions below read the
        // colours from the buttons of the showing dialog.
        new ConfirmDialogBuilder(activity)
                .message("m")
                .negativeButton("no", record)
                .positiveButton("yes", record)
                .create()
                .negativeTextColor(Color.GRAY)
                .positiveTextColor(Color.RED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.RED, positive.getCurrentTextColor());
        assertEquals(Color.GRAY, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        positive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One click records exactly one answer, BUTTON_POSITIVE.
        assertEquals(1, clicks.size());
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        assertFalse(dialog.isShowing());

        // The negative button here has a null listener.
        new ConfirmDialogBuilder(activity).setPositiveButton("again", record).setNegativeButton("cancel", null).show()
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at 1: the click records nothing, though the dialog still closes.
        assertEquals(1, clicks.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
