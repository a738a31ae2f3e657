package com.gallania.base.util;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Small view animations.
 */
public final class AnimationUtil {

    private AnimationUtil() {
    }

    /** A sideways shake of the given number of swings, e.g. on a field with a wrong value. */
    public static Animation createShakeAnimation(int counts) {
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(counts));
        shake.setDuration(500);
        return shake;
    }
}
