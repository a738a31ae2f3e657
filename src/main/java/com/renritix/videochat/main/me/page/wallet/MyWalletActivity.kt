/*
 * Shows the user's coin balance and links to recharge, withdrawal, and the web-based income and
 * spending lists. initViews creates the coin view model and observes its results. Each onResume
 * sends a fresh CoinGetRequest for the session uid, so the balance label refreshes whenever the
 * screen returns to the foreground. The withdraw row and its divider are hidden when the session
 * user is not isBigv.
 */
package com.renritix.videochat.main.me.page.wallet

import android.content.Context
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.coin.CoinServiceViewModel
import com.quararen.router.Router
import com.quararen.router.RouteBuilder
import com.quararen.viewmodel.callback.SuccessObserver
import com.gallania.base.BaseActivity
import com.gallania.base.config.WebUrls
import com.renritix.videochat.R
import kotlinx.android.synthetic.main.activity_my_wallet.*
import org.jetbrains.anko.startActivity
import vchat.core.rich.CoinGetRequest
import vchat.core.rich.CoinGetResponse

@Route(path = "/rich/wallet")
class MyWalletActivity : BaseActivity() {

    private lateinit var coinServiceViewModel: CoinServiceViewModel

    companion object {
        fun start(context: Context){
            context.startActivity<MyWalletActivity>()
        }
    }
    /**
     * Holds the latest non-null balance response passed to the observer.
     */
    private var coinGetResponse: CoinGetResponse? = null

    private var initialized: Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_my_wallet

    override fun initViews() {
        coinServiceViewModel = getViewModel(CoinServiceViewModel::class.java)
        coinServiceViewModel.getLiveData2.observe(this, SuccessObserver({
            // Null results are ignored, so the label keeps its previous value.
            it?.let {
                coinGetResponse = it
                tvCoinAcount.text = it.balance.toString()
            }
        }))
    }

    override fun initView(savedInstanceState: Bundle?) {
        updateWithdrawVisibility()
        setTitle("我的钱包")
        llRecharge.setOnClickListener {
            // Recharge uses a bare route path with no extras, unlike the web routes below, which
            // pass a url string.
            Router.navigate(this, "/rich/recharge")
        }

        llWithdraw.setOnClickListener {
            WithdriawWatchActivity.startActivity(this)
        }

        llIncomeDetails.setOnClickListener {
            Router.navigate(this, RouteBuilder("/web/web")
                .withString("url", WebUrls.incomeListUrl))
        }

        llDetailsExpenditure.setOnClickListener {
            Router.navigate(this, RouteBuilder("/web/web")
                .withString("url", WebUrls.expenditureListUrl))
        }

    }

    private fun updateWithdrawVisibility() {
        // This is called only from initView, not onResume, so a later change to isBigv does not
        // show while this screen stays open.
        if (!SessionStore.getUser().isBigv) {
            llWithdraw.visibility = View.GONE
            line_Withdraw.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Relies on coinServiceViewModel having been assigned in initViews before the first
        // resume; otherwise the lateinit access throws.
        loadCoinBalance()
    }

    private fun loadCoinBalance() {
        coinServiceViewModel.requestGet(
            CoinGetRequest.Builder()
                .setUid(SessionStore.getUid())
                .build()
        )
    }

}
