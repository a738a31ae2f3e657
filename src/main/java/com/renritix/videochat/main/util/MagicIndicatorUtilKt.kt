/*
 * Sets up a MagicIndicator as a white bar of text titles bound to a ViewPager. A CommonNavigator
 * with an anonymous adapter makes one title per string, and each title switches the pager page
 * when clicked. MyWrapPagerIndicator is drawn behind the selected title. ViewPagerHelper.bind then
 * forwards the pager's scroll and selection events, so the highlight follows swipes as well as
 * clicks.
 */
package com.renritix.videochat.main.util

import android.content.Context
import android.graphics.Color
import android.support.v4.view.ViewPager
import com.renritix.videochat.main.view.MyWrapPagerIndicator
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper

fun MagicIndicator.initMagicIndicator(
    context: Context,
    tittles: List<String>,
    viewPager: ViewPager,
    textSize: Float
) {
    setBackgroundColor(Color.WHITE)
    val commonNavigator = CommonNavigator(context)
    // Adjust mode spreads the titles across the full width instead of letting them scroll.
    commonNavigator.isAdjustMode = true
    commonNavigator.scrollPivotX = 0.35f
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return tittles.size
        }

        override fun getTitleView(context: Context, i: Int): IPagerTitleView {
            val simplePagerTitleView = SimplePagerTitleView(context)
            simplePagerTitleView.setText(tittles[i])
            // The unselected color is ARGB with the alpha in the first byte. Selected titles turn
            // white, so they rely on the indicator behind them for contrast.
            simplePagerTitleView.setNormalColor(Color.parseColor("#73231630"))
            simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"))
            simplePagerTitleView.textSize = textSize
            simplePagerTitleView.setOnClickListener { viewPager.currentItem = i }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return MyWrapPagerIndicator(context)
        }
    }
    navigator = commonNavigator
    // Sends page scroll and selection events to the indicator, which passes them on to the
    // navigator set just above.
    ViewPagerHelper.bind(this, viewPager)
}
