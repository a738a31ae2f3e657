/*
 * Supplies a data-binding adapter that fills a conversation TextView with a preview of a recent
 * contact's last message, and turns gift attachments into a sent-gift or received-gift line.
 */
package com.quararen.module.im.conversation

import android.databinding.BindingAdapter
import android.widget.TextView
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.quararen.biz.resource.SessionStore
import com.quararen.nim.attachment.GiftAttachment

object ConversationBindings {
    @JvmStatic
    @BindingAdapter("conversationContent")
    fun setConversationContent(tv: TextView, recentContact: RecentContact) {
        if (recentContact.msgType == MsgTypeEnum.custom) {
            val attachment = recentContact.attachment
            if (attachment is GiftAttachment) {
                val gift = attachment.gift
                // The sender is compared as a string with the current uid, so the line reads as
                // sent only for this user's own message; other custom attachments fall back to
                // content.
                if (recentContact.fromAccount == SessionStore.getUid().toString()) {
                    tv.text = "您送出了礼物[${gift?.name}]"
                } else {
                    tv.text = "您收到了礼物[${gift?.name}]"
                }
            } else {
                tv.text = recentContact.content
            }
        } else {
            tv.text = recentContact.content
        }
    }
}
