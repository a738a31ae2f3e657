/*
 * Adds a fixed gap between consecutive items of a RecyclerView laid out by a LinearLayoutManager,
 * converting the gap from dp to pixels once in the constructor. Every item except adapter position
 * 0 gets the gap on its leading side, top for vertical lists and left for horizontal ones, so the
 * gap appears only between items.
 */
package com.gallania.base.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quararen.ut.DensityUtil2;

/**
 * 分割线间隔Decoration
 */

public class DividerSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public DividerSpacingItemDecoration(int spacingDp) {
        this.spacing = DensityUtil2.dp2px(spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childIndex = parent.getChildAdapterPosition(view);

        if (childIndex != 0) {
            if (getListOrientation(parent) == LinearLayoutManager.VERTICAL) {
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }
    }

    private int getListOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        }
        // Any other layout manager fails here at the first offset query.
        throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
    }
}
