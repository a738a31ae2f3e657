/*
 * One keyframe read from the JSON keys X, Y, Value and FrameIndex: a position, an integer value
 * and the frame it belongs to.
 */
package com.quararen.biz.giftanim;

import com.alibaba.fastjson.JSONObject;

public class FrameData {
    public float posX;
    public float posY;
    public int value;

    //所在帧
    public int frameIndex;

    @DoNotMinify
    public void load(JSONObject json) {
        posX = json.getFloatValue("X");
        posY = json.getFloatValue("Y");
        value = json.getIntValue("Value");

        frameIndex = json.getIntValue("FrameIndex");

    }
}
