/*
 * Bundles a host activity, a ChatViewModel and a ChatView proxy, and copies the opponent account
 * and session type out of the view model when it is constructed.
 */
package com.quararen.module.im.chat

import android.support.v4.app.FragmentActivity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.quararen.module.im.viewmodel.ChatViewModel

class ChatHelper {


    var activity: FragmentActivity
    var chatViewModel: ChatViewModel
    var proxy: ChatView
    val account: String
    val sessionType: SessionTypeEnum

    constructor(activity: FragmentActivity, imViewModel: ChatViewModel, proxy: ChatView) {
        this.activity = activity
        this.chatViewModel = imViewModel
        this.proxy = proxy
        this.account = chatViewModel.opponentUserId
        // Throws NullPointerException if the view model's sessionType is still null at
        // construction.
        this.sessionType = chatViewModel.sessionType!!
    }
}
