/*
 * Hosts two ranking pages in a `ViewPager` under a `MagicIndicator` tab strip, keyed by the
 * `bigVid` and `bigVname` extras that `start` writes. `onCreateData` reads both extras before
 * calling `setupIndicator`, because the pager adapter is built with `bigVid`. The floating button
 * forwards the same id and name to `IntimacyTotalTopActivity`.
 */
package com.renritix.module.anchor.page

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.widget.LinearLayout
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallania.base.BaseActivity
import com.renritix.module.anchor.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import com.renritix.module.anchor.adapter.RankPagerAdapter

@Route(path = "/anchor/IntimacyRanking")
class IntimacyRankingActivity : BaseActivity() {
    private var bigVid: Int = 0
    private var bigVname: String = ""
    /**
     * Its size is the tab count reported to the navigator, and each index is both a title position
     * and the pager page that a tap on that title selects.
     */
    private val titles = listOf("亲密度日榜", "亲密度周榜")

    override fun getLayoutId(): Int {
        return R.layout.anchor_activity_intimacy_ranking
    }

    override fun initViews() {
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        bigVid = intent.getIntExtra("bigVid", 0)
        // `start` always supplies this extra; an intent without it throws here on the non-null
        // assertion.
        bigVname = intent.getStringExtra("bigVname")!!
        setupIndicator()
        find<LinearLayout>(R.id.fab).setOnClickListener {
            IntimacyTotalTopActivity.start(this@IntimacyRankingActivity, bigVid, bigVname)
        }
        find<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }


    private fun setupIndicator() {
        val indicator = find<MagicIndicator>(R.id.tab_intimacy)
        indicator.setBackgroundColor(Color.parseColor("#ffffff"))
        // The navigator builds one title view per entry of `titles`, plus one line indicator, from
        // the adapter below.
        val commonNavigator = CommonNavigator(this)
        //偏移量
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.normalColor = Color.parseColor("#a6231630")
                simplePagerTitleView.selectedColor = Color.parseColor("#ff4a68")
                simplePagerTitleView.textSize = 16.3f
                // Tapping a title jumps the pager to the same index, and the bind call below moves
                // the indicator along with it.
                simplePagerTitleView.setOnClickListener {
                    find<ViewPager>(R.id.vp_intimacy_page).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // Fixed-width line (`MODE_EXACTLY`), 38.7 dp wide and 2.3 dp tall, converted to
                // pixels for the current screen density.
                indicator.lineWidth = UIUtil.dip2px(context, 38.7).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 2.3).toFloat()
                indicator.setColors(Color.parseColor("#ff4a68"))
                return indicator
            }

        }
        // Adjust mode spreads the titles across the strip's width so they share it, instead of
        // scrolling.
        commonNavigator.isAdjustMode = true

        indicator.navigator = commonNavigator
        // Forwards page scroll and selection events from the pager to the indicator, so the
        // highlighted tab follows swipes.
        ViewPagerHelper.bind(indicator, find<ViewPager>(R.id.vp_intimacy_page))

        // Runs after `bigVid` has been read in `onCreateData`, so the adapter receives the
        // intent's id rather than the default 0.
        find<ViewPager>(R.id.vp_intimacy_page).adapter = RankPagerAdapter(bigVid, supportFragmentManager)
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }


    companion object {
        /**
         * Writes the two extras that `onCreateData` reads back by the same keys.
         */
        fun start(context: Context, bigVid: Int, bigVname: String) {
            context.startActivity<IntimacyRankingActivity>("bigVid" to bigVid, "bigVname" to bigVname)
        }
    }
}
