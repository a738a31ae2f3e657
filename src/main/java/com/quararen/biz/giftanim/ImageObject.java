/*
 * Scene node that draws one bitmap, found by its FileData path, into the node's width and height.
 * The bitmap is stretched whole, or split into nine slices when Scale9Enable is set. Its own
 * drawing comes before it hands on to GiftNode.drawContent.
 */
package com.quararen.biz.giftanim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 图片对象（支持缩放）
 */
public class ImageObject extends GiftNode {
    public String filePath = null;
    public Rect scale9Rect;

    public Paint paint = new Paint();
    public Bitmap bitmap = null;

    public ImageObject() {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    @Override
    @DoNotMinify
    public void load(JSONObject json) {
        super.load(json);
        if (json.containsKey("FileData"))
            this.filePath = json.getJSONObject("FileData").getString("Path");

        // The slice rectangle is in bitmap pixels; right and bottom are the origin plus the size.
        if (json.getBooleanValue("Scale9Enable")) {
            scale9Rect = new Rect();
            scale9Rect.left = json.getIntValue("Scale9OriginX");
            scale9Rect.top = json.getIntValue("Scale9OriginY");
            scale9Rect.right = scale9Rect.left + json.getIntValue("Scale9Width");
            scale9Rect.bottom = scale9Rect.top + json.getIntValue("Scale9Height");
        }
    }

    @Override
    public void loadBitmaps(Map<String, Bitmap> bmpMap) {
        // A path with no entry in the map leaves bitmap null, and this node then draws nothing of
        // its own.
        if (filePath != null)
            bitmap = bmpMap.get(filePath);

        super.loadBitmaps(bmpMap);
    }

    @Override
    public void drawContent(Canvas canvas, int parentOpacity) {
        if (bitmap != null) {
            canvas.save();

            // Undoes the y flip set up in GiftAnimation.drawFrame, so the bitmap appears upright
            // inside the node's box.
            canvas.translate(0, height);
            canvas.scale(1, -1);

            paint.setAlpha(parentOpacity);

            if (scale9Rect != null) {
                // Column example: a bitmap 100 wide with slice left 20 and right 80, drawn 200
                // wide, gives source edges 0, 20, 80, 100 and target edges 0, 20, 180, 200. The
                // borders keep 20 pixels each and the middle stretches from 60 to 140.
                int[] splitX = {0, (int) scale9Rect.left, (int) scale9Rect.right, bitmap.getWidth()};
                int[] splitY = {0, (int) scale9Rect.top, (int) scale9Rect.bottom, bitmap.getHeight()};
                float[] splitDstX = {0, splitX[1], width - (splitX[3] - splitX[2]), width};
                float[] splitDstY = {0, splitY[1], height - (splitY[3] - splitY[2]), height};

                for(int h = 0; h < 3; h++)
                {
                    // Zero-width or zero-height slices, such as when the slice starts at 0, are
                    // skipped.
                    if (splitX[h] == splitX[h + 1])
                        continue;

                    for(int v = 0; v < 3; v++)
                    {
                        if (splitY[v] == splitY[v + 1])
                            continue;

                        Rect rect1 = new Rect(splitX[h], splitY[v], splitX[h + 1], splitY[v + 1]);
                        RectF rect2 = new RectF(splitDstX[h], splitDstY[v], splitDstX[h + 1], splitDstY[v + 1]);
                        canvas.drawBitmap(bitmap, rect1, rect2, paint);
                    }
                }
            } else {
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, width, height), paint);
            }

            canvas.restore();
        }

        super.drawContent(canvas, parentOpacity);
    }

}
