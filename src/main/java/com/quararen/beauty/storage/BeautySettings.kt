package com.quararen.beauty.storage

import android.content.Context

/**
 * Beauty is applied to the calls wherever the device supports it.
 */
object BeautySettings {
    @JvmStatic
    fun isEnabled(context: Context?): Boolean = BeautySupport.isSupported(context)
}
