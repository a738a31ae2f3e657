package com.renritix.videochat.module.video.config

import android.app.Application
import com.netease.nimlib.sdk.avchat.model.AVChatParameters

/**
 * The AVChat settings of a video call and of the beauty preview.
 */
class NimAVChatConfigs(private val application: Application) {
    fun createParameters(): AVChatParameters = AVChatParameters()
}
