/*
 * Draws a horizontal pill-shaped progress bar: a rounded background, a filled progress shape that
 * is solid or a gradient, and a centred "progress/max" label or an end text. Styled attributes are
 * read once in the constructor and turned into three paints. Setters update the fields and paints,
 * and onSizeChanged supplies the width, height and default corner radius that onDraw relies on.
 * setCurProgress animates through the "progress" property, so ObjectAnimator drives setProgress,
 * which clamps the value and schedules a redraw each frame.
 */
package com.gallania.base.widget.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.gallania.base.R;

public class RoundProgressBar extends View {
    private static final String TAG = RoundProgressBar.class.getSimpleName();

    private final int defaultMax = 100;
    private final int defaultStartColor = Color.RED;
    private final int defaultTextColor = Color.WHITE;
    private final float defaultTextSize = 26f;
    private final int defaultProgress = 0;
    private int progress;
    private int max;
    //进度条宽度
    private int strokeWidth;
    /**
     * 半径
     */
    private int radius = 0;
    private int width;
    private int height;

    /**
     * Compared only with View.VISIBLE in onDraw; any other value hides the label.
     */
    private int textVisibility = VISIBLE;
    /**
     * 默认进度颜色
     */
    private int progressStartColor;
    private int progressEndColor;
    private int progressBgColor;
    private int textColor;
    private float textSize;
    /**
     * 结束显示的text
     */
    protected String endText = null;

