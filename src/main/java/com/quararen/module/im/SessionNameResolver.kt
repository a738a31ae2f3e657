/*
 * Turns a session id into a display name. The three system-notification accounts map to their
 * fixed display names. Any other id is looked up through the user-info provider. A null id stays
 * null.
 */
package com.quararen.module.im

import android.text.TextUtils
import com.quararen.nim.NimManager
import com.quararen.nim.SystemNotifyType
import com.quararen.nim.userinfo.WrappedUserInfo

object SessionNameResolver {
    //解析系统消息的名字
    fun resolveName(sessionId: String?): String? {
        var sessionId = sessionId
        sessionId = if (sessionId != null) {
            if (sessionId == SystemNotifyType.Call.account) {
                SystemNotifyType.Call.displayName
            } else if (sessionId == SystemNotifyType.Coin.account) {
                SystemNotifyType.Coin.displayName
            } else if (sessionId == SystemNotifyType.Reserve.account) {
                SystemNotifyType.Reserve.displayName
            } else {
                val userInfo: WrappedUserInfo? = NimManager.userInfoProvider2.getUserInfo(sessionId, null) as WrappedUserInfo?
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                    userInfo.getName()
                } else {
                    sessionId
                }
            }
        } else {
            null
        }
        return sessionId
    }
}
