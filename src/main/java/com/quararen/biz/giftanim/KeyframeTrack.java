/*
 * Holds one animated property of one target node and applies it for a given frame number. load
 * maps the Property name to a type code and parses the keyframe list. target must be assigned
 * separately before applyFrame has any effect. applyFrame finds the keyframes around the frame and
 * either copies an exact keyframe or interpolates linearly between two of them. It writes straight
 * into the target's transform fields, which draw reads later. Position, scale, rotation and anchor
 * use each frame's posX and posY, while alpha uses value.
 */
package com.quararen.biz.giftanim;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 指定属性的关键帧轨道
 */
public class KeyframeTrack {
    /**
     * 绑定的动作，此轨道仅在对应的动作上生效
     */
    public int actionTag;
    /**
     * 所控制的目标
     */
    public GiftNode target;
    /**
     * 操作的属性
     */
    public int property;
    /**
     * 关键帧列表
     */
    public List<FrameData> frames;

    /**
     * These are final instance fields initialised with constants, which makes them constant
     * expressions usable as switch labels below.
     */
    public final int typePosition = 1,
            typeScale = 2,
            typeRotation = 3,
            typeAlpha = 4,
            typeAnchor = 5;

    @DoNotMinify
    public void load(JSONObject json) {
        actionTag = json.getIntValue("ActionTag");

        String propertyName = json.getString("Property");
        /*
        //Position, Alpha, Scale, RotationSkew, AnchorPoint
         */
        if (propertyName.equals("Position")) {
            property = typePosition;
        } else if (propertyName.equals("Alpha")) {
            property = typeAlpha;
        } else if (propertyName.equals("Scale")) {
            property = typeScale;
        } else if (propertyName.equals("RotationSkew")) {
            property = typeRotation;
        } else if (propertyName.equals("AnchorPoint")) {
            property = typeAnchor;
        } else {
            // Any other property name aborts loading of this track.
            throw new RuntimeException("Unknown property " + propertyName);
        }

        try {
            frames = GiftLoader.parseList(json.getJSONArray("Frames"));
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    public void reset() {
    }

    /**
     * 应用指定帧号的动画
     *
     * @param frame
     */
    public void applyFrame(int frame) {
        // A track with no target or no keyframes leaves the node untouched.
        if (target == null) {
            return;
        }
        if (frames.size() < 1) {
            return;
        }

        FrameData from = frames.get(0);

        // Frame 0 always takes the first keyframe, whatever its frameIndex.
        if (frame == 0) {
            applyValue(from);
            return;
        }

        FrameData to;
        // Keyframes are expected in ascending frameIndex. With keyframes at 0, 10 and 20 and frame
        // 15, the key at 10 is passed and becomes from. At the key at 20, 15 < 20, so the code
        // interpolates between 10 and 20.
        for (int i = 1; i < frames.size(); i++) {
            to = frames.get(i);
            if (frame < to.frameIndex) {
                interpolate(from, to, frame);
                return;
            } else if (to.frameIndex == frame) {
                applyValue(to);
                return;
            }
            from = to;
        }

        // 没找到
        applyValue(from);
    }

    private void interpolate(FrameData from, FrameData to, int frame) {
        // A frame before from leaves the target unchanged. Because the caller only interpolates
        // when frame < to.frameIndex, this check keeps len positive.
        if (frame < from.frameIndex || frame > to.frameIndex) {
            return;
        }
        int len = to.frameIndex - from.frameIndex;
        int pos = frame - from.frameIndex;
        // ratio2 weights to and ratio1 weights from, and the two sum to 1. With keys at 10 and 20
        // and frame 15: len is 10, pos is 5, and both weights are 0.5, so posX going from 0 to 100
        // gives 50.
        float ratio2 = (float) pos / len;
        float ratio1 = (float) (len - pos) / len;


        switch (property) {
            case typePosition:
                target.positionX = from.posX * ratio1 + to.posX * ratio2;
                target.positionY = from.posY * ratio1 + to.posY * ratio2;
                break;
            case typeScale:
                target.scaleX = from.posX * ratio1 + to.posX * ratio2;
                target.scaleY = from.posY * ratio1 + to.posY * ratio2;
                break;
            case typeRotation:
                target.skewX = from.posX * ratio1 + to.posX * ratio2;
                target.skewY = from.posY * ratio1 + to.posY * ratio2;
                break;
            case typeAlpha:
                // The cast truncates toward zero, so alpha easing from 0 to 255 reaches 255 only
                // on the exact keyframe.
                target.alpha = (int) (from.value * ratio1 + to.value * ratio2);
                break;
            case typeAnchor:
                target.anchorX = from.posX * ratio1 + to.posX * ratio2;
                target.anchorY = from.posY * ratio1 + to.posY * ratio2;
                break;
        }
    }

    /**
     * Copies one keyframe's values directly, using the same field mapping as interpolate.
     */
    private void applyValue(FrameData from) {
        switch (property) {
            case typePosition:
                target.positionX = from.posX;
                target.positionY = from.posY;
                break;
            case typeScale:
                target.scaleX = from.posX;
                target.scaleY = from.posY;
                break;
            case typeRotation:
                target.skewX = from.posX;
                target.skewY = from.posY;
                break;
            case typeAlpha:
                target.alpha = from.value;
                break;
            case typeAnchor:
                target.anchorX = from.posX;
                target.anchorY = from.posY;
                break;
        }
    }
}
