/*
 * Draws a text string as the node's content. Font size and text are read from JSON on top of the
 * base node fields.
 */
package com.quararen.biz.giftanim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class LabelNode extends GiftNode {
    public Paint paint;
    public int color;
    public String text;
    public float fontSize;

    public LabelNode() {
        paint = new Paint();
        text = "";
        fontSize = 1.0f;

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    @DoNotMinify
    @Override
    public void load(JSONObject json) {
        super.load(json);
        // A missing FontSize keeps 1.0. A missing LabelText leaves text null, which drawContent's
        // isEmpty check skips.
        if (json.containsKey("FontSize")) {
            fontSize = json.getFloatValue("FontSize");
        }
        text = json.getString("LabelText");
    }

    @Override
    public void drawContent(Canvas canvas, int alpha) {
        if (!TextUtils.isEmpty(text)) {
            canvas.save();

            // After this shift and flip, the text baseline at y 0 sits at y 2 of the node's space,
            // and the glyphs are mirrored vertically.
            canvas.translate(0, 2);
            canvas.scale(1, -1);

            // color is 0 unless set elsewhere. setAlpha then replaces its alpha byte, so an unset
            // color draws black at the node's alpha.
            paint.setColor(color);
            paint.setAlpha(alpha);
            paint.setTextSize(fontSize);
            canvas.drawText(text, 0, 0, paint);

            canvas.restore();
        }

        super.drawContent(canvas, alpha);
    }
}
