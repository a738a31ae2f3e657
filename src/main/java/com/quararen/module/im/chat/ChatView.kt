/*
 * Contract a chat screen fulfils so helpers can hand it messages, reach its activity, refresh,
 * scroll and check paging.
 */
package com.quararen.module.im.chat

import android.support.v4.app.FragmentActivity
import com.netease.nimlib.sdk.msg.model.IMMessage

interface ChatView {

    fun handleMessage(message: IMMessage):Boolean

    fun getHostActivity(): FragmentActivity

    fun refresh()

    fun scrollToBottom()

    fun canLoadMore():Boolean

}
