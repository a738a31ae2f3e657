/*
 * Reserves a thin gap under each row except the last two, plus a top gap above the first row, and
 * paints each gap in onDraw as a white strip with a pale divider over it. Both methods use the
 * same itemCount - 2 threshold, so painted gaps match reserved ones.
 */
package com.renritix.module.anchor.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quararen.ut.DensityUtil2

class IntimacyItemDividerDecoration: RecyclerView.ItemDecoration() {
    private val dividerPaint = Paint()
    private val backgroundPaint = Paint()
    /**
     * An absolute x from the list's left edge, not added to its padding.
     */
    private val dividerLeft = DensityUtil2.dp2px(16f)
    private var dividerHeight = DensityUtil2.dp2px(0.7f)

    init {
        dividerPaint.color = Color.parseColor("#f7f2f7")
        backgroundPaint.color = Color.WHITE
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        // The last two items get no divider
        if (pos < parent.adapter!!.itemCount - 2) {
            // For example, with 5 items positions 0, 1 and 2 get the gap.
            outRect.bottom = dividerHeight
        }
        if (pos == 0) {
            outRect.top = DensityUtil2.dp2px(14f)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val paddingLeft = parent.paddingLeft
        // Holds the x of the right content edge, used as the right end of both rectangles.
        val paddingRight = parent.width - parent.paddingRight
        // Walks every attached child and draws only for the items that get a divider offset
        // in getItemOffsets.
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(view) >= parent.adapter!!.itemCount - 2) continue
            c.drawRect(
                paddingLeft.toFloat(), view.bottom.toFloat(), paddingRight.toFloat(),
                (view.bottom + dividerHeight).toFloat(), backgroundPaint
            )
            // Drawn after the white strip so it paints over it; the part between paddingLeft and
            // dividerLeft stays white.
            c.drawRect(
                dividerLeft.toFloat(), view.bottom.toFloat(), paddingRight.toFloat(),
                (view.bottom + dividerHeight).toFloat(), dividerPaint
            )
        }
    }
}
