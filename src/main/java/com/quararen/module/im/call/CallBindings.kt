/*
 * Data-binding adapter used from layouts through the fillCallState attribute. It renders a call
 * record's state as text and colour in a TextView.
 */
package com.quararen.module.im.call

import android.databinding.BindingAdapter
import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.quararen.module.im.R
import com.quararen.ut.AppContextProvider
import com.quararen.ut.TimeFormatter
import vchat.core.chat.CallCallRecord
import vchat.core.chat.CallState

object CallBindings {
    @JvmStatic
    @BindingAdapter("fillCallState")
    fun setCallStateText(tv: TextView, item: CallCallRecord) {
        val state = item.state
        var text = ""
        // The default colour applies to every state except a finished call, which switches to
        // grey.
        var color = R.color.color_ff4a68
        // A record without a state gets empty text, shown in the default colour.
        if (state == null) {
            text = ""
        } else {
            // States not listed here fall to the empty else branch and leave the text empty.
            when (state!!) {
                CallState.CALL_STATE_CALLING -> text = "通话中"
                CallState.CALL_STATE_FINISH -> {
                    color = R.color.color_878787
                    val msg: String
                    // The isBigv side of a finished call shows coins as received (收到), the other
                    // side as spent (支出).
                    msg = if (item.isBigv) {
                        "收到"
                    } else {
                        "支出"
                    }
                    // Joins the formatted duration from TimeFormatter, the received or spent
                    // label, the coin count and the K币 suffix.
                    text = "通话时长" + TimeFormatter.formatDuration(item.times) + " " + msg + item.coins + "K币"
                }
                CallState.CALL_STATE_CANCEL -> text = "取消"
                CallState.CALL_STATE_TIMEOUT -> text = "无人接听"
                CallState.CALL_STATE_REFUSE -> text = "拒接"
                CallState.CALL_STATE_NOTIFY_INCOMING -> text = "被叫收到"
                CallState.CALL_STATE_NOTIFY_ONLINEACK -> text = "其它端接听"
                CallState.CALL_STATE_NOTIFY_CALLEDACK -> text = "被叫接受"
                CallState.CALL_STATE_NOTIFY_CALLER_ESTABLISHED -> text = "主叫建立"
                CallState.CALL_STATE_NOTIFY_CALLED_ESTABLISHED -> text = "被叫建立"
                CallState.CALL_STATE_NOTIFY_CALLER_SUCCESS -> text = "主叫成功"
                CallState.CALL_STATE_NOTIFY_CALLER_FAILED -> text = "主叫失败"
                else -> {}
            }
        }
        tv.text = text
        // The colour resource is resolved against the application context from AppContextProvider,
        // not the view's own context.
        tv.setTextColor(ContextCompat.getColor(AppContextProvider.getContext(), color))
    }
}
