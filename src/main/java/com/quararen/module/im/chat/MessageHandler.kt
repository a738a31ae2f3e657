/*
 * Callbacks for click, long-click and status events on a single message; the last two also carry a
 * show flag.
 */
package com.quararen.module.im.chat

import android.content.Context
import com.netease.nimlib.sdk.msg.model.IMMessage

interface  MessageHandler {
    fun onMessageClick(context: Context, message: IMMessage)
    fun onMessageLongClick(context: Context, message: IMMessage,show:Boolean)
    fun onMessageStatus(context: Context, message: IMMessage,show:Boolean)
}
