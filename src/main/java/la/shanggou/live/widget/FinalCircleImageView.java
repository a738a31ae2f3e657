/*
 * Clips the normal ImageView drawing to a circle centred in the padded area, with a radius of half
 * the shorter side. The canvas state is saved before the clip and restored afterwards, so the clip
 * does not affect anything drawn after this view.
 */
package la.shanggou.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView drawn inside the largest circle that fits its content area (avatars).
 */
public class FinalCircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public FinalCircleImageView(Context context) {
        super(context);
    }

    public FinalCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinalCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The path is reused on every draw, so it is reset before the new circle is added; for 100
        // x 80 content the radius is 40.
        clipPath.reset();
        clipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
