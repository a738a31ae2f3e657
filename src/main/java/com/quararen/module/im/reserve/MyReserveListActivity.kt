/*
 * Shows the user's call reservation records in a paged pull-to-refresh list. The base class calls
 * fetchData for each page, which asks CallViewModel for records after the saved cursor. The
 * LiveData observer set up in initViews stores the returned cursor and hands records or failures
 * to smartRefreshHelper. Big-V users can tap a row to message or call that person.
 */
package com.quararen.module.im.reserve

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.call.CallViewModel
import com.quararen.router.RouteBuilder
import com.quararen.router.Router
import com.quararen.viewmodel.callback.SuccessObserver
import com.gallania.base.CommonSmartRefreshActivity
import com.gallania.base.adapter.BaseBindingAdapter
import com.gallania.base.route.RoutePaths
import com.gallania.base.widget.decoration.LastItemDividerDecoration
import vchat.core.chat.CallReserveRecord

@Route(path = "/im/reverselisst")
class MyReserveListActivity : CommonSmartRefreshActivity<CallReserveRecord>() {

    /**
     * Assigned in initViews; fetchData reads it, so it throws if fetchData runs before initViews.
     */
    private lateinit var reserveViewModel: CallViewModel

  override fun createAdapter(): BaseQuickAdapter<*, *> {
    return initViews2()
  }

  /**
   * Paging token from the last successful response; null requests the first page.
   */
  private var cursor: String? = null

  override fun initView(view: View?) {
    // Set before super.initView so the page size is already in place when the base setup runs.
    pageSize = CallViewModel.PAGE_SIZE
    super.initView(view)
  }

  fun initViews2(): BaseBindingAdapter<CallReserveRecord, *> {
    return ReserveRecordAdapter()
  }

  override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

  override fun initViews() {

    reserveViewModel = getViewModel(CallViewModel::class.java)
    reserveViewModel.reserveRecordLiveData.observe(this, SuccessObserver({
      it?.let {
        // A successful but null result skips this block, so neither cursor nor list state changes.
        cursor = it.cursor
        smartRefreshHelper.onLoadSuccess(it.records)
      }
    }, {
      smartRefreshHelper.onLoadFailed()

    }))


  }

  override fun fetchData(page: Int) {
    // Page 0 is a refresh, so the cursor is cleared and loading restarts from the top. For page 1
    // and later, the cursor saved from the previous response is sent.
    if (page == 0) cursor = null
    reserveViewModel.requestReserveRecord(cursor)
  }


  override fun onCreateData(bundle: Bundle?) {
    super.onCreateData(bundle)

    setTitle("预约")

    recyclerView.addItemDecoration(LastItemDividerDecoration(this, true))
    //如果是大V用户才支持点击
    if (SessionStore.getUser().isBigv) {
      // Registered only for big-V users, so for everyone else tapping a row does nothing.
      recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
          showActionDialog(this@MyReserveListActivity.adapter.getItem(position) as CallReserveRecord?)
        }
      })
    }
  }


  /**
   * 显示对话框：发送私信或立即拨打
   */
  private fun showActionDialog(record: CallReserveRecord?) {
    // Shows no dialog when the record, its item or its user is missing.
    val user = record?.item?.user ?: return

    AlertDialog.Builder(this).setItems(arrayOf(
        "发送私信",
        "立即拨打"
    )) { _, which ->
      when (which) {
        // Index 0 is the first option, send private message. It opens the chat keyed by the user's
        // uid as a string.
        0 -> Router.navigate(this,
            RouteBuilder("/im/detail")
                .withString("account", user.uid.toString()))

        1 -> {
          Router.navigate(this, RouteBuilder("/videoChat/video")
              .withTag(RoutePaths.VideoChat.VIDEO_CHAT_FLAG)
              .withInt("videoChat:uid", user.uid)
              .withString("videoChat:portrait", user.portrait.url))

          // 拨打后从列表中移除该预约记录
          val indexOf = adapter.data.indexOf(record)
          if (indexOf >= 0) adapter.remove(indexOf)
          smartRefreshHelper.setLoadState(2)
        }
      }
    }.show()
  }

}
