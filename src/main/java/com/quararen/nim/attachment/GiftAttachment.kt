/*
 * Gift attachment of type TYPE_GIFT that holds a Gift and converts it to and from its data object
 * through JsonUtils. The companion builds a ready instance directly from a Gift.
 */
package com.quararen.nim.attachment

import com.quararen.ut.json.JsonUtils
import org.json.JSONObject
import vchat.core.metadata.Gift

class GiftAttachment() : BaseAttachment(AttachmentType.TYPE_GIFT) {

    var gift: Gift? = null

    override fun applyJson(json: JSONObject?) {
        gift = JsonUtils.fromJson(json?.toString(),Gift::class.java)
    }

    override fun buildJson(): JSONObject? {
        return JSONObject(JsonUtils.toJson(gift))
    }

    companion object Factory {
        /**
         * factory returns the companion itself, and setGift is just another name for create.
         */
        val factory get() = this

        fun setGift(gift: Gift) = create(gift)

        fun create(gift: Gift): GiftAttachment {
            val attachment = GiftAttachment()
            attachment.gift = gift
            return attachment
        }
    }
}
