/*
 * Builds the icon-only tab strip for the main page's navigator. Each tab inflates a layout, picks
 * an icon selector by its index and switches the ViewPager page when clicked. Selection shows by
 * toggling each icon's enabled flag from the title-change callbacks. The message tab's badge view
 * is kept in msgView so callers can show or hide it.
 */
package com.renritix.videochat.main

import android.content.Context
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.renritix.videochat.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MainTabAdapter(
    val viewPager: ViewPager
) : CommonNavigatorAdapter() {

    /**
     * Set only when tab 1 is built, and null until then.
     */
    var msgView: View? = null
    /**
     * The callbacks index this list by tab position, so entries must be added in index order, one
     * per tab.
     */
    private val tabImages = arrayListOf<ImageView>()

    override fun getIndicator(context: Context): IPagerIndicator? {
        // No indicator is drawn under the tabs, so selection shows only through the icons.
        return null
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val commonPagerTitleView = CommonPagerTitleView(context)
        val customLayout = LayoutInflater.from(context)
            .inflate(R.layout.layout_mian_tab_item, null)
        val ivTabImg = customLayout.findViewById<View>(R.id.ivTabImg) as ImageView
        // Any index above 2 keeps the layout's default image; getCount limits the tabs to 3.
        when (index) {
            0 -> {
                ivTabImg.setImageResource(R.drawable.selector_home_tab_recommend)
            }
            1 -> {
                msgView = customLayout.findViewById<View>(R.id.view_msg) as View
                ivTabImg.setImageResource(R.drawable.selector_home_tab_msg)
            }
            2 -> {
                ivTabImg.setImageResource(R.drawable.selector_home_tab_me)
            }
        }

        tabImages.add(ivTabImg)

        commonPagerTitleView.setContentView(customLayout)
        commonPagerTitleView.setOnPagerTitleChangeListener(object :
            CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, total: Int) {
                tabImages[index].isEnabled = true
            }

            override fun onDeselected(index: Int, total: Int) {
                tabImages[index].isEnabled = false
            }

            override fun onLeave(index: Int, total: Int, percent: Float, leftToRight: Boolean) {
            }

            override fun onEnter(index: Int, total: Int, percent: Float, leftToRight: Boolean) {
            }

        })

        commonPagerTitleView.setOnClickListener {
            viewPager.setCurrentItem(index)
        }
        return commonPagerTitleView
    }

    override fun getCount(): Int {
        // Must match the pager's page count and the three cases above.
        return 3
    }
}
