/*
 * Adds space equal to the main bottom bar height below the last adapter item of a RecyclerView,
 * while all other items keep the default offsets.
 */
package com.gallania.base.decoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quararen.ut.AppContextProvider
import com.gallania.base.R

internal class BottomSpaceDecoration: RecyclerView.ItemDecoration() {
    private var bottomOffset: Int

    /**
     * The dimension is read once, from the application context, when the decoration is created.
     */
    init {
        bottomOffset = AppContextProvider.getContext()
                .resources.getDimensionPixelSize(R.dimen.main_bottom_bar_height)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        // This needs an attached adapter; with an empty adapter, itemCount - 1 is -1, which
        // matches a view whose position is NO_POSITION.
        if (pos == parent.adapter!!.itemCount - 1) {
            outRect.bottom = this.bottomOffset
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
