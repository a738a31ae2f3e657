/*
 * Renders a call-record message as a single text bubble. initView finds the text view and chooses
 * the layout type from isMine(), using 3 or 5. bindData maps the AVChatAttachment's record state
 * to a text and to whether a call icon is shown. It then calls applyBubbleStyle, which sets the
 * background, icon, text colour and padding according to whether the message is the user's own.
 * The state must be bound before styling, because applyBubbleStyle always resets the icon and so
 * overrides anything left from a previous bind.
 */
package com.quararen.module.im.chat.item

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment
import com.quararen.module.im.ImKit
import com.quararen.module.im.R
import com.quararen.module.im.chat.MessageAdapter
import com.quararen.ut.DensityUtil2
import com.quararen.ut.TimeFormatter

/**
 * 视频聊天
 */
class VideoCallMessageItem(adapter: MessageAdapter?) : BaseMessageItem(adapter) {


    /**
     * One view shows both the status text and the call icon as a start-side compound drawable.
     */
    private lateinit var bodyTextView: TextView

    override fun getLayoutId(): Int {
        return R.layout.nim_message_item_video_call
    }

    override fun initView() {
        bodyTextView = findViewById(R.id.nim_message_item_videochat_body)
        if (isMine()) {
            setLayoutType(position, 3)
        } else {
            setLayoutType(position, 5)
        }
    }


    override fun bindData() {
        // The cast requires an AVChatAttachment; any other attachment type throws
        // ClassCastException.
        val attachment = message.getAttachment() as AVChatAttachment
        when (attachment.getState()) {
            AVChatRecordState.Success -> {
                // A successful call shows its duration as formatted by TimeFormatter, with the
                // icon.
                bodyTextView.setText(TimeFormatter.formatDuration(attachment.getDuration()))
                applyBubbleStyle(true)
            }
            // Missed calls also keep the icon; rejected and canceled calls below drop it.
            AVChatRecordState.Missed -> {
                bodyTextView.setText("未接听")
                applyBubbleStyle(true)
            }
            AVChatRecordState.Rejected -> {
                bodyTextView.setText("已挂断视频聊天")
                applyBubbleStyle(false)
            }
            AVChatRecordState.Canceled -> {
                bodyTextView.setText("已取消视频聊天")
                applyBubbleStyle(false)
            }
            else -> {
                bodyTextView.setText("")
                applyBubbleStyle(false)
            }
        }


    }

    /**
     * All four compound drawables are set on every call, so passing false removes an icon set
     * earlier.
     */
    private fun applyBubbleStyle(showIcon: Boolean) {

        // The user's own message gets the left bubble background, the left icon, grey text, and
        // 15dp left against 10dp right padding. The other party's message mirrors this with the
        // right resources and white text.
        if (isMine()) {
            bodyTextView.setBackgroundResource(ImKit.uiKitOptions.leftBubbleBackground)
            if (showIcon) {
                bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.nim_chat_video_call_left_bg),
                    null, null, null
                )
            } else {
                bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
            bodyTextView.setTextColor(ContextCompat.getColor(context, R.color.color_8c8c8c))
            // The padding order is left, top, right, bottom, each converted from dp to pixels by
            // DensityUtil2.dp2px.
            bodyTextView.setPadding(
                DensityUtil2.dp2px(15f),
                DensityUtil2.dp2px(8f),
                DensityUtil2.dp2px(10f),
                DensityUtil2.dp2px(8f)
            )
        } else {
            bodyTextView.setBackgroundResource(ImKit.uiKitOptions.rightBubbleBackground)
            if (showIcon) {
                bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.nim_chat_video_call_right_bg),
                    null, null, null
                )
            } else {
                bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
            bodyTextView.setTextColor(Color.WHITE)
            bodyTextView.setPadding(
                DensityUtil2.dp2px(10f),
                DensityUtil2.dp2px(8f),
                DensityUtil2.dp2px(15f),
                DensityUtil2.dp2px(8f)
            )
        }


    }

    /**
     * With zero row padding, the bubble's own padding is the only spacing around the text.
     */
    override fun getLeftPadding(): Int {
        return 0
    }

    override fun getRightPadding(): Int {
        return 0
    }
}
