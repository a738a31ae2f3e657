/*
 * Tab that lists BigV items from the new-list endpoint: onCreateData binds
 * getHomepageNewListLiveData to the refresh helper, and fetchData3 requests one page with an
 * offset cursor.
 */
package com.renritix.videochat.main.recommend

import android.os.Bundle
import com.quararen.viewmodel.callback.ListObserver
import vchat.core.bigv.HomepageNewListRequest

class RecommendNewFragment : RecommendListFragment() {

    companion object {
        /**
         * No arguments are needed, so this only wraps the constructor.
         */
        fun newInstance(): RecommendNewFragment {
            return RecommendNewFragment()
        }
    }

    override fun onCreateData(b: Bundle?) {
        super.onCreateData(b)
        homepageServiceViewModel.getHomepageNewListLiveData.observe(
            this,
            ListObserver(
                smartRefreshHelper,
                { it?.list }
            )
        )
    }

    override fun fetchData3(page: Int) {
        var request = HomepageNewListRequest()
        request.cursor = "${pageSize * page}"
        request.size = pageSize
        homepageServiceViewModel.requestNewList(request)
    }
}
