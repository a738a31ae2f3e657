package com.renritix.videochat.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.view.View
import com.renritix.videochat.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A rounded block wrapped around the selected title (whose text is drawn white on it); it slides
 * with the pager.
 */
class MyWrapPagerIndicator(context: Context) : View(context), IPagerIndicator {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val verticalPadding = 6 * context.resources.displayMetrics.density
    private var positions: List<PositionData>? = null

    init {
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val list = positions
        if (list == null || list.isEmpty()) {
            return
        }
        val current = list[Math.min(Math.max(position, 0), list.size - 1)]
        val next = list[Math.min(Math.max(position + 1, 0), list.size - 1)]
        val left = current.mLeft + (next.mLeft - current.mLeft) * positionOffset
        val right = current.mRight + (next.mRight - current.mRight) * positionOffset
        rect.set(left, verticalPadding, right, height - verticalPadding)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = rect.height() / 2
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }
}
