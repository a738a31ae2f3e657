package com.renritix.videochat.module.video

/**
 * What the call view model tells the call screen (VideoChatActivity implements it).
 */
interface CallViewCallback {
    fun showCallConnected()
    fun bindLocalAccount(account: String)
    fun bindRemoteAccount(account: String)
    fun showCallHangup()
    fun showLocalVideo(enable: Boolean)
    fun showRemoteVideo(enable: Boolean)
    fun showRemoteLoading(enable: Boolean)
    fun onError(throwable: Throwable)
    fun showToast(msg: String?)
    fun onCallEnd(isBigvCall: Boolean)
    fun releaseCall()
}
