/*
 * Follow tab of the recommend list: it binds the follow-list LiveData to the shared refresh helper
 * and asks HomepageServiceViewModel for each page.
 */
package com.renritix.videochat.main.recommend

import android.os.Bundle
import com.quararen.log.Logger
import com.quararen.viewmodel.callback.ListObserver
import vchat.core.bigv.HomepageFollowListRequest

class RecommendFollowFragment : RecommendListFragment(){

    override fun onCreateData(b: Bundle?) {
        super.onCreateData(b)
        // Registered after super, so homepageServiceViewModel is already set; ListObserver
        // receives the list field, or null when the response is null.
        homepageServiceViewModel.getHomepageFollowListLiveData.observe(
            this,
            ListObserver(
                smartRefreshHelper,
                { it?.list }
            )
        )
    }

    override fun fetchData3(page: Int) {
        var request = HomepageFollowListRequest()
        // The cursor is an item offset, not a page number: pageSize 20 and page 2 give "40".
        request.cursor = "${pageSize * page}"
        request.size = pageSize
        homepageServiceViewModel.requestFollowList(request)
    }

    override fun onResume() {
        super.onResume()
        Logger.tag("ActivityProxyImpl").verbose("onResume: $javaClass")
    }

}
