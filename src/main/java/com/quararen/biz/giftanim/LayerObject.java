/*
 * Scene node for LayerObjectData entries; it adds nothing to GiftNode's loading.
 */
package com.quararen.biz.giftanim;

import com.alibaba.fastjson.JSONObject;

public class LayerObject extends GiftNode {
    @Override
    @DoNotMinify
    public void load(JSONObject json) {
        super.load(json);
    }
}
