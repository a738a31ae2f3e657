/*
 * Base for custom attachments: subclasses build and apply their data object, toJson wraps it with
 * the type through AttachmentParser.encode, and load feeds parsed data back in.
 */
package com.quararen.nim.attachment

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import org.json.JSONObject

abstract class BaseAttachment(var type: Int) : MsgAttachment {

    /**
     * The send flag is ignored, so the same JSON is produced in every case.
     */
    override fun toJson(send: Boolean): String {
        return AttachmentParser.encode(type, buildJson())
    }

    protected abstract fun buildJson(): JSONObject?

    protected abstract fun applyJson(json: JSONObject?)


    fun load(json: JSONObject?) {
        applyJson(json)
    }

}
