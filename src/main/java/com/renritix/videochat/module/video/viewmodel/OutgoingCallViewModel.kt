package com.renritix.videochat.module.video.viewmodel

import android.app.Application
import com.netease.nimlib.sdk.avchat.AVChatCallback
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.avchat.model.AVChatData
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption
import com.renritix.videochat.module.video.sound.CallRecorder
import vchat.core.chat.CallState
import vchat.core.chat.CallStateRequest

/**
 * The caller's side: places the AVChat call (the trade number goes along for the callee) and rings
 * back until the callee answers; hanging up before that cancels the call.
 */
class OutgoingCallViewModel(application: Application) : VideoChatViewModel(application) {

    /** the other party: the user when the caller is the big-V, else the big-V */
    private val peerAccount: String
        get() = (if (callingInfo.isBigv) callingInfo.user.uid else callingInfo.bigv.user.uid).toString()

    override fun outgoingCall() {
        prepareCallUi()
        CallRecorder.getInstance().play(CallRecorder.SoundType.CONNECTING)
        val option = AVChatNotifyOption()
        option.extendMessage = callingInfo.tradeNo
        AVChatManager.getInstance().call2(peerAccount, AVChatType.VIDEO, option, object : AVChatCallback<AVChatData> {
            override fun onSuccess(data: AVChatData?) {
                chatData = data
            }

            override fun onFailed(code: Int) {
                cancel()
            }

            override fun onException(exception: Throwable?) {
                cancel()
            }
        })
    }

    /** The hang-up button before the callee answered. */
    override fun refuseCall() {
        cancel()
    }

    private fun cancel() {
        postCallState(CallStateRequest.Builder().setTradeNo(callingInfo.tradeNo)
            .setChatId(chatData?.chatId?.toString()).setState(CallState.CALL_STATE_CANCEL).build())
        stopCall(2)
        disableVideoChat()
        finishCall(false)
    }
}
