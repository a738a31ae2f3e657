// Stand-in for "ibanner" (com.ibanner), a banner library that the registry does not serve and
// that could not be identified. Only the members the app calls, written from its callers.
package com.ibanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ibanner.holder.Holder;
import com.ibanner.holder.HolderCreator;
import com.ibanner.holder.HolderFactory;
import com.ibanner.view.IndicatorViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged banner: one page per data item, made by the holders the HolderCreator (or
 * HolderFactory) gives, a row of indicator views at the bottom, and auto play that moves to the
 * next page (after the last, the first) every interval.
 */
public class Banner extends FrameLayout {

    private static final long DEFAULT_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<Object> data = new ArrayList<>();
    private HolderCreator holderCreator;
    private HolderFactory holderFactory;
    private IndicatorViewAdapter indicatorAdapter;
    private long interval = DEFAULT_INTERVAL;
    private boolean playing;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (data.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
            }
            postDelayed(this, interval);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int last = current;
                current = position;
                if (indicatorAdapter != null && last != position) {
                    indicatorAdapter.onIndicatorChanged(position, indicatorLayout.getChildAt(last),
                            indicatorLayout.getChildAt(position));
                }
            }
        });
    }

    public void setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
    }

    public void setHolderFactory(HolderFactory holderFactory) {
        this.holderFactory = holderFactory;
    }

    public void setIndicatorAdapter(IndicatorViewAdapter indicatorAdapter) {
        this.indicatorAdapter = indicatorAdapter;
        buildIndicators();
    }

    public LayoutParams getIndicatorViewLayoutParams() {
        return (LayoutParams) indicatorLayout.getLayoutParams();
    }

    public void setIndicatorViewLayoutParams(LayoutParams params) {
        indicatorLayout.setLayoutParams(params);
    }

    /** Shows these items, one page each, from the first. */
    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        current = 0;
        viewPager.setAdapter(new BannerPagerAdapter());
        buildIndicators();
    }

    /** Starts auto play at the interval set before (3 s by default). */
    public void start() {
        startAutoPlay(interval);
    }

    public void startAutoPlay(long intervalMillis) {
        interval = intervalMillis;
        removeCallbacks(next);
        playing = true;
        postDelayed(next, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(next);
            postDelayed(next, interval);
        }
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        if (indicatorAdapter == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            indicatorLayout.addView(indicatorAdapter.getIndicatorView(i, indicatorLayout));
        }
        if (!data.isEmpty()) {
            indicatorAdapter.onIndicatorChanged(current, null, indicatorLayout.getChildAt(current));
        }
    }

    private Holder newHolder() {
        if (holderCreator != null) {
            return holderCreator.createHolder();
        }
        if (holderFactory != null) {
            return holderFactory.create();
        }
        throw new IllegalStateException("Banner has no HolderCreator or HolderFactory");
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Holder holder = newHolder();
            View view = holder.createView(container.getContext());
            holder.updateUI(container.getContext(), position, data.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
