/*
 * Lists the current user's fans with cursor paging. The base activity calls fetchData2 for each
 * page, which sends a RelationFansListRequest through RelationServiceViewModel. The observer
 * registered in initViews passes the returned list to smartRefreshHelper and keeps the response
 * cursor for the next page. initViews must run before fetchData2, because the view model field is
 * assigned only there.
 */
package com.renritix.videochat.main.me.page

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.relation.RelationServiceViewModel
import com.quararen.viewmodel.callback.SuccessObserver
import com.gallania.base.CommonSmartRefreshActivity
import com.renritix.videochat.main.me.page.adapter.FansListAdapter
import org.jetbrains.anko.startActivity
import vchat.core.user.FansListElement
import vchat.core.user.RelationFansListRequest
import vchat.core.user.RelationFansListResponse

class MyFansActivity : CommonSmartRefreshActivity<FansListElement>() {

    companion object {

        fun start(context: Context) {
            context.startActivity<MyFansActivity>()
        }
    }

    private lateinit var relationServiceViewModel: RelationServiceViewModel

    private lateinit var fansAdapter: FansListAdapter

    override fun createAdapter(): BaseQuickAdapter<FansListElement, *> {
        fansAdapter = FansListAdapter()
        return fansAdapter
    }


    override fun initViews() {
        relationServiceViewModel = getViewModel(RelationServiceViewModel::class.java)

        // On failure the helper shows its error state; on success a null response passes a null
        // list and resets the cursor to null.
        relationServiceViewModel.getFanslistLiveData2().observe(this, SuccessObserver<RelationFansListResponse>({
            smartRefreshHelper.setData(it?.list)
            cursor = it?.cursor
        }, {
            smartRefreshHelper.showError()
        }))

    }


    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun onCreateData(savedInstance: Bundle?) {
        super.onCreateData(savedInstance)
        title = "我的粉丝"
    }

    private var cursor: String? = null
    override fun fetchData2(pageNum: Int) {
        val request = RelationFansListRequest()

        // Page 0 sends no cursor, so the list starts from the beginning; later pages reuse the
        // stored cursor, e.g. page 1 sends the cursor saved from page 0's reply.
        if (pageNum == 0) {
            request.cursor = null
        } else {
            request.cursor = cursor
        }

        request.uid = SessionStore.getUid()
        request.size = pageSize
        relationServiceViewModel.requestFansList(request)
    }


}
