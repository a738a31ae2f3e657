/*
 * Round-trips custom IM attachments through their JSON form. A gift built by
 * GiftAttachment.Factory serializes with type 1 and its fields under data, and AttachmentParser
 * turns it back into a GiftAttachment. Other types parse to a JsonAttachment that keeps the raw
 * data. Input without data, or input that is not JSON, parses to null.
 */
package com.quararen.nim.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vchat.core.metadata.Gift;

/**
 * The wire format of custom IM attachments: {"type": n, "data": {...}}; type 1 is a gift.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentParserTest {

    @Test
    public void giftGoesOverTheWireAndComesBackAsAGift() throws Exception {
        Gift gift = new Gift();
        gift.id = 7;
        gift.name = "Sports car";
        gift.coin = 520;
        // toJson(true) gives the wire string whose fields are asserted one by one below.
        String wire = GiftAttachment.Factory.setGift(gift).toJson(true);

        JSONObject json = new JSONObject(wire);
        assertEquals(1, json.getInt("type"));
        assertEquals(520, json.getJSONObject("data").getInt("coin"));

        MsgAttachment parsed = new AttachmentParser().parse(wire);
        assertTrue(parsed instanceof GiftAttachment);
        Gift back = ((GiftAttachment) parsed).getGift();
        assertEquals(7, back.id);
        assertEquals("Sports car", back.name);
        assertEquals(520, back.coin);
    }

    @Test
    public void otherTypesKeepTheirDataAndNoDataIsNoAttachment() throws Exception {
        AttachmentParser parser = new AttachmentParser();
        // Type 2 has no dedicated class, so its data object is kept as JSON text.
        MsgAttachment other = parser.parse("{\"type\":2,\"data\":{\"reserve\":3}}");
        assertTrue(other instanceof JsonAttachment);
        assertEquals(3, new JSONObject(((JsonAttachment) other).getJson()).getInt("reserve"));

        // A gift type without a data object yields no attachment.
        assertNull(parser.parse("{\"type\":1}"));
        assertNull(parser.parse("not json"));
    }
}
