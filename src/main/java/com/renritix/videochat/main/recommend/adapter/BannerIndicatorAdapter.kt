package com.renritix.videochat.main.recommend.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ibanner.view.IndicatorViewAdapter
import com.quararen.ut.DensityUtil2
import com.renritix.videochat.R

/**
 * The banner's page dots: one small dot per ad, the current one selected.
 */
class BannerIndicatorAdapter(private val context: Context?) : IndicatorViewAdapter {

    override fun getIndicatorView(index: Int, parent: ViewGroup?): View {
        val dot = View(context ?: parent?.context)
        val size = DensityUtil2.dp2px(6f)
        val params = LinearLayout.LayoutParams(size, size)
        params.leftMargin = DensityUtil2.dp2px(3f)
        params.rightMargin = DensityUtil2.dp2px(3f)
        dot.layoutParams = params
        dot.setBackgroundResource(R.drawable.banner_indicator_dot)
        return dot
    }

    override fun onIndicatorChanged(index: Int, last: View?, current: View?) {
        last?.isSelected = false
        current?.isSelected = true
    }
}
