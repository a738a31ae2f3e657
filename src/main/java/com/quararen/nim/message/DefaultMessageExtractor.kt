/*
 * Implements MessageExtractor: content is always null, and session info is a map of sessionType
 * plus, for group or one-to-one messages, a sessionID.
 */
package com.quararen.nim.message

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class DefaultMessageExtractor: MessageExtractor {

    override fun getContent(message: IMMessage): String? {
        return null
    }

    override fun getSessionInfo(message: IMMessage): Map<String, Any>? {
        return buildSessionInfo(message)

    }


    private fun buildSessionInfo(message: IMMessage?): Map<String, Any>? {
        if (message == null) {
            return null
        }
        val payload = HashMap<String, Any>()
        val sessionType = message.sessionType
        payload["sessionType"] = sessionType.value
        // For Team the ID is the group's sessionId; for P2P it is the sender account; other types
        // get only sessionType.
        if (message.sessionType === SessionTypeEnum.Team) {
            payload["sessionID"] = message.sessionId
        } else if (message.sessionType === SessionTypeEnum.P2P) {
            payload["sessionID"] = message.fromAccount
        }
        return payload
    }


}
