/*
 * Customises NIM notification text. Revoke tips always fall back to the SDK default. For both
 * notification content and ticker, three system accounts get a fixed system-message string, and
 * nicks containing the Unkown account get null. Other nicks show the message content, or the nick
 * followed by a sent-you-a-message phrase.
 */
package com.quararen.nim

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 云信通知栏、消息栏自定义
 */

class NimNotifierCustomization:MessageNotifierCustomization{

    private val className = NimNotifierCustomization::class.java.name

    /**
     * 当消息被撤销时，会显示一条提示消息，这里可以自定义消息文本。
     * @param revokeAccount 消息当前所属的会话帐号
     * @param item 被撤销的消息
     * @return 返回null，将采用默认文本提示
     */
    override fun makeRevokeMsgTip(revokeAccount: String?, item: IMMessage?): String? {
        // Returning null makes the SDK use its default revoke text.
        return null

    }



    /**
     * 通知栏消息内容
     */
    override fun makeNotifyContent(nick: String?, message: IMMessage?): String? {
        var content: String? = null
        if (nick != null) {
            // The three system accounts are matched by exact equality, whereas the Unkown account
            // is matched with contains, so any nick containing it yields null.
            when (nick) {
                SystemNotifyType.Call.account,SystemNotifyType.Coin.account,SystemNotifyType.Reserve.account -> content = "您收到一条系统消息"
                else -> if (!nick.contains(SystemNotifyType.Unkown.account) && message != null) {
                    // content stays null when message is null, even for an ordinary nick.
                    content = message.content
                }
            }
        }
        return content

    }



    /**
     * 当新消息到来时，状态栏提示的文字
     */
    override fun makeTicker(nick: String?, message: IMMessage?): String? {
        // With no nick there is nothing to match, so the SDK gets null.
        if (nick == null){
            return null
        }
        var ticker: String? = null
        when (nick) {
            SystemNotifyType.Call.account,SystemNotifyType.Coin.account,SystemNotifyType.Reserve.account -> ticker = "您收到一条系统消息"
            else -> if (!nick.contains(SystemNotifyType.Unkown.account)) {
                ticker =  nick +"给您发来一条消息"
            }
        }
        return ticker
    }


}
