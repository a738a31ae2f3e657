/*
 * Fragment that lists recent conversations. initData creates the view model and subscribes to its
 * four LiveData streams, initView builds the adapter from the view model's recentContacts, and
 * lazyLoad starts SDK observation and the first query. Pull-to-refresh repeats that query, and
 * onDestroy turns observation off. A tap opens the chat detail route, and a long press offers
 * deletion through ClearHistoryListener. Visibility changes switch the SDK's chatting account
 * between "all" and none.
 */
package com.quararen.module.im.conversation

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.quararen.module.im.R
import com.quararen.module.im.SessionNameResolver
import com.quararen.module.im.viewmodel.ConversationListViewModel
import com.quararen.router.RouteBuilder
import com.quararen.router.Router
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.gallania.base.BaseFragment
import com.gallania.base.decoration.BottomSpaceDecoration
import com.gallania.base.widget.decoration.LastItemDividerDecoration
import kotlinx.android.synthetic.main.fragment_msg.*

class ConversationFragment : BaseFragment(), OnRefreshListener {


    lateinit var mAdapter: ConversationAdapter


    lateinit var viewModel: ConversationListViewModel


    override fun getLayoutId(): Int {
        return R.layout.fragment_msg
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = getViewModel(ConversationListViewModel::class.java)
        // The observers dereference mAdapter, which is assigned in initView, so they depend on
        // initView having run before any value arrives.
        viewModel.specialContactLiveData.observe(this, Observer<RecentContact>({
            mAdapter.updateContact(it)
        }))
        viewModel.recentContactsLiveData.observe(this, Observer<List<RecentContact>>({
            mAdapter.setNewData(it as MutableList<RecentContact>?)
        }))
        viewModel.errorLiveData.observe(this, Observer<Int>({
            // An error code of 0 ends the refresh animation as successful; any other code ends it
            // as failed.
            refresh_layout.finishRefresh(it == 0)
        }))
        viewModel.positionLiveData.observe(this, Observer<Int>({
            // The emitted position is not used; each emission redraws every row.
            mAdapter.notifyDataSetChanged()
        }))

    }

    override fun initView(view: View?) {
        refresh_layout.setOnRefreshListener(this)
        val data = viewModel.recentContacts
        this.mAdapter = ConversationAdapter(
            context,
            data
        )
        // With the BaseQuickAdapter flag set, the header with the system entries stays visible
        // together with the empty view when there are no contacts.
        mAdapter.setHeaderAndEmpty(true)
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = mAdapter
        recycler_view.addItemDecoration(LastItemDividerDecoration(context))
        recycler_view.addItemDecoration(BottomSpaceDecoration())
        recycler_view.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Opens the detail screen with the tapped contact's contactId passed as the
                // "account" string.
                Router.navigate(
                    context, RouteBuilder("/im/detail")
                        .withString("account", (mAdapter.data.get(position) as RecentContact).contactId)
                )
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemLongClick(adapter, view, position)
                val item = mAdapter.data[position]
                // The dialog is titled with the resolved session name and has a single delete
                // entry.
                AlertDialog.Builder(requireActivity())
                    .setTitle(SessionNameResolver.resolveName(item.contactId))
                    .setItems(arrayOf("删除该聊天"), ClearHistoryListener(item)).show()
            }
        })
    }

    override fun lazyLoad(savedInstanceState: Bundle?) {
        // Turning observers on here pairs with turning them off in onDestroy.
        viewModel.registerObservers(true)
        viewModel.queryRecentContacts2()
    }

    // refresh callback of the refresh layout: reloads the recent contacts
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        viewModel.queryRecentContacts2()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // While the fragment is visible, the SDK chatting account is set to "all"; when it is
            // hidden, it is set to MsgService.MSG_CHATTING_ACCOUNT_NONE.
            NIMSDK.getMsgService().setChattingAccount(
                "all",
                SessionTypeEnum.None
            );
        } else {
            NIMSDK.getMsgService().setChattingAccount(
                MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None
            );
        }
    }

    override fun onDestroy() {
        // Observers are unregistered before super.onDestroy, while the view model is still
        // reachable.
        viewModel.registerObservers(false)
        super.onDestroy()
    }
}
