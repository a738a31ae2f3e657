package com.quararen.beauty.storage

import android.app.ActivityManager
import android.content.Context

/**
 * Beauty runs on OpenGL ES 2: the device must offer it.
 */
object BeautySupport {
    @JvmStatic
    fun isSupported(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return (manager?.deviceConfigurationInfo?.reqGlEsVersion ?: 0) >= 0x20000
    }
}
