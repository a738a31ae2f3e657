/*
 * Frame-animation view that redraws itself on the UI thread. While playing, every onDraw calls
 * drawFrame and then schedules another draw, so frames run at the display's draw rate until stop()
 * clears the flag.
 */
package com.quararen.biz.giftanim;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 帧动画控件
 */
public class AnimateView2 extends View {
    private boolean playing = false;
    private int width;
    private int height;

    public AnimateView2(Context context) {
        super(context);
        init(context);
    }

    public AnimateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnimateView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public AnimateView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrame(canvas, width, height);
        // Invalidating from inside onDraw keeps the loop going; after stop() the current draw
        // still completes but no further one is requested.
        if (playing)
            this.postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is cached here because drawFrame receives it on every draw.
        this.width = w;
        this.height = h;
    }

    public void play() {
        playing = true;
        this.postInvalidate();
    }

    public void stop() {
        playing = false;
    }

    protected void drawFrame(Canvas canvas, int surfaceWidth, int surfaceHeight) {
    }
}
