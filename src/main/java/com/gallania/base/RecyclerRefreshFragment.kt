/*
 * Lazily loaded fragment form of the same paged list. onCreateData creates the adapter and a
 * PagingController over the recycler, refresh layout and empty view. initView attaches the layout
 * manager and adapter, and loadData asks the controller for its first refresh. Pages arrive
 * through fetchData, which by default delegates to fetchData3.
 */
package com.gallania.base

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gallania.base.refresh.PagingController

abstract class RecyclerRefreshFragment<T> : LazyLoadFragment() {

    protected lateinit var smartRefreshFragmentHelper: PagingController<T>
    protected lateinit var mRecyclerView: RecyclerView
    protected lateinit var mAdapter: BaseQuickAdapter<T, *>

    protected val smartRefreshHelper get() = smartRefreshFragmentHelper
    protected val listView get() = smartRefreshFragmentHelper
    protected val recyclerView get() = mRecyclerView
    protected val listAdapter get() = mAdapter

    protected open var pageSize: Int = 20

    protected open var preLoadCount: Int = 6


    override fun getLayoutId() = R.layout.layout_recyclerview

    open fun isEmptyViewEnabled(): Boolean {
        return true
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        mAdapter = createAdapter()
        // requireView throws if the fragment has no view yet, so this must run after the view is
        // created.
        mRecyclerView = requireView().findViewById(R.id.recycler_view)!!
        mAdapter.isUseEmpty(isEmptyViewEnabled())
        // pageSize and preLoadCount are passed as Int values when the controller is built; later
        // changes do not reach it.
        smartRefreshFragmentHelper =
            PagingController(
                mAdapter, mRecyclerView,
                requireView().findViewById(R.id.refresh_layout)!!,
                requireView().findViewById(R.id.emptyView),
                pageSize, preLoadCount,
                ::fetchData
            )
    }

    /**
     * 需要子类实现
     */
    open fun fetchData(page: Int) = fetchData3(page)

    /**
     * Empty default; without an override of this or fetchData, refresh fetches nothing.
     */
    open fun fetchData3(page: Int) {}

    abstract fun createAdapter(): BaseQuickAdapter<T, *>

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    override fun initView(view: View?) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = createLayoutManager()
            // mAdapter is lateinit and must already be created in onCreateData when this runs.
            adapter = this@RecyclerRefreshFragment.mAdapter
        }
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // The controller is lateinit, so this throws unless onCreateData has already run.
        smartRefreshFragmentHelper.refresh()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {

    }


}
