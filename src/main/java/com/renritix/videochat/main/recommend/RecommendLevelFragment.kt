/*
 * Star-level tab of the recommend list. The level passed to newInstance is read back from
 * arguments and sent with each search request, and results arrive through the search-list
 * LiveData.
 */
package com.renritix.videochat.main.recommend

import android.os.Bundle
import com.quararen.viewmodel.callback.ListObserver
import vchat.core.bigv.HomepageSearchRequest

class RecommendLevelFragment : RecommendListFragment() {

    companion object {
        const val LEVEL_KEY = "level"

        /**
         * Use this factory rather than the constructor, because the level is kept in arguments,
         * which Android restores when the fragment is recreated.
         */
        fun newInstance(level: Int): RecommendLevelFragment {
            val levelFragment = RecommendLevelFragment()
            val b = Bundle()
            b.putInt(LEVEL_KEY, level)
            levelFragment.arguments = b
            return levelFragment
        }
    }

    var level = 0

    override fun onCreateData(b: Bundle?) {
        super.onCreateData(b)
        homepageServiceViewModel.getHomepageSearchListLiveData.observe(
            this,
            ListObserver(
                smartRefreshHelper,
                { it?.list }
            )
        )
        arguments?.let {
            // Without arguments or the key, level stays 0.
            level = it.getInt(LEVEL_KEY, 0)
        }
    }

    override fun fetchData3(page: Int) {
        var request = HomepageSearchRequest()
        request.cursor = "${pageSize * page}"
        request.size = pageSize
        // star carries the level, so newInstance(4) sends star = 4 with every page.
        request.star = level

        homepageServiceViewModel.requestSearchList(request)
    }

}
