package com.quararen.imageloader.save;

import android.content.res.Resources;

/**
 * 尺寸换算：dp 转为像素
 */
public class SizeUtil {

    private SizeUtil() {
    }

    /**
     * A size in dp as pixels of this screen.
     */
    public static int convert(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
