/*
 * Shows the hot anchor list with an ad banner as its list header. fetchData3 sends the paged list
 * request, and for page 0 only it also sends the banner request. The responses arrive through the
 * live data observed in onCreateData: the list goes to ListObserver and the banner ads go to
 * renderBanner. renderBanner reads the lateinit banner, so initView must have run before banner
 * data is delivered.
 */
package com.renritix.videochat.main.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ibanner.Banner
import com.quararen.biz.resource.bannerKey
import com.quararen.ut.DensityUtil2
import com.quararen.viewmodel.callback.ListObserver
import com.quararen.viewmodel.callback.SuccessObserver
import com.renritix.videochat.R
import com.renritix.videochat.main.recommend.adapter.BannerHolderFactory
import com.renritix.videochat.main.recommend.adapter.BannerIndicatorAdapter
import vchat.core.bigv.Ad
import vchat.core.bigv.HomepageAdRequest
import vchat.core.bigv.HomepageHotListRequest

class RecommendHotFragment : RecommendListFragment() {

    private lateinit var banner: Banner
    /**
     * Holds a copy of the latest non-empty ad list and is replaced as a whole on each banner
     * response.
     */
    private val ads: ArrayList<Ad> = arrayListOf()

    override fun onCreateData(bunlde: Bundle?) {
        super.onCreateData(bunlde)
        homepageServiceViewModel.getHomepageHotListLiveData.observe(this, ListObserver(listView, { it?.list }))
        homepageServiceViewModel.getHomepageBannerLiveData.observe(this, SuccessObserver {
            it?.let {
                it.list?.let {
                    // An empty or null ad list leaves the previous ads and banner untouched.
                    if (it.isNotEmpty()) {
                        ads.clear()
                        ads.addAll(it)
                        renderBanner(it)
                    }
                }

            }
        })
    }

    override fun initView(view: View?) {
        super.initView(view)
        initBanner()
    }

    private fun initBanner() {
        // The fragment root is passed only so the banner gets layout params; it is not attached
        // here, because renderBanner adds it as a list header.
        banner = LayoutInflater.from(context).inflate(R.layout.view_anchor_banner, view as ViewGroup, false) as Banner
        context?.let {
            banner.apply {
                // The params are read, changed and then assigned back so that the setter applies
                // the 7.5dp bottom margin to the indicator.
                val params = indicatorViewLayoutParams
                params.bottomMargin = DensityUtil2.dp2px(7.5f)
                indicatorViewLayoutParams = params
            }
        }
        banner.setHolderFactory(BannerHolderFactory())
        banner.setIndicatorAdapter(BannerIndicatorAdapter(context))
    }

    override fun fetchData3(page: Int) {
        val request = HomepageHotListRequest()
        // The cursor is an item offset, not a page number: with pageSize 20, page 2 sends cursor
        // "40".
        request.cursor = (pageSize * page).toString()
        request.size = pageSize
        homepageServiceViewModel.requestHotList(request)
        // The banner is refreshed only with the first page, so loading more pages does not
        // re-request ads.
        if (page == 0) {
            val bannerRequest = HomepageAdRequest.Builder()
                    .setPosition(bannerKey)
                    .build()
            homepageServiceViewModel.requestBanner(bannerRequest)
        }
    }

    private fun renderBanner(ads: List<Ad>) {
        // A banner with no parent has not been added yet; this check adds the header once, and
        // later responses only replace its data.
        if (banner.parent == null) {
            listAdapter.addHeaderView(this.banner)
        }
        banner.setData(ads)
        banner.start()
    }
}
