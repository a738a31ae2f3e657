/*
 * Loads a drawable by id, using the theme-aware overload on Lollipop and later and the older
 * one-argument call before that.
 */
package com.renritix.videochat.main.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build

fun Resources.getCompatDrawable(id: Int): Drawable {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getDrawable(id, null)
    } else getDrawable(id)
}
