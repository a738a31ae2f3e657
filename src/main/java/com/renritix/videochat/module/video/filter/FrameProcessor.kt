package com.renritix.videochat.module.video.filter

import android.app.Application
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame
import com.quararen.beauty.BeautyOption
import com.quararen.beauty.storage.BeautyStorage

/**
 * The beauty filter on the local video frames: set up from the first frame's size, it applies
 * the stored beauty options (changed live from the beauty panel). The beauty engine that alters
 * the pixels is not part of the app; frames pass through it unchanged.
 */
class FrameProcessor(private val application: Application) {

    private var initialized = false
    var width = 0
        private set
    var height = 0
        private set
    /** beautyType -> rate */
    val rates = HashMap<Int, Float>()

    init {
        onOptionsChanged(BeautyStorage.loadOptions())
    }

    fun isInitialized() = initialized

    fun init(width: Int, height: Int) {
        initialized = true
        updateSize(width, height)
    }

    fun updateSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun process(frame: AVChatVideoFrame) {
    }

    fun onOptionChanged(option: BeautyOption) {
        rates[option.beautyType] = option.rate
    }

    fun onOptionsChanged(options: List<BeautyOption>) {
        rates.clear()
        options.forEach { onOptionChanged(it) }
    }

    fun release() {
        initialized = false
    }
}
