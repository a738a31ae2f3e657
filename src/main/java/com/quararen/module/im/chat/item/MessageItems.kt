package com.quararen.module.im.chat.item

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quararen.nim.attachment.GiftAttachment

/**
 * The row kinds of a chat and which one shows a message: a gift, a video call record, or text
 * (tips and anything else included).
 */
object MessageItems {

    @JvmStatic
    fun allTypes(): List<Class<out BaseMessageItem>> =
            listOf(TextMessageItem::class.java, GiftMessageItem::class.java, VideoCallMessageItem::class.java)

    @JvmStatic
    fun typeOf(message: IMMessage): Class<out BaseMessageItem> = when {
        message.msgType == MsgTypeEnum.avchat -> VideoCallMessageItem::class.java
        message.msgType == MsgTypeEnum.custom && message.attachment is GiftAttachment -> GiftMessageItem::class.java
        else -> TextMessageItem::class.java
    }
}
