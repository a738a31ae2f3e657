package com.quararen.ut;

/**
 * dp to pixels at the screen's density.
 */
public class DensityUtil2 {
    private DensityUtil2() {
    }

    public static int dp2px(float dp) {
        float density = AppContextProvider.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
