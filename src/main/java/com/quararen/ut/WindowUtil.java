/*
 * Makes an activity full screen by setting FLAG_FULLSCREEN as both value and mask, which hides the
 * status bar.
 */
package com.quararen.ut;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup for full-screen pages.
 */
public class WindowUtil {
    private WindowUtil() {
    }

    public static void setupWindow(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
