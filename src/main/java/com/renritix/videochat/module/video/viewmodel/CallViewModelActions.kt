package com.renritix.videochat.module.video.viewmodel

import android.arch.lifecycle.LifecycleOwner
import com.renritix.videochat.module.video.CallViewCallback

/**
 * The steps of a call as the call screen and its bindings drive them.
 */
interface CallViewModelActions {
    fun observeCallState(owner: LifecycleOwner, callback: CallViewCallback)
    fun prepareCallUi()
    fun outgoingCall()
    fun startRinging()
    fun acceptCall()
    fun refuseCall()
    fun resetCallState()
    fun finishCall(finished: Boolean)
}
