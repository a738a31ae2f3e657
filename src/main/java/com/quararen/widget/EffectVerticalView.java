/*
 * Shows a gift combo count such as "x12" as a row of digit images and can count up to it with an
 * animation. setGiftNotify records the message and advances the count range, and setCurrentNumber
 * can raise the target. hide then either shows the final count at once or animates from
 * startNumber to currentNumber, calling the end listener on both paths. A small state field (idle,
 * running, canceled) ties these together: hide marks the view running, the end paths reset it to
 * idle, and bounce runs its scale effect only when the view is neither running nor canceled.
 */
package com.quararen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.quararen.widget.gift.GiftMessage;

import java.util.HashMap;

/**
 * 就是各式礼物数字的竖直位移动画缩放展示
 */
public class EffectVerticalView extends AppCompatTextView implements GiftView2 {

    private static final String TAG = "EffectVerticalView";

    /**
     * Count range for the animation: startNumber is the first value shown and currentNumber is the
     * target.
     */
    private int currentNumber = 0;
    private int startNumber = 0;

    private GiftMessage giftNotify;
    /**
     * 字体大小
     */
    private int textSize = DEFAULT_SIZE;

    /**
     * Fallback size when the layout gives no size attribute. setSize applies it in pixels, and
     * setEffectText uses it as the width and height of each digit image.
     */
    private static final int DEFAULT_SIZE = 24;

    private long duration = 2000L;

    private ValueAnimator animator;

    private EffectEndListener endListener = null;

    /**
     * Character-to-image table filled by loadDigitDrawables; characters without an entry are drawn
     * as plain text.
     */
    private HashMap<Character, Drawable> charDrawables = new HashMap<>();

    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_CANCELED = 2;

    private int state = STATE_IDLE;

    private BounceInterpolator interpolator = new BounceInterpolator();

    private boolean animated = true;

    public EffectVerticalView(Context context) {
        this(context, null);
    }

    public EffectVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectVerticalView(Context context, AttributeSet attrs, int defStyleattr) {
        super(context, attrs, defStyleattr);
        init(context, attrs, defStyleattr);
    }

    public void setSize(int mTextSize) {
        this.textSize = mTextSize;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    }

    private void init(Context context, AttributeSet attrs, int defStyleattr) {
        // Reads the size attribute as a dimension converted to pixels and recycles the TypedArray
        // before applying it. The digit images are loaded only after the size is set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EffectVerticalView, defStyleattr, 0);
        int size = (int) a.getDimension(R.styleable.EffectVerticalView_size, DEFAULT_SIZE);
        a.recycle();

        setSize(size);

        loadDigitDrawables(context);
    }

    /**
     * 加载资源文件
     */
    public void loadDigitDrawables(Context context) {
        // Clears the table first, so calling this again replaces every entry instead of adding to
        // it. The characters 'x' and '0' to '9' get images, which covers every character that hide
        // and the animator pass to setEffectText.
        charDrawables.clear();
        Resources resources = context.getResources();
        Drawable x = resources.getDrawable(R.drawable.resource_combo_x);
        Drawable drawable0 = resources.getDrawable(R.drawable.resource_combo0);
        Drawable drawable1 = resources.getDrawable(R.drawable.resource_combo1);
        Drawable drawable2 = resources.getDrawable(R.drawable.resource_combo2);
        Drawable drawable3 = resources.getDrawable(R.drawable.resource_combo3);
        Drawable drawable4 = resources.getDrawable(R.drawable.resource_combo4);
        Drawable drawable5 = resources.getDrawable(R.drawable.resource_combo5);
        Drawable drawable6 = resources.getDrawable(R.drawable.resource_combo6);
        Drawable drawable7 = resources.getDrawable(R.drawable.resource_combo7);
        Drawable drawable8 = resources.getDrawable(R.drawable.resource_combo8);
        Drawable drawable9 = resources.getDrawable(R.drawable.resource_combo9);

        putDrawable('x', x);
        putDrawable('0', drawable0);
        putDrawable('1', drawable1);
        putDrawable('2', drawable2);
        putDrawable('3', drawable3);
        putDrawable('4', drawable4);
        putDrawable('5', drawable5);
        putDrawable('6', drawable6);
        putDrawable('7', drawable7);
        putDrawable('8', drawable8);
        putDrawable('9', drawable9);
    }

    /**
     * 存数字resource
     */
    public void putDrawable(Character ch, @NonNull Drawable drawable) {
        charDrawables.put(ch, drawable);
    }

