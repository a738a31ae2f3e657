/*
 * Item decoration that pads only the last adapter item's bottom by bottomHeight; every other item
 * gets the default offsets.
 */
package com.gallania.base.widget.decoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class BottomSpaceDecoration(val bottomHeight:Int):RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Requires an attached adapter.
        if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1){
            outRect.bottom = bottomHeight
        }else super.getItemOffsets(outRect, view, parent, state)
    }
}
