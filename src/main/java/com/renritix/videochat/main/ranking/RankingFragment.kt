/*
 * Hosts the ranking screen: a tab strip over a ViewPager whose five pages come from
 * RankingPagerAdapter, with tabTitles supplying the labels in page order. An activity-scoped
 * MainPageExtraDataViewMode is shared with the host activity. Its showHideBottomBarLiveData shows
 * or hides the ViewSlider built on the tab strip, and selecting any page calls
 * setBottomBarVisible(true) on the same model. The slider exists only between initData and
 * onDestroyView, so the observer reaches it through a null-safe call.
 */
package com.renritix.videochat.main.ranking

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import com.quararen.viewmodel.getActivityViewModel
import com.gallania.base.BaseBindFragment
import com.renritix.videochat.R
import com.renritix.videochat.binding.FragmentRankingBinding
import com.renritix.videochat.main.MainPageExtraDataViewMode
import com.renritix.videochat.main.ranking.adapter.RankingPagerAdapter
import com.renritix.videochat.main.recommend.ViewSlider
import com.renritix.videochat.main.util.initMagicIndicator
import kotlinx.android.synthetic.main.fragment_ranking.*

internal class RankingFragment : BaseBindFragment<FragmentRankingBinding>() {
    // Five titles, one per pager page, in the same order as RankingPagerAdapter's fragments;
    // adding a page needs a title here too.
    val tabTitles = listOf("日榜", "周榜", "月榜", "最新", "关注")
    private lateinit var adapter: RankingPagerAdapter
    private var recommendHelper: ViewSlider? = null
    private lateinit var mainPageExtraDataViewMode: MainPageExtraDataViewMode
    override fun onCreateData(savedInstanceState: Bundle?) {
        super.onCreateData(savedInstanceState)
        mainPageExtraDataViewMode =
            getActivityViewModel<MainPageExtraDataViewMode>(MainPageExtraDataViewMode::class.java)
        // Null values are skipped, and while recommendHelper is null (before initData or after
        // onDestroyView) the show and hide calls do nothing.
        mainPageExtraDataViewMode.showHideBottomBarLiveData.observe(this, Observer {
            it ?: return@Observer

            if (it) {
                recommendHelper?.show()
            } else {
                recommendHelper?.hide()
            }
        })
    }

    override fun getLayoutId(): Int  = R.layout.fragment_ranking

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // childFragmentManager ties the page fragments to this fragment's lifecycle rather than
        // the activity's.
        adapter =
            RankingPagerAdapter(
                childFragmentManager
            )

        vp_ranking_page.adapter = adapter

        vp_ranking_page.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Every page switch asks the shared model to show the bottom bar again, whatever
                // the previous page had set.
                override fun onPageSelected(position: Int) {
                    mainPageExtraDataViewMode.setBottomBarVisible(true)
                }

            })
    }

    override fun initData(savedInstanceState: Bundle?) {
        tab_ranking.initMagicIndicator(
            context!!,
            tabTitles,
            vp_ranking_page,
            14f
        )

        // Created once per view; onDestroyView clears it so a recreated view gets a new one.
        if (recommendHelper == null){
            recommendHelper = ViewSlider(tab_ranking, 48)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recommendHelper = null
    }

}