    /**
     * 初始化动画
     */
    private void startAnimation() {
        // The animator is created once and reused: later calls only reset its start and end
        // values, so its listeners are attached a single time. Each frame renders "x" plus the
        // current integer, e.g. counting from 3 to 15 shows x3, x4 and so on up to x15.
        if (animator == null) {
            animator = ValueAnimator.ofInt(startNumber, currentNumber);
            animator.addUpdateListener(animation -> {
                setEffectText("x" + ((Integer) animation.getAnimatedValue()).intValue());
                // Finishes early only if the state is already idle on the last frame; otherwise
                // the end callback below calls finish.
                if (animation.getAnimatedFraction() >= 1.0f && isIdle()) {
                    finish();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    state = STATE_CANCELED;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    finish();
                }
            });
        } else {
            animator.setIntValues(startNumber, currentNumber);
        }
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * 根据字符串显示图片
     */
    public void setEffectText(CharSequence text) {
        // Each character that has an image is covered by an ImageSpan sized textSize by textSize,
        // so "x12" becomes three images in one line of text. Repeated digits share the same
        // Drawable object, and its bounds are set again each time.
        SpannableString builder = new SpannableString(text);
        int length = text.length();
        for (int i = 0; i < length; i++) {
            Character ch = text.charAt(i);
            Drawable drawable = charDrawables.get(ch);
            if (drawable != null) {
                drawable.setBounds(0, 0, textSize, textSize);
                ImageSpan span = new ImageSpan(drawable);
                builder.setSpan(span, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }

    /**
     * Clears any view animation, then reports the end and leaves the state idle.
     */
    public void finish() {
        clearAnimation();
        notifyEnd();
    }

    /**
     * The state returns to idle before the callback, so a listener that starts the next effect
     * sees the view idle. The flag tells the listener whether the count was animated or shown
     * directly.
     */
    private void notifyEnd() {
        state = STATE_IDLE;
        if (endListener != null) {
            endListener.onEnd(animated);
        }
    }

    @Override
    public void hide() {
        // A running count animation is cancelled before a new one starts, and the state is then
        // set to running for the new one.
        if (isRunning() && animator != null && animator.isRunning()) {
            animator.cancel();
        }
        state = STATE_RUNNING;
        // Increments under 9 skip the animation: going from x1 to x5 (increment 4) shows at once
        // and ends straight away, while 1 to 15 (increment 14) animates.
        if (isSmallIncrement()) {
            animated = false;
            setEffectText("x" + currentNumber);
            //连击增量<9 没动画
            notifyEnd();
        } else {
            animated = true;
            startAnimation();
        }
    }

    private boolean isSmallIncrement() {
        int increment = currentNumber - startNumber;
        return increment < 9;
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public GiftMessage getGiftNotify() {
        return giftNotify;
    }

    @Override
    public void setGiftNotify(GiftMessage giftNotify) {
        this.giftNotify = giftNotify;
        // A zero count starts from 1, so the first gift gives startNumber 1 and currentNumber 1,
        // an increment of 0, which hide shows without animation. Each call also resets the
        // duration to 2000 ms, overriding an earlier setDuration. Example: after this call at
        // count 0, setCurrentNumber(15) makes hide animate from 1 to 15.
        startNumber = currentNumber == 0 ? 1 : currentNumber;
        setDuration(2000L);
        currentNumber += 1;
    }

    /**
     * Sets only the target; startNumber is unchanged, so the next hide counts from the previous
     * start.
     */
    public void setCurrentNumber(int number) {
        currentNumber = number;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndListener(EffectEndListener endListener) {
        this.endListener = endListener;
    }

    public void bounce() {
        // Skipped while counting or canceled. Otherwise it resets the translation, jumps to 2.5
        // times normal size and bounces back to normal size over 600 ms with the
        // BounceInterpolator.
        if (!isRunning() && state != STATE_CANCELED) {
            ViewCompat.setTranslationX(this, 0f);
            ViewCompat.setTranslationY(this, 0f);
            ViewCompat.setScaleX(this, 2.5f);
            ViewCompat.setScaleY(this, 2.5f);
            ViewCompat.animate(this).setInterpolator(interpolator)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(600L)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            super.onAnimationEnd(view);
                            clearAnimation();
                        }
                    }).start();
        }
    }

    /**
     * Called when the count finishes, with true when it was animated and false when it was shown
     * directly.
     */
    public interface EffectEndListener {

        void onEnd(boolean animated);
    }
}