    private Paint bgPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private Path progressPath = new Path();
    /**
     * True draws the fill as its own pill growing from the left; false clips the fill to the fixed
     * track shape.
     */
    private boolean increaseCircle;
    private ObjectAnimator progressAnimator;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progress = 0;
        max = 0;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);
        try {
            max = a.getInt(R.styleable.RoundProgressBar_max, defaultMax);
            progressStartColor = a.getColor(R.styleable.RoundProgressBar_progressStartColor, defaultStartColor);
            progressEndColor = a.getColor(R.styleable.RoundProgressBar_progressEndColor, progressStartColor);
            progressBgColor = a.getColor(R.styleable.RoundProgressBar_progressBgColor, Color.TRANSPARENT);
            textColor = a.getColor(R.styleable.RoundProgressBar_textColor, defaultTextColor);
            textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, defaultTextSize);
            textVisibility = a.getInt(R.styleable.RoundProgressBar_textVisibility, VISIBLE);
            // Read as a plain integer, so the inset is in pixels rather than a resolved dimension.
            strokeWidth = a.getInt(R.styleable.RoundProgressBar_stroke_width, 0);
            endText = a.getString(R.styleable.RoundProgressBar_endText);
            increaseCircle = a.getBoolean(R.styleable.RoundProgressBar_increaseCircle, true);
        } finally {
            a.recycle();
        }
        initPaints();
    }


    private void initPaints() {

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(progressBgColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        // When the two colours differ, drawProgressArc creates the gradient shader, because the
        // shader depends on the current fill width.
        if (progressStartColor == progressEndColor) {
            progressPaint.setColor(progressStartColor);
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setProgressColor(int progressColor) {
        progressStartColor = progressEndColor = progressColor;
        this.progressPaint.setShader(null);
        this.progressPaint.setColor(progressColor);
    }


    public void setProgressGradient(int centerColor, int surroundColor) {
        progressStartColor = centerColor;
        progressEndColor = surroundColor;
        // Differing colours take effect at the next draw, when drawProgressArc builds the
        // gradient; nothing is invalidated here.
        if (progressStartColor == progressEndColor) {
            progressPaint.setShader(null);
            progressPaint.setColor(progressStartColor);
        }
    }

    public void setProgressBgColor(int progressBgColor) {
        this.progressBgColor = progressBgColor;
        this.bgPaint.setColor(this.progressBgColor);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.textPaint.setColor(textColor);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.textPaint.setTextSize(textSize);
    }

    public void setStokeWidth(int stokeWidth) {
        this.strokeWidth = stokeWidth;
    }

    public void setIncreaseCircle(boolean increaseCircle) {
        this.increaseCircle = increaseCircle;
    }

    /**
     * Setting progress to max makes getProgressText return the end text on the next draw, as long
     * as the end text is non-empty.
     */
    public void setEndText(String endText) {
        this.endText = endText;
        progress = max;
        postInvalidate();
    }

    public void setCurProgress(int curProgress) {
        if (curProgress <= max) {
            // Cancelling the previous animator first stops two animations from writing progress at
            // once; the property name "progress" resolves to setProgress.
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            // Animates at 100 ms per unit of change, capped at 2 s: going from 10 to 15 takes 500
            // ms, while 0 to 30 would take 3000 ms and is cut to 2000.
            long duration = 100 * Math.abs(curProgress - progress) > 2 * 1000 ? 2 * 1000 : 100 * Math.abs(curProgress - progress);
            progressAnimator = ObjectAnimator.ofInt(this, "progress", progress, curProgress);
            progressAnimator.setDuration(duration).start();
        }
    }

    public void setProgress(int progress) {
        this.progress = progress > max ? max : progress;
        postInvalidate();
    }

    public void setMax(int max) {
        this.max = max < 0 ? 0 : max;
        postInvalidate();
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // A radius is filled in only when none was set, so after the first size change the
        // height-derived radius sticks even if the view is later resized.
        if (radius <= 0) {
            this.radius = height / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw bg
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, bgPaint);
        //draw progress
        drawProgressArc(canvas);
        //draw text
        if (textVisibility == VISIBLE && textPaint != null) {
            Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
            // A baseline at (height - descent - ascent) / 2 centres the glyphs vertically; because
            // ascent is negative, a 40 px view with ascent -20 and descent 5 puts the baseline at
            // 27.
            canvas.drawText(getProgressText(progress, max), width / 2, (height - fm.descent - fm.ascent) / 2, textPaint);
        }
    }

    /**
     * Builds progressPath in track coordinates, then shifts it by strokeWidth and fills it. The
     * track is the view shrunk by strokeWidth on every side, and its end caps have a radius of
     * half the track height.
     */
    private void drawProgressArc(Canvas canvas) {
        //背景区域
        int bgWidth;
        int bgHeight;
        int radiusProgress;

        bgWidth = width - strokeWidth * 2;
        bgHeight = height - strokeWidth * 2;
        radiusProgress = bgHeight / 2;

        // The fill width is the fraction progress/max of the track width, so 30 of 100 on a 200 px
        // track gives 60 px.
        float curWidth = bgWidth * (progress * 1.0f / max);
        progressPath.reset();
        if (increaseCircle) {
            // When narrower than one cap diameter, the fill is a lens: the overlap of the left cap
            // circle with an equal circle whose right edge is at curWidth. With radius 20 and
            // width 20, acos(10 / 20) gives 60 degrees, so each arc sweeps 120 degrees.
            if (curWidth < radiusProgress * 2) {
                float angle = (float) (Math.acos((radiusProgress - curWidth / 2f) / radiusProgress) / Math.PI * 180);
                RectF leftArc = new RectF(0, 0, radiusProgress * 2, radiusProgress * 2);
                progressPath.addArc(leftArc, 180 - angle, angle * 2);
                //内部半径
                RectF rightArc = new RectF(-(2 * radiusProgress - curWidth), 0, curWidth, 2 * radiusProgress);
                progressPath.addArc(rightArc, -angle, angle * 2);
                progressPath.close();
            } else {
                RectF leftArc = new RectF(0, 0, radiusProgress * 2, radiusProgress * 2);
                progressPath.addArc(leftArc, 90, 180);
                RectF midRect = new RectF(radiusProgress, 0, curWidth - radiusProgress, bgHeight);
                progressPath.addRect(midRect, Path.Direction.CW);
                RectF rightArc = new RectF(curWidth - radiusProgress * 2, 0, curWidth, bgHeight);
                progressPath.addArc(rightArc, -90, 180);
                progressPath.close();
            }
        } else {
            // In clipped mode, the first radius worth of fill is a segment of the left cap cut by
            // a vertical chord at curWidth; radius 20 and width 10 give acos(0.5) = 60 degrees.
            if (curWidth < radiusProgress) {
                float angle = (float) (Math.acos((radiusProgress - curWidth) / radiusProgress) / Math.PI * 180);
                RectF leftArc = new RectF(0, 0, radiusProgress * 2, radiusProgress * 2);
                progressPath.addArc(leftArc, 180 - angle, angle * 2);
                progressPath.close();
            } else {
                if (curWidth < bgWidth - radiusProgress) {
                    RectF leftArc = new RectF(0, 0, radiusProgress * 2, radiusProgress * 2);
                    progressPath.addArc(leftArc, 90, 180);
                    RectF midRect = new RectF(radiusProgress, 0, curWidth, bgHeight);
                    progressPath.addRect(midRect, Path.Direction.CW);
                    progressPath.close();
                } else {
                    RectF leftArc = new RectF(0, 0, radiusProgress * 2, radiusProgress * 2);
                    progressPath.addArc(leftArc, 90, 180);
                    RectF midRect = new RectF(radiusProgress, 0, bgWidth - radiusProgress, bgHeight);
                    progressPath.addRect(midRect, Path.Direction.CW);
                    // The cosine is the chord's offset from the right cap's centre divided by the
                    // radius, so the arc covers the part of that cap left of curWidth. At bgWidth
                    // - radius the angle is 90 degrees, giving a half circle, and at bgWidth it is
                    // 0, giving the whole circle.
                    float angle = (float) (Math.acos((radiusProgress - bgWidth + curWidth) / radiusProgress) / Math.PI * 180);
                    RectF rightArc = new RectF(bgWidth - radiusProgress * 2, 0, bgWidth, bgHeight);
                    progressPath.addArc(rightArc, angle, 360 - 2 * angle);
                    progressPath.close();
                }
            }
        }
        progressPath.offset(strokeWidth, strokeWidth);
        if (progressStartColor != progressEndColor) {
            // The gradient spans from the origin to the fill's current end, so the full
            // start-to-end colour range is stretched over whatever width is filled.
            LinearGradient linerGradient = new LinearGradient(0, 0, curWidth, bgHeight, progressStartColor, progressEndColor, Shader.TileMode.CLAMP);
            progressPaint.setShader(linerGradient);
        }
        canvas.drawPath(progressPath, progressPaint);
    }


    /**
     * 获取进度显示文本
     *
     * @param progress 当前进度
     * @param max      总进度
     * @return 显示文本
     */
    protected String getProgressText(int progress, int max) {
        // The end text replaces the label once progress reaches max and endText is non-empty;
        // otherwise the label reads like "30/100".
        if (progress >= this.max && !TextUtils.isEmpty(endText)) {
            return endText;
        }
        return this.progress + "/" + max;
    }


}
