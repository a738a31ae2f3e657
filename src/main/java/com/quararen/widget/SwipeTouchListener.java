/*
 * Touch listener that lets a user swipe target sideways to dismiss it, or passes vertical drags to
 * a DragCallback. The first move past a 6 dp slop fixes the gesture as horizontal or vertical for
 * the rest of it, with horizontal tested first. Horizontal moves drag target's x within its own
 * width, and on release it animates off to the right and then calls SwipeListener.onDismiss, or
 * animates back to 0 and then calls onReset. Vertical moves report each step and, on release, the
 * measured y velocity. While locked, events are ignored and target is held at x 0.
 */
package com.quararen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.quararen.ut.DensityUtil2;

/**
 * 左右滑动消失
 */
public class SwipeTouchListener implements View.OnTouchListener
{
    private SwipeListener swipeListener;
    private static final int STATE_IDLE = 0;
    private static final int STATE_VERTICAL = 1;
    private static final int STATE_HORIZONTAL = 2;
    private int state = STATE_IDLE;
    private View target;
    /**
     * startX and startY hold the target's position at touch-down, lastX and lastY the previous
     * event for per-step deltas, and downX and downY the touch-down point for slop checks.
     */
    float startX, startY, lastX, lastY, downX, downY;
    float slopThreshold;
    private float flingThreshold;


    public SwipeTouchListener(View target)
    {
        this.target = target;
        slopThreshold = DensityUtil2.dp2px(6);
        flingThreshold = DensityUtil2.dp2px(60);
    }

    private DragCallback dragCallback;

    public void setSwipeListener(SwipeListener swipeListener)
    {
        this.swipeListener = swipeListener;
    }

    public void setDragCallback(DragCallback cb)
    {
        dragCallback = cb;
    }

    private VelocityTracker velocityTracker;

    /**
     * Feeds every event to one tracker per gesture, created lazily; the up or cancel branch
     * recycles it and sets it to null, so the next gesture gets a fresh one.
     */
    private void trackMovement(MotionEvent movement)
    {
        if(velocityTracker == null)
        {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(movement);
    }


    public void setLocked(boolean upLocked)
    {
        this.locked = upLocked;
    }

    private boolean locked;
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Locked: snap target back to x 0 and leave the event unhandled.
        if (locked)
        {
            if(target.getX() != 0)
            {
                target.setX(0);//location reset sometimes
            }
            return false;
        }
        trackMovement(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // Stops any release animation still running so the drag starts from the target's
            // current spot.
            target.animate().cancel();
            state = STATE_IDLE;
            startX = target.getX();
            startY = target.getY();
            lastX = event.getX();
            lastY = event.getY();
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            float dx = event.getX() - lastX;
            float dy = event.getY() - lastY;


            // Vertical gestures only report y steps; the target is not moved.
            if (STATE_VERTICAL == state)
            {
                if(dragCallback != null)
                {
                    dragCallback.onDrag(event.getY() - lastY);
                }
                // Velocity is in pixels per second, capped at the platform maximum; onDragEnd at
                // release reads the value from the last vertical move.
                velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());

                lastX = event.getX();
                lastY = event.getY();
                return true;
            } else if (STATE_HORIZONTAL == state)
            {
                // The clamp keeps x between 0 and width minus 1; for example, with width 400, x at
                // 390 and dx 20 gives 410, which is clamped to 399.
                float translationX = target.getX() + dx;

                if (translationX < 0)
                {
                    translationX = 0;
                }
                if (translationX > target.getWidth() - 1)
                {
                    translationX = target.getWidth() - 1;
                }
                target.setX(translationX);
            }

            // Classification runs after the dx handling above, so the move that crosses the slop
            // is not applied to x.
            if (state == STATE_IDLE)
            {
                // X is checked first, so a diagonal move past the slop on both axes counts as
                // horizontal.
                if (Math.abs(event.getX() - downX) >= slopThreshold)
                {
                    state = STATE_HORIZONTAL;
                } else if (Math.abs(event.getY() - downY) >= slopThreshold)
                {
                    state = STATE_VERTICAL;
                    if(dragCallback != null)
                    {
                        dragCallback.onDragStart();
                    }
                }
            }

            lastX = event.getX();
            lastY = event.getY();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if (STATE_HORIZONTAL == state)
            {
                // Dismiss if the drag started at x 0 and passed flingThreshold, or ended within
                // flingThreshold of the right edge from any start; for example, with width 1000 px
                // and a 180 px threshold, a drag from 0 dismisses at x 180, and any other drag
                // dismisses only above 820.
                if ((startX == 0 && target.getX() >= flingThreshold) || target.getX() > target.getWidth() - flingThreshold)
                {
                    // Slides to width minus 1, the same limit the drag clamp uses.
                    target.animate().x(target.getWidth() - 1).setInterpolator(new FastOutLinearInInterpolator())
                            .setListener(new AnimatorListenerAdapter()
                            {
                                @Override
                                public void onAnimationEnd(Animator animation)
                                {
                                    super.onAnimationEnd(animation);
                                    if (swipeListener != null)
                                    {
                                        swipeListener.onDismiss();
                                    }
                                }
                            }).start();
                } else
                {
                    target.animate().x(0).setInterpolator(new FastOutLinearInInterpolator())
                            .setListener(new AnimatorListenerAdapter()
                            {
                                @Override
                                public void onAnimationEnd(Animator animation)
                                {
                                    super.onAnimationEnd(animation);
                                    if (swipeListener != null)
                                    {
                                        swipeListener.onReset();
                                    }
                                }
                            }).start();
                }
            }
            else if(STATE_VERTICAL == state)
            {
                if(dragCallback != null)
                {
                    dragCallback.onDragEnd(velocityTracker.getYVelocity());
                }
            }
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
            // Reports the event handled only when the gesture was classified, so the up event of a
            // tap falls through to the view's own touch handling.
            return state != STATE_IDLE;
        }

        return false;
    }

    public interface SwipeListener
    {
        void onDismiss();

        void onReset();

    }

    /**
     * Vertical drag hooks: onDragStart once on classification, then one onDrag per move with the y
     * step in pixels, then onDragEnd with the y velocity.
     */
    public interface DragCallback
    {
        void onDrag(float distance);

        void onDragStart();

        void onDragEnd(float yVelocity);
    }


}
