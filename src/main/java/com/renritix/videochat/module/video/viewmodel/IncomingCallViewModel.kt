/*
 * Handles the callee's side of a call. startRinging plays the RING tone. acceptCall stops the
 * tone, shows the call UI, accepts the AVChat call and only then reports chat/Call/accept with the
 * trade number. An AVChat accept that fails or throws falls back to refuseCall, which reports the
 * refusal, stops the call, disables video and closes with the finished flag false.
 */
package com.renritix.videochat.module.video.viewmodel

import android.app.Application
import com.netease.nimlib.sdk.avchat.AVChatCallback
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.renritix.videochat.module.video.sound.CallRecorder
import vchat.core.chat.CallAcceptRequest
import vchat.core.chat.CallRefuseRequest

/**
 * The callee's side: rings, then accepts (AVChat and chat/Call/accept) or refuses
 * (chat/Call/refuse, AVChat hang-up).
 */
class IncomingCallViewModel(application: Application) : VideoChatViewModel(application) {

    override fun startRinging() {
        CallRecorder.getInstance().play(CallRecorder.SoundType.RING)
    }

    override fun acceptCall() {
        CallRecorder.getInstance().stop()
        prepareCallUi()
        // Without AVChat data there is no chatId to accept, so nothing is sent and the call UI
        // shown just above stays up.
        val data = chatData ?: return
        AVChatManager.getInstance().accept2(data.chatId, object : AVChatCallback<Void> {
            override fun onSuccess(v: Void?) {
                requestAccept(CallAcceptRequest.Builder().setTradeNo(callingInfo.tradeNo).build())
            }

            override fun onFailed(code: Int) {
                refuseCall()
            }

            override fun onException(exception: Throwable?) {
                refuseCall()
            }
        })
    }

    override fun refuseCall() {
        requestRefuse(CallRefuseRequest.Builder().setTradeNo(callingInfo.tradeNo).build())
        stopCall(5)
        disableVideoChat()
        finishCall(false)
    }
}
