/*
 * Tests the beauty settings screen, which previews the camera over AVChat and opens a panel of
 * sliders whose values are read from and written to BeautyStorage. Each test opens the screen
 * through open(), opens the panel through openPanel(), finds sliders by row name and moves them
 * with drag(), so the stored values carry over when the screen is opened a second time.
 */
package com.renritix.videochat.module.video.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.quararen.beauty.BeautyOption;
import com.quararen.beauty.storage.BeautyStorage;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BeautySettingActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
    }

    /**
     * The controller is handed to AppTestSupport.keep, so the closeScreens call in tearDown can
     * close this screen after the test.
     */
    private BeautySettingActivity open() {
        ActivityController<BeautySettingActivity> controller = Robolectric.buildActivity(BeautySettingActivity.class);
        AppTestSupport.keep(controller);
        return controller.setup().visible().get();
    }

    private static Dialog openPanel(BeautySettingActivity screen) {
        screen.findViewById(R.id.btn_beauty).performClick();
        // The panel is shown through the main looper, so it has to be idled before ShadowDialog
        // can return the newest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The slider on the panel's row named name. */
    private static SeekBar slider(Dialog panel, String name) {
        ViewGroup rows = panel.findViewById(R.id.rv_beauty);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // Each row's first child is taken as its name label; a row with a different layout
            // would throw ClassCastException here.
            if (name.contentEquals(((TextView) row.getChildAt(0)).getText())) {
                return row.findViewById(R.id.seek_bar);
            }
        }
        // This fails the test outright when no row of the panel has that name.
        throw new AssertionError("no row " + name);
    }

    /** A drag of the slider to progress. */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // On Android, setProgress reports fromUser as false, so the listener is called again with
        // true to look like a user's drag.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /**
     * The screen previews the camera over AVChat; its beauty panel shows the stored options
     * (the defaults at first), a slider moved is stored and shown when the screen is opened again,
     * reset stores the defaults again; the close button releases RTC.
     */
    @Test
    public void beautyOptionsAreStoredAndShownAgain() {
        BeautySettingActivity screen = open();
        assertTrue(AVChatManager.getInstance().isRtcEnabled());
        Dialog panel = openPanel(screen);
        // These are the defaults before anything is stored: 74 for 磨皮 and 30 for 美白.
        assertEquals(74, slider(panel, "磨皮").getProgress());
        assertEquals(30, slider(panel, "美白").getProgress());
        drag(slider(panel, "磨皮"), 50);
        panel.findViewById(R.id.btn_close).performClick();
        screen.findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(AVChatManager.getInstance().isRtcEnabled());

        // The second screen shows 50 only if the drag on the first screen was written to storage.
        BeautySettingActivity again = open();
        Dialog panelAgain = openPanel(again);
        assertEquals(50, slider(panelAgain, "磨皮").getProgress());
        assertEquals(30, slider(panelAgain, "美白").getProgress());
        panelAgain.findViewById(R.id.btn_reset).performClick();
        // The reset's effect on the sliders only shows after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(74, slider(panelAgain, "磨皮").getProgress());
        BeautyOption smooth = BeautyStorage.INSTANCE.loadOptions().get(0);
        assertEquals("磨皮", smooth.getOptionName());
        // Stored as a rate: progress 74 is expected to be stored as 0.74.
        assertEquals(0.74f, smooth.getRate(), 0.001f);
    }
}
