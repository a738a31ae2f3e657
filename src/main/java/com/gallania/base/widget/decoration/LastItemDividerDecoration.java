/*
 * Extends the support-library DividerItemDecoration so that the last adapter item can be left
 * without the divider offset. The one- and two-argument constructors default to a vertical list,
 * and only the two- and three-argument forms let callers include the last item.
 */
package com.gallania.base.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LastItemDividerDecoration extends DividerItemDecoration {
    private boolean includeLast;

    public LastItemDividerDecoration(Context context) {
        this(context, VERTICAL, false);
    }

    public LastItemDividerDecoration(Context context, boolean includeLast) {
        this(context, VERTICAL, includeLast);
    }

    public LastItemDividerDecoration(Context context, int orientation, boolean includeLast) {
        super(context, orientation);
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childIndex = parent.getChildAdapterPosition(view);
        int childCount = parent.getAdapter().getItemCount();
        // For the last item with includeLast false, the parent's offsets are skipped, so outRect
        // keeps what RecyclerView passed in.
        if (includeLast || childIndex != childCount - 1) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
