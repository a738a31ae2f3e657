/*
 * Row item for text-like messages. initView places the content by message type and direction, and
 * bindData sets text, background and colour with the same branching, so placement and style match.
 */
package com.quararen.module.im.chat.item

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.widget.TextView
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.quararen.module.im.ImKit
import com.quararen.module.im.R
import com.quararen.module.im.chat.MessageAdapter

/**
 * A text message in a bubble on its side; a tip (and any message no other item shows) as a line
 * in the middle.
 */
class TextMessageItem(adapter: MessageAdapter?) : BaseMessageItem(adapter) {

    private lateinit var textView: TextView

    override fun getLayoutId(): Int {
        return R.layout.im_chat_item_text
    }

    override fun initView() {
        textView = findViewById(R.id.im_chat_item_text)
        // Any non-text message shown here, such as a tip, goes to the middle; isMine() messages go
        // left, the rest right.
        if (message.msgType != MsgTypeEnum.text) {
            setLayoutType(position, Gravity.CENTER_HORIZONTAL)
        } else if (isMine()) {
            setLayoutType(position, Gravity.LEFT)
        } else {
            setLayoutType(position, Gravity.RIGHT)
        }
    }

    override fun bindData() {
        textView.text = message.content
        // Centred messages drop the bubble and use grey text. Left ones take the left bubble with
        // dark grey text, and right ones the right bubble with white text.
        if (message.msgType != MsgTypeEnum.text) {
            textView.background = null
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_8c8c8c))
        } else if (isMine()) {
            textView.setBackgroundResource(ImKit.uiKitOptions.leftBubbleBackground)
            textView.setTextColor(Color.DKGRAY)
        } else {
            textView.setBackgroundResource(ImKit.uiKitOptions.rightBubbleBackground)
            textView.setTextColor(Color.WHITE)
        }
    }
}
