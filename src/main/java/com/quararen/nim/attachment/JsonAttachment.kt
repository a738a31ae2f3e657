/*
 * Custom attachment that keeps its data object as a raw JSON string and turns it back into a
 * JSONObject when encoding.
 */
package com.quararen.nim.attachment

import org.json.JSONObject

class JsonAttachment : BaseAttachment(type = AttachmentType.TYPE_CUSTOM) {
    var json: String? = null
        private set

    override fun applyJson(json: JSONObject?) {
        this.json = json?.toString()
    }

    override fun buildJson(): JSONObject? {
        // Any exception while parsing json yields null, and encode then omits the data field.
        return try {
            JSONObject(json)
        } catch (e: Exception) {
            null
        }
    }

}
