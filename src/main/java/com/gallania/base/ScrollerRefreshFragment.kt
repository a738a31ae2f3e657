/*
 * Fragment with a pull-to-refresh layout whose content view is inflated from the subclass's layout
 * into ll_content. Load more is turned off. A pull calls loadData, and so does initView when
 * shouldLoadOnStart is true. loadData starts fetchData unless a fetch is already running.
 * Subclasses must call stopRefresh when their fetch ends so the flag is cleared.
 */
package com.gallania.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quararen.frame.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class ScrollerRefreshFragment : BaseFragment() {

    /**
     * True from the start of fetchData until stopRefresh; while set, further pulls only close the
     * refresh indicator.
     */
    private var loading: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.layout_scroller_refresh
    }

    open fun shouldLoadOnStart(): Boolean {
        return true
    }

    abstract fun getContentLayoutId(): Int

    abstract fun fetchData()

    override fun onCreateData(savedInstanceState: Bundle?) {

    }

    override fun initView(view: View?) {
        initContentLayout()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setOnRefreshListener(
            object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData()
                }

            })
        if (shouldLoadOnStart()) {
            loadData()
        }
    }

    private fun initContentLayout() {
        val contentResId = getContentLayoutId()
        LayoutInflater.from(context)
            .inflate(
                contentResId,
                requireView().findViewById<LinearLayout>(R.id.ll_content),
                true
            )
    }

    /**
     * If this is never called, loading stays true and every later refresh just finishes without
     * fetching.
     */
    open fun stopRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh(true)
        loading = false
    }

    fun loadData() {
        if (loading) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh(true)
        } else {
            loading = true
            fetchData()
        }

    }

}
