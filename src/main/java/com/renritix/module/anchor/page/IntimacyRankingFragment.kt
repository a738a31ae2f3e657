/*
 * Shows one page of a profile's intimacy ranking as a refreshable list. `newInstance` stores
 * `rankingType` and `bigVid` in the arguments. `onCreateData` reads them back, creates the view
 * model and subscribes to its intimacy results, and `fetchData` later builds a request from those
 * fields. Results pass through a `ListObserver` tied to the refresh helper, and a footer row is
 * shown once a non-empty list arrives.
 */
package com.renritix.module.anchor.page

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.viewmodel.callback.ListObserver
import com.gallania.base.RecyclerRefreshFragment
import com.renritix.module.anchor.AnchorInformationViewModel
import com.renritix.module.anchor.R
import com.renritix.module.anchor.adapter.IntimacyItemDividerDecoration
import com.renritix.module.anchor.adapter.IntimacyRankAdapter
import vchat.core.bigv.BigVIntimacyElement
import vchat.core.bigv.BigVIntimacyRequest
import vchat.core.bigv.BigVIntimacyResponse
import vchat.core.metadata.RankType

class IntimacyRankingFragment : RecyclerRefreshFragment<BigVIntimacyElement>() {
    private lateinit var anchorInformationViewModel: AnchorInformationViewModel
    private var bigVid: Int = 0
    private var adapter2: IntimacyRankAdapter? = null
    private var footerView: View? = null
    /**
     * Replaced in `onCreateData` by the argument value; `Bundle.getInt` yields 0 when the key is
     * absent, not this default.
     */
    private var rankingType: Int = RankType.WEEK.code
    override fun isLazyLoad(): Boolean {
        return false
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        super.onCreateData(savedInstanceState)
        arguments?.apply {
            bigVid = getInt("bigVid")
            rankingType = getInt("rankingType")
        }
        anchorInformationViewModel = getViewModel(AnchorInformationViewModel::class.java)
        anchorInformationViewModel.intimacyLiveData.observe(
            this,
            ListObserver<BigVIntimacyResponse, BigVIntimacyElement>(
                smartFetch = smartRefreshHelper,
                transformFunc = {
                    it?.run {

                        // Only a non-empty list makes the footer visible, and nothing here hides
                        // it again.
                        if (!list.isNullOrEmpty())
                            footerView?.visibility = View.VISIBLE
                    }
                    it.list
                },
                context = context
            )
        )
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        footerView = LayoutInflater.from(context).inflate(R.layout.anchor_inticacy_footer, recyclerView, false)
        // `adapter2` is set inside `createAdapter`; if that has not run by this point, it is null
        // and no footer is attached.
        adapter2?.setFooterView(footerView)
        recyclerView.addItemDecoration(IntimacyItemDividerDecoration())
    }

    override fun fetchData(page: Int) {
        // The request carries the profile id, the page size and the rank type decoded from the
        // stored code; the `page` argument is not part of it.
        val type = RankType.valueOf(rankingType)
        val req = BigVIntimacyRequest.Builder()
            .setBigvId(bigVid)
            .setSize(pageSize)
            .setType(type)
            .build()
        anchorInformationViewModel.requestIntimacy(req)
    }

    override fun isEmptyViewEnabled(): Boolean {
        return false
    }

    override fun createAdapter(): BaseQuickAdapter<BigVIntimacyElement, *> {
        // Kept in `adapter2` so `initView` can attach the footer to this same adapter instance.
        adapter2 = IntimacyRankAdapter()
        return adapter2!!
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Both values go into the arguments bundle so `onCreateData` can read them back by these
         * keys.
         */
        fun newInstance(rankingType: Int, bigVid: Int): IntimacyRankingFragment {
            val homeSpaceCallFragment = IntimacyRankingFragment()
            val bundle = Bundle()
            bundle.putInt("rankingType", rankingType)
            bundle.putInt("bigVid", bigVid)
            homeSpaceCallFragment.arguments = bundle
            return homeSpaceCallFragment
        }
    }
}
