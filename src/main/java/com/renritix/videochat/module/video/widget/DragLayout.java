/*
 * Moves itself with the finger by taking every touch away from its children. A move farther than
 * the system touch slop starts a drag; after that, each move shifts the view by the finger's
 * travel since the last event, clamped to the parent's bounds. A gesture that ends without a drag
 * calls performClick, so click listeners on this layout still fire.
 */
package com.renritix.videochat.module.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The container of the small video: it follows the finger when dragged (kept inside its parent),
 * and a touch that does not move counts as a click.
 */
public class DragLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means children never receive touches, and all of them come to
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example with a slop of 16 px: a finger 10 px right and 10 px down is about 14.1
                // px away and does not drag yet, while 12 and 12 is about 17 px and starts the
                // drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveBy(dx, dy);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        float x = getX() + dx;
        float y = getY() + dy;
        if (parent != null) {
            // If the view is larger than its parent, the min bound goes negative and max pins the
            // position at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
