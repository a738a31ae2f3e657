/*
 * Text view that repeats an action while it is held. A long click posts repeatRunnable after
 * initialDelay, and each run calls RepeatListener.onRepeat and reposts itself every repeatInterval
 * while the view stays pressed. A plain click cancels any pending repeat and calls onClick
 * instead. clickCount numbers every click and repeat, and countAtLastClick marks where the last
 * click left it, which getNextTime uses to speed repeats up. Touch action 1 and key-up of keys 23
 * and 66 remove the pending runnable.
 */
package la.shanggou.live.widget;

import listener.RepeatListener;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class RepeatingTextView extends AppCompatTextView {
    private long initialDelay = 500L;
    private long repeatInterval = 500L;
    private RepeatListener repeatListener;
    private static final String TAG = "RepeatingImageButton";
    private int clickCount;
    private int countAtLastClick;
    private boolean wasClicked = false;
    private static final int MIN_REPEAT_COUNT = 8;

    public RepeatingTextView(Context paramContext) {
        this(paramContext, null);
    }

    public RepeatingTextView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, android.R.attr.imageButtonStyle);
    }

    public RepeatingTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setFocusable(true);
        setLongClickable(true);
        setClickable(true);
    }

    /**
     * Sets only the first delay; the spacing between repeats stays at whatever repeatInterval
     * holds.
     */
    public void setRepeatListener(RepeatListener paramRepeatListener, long paramLong) {
        this.repeatListener = paramRepeatListener;
        this.initialDelay = paramLong;
    }

    /**
     * Returns true without calling the superclass, so a long press only schedules the repeats.
     */
    public boolean performLongClick() {
        postDelayed(this.repeatRunnable, this.initialDelay);
        return true;
    }

    public boolean performClick() {
        removeCallbacks(this.repeatRunnable);
        this.wasClicked = true;
        if (this.repeatListener != null)
            this.repeatListener.onClick(this, this.clickCount++);
        // Records the count after this click, so later repeats are counted from here.
        this.countAtLastClick = this.clickCount;
        return true;
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == 1)
            removeCallbacks(this.repeatRunnable);
        return super.onTouchEvent(paramMotionEvent);
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        boolean bool;
        switch (paramInt) {
            case 23:
            case 66:
                super.onKeyDown(paramInt, paramKeyEvent);
                // For keys 23 and 66 this returns true whatever the superclass reports.
                bool = true;
                break;
            default:
                bool = super.onKeyDown(paramInt, paramKeyEvent);
                break;
        }
        return bool;
    }

    public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
        switch (paramInt) {
            case 23:
            case 66:
                removeCallbacks(this.repeatRunnable);
                break;
            default:
                break;
        }
        return super.onKeyUp(paramInt, paramKeyEvent);
    }

    private Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            fireRepeat();
            // Reposts only while the view is pressed, so letting go ends the chain after the
            // current run.
            if (RepeatingTextView.this.isPressed()) {
                RepeatingTextView.this.wasClicked = false;
                RepeatingTextView.this.postDelayed(this, RepeatingTextView.this.repeatInterval);
            }
        }
    };

    private void fireRepeat() {
        getNextTime();
        Log.d(TAG, "" + this.clickCount + "" + this.repeatInterval);
        if (this.repeatListener != null)
            this.repeatListener.onRepeat(this, this.repeatInterval, this.clickCount++);
    }

    private void getNextTime() {
        // Shortens the spacing by 100 ms at the 10th, 12th and 14th step since the last click,
        // stopping once it equals 200: 500 becomes 400, then 300, then 200 ms. The check uses
        // clickCount before fireRepeat increments it.
        if ((this.repeatInterval != 200L) && (!this.wasClicked) && (this.clickCount - this.countAtLastClick > MIN_REPEAT_COUNT) && ((this.clickCount - this.countAtLastClick == 10) || (this.clickCount - this.countAtLastClick == 12) || (this.clickCount - this.countAtLastClick == 14)))
            this.repeatInterval -= 100L;
    }

    /**
     * Lets a caller put back an interval and count saved earlier; reset instead goes back to 500
     * ms and 0.
     */
    public void restoreState(long paramLong, int paramInt) {
        this.repeatInterval = paramLong;
        this.clickCount = paramInt;
    }

    public void reset() {
        this.repeatInterval = 500L;
        this.clickCount = 0;
    }
}
