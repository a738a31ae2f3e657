package com.renritix.videochat.module.video.avchat

import android.annotation.SuppressLint
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.model.AVChatData
import com.quararen.biz.resource.service.call.CallService
import com.quararen.log.Logger
import com.quararen.renovace2.Renovace
import com.quararen.ut.AppContextProvider
import com.renritix.videochat.module.video.VideoChatActivity
import vchat.core.chat.CallInfoRequest
import vchat.core.chat.CallingInfo

/**
 * Incoming calls: while no call screen is active, an incoming AVChat call is looked up on the
 * server (chat/Call/info, by the caller and the trade number the call carries) and the call
 * screen opens ringing. A call that arrives during another one is hung up.
 */
class AVChatProfile private constructor() {

    private var active = false

    private val incomingObserver = Observer<AVChatData> { data ->
        if (active) {
            AVChatManager.getInstance().hangUp2(data.chatId, null)
        } else {
            active = true
            lookUp(data)
        }
    }

    fun observeIncomingCall(enable: Boolean) {
        AVChatManager.getInstance().observeIncomingCall(incomingObserver, enable)
    }

    @SuppressLint("CheckResult")
    private fun lookUp(data: AVChatData) {
        val request = CallInfoRequest.Builder()
            .setUid(data.account?.toIntOrNull() ?: 0)
            .setTradeNo(data.extra)
            .build()
        Renovace.create(CallService::class.java).info(request).subscribe({ response ->
            response.info?.let { startCall(data, it, VideoChatActivity.CALL_STATE_IDLE) } ?: reject(data)
        }, {
            Logger.error(it)
            reject(data)
        })
    }

    private fun reject(data: AVChatData) {
        AVChatManager.getInstance().hangUp2(data.chatId, null)
        active = false
    }

    /** A call screen is starting: it owns the calls until setActive(false). */
    fun reset() {
        active = true
    }

    fun startCall(data: AVChatData, callingInfo: CallingInfo, state: Int) {
        active = true
        VideoChatActivity.startCall(AppContextProvider.getContext(), data, callingInfo, state)
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    companion object {
        private val instance = AVChatProfile()

        @JvmStatic
        fun getInstance() = instance
    }
}
