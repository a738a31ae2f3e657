/*
 * Shows a pull-to-refresh header for a SmartRefreshLayout as a sequence of drawables. During a
 * drag, onPulling picks one of eleven PULL_FRAMES from the pull fraction. When the state becomes
 * Refreshing, onStateChanged starts a CountDownTimer that steps through LOOP_FRAMES every 40 ms;
 * when it becomes None, the timer is cancelled and the image cleared. The stored state makes
 * onPulling back off while the timer owns the image. Every frame change also sets the background,
 * and clearing removes both, so an idle header shows nothing.
 */
package la.shanggou.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quararen.widget.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HomeRefreshHeader extends AppCompatImageView implements RefreshHeader {
    public static final int DEFAULT_HEIGHT_DP = 100;
    public static final int BOTTOM_PADDING_DP = 0;
    /**
     * 0x28 is 40 ms between frames.
     */
    public static final int TICK_INTERVAL_MS = 0x28;

    /**
     * Eleven frames: index 0 is shown with no pull and index 10 at a full pull.
     */
    public static final int[] PULL_FRAMES = new int[]{
            R.drawable.zy_refresh_00000,
            R.drawable.zy_refresh_00001,
            R.drawable.zy_refresh_00002,
            R.drawable.zy_refresh_00003,
            R.drawable.zy_refresh_00004,
            R.drawable.zy_refresh_00005,
            R.drawable.zy_refresh_00006,
            R.drawable.zy_refresh_00007,
            R.drawable.zy_refresh_00008,
            R.drawable.zy_refresh_00009,
            R.drawable.zy_refresh_00010
    };

    /**
     * The same drawable as the last PULL_FRAMES entry, so going past a full pull causes no visible
     * jump.
     */
    public static final int FINAL_FRAME = R.drawable.zy_refresh_00010;
    public static final int BACKGROUND_COLOR = Color.parseColor("");

    /**
     * Empty, so from the first tick the animation goes straight to LOOP_FRAMES.
     */
    public static final int[] INTRO_FRAMES = new int[]{
    };

    /**
     * Fourteen frames, cycled for as long as the refresh timer runs.
     */
    public static final int[] LOOP_FRAMES = new int[]{
            R.drawable.zy_refresh_00011,
            R.drawable.zy_refresh_00013,
            R.drawable.zy_refresh_00015,
            R.drawable.zy_refresh_00017,
            R.drawable.zy_refresh_00019,
            R.drawable.zy_refresh_00021,
            R.drawable.zy_refresh_00023,
            R.drawable.zy_refresh_00025,
            R.drawable.zy_refresh_00027,
            R.drawable.zy_refresh_00029,
            R.drawable.zy_refresh_00031,
            R.drawable.zy_refresh_00033,
            R.drawable.zy_refresh_00035,
            R.drawable.zy_refresh_00037
    };

    private RefreshState state;
    private boolean isAnimating;
    private float pullPercent, dragPercent;

    private CountDownTimer animTimer;
    private int frameIndex;

    private Drawable defaultBackground;

    public HomeRefreshHeader(Context context) {
        super(context);
        initBackground();
    }


    public HomeRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public HomeRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    private void initBackground() {
        // Keeps a background set through XML or a style, read after super has applied the
        // attributes; only when there is none is a ColorDrawable of BACKGROUND_COLOR built for
        // showFrame to reuse.
        defaultBackground = getBackground();
        if (defaultBackground == null) {
            defaultBackground = new ColorDrawable(BACKGROUND_COLOR);
        }
    }

    public float dpToPx(float dp) {
        return getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // getLayoutParams must not be null here. A wrap_content height is replaced by 100 dp, e.g.
        // 200 px at density 2, and the width is taken from the spec unchanged.
        if(getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = (int) dpToPx(DEFAULT_HEIGHT_DP);
        }

        if (getPaddingBottom() == 0) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), (int) dpToPx(BOTTOM_PADDING_DP));
        }

        setMeasuredDimension(width, height);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Keeps the header in place behind the content while the content moves down over it.
        return SpinnerStyle.FixedBehind;
    }

    @Override
    public void setPrimaryColors(int... colors) {


    }

    @Override
    public void onInitialized(RefreshKernel refreshKernel, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offset, int boundsHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout,  int height, int extendHeight) {

    }


    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The layout waits the returned number of milliseconds before collapsing the header; here
        // it waits none.
        this.pullPercent = 0;
        return 0;
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onPulling(float percentY, int offset, int headHeight, int extendHeight) {
        // Ignored during Refreshing so pull frames do not fight the timer. Below a full pull,
        // percentY 0.26 gives round(10 * 0.26) = round(2.6) = 3, which is zy_refresh_00003; above
        // 1, FINAL_FRAME stays.
        if (state != RefreshState.Refreshing) {
            final float clamped = percentY;
            if (clamped > 1f) {
                showFrame(FINAL_FRAME);
            } else {
                int index = Math.round((PULL_FRAMES.length - 1) * clamped);
                showFrame(PULL_FRAMES[index]);
            }
        }
    }

    @Override
    public void onReleasing(float percentY, int offset, int boundsHeight, int extendHeight) {
        // How far the offset runs past boundsHeight, relative to extendHeight: offset 130,
        // boundsHeight 100 and extendHeight 60 give 0.5. Multiplying by 1f avoids integer
        // division.
        dragPercent = 1f * Math.max(0, offset - boundsHeight) / extendHeight;
        // Once the header has all but closed, the image and background go, so nothing is left
        // showing behind the content.
        if (percentY <= 0.0001f) {
            clearImage();
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        this.state = newState;

        // None ends the refresh: the view is cleared and the timer cancelled, so no stray tick
        // sets another frame.
        if (newState == RefreshState.None) {
            isAnimating = false;
            clearImage();

            if (animTimer != null) {
                animTimer.cancel();
            }
        }

        // Entering Refreshing restarts the animation from frame 0 on every refresh.
        if (newState == RefreshState.Refreshing) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the timer from setting frames on a view that is no longer
        // shown.
        if (animTimer != null) {
            animTimer.cancel();
        }
    }

    private void showFrame(int resId) {
        setImageResource(resId);

        setBackground(defaultBackground);
    }

    private void clearImage() {
        setImageBitmap(null);

        setBackground(null);
    }

    private void startAnimation() {
        // Any earlier timer must stop first, since it would otherwise keep incrementing the same
        // frameIndex.
        if (animTimer != null) {
            animTimer.cancel();
        }

        frameIndex = 0;
        // Runs for 100000 ms at 40 ms a tick, about 2500 frames; the empty onFinish leaves the
        // last frame on screen if the refresh lasts that long.
        animTimer = new CountDownTimer(100000L, TICK_INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (frameIndex < INTRO_FRAMES.length) {
                    showFrame(INTRO_FRAMES[frameIndex]);
                } else {
                    final int len = LOOP_FRAMES.length;
                    // With no intro frames this is frameIndex % 14, so tick 15 shows
                    // LOOP_FRAMES[1].
                    final int index = (frameIndex - INTRO_FRAMES.length) % len;
                    showFrame(LOOP_FRAMES[index]);
                }

                frameIndex++;
            }

            @Override
            public void onFinish() {
            }
        };

        animTimer.start();
    }

}
