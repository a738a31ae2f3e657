/*
 * Shows one ranking page as a two-column grid of videos, paged and refreshed by the
 * RecyclerRefreshFragment base. The tag id from the arguments decides which LiveData of
 * HomepageServiceViewModel is observed and which request fetchData3 sends. A value of -1 uses the
 * followed-video list, and positive ids use the tagged video list. Each ListObserver gets a
 * converter object that takes the video list out of the response for smartRefreshHelper.
 */
package com.renritix.videochat.main.ranking

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.biz.resource.service.homepage.HomepageServiceViewModel
import com.quararen.viewmodel.callback.ListObserver
import com.gallania.base.RecyclerRefreshFragment
import com.gallania.base.adapter.BaseBindingAdapter
import com.renritix.videochat.main.ranking.adapter.RankingAdapter
import vchat.core.bigv.VideoFollowRequest
import vchat.core.bigv.VideoFollowResponse
import vchat.core.bigv.VideoListRequest
import vchat.core.bigv.VideoListResponse
import vchat.core.metadata.Video

internal class RankingListFragment : RecyclerRefreshFragment<Video>() {

    /**
     * Delegates so the built adapter is also kept in rankingAdapter.
     */
    override fun createAdapter(): BaseQuickAdapter<Video, *> {
        return createAdapter2()
    }

    private lateinit var rankingAdapter: RankingAdapter
    /**
     * Stays 0 when no arguments were set; newInstance always supplies one.
     */
    private var tagId: Int = 0
    private lateinit var homepageServiceViewModel: HomepageServiceViewModel
    override fun onCreateData(savedInstanceState: Bundle?) {
        super.onCreateData(savedInstanceState)

        arguments?.also {
            tagId = it.getInt(ARG_RANKING_KEY)
        }

        homepageServiceViewModel = getViewModel(HomepageServiceViewModel::class.java)
        // -1 selects the followed-videos list instead of a ranking tag
        if (tagId == -1){
            homepageServiceViewModel.videoFollowListLiveData.observe(
                this, ListObserver(smartRefreshHelper, FollowResponseToList)
            )

        } else {
            homepageServiceViewModel.videoListLiveData.observe(
                this, ListObserver(smartRefreshHelper, ListResponseToList)
            )
        }

    }

    /**
     * Stateless singleton converters; a null response yields a null list.
     */
    private object ListResponseToList: (VideoListResponse?) -> List<Video>? {
        override fun invoke(response: VideoListResponse?): List<Video>? {
            return response?.list
        }
    }

    private object FollowResponseToList: (VideoFollowResponse?) -> (List<Video>?) {
        override fun invoke(response: VideoFollowResponse?): List<Video>? {
            return response?.list
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2)
    }

    fun createAdapter2(): BaseBindingAdapter<Video, *>{
        rankingAdapter = RankingAdapter()
        return rankingAdapter
    }


    override fun fetchData3(page: Int) {
        // Only positive tag ids go to the tagged list; -1 and any other non-positive id request
        // the followed list.
        if (tagId > 0) {
            val request = VideoListRequest()
            // The cursor is an item offset, not a page number: with a pageSize of 20, page 2 sends
            // "40".
            request.cursor = (pageSize * page).toString()
            request.size = pageSize
            request.tagId = tagId

            homepageServiceViewModel.requestVideoList(request)
        } else {
            val request = VideoFollowRequest()
            request.cursor = (pageSize * page).toString()
            request.size = pageSize

            homepageServiceViewModel.requestVideoFollowList(request)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val ARG_RANKING_KEY = "Ranking_KEY"
        /**
         * Stores the code under ARG_RANKING_KEY, which onCreateData reads back;
         * RankingPagerAdapter passes 1 to 4 and -1.
         */
        fun newInstance(rankingTypeCode: Int): RankingListFragment {
            val rankingListFragment = RankingListFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_RANKING_KEY, rankingTypeCode)
            rankingListFragment.arguments = bundle
            return rankingListFragment
        }
    }


}
