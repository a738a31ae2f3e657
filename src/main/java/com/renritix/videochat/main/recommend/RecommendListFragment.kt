/*
 * Base for the recommend tabs: it shows BigV items in a vertical RecyclerView with AnchorAdapter
 * and AnchorItemDecoration, and opens an anchor profile page when an item is clicked. Subclasses
 * call super.onCreateData first, which sets homepageServiceViewModel, then observe their own
 * LiveData and implement fetchData3 to request a page.
 */
package com.renritix.videochat.main.recommend

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.biz.resource.service.homepage.HomepageServiceViewModel
import com.quararen.router.RouteBuilder
import com.quararen.router.Router
import com.quararen.ut.json.JsonUtils
import com.gallania.base.RecyclerRefreshFragment
import com.gallania.base.adapter.BaseBindingAdapter
import com.renritix.videochat.main.recommend.adapter.AnchorAdapter
import com.renritix.videochat.main.recommend.adapter.AnchorItemDecoration
import vchat.core.metadata.BigV

abstract class RecommendListFragment : RecyclerRefreshFragment<BigV>() {
    /**
     * Assigned in createListAdapter; reading it before createAdapter has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var bindingListAdapter: BaseBindingAdapter<BigV, *>
    /**
     * lateinit and set in onCreateData, so subclasses must call super.onCreateData before they
     * touch it.
     */
    protected lateinit var homepageServiceViewModel: HomepageServiceViewModel


    override fun createAdapter(): BaseQuickAdapter<BigV, *> {
        return createListAdapter()
    }


    open fun createListAdapter(): BaseBindingAdapter<BigV, *> {
        bindingListAdapter = AnchorAdapter()
        bindingListAdapter.setOnItemClickListener { _, _, position ->
            val bigV = bindingListAdapter.data[position]
            // 打开主播资料页，主播数据以 JSON 传递
            val routeBuilder = RouteBuilder("/anchor/anchorInformation")
            // The whole BigV travels as a JSON string under this key, and the target page must
            // read the same key to get it back.
            routeBuilder.withString(
                "/anchor/anchorInformation_bigV",
                JsonUtils.toJson(bigV)
            )
            // Navigation uses the fragment's context, which is null if the fragment is detached.
            Router.navigate(context, routeBuilder)
        }
        return bindingListAdapter
    }

    override fun onCreateData(b: Bundle?) {
        super.onCreateData(b)
        homepageServiceViewModel = getViewModel(HomepageServiceViewModel::class.java)
    }


    override fun initView(view: View?) {
        super.initView(view)
        recyclerView.addItemDecoration(AnchorItemDecoration())
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        const val FIRST_PAGE = 1

    }


}
