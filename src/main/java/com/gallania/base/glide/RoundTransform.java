/*
 * Glide transformation that repaints the source bitmap into a same-size ARGB_8888 bitmap, taken
 * from the pool when possible. Only the area inside a path is filled, and the corners chosen by a
 * CornerType bitmask are rounded on that path. The radius arrives in dp and is stored in pixels.
 * One Paint and one Path are reused by every call, and the path is reset at the start of each.
 * equals, hashCode and updateDiskCacheKey all derive from radius and corners, so Glide caches each
 * combination separately.
 */
package com.gallania.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.quararen.log.Logger;
import com.quararen.ut.DensityUtil2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角+按照圆角裁剪
 */

public class RoundTransform extends BitmapTransformation {

    /**
     * Hashed into hashCode and the disk cache key; changing it changes the keys of all cached
     * results.
     */
    private static final String KEY = "com.zywawa.base.glide.GlideRoundTransform";

    final int radius;
    final int corners;

    private Paint paint = null;
    private Path path = null;

    public RoundTransform(Context context) {
        this(context, 4);
    }
    public RoundTransform(Context context, int dp) {
        this(context, dp, CornerType.ALL);
    }
    /**
     * cornerType is a bitmask of CornerType flags. Both shorter constructors pass ALL, which
     * rounds every corner.
     */
    public RoundTransform(Context context, int dp, int cornerType) {
        radius = DensityUtil2.dp2px(dp);
        corners = cornerType;

        paint = new Paint();
        paint.setAntiAlias(true);
        path = new Path();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the output keeps the source dimensions.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        final int width = source.getWidth();
        final int height = source.getHeight();
        Logger.verbose("roundCrop ==>> width:"+width+"  height:"+height);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        //将源位图作为着色器，就是在指定区域内绘制bitmap
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        /**
         * 从顶边中点开始，顺时针依次画右上角、右下角、左下角、左上角，最后回到顶边
         */
        path.reset();

        path.moveTo(width / 2, 0);

        // 右上角
        if (hasCorner(CornerType.TOP_RIGHT)) {
            path.lineTo(width - radius, 0);
            // The square with side 2*radius at the top right; e.g. width 200 and radius 20 give
            // (160,0,200,40), and the 90° sweep from 270° runs from (180,0) to (200,20).
            RectF rectF = new RectF(width - radius * 2, 0, width, radius * 2);
            path.arcTo(rectF, 270, 90);
            path.lineTo(width, radius);
        } else {
            path.lineTo(width, 0);
        }

        // 右下角
        if (hasCorner(CornerType.BOTTOM_RIGHT)) {
            path.lineTo(width, height - radius);// 右的线
            // A cubic whose control points sit on the start point and on the sharp corner bends
            // the edge toward the corner; it approximates, but does not match, the circular arc
            // used at the top right.
            path.cubicTo(width, height - radius, width, height, width - radius, height);
            path.lineTo(width - radius, height);// 底的线
        } else {
            path.lineTo(width, height);
        }

        // 左下角
        if (hasCorner(CornerType.BOTTOM_LEFT)) {
            path.lineTo(radius, height);// 底的线
            path.cubicTo(radius, height, 0, height, 0, height - radius);
            path.lineTo(0, height - radius);
        } else {
            path.lineTo(0, height);
        }

        // 左上角
        if (hasCorner(CornerType.TOP_LEFT)) {
            path.lineTo(0, radius);
            path.cubicTo(0, radius, 0, 0, radius, 0);
        } else {
            path.lineTo(0, 0);
        }

        // Runs along the top edge toward the start point; drawPath fills the shape, so the gap
        // back to the midpoint closes implicitly.
        path.lineTo(radius, 0);// 顶的线

        // 将源位图作为着色器 按照指定路径裁剪
        canvas.drawPath(path, paint);

        return result;
    }

    private boolean hasCorner(int type) {
        // Every bit of type must be set; e.g. with corners TOP (0b0011), TOP_RIGHT (0b0010) gives
        // 0b0010 and so true, while BOTTOM_LEFT (0b1000) gives 0 and so false.
        return (corners & type) == type;
    }

    /**
     * Equality, hashCode and the digest use radius and corners. Two transforms differing only in
     * corners count as different.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundTransform) {
            RoundTransform other = (RoundTransform) o;
            return other.radius == radius && other.corners == corners;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return KEY.hashCode() + radius * 31 + corners;
    }

    /**
     * CHARSET comes from Glide's Key interface, which this transformation inherits.
     */
    private static final byte[] KEY_BYTES = KEY.getBytes(CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(KEY_BYTES);
        // Radius and corners each go in as four big-endian bytes, which keeps the digest in step
        // with equals.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(corners).array());
    }


    public static class CornerType {
        public static int NONE = 0b0000;
        public static int TOP_LEFT = 0b0001;
        public static int TOP_RIGHT = 0b0010;
        public static int BOTTOM_RIGHT = 0b0100;
        public static int BOTTOM_LEFT = 0b1000;
        public static int LEFT = TOP_LEFT | BOTTOM_LEFT;
        public static int TOP = TOP_RIGHT | TOP_LEFT;
        public static int RIGHT = TOP_RIGHT | BOTTOM_RIGHT;
        public static int BOTTOM = BOTTOM_RIGHT | BOTTOM_LEFT;
        public static int ALL = TOP | BOTTOM;
    }
}
