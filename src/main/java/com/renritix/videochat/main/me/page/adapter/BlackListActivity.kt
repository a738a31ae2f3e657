/*
 * Shows the signed-in user's block list in a refreshable list and lets the user remove entries
 * from it. initViews gets the relation view model and observes two of its live data streams;
 * createAdapter then passes that same view model to the adapter. fetchData2 requests the list, and
 * the result fills the list through the first stream. An unblock confirmed in the adapter comes
 * back through the second stream, which removes that row.
 */
package com.renritix.videochat.main.me.page.adapter

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.relation.RelationServiceViewModel
import com.quararen.viewmodel.callback.SuccessObserver
import com.quararen.viewmodel.callback.ToastObserver
import com.gallania.base.CommonSmartRefreshActivity
import org.jetbrains.anko.startActivity
import vchat.core.user.Black
import vchat.core.user.RelationGetBlackListRequest

class BlackListActivity : CommonSmartRefreshActivity<Black>() {

    companion object {
        fun openBlackList(context: Context) {
            // Anko's startActivity builds an explicit intent for BlackListActivity with no extras.
            context.startActivity<BlackListActivity>()
        }

    }

    private lateinit var blackListAdapter: BlackListAdapter
    private lateinit var relationServiceViewModel: RelationServiceViewModel


    override fun onCreateData(savedInstanceState: Bundle?) {
        super.onCreateData(savedInstanceState)
        title = "黑名单"

    }

    override fun initViews() {
        // This must run before createAdapter, which reads this lateinit field; if it has not run,
        // that read throws.
        relationServiceViewModel = this.getViewModel(RelationServiceViewModel::class.java)

        relationServiceViewModel.getBlackListLiveData2.observe(this, SuccessObserver({
            // A null response passes null to setData, and a failed request goes to onLoadError
            // instead.
            smartRefreshHelper.setData(it?.black)
        }, {
            smartRefreshHelper.onLoadError()
        }
        ))

        // drop the unblocked entry from the list
        relationServiceViewModel.blackLiveDataItem2.observe(this, ToastObserver(this, {
            it?.run {
                // indexOf matches by equals, so the emitted item must equal an entry in the
                // adapter's list. When there is no match (-1), nothing is removed, but the list is
                // still redrawn.
                val indexOf = blackListAdapter.data.indexOf(it)
                if (indexOf >= 0) blackListAdapter.data.removeAt(indexOf)
                blackListAdapter.notifyDataSetChanged()
            }
        }))
    }

    override fun createAdapter(): BaseQuickAdapter<Black, *> {
        blackListAdapter = BlackListAdapter(relationServiceViewModel)
        return blackListAdapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun fetchData2(page: Int) {

        val request = RelationGetBlackListRequest.Builder()
                .setUid(SessionStore.getUid()).build()
        // Only the current user's uid goes into the request; the page argument is not used.
        relationServiceViewModel.requestBlackList(request)
    }
}
