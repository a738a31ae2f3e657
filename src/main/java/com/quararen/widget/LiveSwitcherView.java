/*
 * Shows the images set by setLast and setNext, blurred, above and below the current view while the
 * user drags vertically, and on release decides whether to switch. Two ImageViews fill the view
 * and are offset one height up and one height down. Dragging changes the view's own scrollY within
 * plus or minus one height, which brings one of them into sight. On release, distance and velocity
 * choose between notifying the listener and animating to the switched position, or animating back
 * to 0 and hiding the images.
 */
package com.quararen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LiveSwitcherView extends CoordinatorLayout implements SwipeTouchListener.DragCallback {

    private ImageView topImage;
    private ImageView bottomImage;
    private SwitchListener switchListener;
    /**
     * When false, a release always animates back, though dragging still shows and moves the
     * images.
     */
    private boolean enabled = true;

    public LiveSwitcherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LiveSwitcherView(Context context) {
        super(context);
        init(context);
    }

    public LiveSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void setVisibility(int visibility) {
        topImage.setVisibility(visibility);
        bottomImage.setVisibility(visibility);
    }

    private void init(Context context) {
        topImage = new ImageView(context);
        bottomImage = new ImageView(context);
        topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bottomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(topImage);
        addView(bottomImage);
        setClipChildren(false);
        setVisibility(GONE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Both images take the full size, then setY moves the top one one height above and the
        // bottom one one height below, e.g. -1000 and 1000 for a view 1000 high.
        topImage.layout(0, 0, r - l, b - t);
        bottomImage.layout(0, 0, r - l, b - t);

        topImage.setY(-getHeight());
        bottomImage.setY(getHeight());
    }

    @Override
    public void onLayoutChild(View child, int layoutDirection) {
        // The two images are skipped so that CoordinatorLayout does not move them away from the
        // positions onLayout gives them.
        if (child == topImage || child == bottomImage) {

        } else {
            super.onLayoutChild(child, layoutDirection);
        }
    }

    public void setLast(Uri uri) {
        // Loads the image into the top view, centre-cropped and blurred with the
        // glide-transformations BlurTransformation; a negative scroll reveals it.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new jp.wasabeef.glide.transformations.BlurTransformation());
        Glide.with(topImage)
                .load(uri)
                .apply(options)
                .into(topImage);
    }


    public void setNext(Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new jp.wasabeef.glide.transformations.BlurTransformation());
        Glide.with(bottomImage)
                .load(uri)
                .apply(options)
                .into(bottomImage);
    }

    /**
     * The images' visibility follows the flag.
     */
    public void setEnable(boolean enable) {
        enabled = enable;
        if (enable) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setOnSwitchListener(SwitchListener listener) {
        switchListener = listener;
    }

    @Override
    public void onDragStart() {
        //拖动手势开始。
        setVisibility(VISIBLE);
    }

    @Override
    public void onDrag(float y) {
        //正在拖动的手势高度
        float newY = getScrollY() - y;
        if (newY < -getHeight())
            newY = -getHeight();
        if (newY > getHeight())
            newY = getHeight();
        setScrollY((int) newY);
    }

    @Override
    public void onDragEnd(float velocityY) {
        // The switch threshold is two fifths of the height using integer division, e.g. 1000 gives
        // 400, and 999 gives 199 * 2 = 398.
        int minHeight = (getHeight() / 5 * 2);
        int currentScrollY = getScrollY();
        if (enabled) {
            // Switches to the top image when velocity is positive and the scroll is at least the
            // threshold in the negative direction, or when velocity exceeds 2000 with any negative
            // scroll. The bottom case below mirrors this with negative velocity and positive
            // scroll.
            if (((velocityY > 0 && -currentScrollY >= minHeight)) || velocityY > 2000 && currentScrollY < 0) {
                //手指抬起，上拉，距离大于2/5，进行上翻切换
                animateSwitch(currentScrollY, true);
                return;
            }

            if (((velocityY < 0 && currentScrollY >= minHeight)) || (velocityY < -2000 && currentScrollY > 0)) {
                //手指抬起，下滑，距离大于2/5，进行下翻切换
                animateSwitch(currentScrollY, false);
                return;
            }
        }
        //手指抬起，切换距离小于2/5，返回原始页
        animateBack(currentScrollY);
    }

    private void animateSwitch(int from, final boolean last) {
        // The listener is told before the 150 ms scroll to plus or minus one height starts. The
        // scroll stays there until reset returns it to 0 and hides the images.
        int to = last ? -getHeight() : getHeight();
        if (switchListener != null)
            switchListener.onSwitch(last);
        final ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollY", from, to);
        animator.setDuration(150);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animator.removeAllListeners();
            }
        });
        animator.start();
    }

    public void reset() {
        setScrollY(0);
        setVisibility(GONE);
    }

    /**
     * Returns the scroll to 0 in 150 ms and hides the images whether the animation ends or is
     * cancelled.
     */
    private void animateBack(int from) {
        final ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollY", from, 0);
        animator.setDuration(150);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator.removeAllListeners();
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animator.removeAllListeners();
                setVisibility(GONE);
            }
        });
        animator.start();
    }

    /**
     * last is true for a switch to the top image and false for the bottom one.
     */
    public interface SwitchListener {
        void onSwitch(boolean last);
    }
}
