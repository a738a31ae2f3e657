/*
 * Screen listing call records with pull-to-refresh and cursor paging. The base refresh activity
 * calls fetchData2 with a page number, and page 0 clears the cursor so the request goes out with
 * null. Later pages pass the cursor kept from the last response. Results arrive through the view
 * model's LiveData: success stores the next cursor and hands the records to smartRefreshHelper,
 * while failure only ends the loading state.
 */
package com.quararen.module.im.call

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.biz.resource.service.call.CallViewModel
import com.quararen.viewmodel.callback.SuccessObserver
import com.gallania.base.CommonSmartRefreshActivity
import com.gallania.base.adapter.BaseBindingAdapter
import com.gallania.base.widget.decoration.LastItemDividerDecoration
import vchat.core.chat.CallCallRecord
import vchat.core.chat.CallCallRecordResponse

@Route(path = "/im/calllist")
class MyCallListActivity : CommonSmartRefreshActivity<CallCallRecord>() {
    private lateinit var callViewModel: CallViewModel
    private var cursor: String? = null
    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return initViews2()
    }

    protected override fun initView(view: View?) {
        // Set before super.initView so the base setup sees the view model's default page size.
        pageSize = CallViewModel.Companion.defaultPageSize()
        super.initView(view)
    }

    protected override fun initViews() {
        // callViewModel is lateinit, so this must run before any fetchData2 call.
        callViewModel = getViewModel(CallViewModel::class.java)
        callViewModel.getCallRecordLiveData2().observe(this, SuccessObserver({ dataResponse: CallCallRecordResponse? ->
            if (dataResponse != null) {
                cursor = dataResponse.cursor
                smartRefreshHelper.setData(dataResponse.records)
            }
        }, { _: String? -> smartRefreshHelper.finishLoading() }))
    }

    fun initViews2(): BaseBindingAdapter<CallCallRecord, *> {
        return CallRecordAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun fetchData2(page: Int) {
        // Page 0 means a refresh, so the saved cursor is dropped.
        if (page == 0) {
            cursor = null
        }
        callViewModel.requestCallRecord(cursor)
    }

    protected override fun onCreateData(bundle: Bundle?) {
        setTitle("我的通话")
        recyclerView.addItemDecoration(LastItemDividerDecoration(this))
    }
}
