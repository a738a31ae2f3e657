/*
 * Data-binding adapters that turn reservation data into view content. One maps a user status to a
 * status icon and another maps a reservation state to a Chinese label. For a reservation item, the
 * effective status is first worked out from the user and the bigv data through
 * UserBindingAdapters, and then mapped to a drawable.
 */
package com.quararen.module.im.reserve

import android.databinding.BindingAdapter
import android.widget.ImageView
import android.widget.TextView
import com.quararen.module.im.R
import com.gallania.base.binding.UserBindingAdapters
import vchat.core.chat.CallReserveRecordItem
import vchat.core.chat.CallReserveState
import vchat.core.metadata.UserStatus

object ReserveBindingAdapters {
  @BindingAdapter("userStatusImage")
  @JvmStatic
  fun setUserStatusImage(iv: ImageView, item: CallReserveRecordItem) {
    val user = item.user
    val bigv = item.bigv
    iv.setImageResource(statusToResource(UserBindingAdapters.getTrueUserStatus(user, bigv)))
  }

  @JvmStatic
  fun setStatusImage(iv: ImageView, staus: UserStatus) {
    iv.setImageResource(statusToResource(staus))
  }

  private fun statusToResource(status: UserStatus): Int {
    // Any status not listed maps to 0, which makes setImageResource show no drawable.
    return when (status) {
      UserStatus.USER_STATUS_OFFLINE -> R.drawable.nim_user_status_offline
      UserStatus.USER_STATUS_NOTDISTURB -> R.drawable.nim_user_status_disturb
      UserStatus.USER_STATUS_ONCHAT -> R.drawable.nim_user_status_chatting
      UserStatus.USER_STATUS_ACTIVE -> R.drawable.nim_user_status_active
      UserStatus.USER_STATUS_ONLINE -> R.drawable.nim_user_status_online
      else -> 0
    }
  }

  @BindingAdapter("fillReCallStatus")
  @JvmStatic
  fun setCallReserveStateText(tv: TextView, state: CallReserveState?) {
    // A null state, or one not listed here, leaves the TextView's current text unchanged.
    state?.let {
        when (it) {
          CallReserveState.CALL_RESERVE_STATE_WAIT-> tv.text = "预约中"

           CallReserveState.CALL_RESERVE_STATE_CALLBACKED-> tv.text = "已回拨"

           CallReserveState.CALL_RESERVE_STATE_CALLBACK_REFUSE-> tv.text = "回拨拒绝"

          CallReserveState.CALL_RESERVE_STATE_TIMEOUT->  tv.text = "预约超时"

          else -> {}
        }
    }
  }
}
