/*
 * Encodes custom message attachments as a JSON envelope holding a type value and an optional data
 * object, and decodes that envelope back for the messaging SDK. A type equal to the integer 1
 * gives a GiftAttachment, and any other type gives a JsonAttachment.
 */
package com.quararen.nim.attachment

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import org.json.JSONObject

class AttachmentParser : MsgAttachmentParser {
    companion object {
        val typeKey = "type"
        val dataKey = "data"

        /**
         * When json is null the data key is left out, so parse later fails at getJSONObject and
         * returns null for that envelope.
         */
        fun encode(type: Int, json: JSONObject?): String {
            val obj = JSONObject()
            obj.put(typeKey, type)
            if (json != null) {
                obj.put(dataKey, json)
            }
            return obj.toString()
        }
    }

    override fun parse(json: String): MsgAttachment? {
        var attachment: BaseAttachment? = null
        // Every exception is swallowed. The attachment is assigned only after data is read, so a
        // missing data object yields null, but if load throws, the attachment created just before
        // is still returned.
        try {
            val obj = JSONObject(json)
            val type = obj.opt(typeKey)
            val dataObj = obj.getJSONObject(dataKey)
            attachment = if (type == 1) GiftAttachment() else JsonAttachment()
            attachment.load(dataObj)
        } catch (ignored: Exception) {
        }
        return attachment
    }
}
