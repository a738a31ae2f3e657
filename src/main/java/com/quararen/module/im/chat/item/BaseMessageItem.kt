package com.quararen.module.im.chat.item

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quararen.module.im.ImKit
import com.quararen.module.im.R
import com.quararen.module.im.chat.MessageAdapter
import com.quararen.module.im.widget.HeadImageView
import com.quararen.ut.TimeFormatter

/**
 * One kind of chat row. The row frame (nim_message_item) holds the time, the two avatars, the
 * read receipt and the content; the item inflates its own layout into the content and fills it
 * for each message it is bound to.
 */
abstract class BaseMessageItem(protected val adapter: MessageAdapter?) {

    lateinit var context: Context
    lateinit var message: IMMessage
    var position: Int = 0

    private lateinit var frame: View
    private lateinit var content: View

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun bindData()

    open fun getLeftPadding(): Int = 0

    open fun getRightPadding(): Int = 0

    fun <T : View> findViewById(id: Int): T = frame.findViewById<T>(id)!!

    /**
     * The rows take the messages the peer sent for "mine" (they lay them out on the left with the
     * received wording); so does this.
     */
    fun isMine(): Boolean = message.direct == MsgDirectionEnum.In

    /**
     * Places the content: [type] is a horizontal Gravity (LEFT 3, RIGHT 5, CENTER_HORIZONTAL 1);
     * the avatar of that side shows.
     */
    fun setLayoutType(position: Int, type: Int) {
        (content.layoutParams as FrameLayout.LayoutParams).gravity = type
        content.requestLayout()
        frame.findViewById<View>(R.id.message_item_portrait_left)!!.visibility = if (type == Gravity.LEFT) View.VISIBLE else View.GONE
        frame.findViewById<View>(R.id.message_item_portrait_right)!!.visibility = if (type == Gravity.RIGHT) View.VISIBLE else View.GONE
        frame.findViewById<View>(R.id.message_item_read)!!.visibility =
                if (type == Gravity.RIGHT && ImKit.uiKitOptions.receiptEnabled && message.uuid == adapter?.sessionId) View.VISIBLE else View.GONE
    }

    fun create(frame: View) {
        this.frame = frame
        this.context = frame.context
        val holder = frame.findViewById<FrameLayout>(R.id.message_item_content)!!
        content = LayoutInflater.from(context).inflate(getLayoutId(), holder, false)
        holder.addView(content)
        holder.setPadding(getLeftPadding(), 0, getRightPadding(), 0)
    }

    fun bind(message: IMMessage, position: Int) {
        this.message = message
        this.position = position
        val time = frame.findViewById<TextView>(R.id.message_item_time)!!
        time.visibility = if (adapter?.hasTimeStamp(message) == true) View.VISIBLE else View.GONE
        time.text = TimeFormatter.format(message.time, "MM-dd HH:mm")
        frame.findViewById<HeadImageView>(R.id.message_item_portrait_left)!!.loadMessageAvatar(message)
        frame.findViewById<HeadImageView>(R.id.message_item_portrait_right)!!.loadMessageAvatar(message)
        initView()
        bindData()
    }
}
