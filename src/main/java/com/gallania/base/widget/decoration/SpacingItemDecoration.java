/*
 * Sets horizontal spacing around items: every item gets itemSpacing on its right, the first item
 * also gets edgeSpacing on its left, and the last item gets lastItemSpacing on its right instead.
 * The no-argument constructor keeps the field defaults as raw pixels, while the three-argument one
 * converts dp values.
 */
package com.gallania.base.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quararen.log.Logger;
import com.quararen.ut.DensityUtil2;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    int edgeSpacing = 20;
    int lastItemSpacing = 20;
    int itemSpacing = 10;

    public SpacingItemDecoration() {

    }

    public SpacingItemDecoration(float edge, float lastItem, float other) {
        edgeSpacing = DensityUtil2.dp2px(edge);
        lastItemSpacing = DensityUtil2.dp2px(lastItem);
        itemSpacing = DensityUtil2.dp2px(other);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childIndex = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter, no offsets are set.
        if (adapter != null) {
            int childCount = adapter.getItemCount();
            outRect.right = itemSpacing;
            if (childIndex == 0) {
                outRect.left = edgeSpacing;
                outRect.right = itemSpacing;
            }
            // With a single item, both the first-item and last-item rules apply, giving
            // edgeSpacing on the left and lastItemSpacing on the right.
            if (childIndex == childCount - 1) {
                outRect.right = lastItemSpacing;
            }
            Logger.tag("debug").debug("--->getItemOffsets()--childIndex:" + childIndex + ",childCount=" + childCount);
        }
    }
}
