/*
 * Contract for pulling display text and the group or one-to-one source out of an IMMessage.
 */
package com.quararen.nim.message

import com.netease.nimlib.sdk.msg.model.IMMessage

interface MessageExtractor {

    /*
     * 从消息中提取需要显示的文本
     */
    fun getContent(message: IMMessage): String?

    /*
     * 提取会话信息：播报消息来源是群还是单聊
     */
    fun getSessionInfo(message: IMMessage): Map<String, Any>?

}
