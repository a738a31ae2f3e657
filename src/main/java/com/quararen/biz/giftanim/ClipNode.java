/*
 * Draws a node the same way GiftNode.draw does, but clips its own content and every child to its
 * width-by-height box. The clip is applied in local coordinates, after the position, rotation,
 * scale and anchor transforms.
 */
package com.quararen.biz.giftanim;

import android.graphics.Canvas;

import com.alibaba.fastjson.JSONObject;

public class ClipNode extends ImageViewObject {
    boolean clipEnabled;

    @Override
    @DoNotMinify
    public void load(JSONObject json) {
        super.load(json);
        clipEnabled = json.getBooleanValue("ClipAble");
    }

    @Override
    public void draw(Canvas canvas, int parentAlpha) {
        int alpha = this.alpha * parentAlpha / 255;
        if (alpha <= 0) {
            return;
        }

        canvas.save();

        canvas.translate(positionX, positionY);
        canvas.rotate(-skewX);
        canvas.scale(scaleX, scaleY);
        canvas.translate(-anchorX * width, -anchorY * height);
        // The clip comes after the anchor shift, so the box starts at the anchor-adjusted origin.
        // Anything a child draws outside 0..width by 0..height is cut off.
        canvas.clipRect(0, 0, width, height);

        drawContent(canvas, alpha);

        for (GiftNode child : children) {
            child.draw(canvas, alpha);
        }

        canvas.restore();
    }
}
