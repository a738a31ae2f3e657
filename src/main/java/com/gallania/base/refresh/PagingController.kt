/*
 * Runs pull-to-refresh and load-more paging for a RecyclerView adapter. refresh() asks the fetcher
 * for page 0, and the adapter's load-more listener asks for page + 1. Results come back through
 * setData, and failures through showLoading. Both clear the busy flags, so every fetch must end in
 * one of them or later loads are ignored.
 */
package com.gallania.base.refresh

import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.quararen.viewmodel.callback.ListObserver
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.gallania.base.widget.EmptyCustomView

class PagingController<T>(val adapter: BaseQuickAdapter<T, *>,
                          val recycler_view: RecyclerView,
                          val refresh_layout: SmartRefreshLayout,
                          val emptyView: EmptyCustomView?,
                          private val pageSize: Int,
                          private val preLoadCount: Int,
                          private val fetcherFuc: (Int) -> Unit) : ListObserver.ListView<T> {

    private var isRefreshing = false
    private var isLoadingMore = false
    /**
     * Last page applied: refresh resets it to 0, and each appended page adds one.
     */
    private var page = 0

    init {
        adapter.setPreLoadNumber(preLoadCount)
        SimpleLoadMoreView().also {
            adapter.setLoadMoreView(it)
            it.setLoadMoreEndGone(true)
        }
        adapter.setOnLoadMoreListener({
            loadNextPage()
        }, recycler_view)

        // Paging is left to the adapter, so the layout only handles pull-to-refresh.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }
        })
    }

    override fun setData(datas: List<T>?) {
        refresh_layout.finishRefresh(true)
        // A null list still finishes the request and updates the empty view, but leaves the data
        // and page untouched.
        datas?.let {
            if (isRefreshing) {
                //刷新
                page = 0
                adapter.setNewData(datas)
            } else {
                //分页
                page++
                adapter.addData(datas as Collection<T>)
            }
            //判断是否加载更多,或者加载结束
            if (datas.size < pageSize) {
                // For example, with pageSize 20 and 7 items returned, the adapter is told no
                // further page follows.
                adapter.loadMoreEnd(isRefreshing)
            } else {
                adapter.loadMoreComplete()
            }
        }
        updateEmptyView(2)
        isRefreshing = false
        isLoadingMore = false
    }

    override fun showLoading() {
        // Treats the pending request as failed: a refresh ends unsuccessfully, and a page load is
        // flagged as failed on the adapter.
        if (isRefreshing) {
            refresh_layout.finishRefresh(false)
        } else {
            adapter.loadMoreFail()
        }
        updateEmptyView(2)
        isRefreshing = false
        isLoadingMore = false
    }

    /**
     * This and the following wrappers all forward to setData, showLoading or updateEmptyView.
     */
    fun onLoadSuccess(datas: List<T>?) = setData(datas)

    fun finishLoading() = showLoading()

    fun onLoadFailed() = showLoading()

    fun onLoadError() = showLoading()

    fun showError() = showLoading()

    fun setLoadState(errorType: Int) = updateEmptyView(errorType)

    fun updateEmptyView(errorType: Int) {
        if (adapter.data.isEmpty()) {
            emptyView?.setErrorType(errorType)
        } else {
            // With data present the type is always 3, whatever was passed.
            emptyView?.setErrorType(3)
        }
    }

    private fun loadNextPage() {
        // Skipped while any fetch is pending, so a page load never starts alongside another
        // request.
        if (!isRefreshing && !isLoadingMore) {
            isLoadingMore = true

            //load
            fetcherFuc(page + 1)
        }
    }

    fun refresh() {
        if (!isRefreshing && !isLoadingMore) {
            isRefreshing = true

            //load
            fetcherFuc(0)
        } else {
            // Busy: the pull gesture is closed at once rather than starting a second fetch.
            refresh_layout.finishRefresh(true)
        }
    }
}
