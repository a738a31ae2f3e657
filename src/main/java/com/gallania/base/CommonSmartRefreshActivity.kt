/*
 * Base screen that shows a paged list in a RecyclerView inside a refresh layout from
 * layout_recyclerview. On initView it builds the adapter from createAdapter and finds the views.
 * It then hands them, together with a reference to fetchData, to a PagingController. Finally it
 * attaches the layout manager and adapter and asks the controller to refresh. Subclasses supply
 * the layout manager and adapter, and load a page in fetchData or fetchData2.
 */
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

    protected val smartRefreshHelper get() = smartRefreshFragmentHelper
    protected val adapter get() = mAdapter
    /**
     * Looks the view up again on every read instead of returning mRecyclerView.
     */
    protected val recyclerView: RecyclerView get() = findViewById(R.id.recycler_view)!!

    /**
     * Read only once while the controller is built, so an override must hold its value before
     * initView runs.
     */
    protected open var pageSize: Int = 20

    protected open var preLoadCount: Int = 6

    open fun isEmptyViewEnabled(): Boolean {
        return true
    }

    override fun getLayoutId() = R.layout.layout_recyclerview

    override fun onCreateData(savedInstanceState: Bundle?) {

    }

    /**
     * 需要子类实现
     */
    open fun fetchData(page: Int) = fetchData2(page)

    /**
     * Empty default; a subclass that overrides neither fetchData nor this method never loads any
     * page.
     */
    open fun fetchData2(page: Int) {}

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createAdapter(): BaseQuickAdapter<*, *>

    @Suppress("UNCHECKED_CAST")
    private fun initViews2() {
        // Unchecked cast: the returned adapter must really hold items of T, or a mismatch only
        // shows up later when items are used.
        mAdapter = createAdapter() as BaseQuickAdapter<T, *>
        mRecyclerView = findViewById(R.id.recycler_view)!!
        mEmptyCustomView = findViewById(R.id.emptyView)!!
        mAdapter.isUseEmpty(isEmptyViewEnabled())
        // pageSize and preLoadCount are passed as Int values here, so changing them afterwards does
        // not reach the controller.
        smartRefreshFragmentHelper = PagingController(
            mAdapter, findViewById(R.id.recycler_view)!!,
            findViewById(R.id.refresh_layout)!!,
            findViewById(R.id.emptyView), pageSize, preLoadCount, ::fetchData
        )
    }

    override fun initView(view: View?) {
        initViews2()
        // Set up Recycler View's Layout Manager and Adapter
        findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = createLayoutManager()
            this.adapter = this@CommonSmartRefreshActivity.mAdapter
        }
        // Get the first page of data
        smartRefreshFragmentHelper.refresh()
    }


}
