/*
 * Shows the user's coin statements in a refreshable list. The base activity asks for pages through
 * fetchData2, which calls loadStatements with the stored cursor. The statements LiveData observer
 * saves the returned cursor and passes the rows to smartRefreshHelper. So each successful response
 * writes the cursor, and the next fetch reads it.
 */
package com.quararen.module.im.coin

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.module.im.R
import com.quararen.viewmodel.callback.SuccessObserver
import com.gallania.base.CommonSmartRefreshActivity
import com.gallania.base.adapter.BaseBindingAdapter
import vchat.core.rich.CoinStatement

/**
 * 我的金币账单
 */
@Route(path = "/im/coinlisst")
class MyCoinListActivity : CommonSmartRefreshActivity<CoinStatement>() {
    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return initViews2()
    }

    override fun initView(rootView: View?) {
        // Set before super.initView so the base activity starts with the view model's page size of
        // 10.
        pageSize = CoinViewModel.pageSize
        super.initView(rootView)
    }

    private lateinit var coinViewModel: CoinViewModel
    private var cursor: String? = null

    fun initViews2(): BaseBindingAdapter<CoinStatement, *> {
        val streamAdapter = CoinStatementAdapter()
        return streamAdapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun initViews() {
        // fetchData2 reads this lateinit field, so it must be assigned here before any page is
        // fetched.
        coinViewModel = getViewModel(CoinViewModel::class.java)

        // 获取账单
        coinViewModel.statementsLiveData2.observe(
                this, SuccessObserver(
                success  = { response ->
                    if (response != null) {
                        cursor = response.cursor
                        smartRefreshHelper.setData(response.CoinStatements)
                    }
                },
                error    = {
                    smartRefreshHelper.refresh()
                }
        ))
    }

    /**
     * Page 0 clears the cursor to reload from the start; later pages continue from the cursor of
     * the last response.
     */
    override fun fetchData2(page: Int) {
        if (page == 0) {
            // 从头开始
            cursor = null
        }
        coinViewModel.loadStatements(cursor)
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        super.onCreateData(savedInstanceState)
        setTitle("我的K币")
        rootView().setBackgroundResource(R.color.color_f7f7f7)
    }
}
