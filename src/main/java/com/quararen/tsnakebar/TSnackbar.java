/*
 * Builds a horizontal bar in code, with an icon and then a message that fills the remaining width,
 * and lays it over a parent ViewGroup at the top or bottom edge. make only builds the bar;
 * setStyle and setCustomView fill it in. show then adds the bar to the parent and, unless the
 * duration is indefinite, posts a delayed dismiss on the bar. dismiss cancels that post and
 * removes the bar, so it can be called early or more than once.
 */
package com.quararen.tsnakebar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt bar laid over the top (appearDirection 0) or the bottom (1) of a parent ViewGroup: the
 * style's icon and the message on the style's colour, or a custom view. It removes itself when its
 * duration is over (LENGTH_SHORT, LENGTH_LONG or a time in ms; LENGTH_INDEFINITE stays until
 * dismiss()).
 */
public class TSnackbar {

    /**
     * The negative codes and zero pick preset lengths; a positive duration is taken as
     * milliseconds.
     */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public static final int APPEAR_FROM_BOTTOM_TO_TOP = 1;

    /**
     * Delays that show uses for LENGTH_SHORT and LENGTH_LONG.
     */
    private static final long SHORT_DURATION_MS = 1500;
    private static final long LONG_DURATION_MS = 2750;

    private final ViewGroup parent;
    private final int duration;
    private final int appearDirection;
    private final LinearLayout barView;
    private final ImageView iconView;
    private final TextView messageView;

    /**
     * Kept in a field so dismiss can cancel the same callback that show posted.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TSnackbar(ViewGroup parent, CharSequence text, int duration, int appearDirection) {
        this.parent = parent;
        this.duration = duration;
        this.appearDirection = appearDirection;
        Context context = parent.getContext();
        int padding = dp(context, 12);
        barView = new LinearLayout(context);
        barView.setOrientation(LinearLayout.HORIZONTAL);
        barView.setGravity(Gravity.CENTER_VERTICAL);
        barView.setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20));
        // Half the padding, e.g. 6 dp, separates the icon from the text.
        iconParams.rightMargin = padding / 2;
        barView.addView(iconView, iconParams);
        messageView = new TextView(context);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setText(text);
        // Zero width with weight 1 lets the message take the width left after the icon.
        barView.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public static TSnackbar make(ViewGroup parent, CharSequence text, int duration, int appearDirection) {
        return new TSnackbar(parent, text, duration, appearDirection);
    }

    /**
     * The colour and the icon come from the style's resource ids; after setCustomView only the
     * background shows, because the icon is no longer in the bar.
     */
    public TSnackbar setStyle(SnakeBarStyle style) {
        Context context = parent.getContext();
        barView.setBackgroundColor(ContextCompat.getColor(context, style.getColorRes()));
        iconView.setImageResource(style.getIconRes());
        return this;
    }

    /**
     * Shows the view in place of the icon and the message.
     */
    public TSnackbar setCustomView(View view) {
        // Removes the icon and the message, so the given view fills the whole bar.
        barView.removeAllViews();
        barView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        // When the bar is already attached, e.g. on a second show call, this returns early, so the
        // bar is not added twice and no second dismiss is posted.
        if (barView.getParent() != null) {
            return;
        }
        // Any direction other than 1 puts the bar at the top.
        int gravity = appearDirection == APPEAR_FROM_BOTTOM_TO_TOP ? Gravity.BOTTOM : Gravity.TOP;
        parent.addView(barView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        if (duration != LENGTH_INDEFINITE) {
            // For example, LENGTH_SHORT waits 1500 ms, LENGTH_LONG waits 2750 ms, and a duration
            // of 4000 waits 4000 ms.
            long delay = duration == LENGTH_SHORT ? SHORT_DURATION_MS
                    : duration == LENGTH_LONG ? LONG_DURATION_MS : duration;
            barView.postDelayed(dismissRunnable, delay);
        }
    }

    public void dismiss() {
        // Cancels a pending auto-dismiss so that a manual dismiss is not followed by a second one.
        barView.removeCallbacks(dismissRunnable);
        // Removes the bar only while it is attached to this parent, so repeated calls do nothing.
        if (barView.getParent() == parent) {
            parent.removeView(barView);
        }
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels at the display density and truncates; e.g. 12 dp at density 2.0
        // gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
