/*
 * Maps system-notification account strings to enum entries that carry an avatar drawable and a
 * display label, with Unkown as the fallback.
 */
package com.quararen.nim

enum class SystemNotifyType constructor(var account: String, var avatarRes: Int, var displayName: String) {
    //未知系统通知
    Unkown("system", 0, "未知系统消息"),
    //系统通话通知
    Call("system_notify_call", R.drawable.msg_top_my_call_icon, "我的通话"),
    //我的K币
    Coin("system_notify_coin", R.drawable.msg_top_my_kcoin_icon, "我的K币"),
    //系统预约通知
    Reserve("system_notify_call_reserve", com.quararen.nim.R.drawable.msg_top_my_order_icon, "预约");

    companion object Lookup {
        /**
         * Both "system_notify_reserve" and "system_notify_call_reserve" resolve to Reserve. Any
         * other string, including Unkown's own "system", falls through to Unkown.
         */
        fun fromAccount(account: String): SystemNotifyType {
            when (account) {
                "system_notify_call" -> return Call
                "system_notify_coin" -> return Coin
                "system_notify_reserve", "system_notify_call_reserve" -> return Reserve
            }
            return Unkown
        }
    }
}
