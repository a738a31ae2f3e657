/*
 * Paints a translucent gradient band over the children while a ValueAnimator runs. a() creates an
 * endlessly repeating 0-to-1 animator whose updates move the band's left edge and invalidate the
 * view. dispatchDraw paints the band after the children. b() cancels the animator and clears it,
 * and detaching from the window calls b(), so the animation does not outlive the view.
 */
package la.shanggou.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout with a band of light that sweeps over its children from left to right, again and
 * again, between a() (start) and b() (stop). The sweep starts setStartOffset() pixels from the left.
 */
public class ShimmerFrameLayout extends FrameLayout {

    private static final long SWEEP_DURATION_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private int startOffset;
    private float bandLeft = -1;

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    /**
     * Starts the sweep (once running, a second call changes nothing).
     */
    public void a() {
        if (animator != null) {
            return;
        }
        setWillNotDraw(false);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float band = getWidth() / 3f;
                float from = startOffset - band;
                // The left edge moves from startOffset minus one band width to the right edge.
                // Example: width 300 and offset 0 give a band of 100, so the edge goes from -100
                // at 0, through 100 at 0.5, to 300 at 1, where the band has left the view.
                bandLeft = from + (getWidth() - from) * (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Stops the sweep and removes the light.
     */
    public void b() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Once animator is null, dispatchDraw paints no band, and this invalidate removes the last
        // band from the screen.
        bandLeft = -1;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animator != null && getWidth() > 0) {
            float band = getWidth() / 3f;
            // A new gradient is built every frame because its position follows bandLeft; the
            // colours keep the band's edges fully transparent and its middle partly opaque.
            paint.setShader(new LinearGradient(bandLeft, 0, bandLeft + band, 0,
                    new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(bandLeft, 0, bandLeft + band, getHeight(), paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        b();
        super.onDetachedFromWindow();
    }
}
