package com.gallania.base

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gallania.base.refresh.PagingController
import com.gallania.base.widget.EmptyCustomView

abstract class CommonSmartRefreshActivity<T> : BaseActivity() {

    protected lateinit var smartRefreshFragmentHelper: PagingController<T>
    protected lateinit var mAdapter: BaseQuickAdapter<T, *>
    protected lateinit var mRecyclerView: RecyclerView
    protected lateinit var mEmptyCustomView: EmptyCustomView

    protected open var pageSize: Int = 20

    protected open var initialPage: Int = 6

    open fun isEmptyViewEnabled(): Boolean {
        return true
    }

    override fun getLayoutId() = R.layout.layout_recyclerview

    override fun onCreateData(savedInstanceState: Bundle?) {

    }

    /**
     * 需要子类实现
     */
    abstract fun fetchData(page: Int)

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createAdapter(): BaseQuickAdapter<T, *>

    /**
     * This is the only place these lateinit fields are assigned; initView depends on them.
     */
    private fun initViews2() {
        mAdapter = createAdapter()
        mRecyclerView = findViewById(R.id.recycler_view)
        mEmptyCustomView = findViewById(R.id.emptyView)
        mAdapter.e(isEmptyViewEnabled())
        // pageSize and initialPage are passed as Int values here, so changing them afterwards does
        // not reach the controller.
        smartRefreshFragmentHelper = PagingController(
            mAdapter, findViewById(R.id.recycler_view),
            findViewById(R.id.refresh_layout),
            findViewById(R.id.emptyView), pageSize, initialPage, ::fetchData
        )
    }

    /**
     * initViews2 must run first, because the apply block reads the lateinit mAdapter, which throws
     * until assigned.
     */
    override fun initView(view: View?) {
        initViews2()
        // Set up Recycler View's Layout Manager and Adapter
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            // Layout manager and adapter are set before the first refresh.
            layoutManager = createLayoutManager()
            adapter = this@CommonSmartRefreshActivity.mAdapter
        }
        // Get the first page of data
        smartRefreshFragmentHelper.refresh()
    }


}
