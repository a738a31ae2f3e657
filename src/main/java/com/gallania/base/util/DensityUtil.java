/*
 * Rewrites an activity's display metrics from the application's, so that 360 design dp span the
 * chosen side of the screen while the user's font scale is kept.
 */
package com.gallania.base.util;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.IntDef;
import android.util.DisplayMetrics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Screen adaptation: scales an activity's density so that the design width (360dp) fills the
 * screen's short side in portrait, or its long side in landscape.
 */
public final class DensityUtil {

    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;

    private static final float DESIGN_WIDTH_DP = 360f;

    @IntDef({PORTRAIT, LANDSCAPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode {
    }

    private DensityUtil() {
    }

    public static void adaptToOrientation(Activity activity, @OrientationMode int orientation) {
        Application app = activity.getApplication();
        DisplayMetrics appMetrics = app.getResources().getDisplayMetrics();
        int shortSide = Math.min(appMetrics.widthPixels, appMetrics.heightPixels);
        int longSide = Math.max(appMetrics.widthPixels, appMetrics.heightPixels);
        // Example: a 1080x1920 screen gives 1080 / 360 = 3.0 in portrait and 1920 / 360 ≈ 5.33 in
        // landscape, whichever way the device is held.
        float targetDensity = (orientation == LANDSCAPE ? longSide : shortSide) / DESIGN_WIDTH_DP;
        // Ratio of the text scale to the density, reapplied below so that text keeps the user's
        // chosen size.
        float fontScale = appMetrics.scaledDensity / appMetrics.density;

        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetDensity * fontScale;
        // DENSITY_DEFAULT is 160, so a density of 3.0 gives 480 dpi; the cast truncates any
        // fraction.
        activityMetrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
    }
}
