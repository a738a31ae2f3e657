/*
 * Holds serializable chat-extension settings: a text, a type, an enabled flag, plugin actions and
 * extra items. The methods are defaults: onActivityResult does nothing, shouldShow accepts every
 * message, and buildAttachment returns no attachment.
 */
package com.quararen.module.im.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.Serializable
import java.util.ArrayList

class ChatExtras : Serializable {
    var text: String? = null
    var type: Int = 0
    var enabled: Boolean = false
    var actions: ArrayList<ChatPlugin>? = null
    var items: ArrayList<ChatExtraItem>? = null
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent) {}

    fun shouldShow(message: IMMessage): Boolean {
        return true
    }

    fun buildAttachment(category: String, item: String): MsgAttachment?  {
        return null
    }

    /**
     * Subclasses must implement bindView to fill a view from a URL; viewType starts at 0.
     */
    abstract class ChatExtraItem : Serializable {
        var viewType: Int = 0
        abstract fun bindView(context: Context, view: View, url: String)
    }
}
