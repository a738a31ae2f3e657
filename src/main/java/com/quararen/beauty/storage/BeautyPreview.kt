package com.quararen.beauty.storage

import android.app.Application
import android.content.Context
import com.quararen.beauty.FilterItem

/**
 * The beauty engine's state for the camera preview. The engine itself (face detection, filters)
 * is not part of the app: it is ready as soon as it is set up, and it offers no filter.
 */
object BeautyPreview {
    const val STATUS_NONE = "none"
    const val STATUS_READY = "ready"
    const val STATUS_UNSUPPORTED = "unsupported"

    private var status = STATUS_NONE

    @JvmStatic
    fun setup(application: Application) {
        initialize(application)
    }

    /** Loads the stored options (BeautyStorage) before the first frame and sets the engine up. */
    @JvmStatic
    fun prepare(application: Application) {
        BeautyStorage.prepare()
        initialize(application)
    }

    @JvmStatic
    fun initialize(context: Context?) {
        status = if (BeautySupport.isSupported(context)) STATUS_READY else STATUS_UNSUPPORTED
    }

    @JvmStatic
    fun getStatus(context: Context?): String = status

    @JvmStatic
    fun loadFilters(context: Context?): ArrayList<FilterItem> = ArrayList()
}
