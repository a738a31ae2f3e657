/*
 * Lists the accounts the current user follows, with cursor paging. The base activity calls
 * fetchData2 for each page, which sends a FocusListRequest through AnchorInformationViewModel. The
 * observer registered in initViews hands the returned list to smartRefreshHelper and stores the
 * response cursor for the next request. initViews must run before fetchData2, since the view model
 * field is set only there.
 */
package com.renritix.videochat.main.me.page

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.biz.resource.SessionStore
import com.quararen.viewmodel.callback.SuccessObserver
import com.gallania.base.CommonSmartRefreshActivity
import com.renritix.module.anchor.AnchorInformationViewModel
import com.renritix.videochat.main.me.page.adapter.FocusListAdapter
import org.jetbrains.anko.startActivity
import vchat.core.user.FocusListElement
import vchat.core.user.FocusListRequest
import vchat.core.user.FocusListResponse

class MyFollowActivity : CommonSmartRefreshActivity<FocusListElement>() {


    companion object {

        fun start(context: Context) {
            context.startActivity<MyFollowActivity>()
        }
    }

    private lateinit var anchorInformationViewModel: AnchorInformationViewModel

    private lateinit var myFollowAdapter: FocusListAdapter

    override fun createAdapter(): BaseQuickAdapter<FocusListElement, *> {
        myFollowAdapter = FocusListAdapter()
        return myFollowAdapter
    }


    override fun initViews() {
        anchorInformationViewModel = getViewModel(AnchorInformationViewModel::class.java)

        // On failure the helper shows its error state; on success a null response yields a null
        // list and a null cursor.
        anchorInformationViewModel.getFocusListLiveData2().observe(this, SuccessObserver<FocusListResponse>({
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
        title = "我的关注"
    }

    private var cursor: String? = null
    override fun fetchData2(pageNum: Int) {

        val request = FocusListRequest()

        // Page 0 sends a null cursor to restart the list; any later page sends the cursor stored
        // from the most recent reply, e.g. page 2 uses the one returned for page 1.
        if (pageNum == 0) {
            request.cursor = null
        } else {
            request.cursor = cursor
        }

        request.uid = SessionStore.getUid()
        request.size = pageSize
        anchorInformationViewModel.requestFocusList(request)
    }

}
