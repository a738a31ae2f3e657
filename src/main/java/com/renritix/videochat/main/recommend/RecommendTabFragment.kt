/*
 * Hosts the recommend tabs in a ViewPager with a tab indicator and a search button, and slides the
 * toolbar in and out following showHideBottomBarLiveData on MainPageExtraDataViewMode.
 * onCreateData fetches the view model and observes that flag, while initView builds the pager, the
 * ViewSlider and the page listener. Selecting any page calls setBottomBarVisible(true) directly.
 */
package com.renritix.videochat.main.recommend

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.view.ViewPager
import com.quararen.log.Logger
import com.quararen.router.Router
import com.quararen.viewmodel.getActivityViewModel
import com.gallania.base.BaseBindFragment
import com.renritix.videochat.R
import com.renritix.videochat.binding.FragmentRecommendBinding
import com.renritix.videochat.main.MainPageExtraDataViewMode
import com.renritix.videochat.main.recommend.adapter.RecommendPagerAdapter
import com.renritix.videochat.main.util.initMagicIndicator
import kotlinx.android.synthetic.main.fragment_recommend.*

/**
 *  首页推荐列表
 */
class RecommendTabFragment : BaseBindFragment<FragmentRecommendBinding>() {
    private lateinit var adapter: RecommendPagerAdapter
    // The indicator pairs titles with pager pages by index, so this order must match the pages
    // that RecommendPagerAdapter returns.
    private val tabTitles = listOf("关注","推荐","新人","三星","四星","五星")
    private lateinit var mainPageExtraDataViewMode: MainPageExtraDataViewMode
    // Null between onDestroyView and the next initView; the observer reaches it through ?., so a
    // flag that arrives in that window is ignored.
    private var toolbarHelper : ViewSlider? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend
    }

    override fun initView(savedInstanceState: Bundle?) {


        adapter = RecommendPagerAdapter(childFragmentManager)

        vp_recommend_page.adapter = adapter
        // The slider is created once per view; onDestroyView clears it so a recreated view gets
        // a new one, and the observer below drives the current instance.
        if(toolbarHelper == null){
            toolbarHelper = ViewSlider(ll_toolbar, 48)
        }
        // context!! throws if the fragment is not attached when the view is built.
        tab_recommend.initMagicIndicator(
            context!!,
            tabTitles,
            vp_recommend_page,
            11F
        )

        vp_recommend_page.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Any page change forces the bar visible, even if the newly shown list is already
                // scrolled down.
                mainPageExtraDataViewMode.setBottomBarVisible(true)
            }
        })

        iv_search.setOnClickListener {
            Router.navigate(context, "/search/search")
        }
        // Opens on the second title rather than the first.
        vp_recommend_page.currentItem = 1

    }

    override fun onCreateData(b: Bundle?) {
        super.onCreateData(b)
        mainPageExtraDataViewMode = getActivityViewModel(
            MainPageExtraDataViewMode::class.java
        )
        //监听数据变化。
        mainPageExtraDataViewMode.showHideBottomBarLiveData.observe(this, Observer {
            // Null values are skipped; true shows the toolbar and false hides it.
            it?.let {
                // Read once into a local, so both branches act on the same instance even if the
                // field is cleared meanwhile.
                val toolbar = toolbarHelper
                if (it) {
                    toolbar?.show()
                } else {
                    toolbar?.hide()
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        Logger.tag("ActivityProxyImpl").verbose("onResume: $javaClass")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbarHelper = null
    }
}
