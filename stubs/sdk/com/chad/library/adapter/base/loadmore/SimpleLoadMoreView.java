// Stand-in for com.chad.library.adapter.base.loadmore.SimpleLoadMoreView of
// BaseRecyclerViewAdapterHelper 2.9 (com.github.CymChad), which Maven Central does not serve.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A plain load-more row: a progress bar while loading, a tap-to-retry text on failure and an
 * end text when nothing more comes.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    private static final String FAIL_TEXT = "加载失败，点击重试";
    private static final String END_TEXT = "没有更多数据";

    @Override
    public View createView(ViewGroup parent) {
        // This stub builds the row in code with fixed texts, whereas the library's
        // SimpleLoadMoreView inflates a layout resource for it.
        FrameLayout row = new FrameLayout(parent.getContext());
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ProgressBar loading = new ProgressBar(parent.getContext());
        row.addView(loading, new FrameLayout.LayoutParams(height / 2, height / 2, Gravity.CENTER));
        TextView fail = new TextView(parent.getContext());
        fail.setText(FAIL_TEXT);
        row.addView(fail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView end = new TextView(parent.getContext());
        end.setText(END_TEXT);
        row.addView(end, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }

    @Override
    public void convert(View row) {
        ViewGroup group = (ViewGroup) row;
        int status = getLoadMoreStatus();
        group.getChildAt(0).setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        group.getChildAt(1).setVisibility(status == STATUS_FAIL ? View.VISIBLE : View.GONE);
        group.getChildAt(2).setVisibility(status == STATUS_END ? View.VISIBLE : View.GONE);
    }
}
