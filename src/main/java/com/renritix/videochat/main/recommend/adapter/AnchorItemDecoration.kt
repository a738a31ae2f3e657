/*
 * Spaces anchor list items with 8.7dp above each item and 8.3dp on the left and right, and adds
 * 20dp below the last adapter item so the list ends with extra room.
 */
package com.renritix.videochat.main.recommend.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quararen.ut.DensityUtil2

class AnchorItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos: Int = parent.getChildAdapterPosition(view)

        // The !! throws if the RecyclerView has no adapter when offsets are measured.
        val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder> = parent.adapter!!

        val itemCount: Int = adapter.getItemCount()

        outRect.top = DensityUtil2.dp2px(8.7f)

        outRect.left = DensityUtil2.dp2px(8.3f)
        outRect.right = DensityUtil2.dp2px(8.3f)

        if (pos == itemCount - 1) {
            outRect.bottom = DensityUtil2.dp2px(20f)
        }
    }
}
