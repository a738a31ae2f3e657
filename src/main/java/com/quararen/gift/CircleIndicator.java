/*
 * Shows one dot per page of a ViewPager in a centred horizontal row, using the selected drawable
 * for the current page and the unselected one for the rest. The dot count is taken from the
 * adapter only when setViewPager is called, so later adapter changes need another call. updateDots
 * repaints every dot from the pager's current item and runs after either drawable changes, after
 * setViewPager, and on each page selection.
 */
package com.quararen.gift;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Page dots under the gift pager: one dot per page, the current page drawn with the selected
 * drawable and the others with the unselected one.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private int selectedRes;
    private int unselectedRes;
    private ViewPager viewPager;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCIDrawable(int resId) {
        selectedRes = resId;
        updateDots();
    }

    public void setCIDrawableUnselected(int resId) {
        unselectedRes = resId;
        updateDots();
    }

    /**
     * Attaches to the pager and rebuilds the dots from its adapter's current page count.
     */
    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so its page changes stop repainting these dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 6dp truncated to pixels; at density 3 each dot is 18px with 9px margins on each side, an
        // 18px gap between dots.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        updateDots();
    }

    private void updateDots() {
        // Without a pager, the first dot is treated as current.
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            int res = i == current ? selectedRes : unselectedRes;
            // A drawable id of 0 means not set yet; that dot keeps its previous background until
            // the setter supplies an id.
            if (res != 0) {
                getChildAt(i).setBackgroundResource(res);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
