/*
 * Shows the user's coin balance and withdrawal amounts and controls the path to withdrawing.
 * Balances are reloaded on every resume and cached. Tapping the withdraw card checks verification
 * status, and the answer routes to phone binding, an auth tip, a web page or a toast. A separate
 * auth response that carries an account opens the withdraw screen, but only if the cached daily
 * amount is above zero.
 */
package com.renritix.videochat.main.me.page.wallet

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.auth.AuthServiceViewModel
import com.quararen.biz.resource.service.coin.CoinServiceViewModel
import com.quararen.biz.resource.service.verify.VerifyServiceViewModel
import com.quararen.router.RouteBuilder
import com.quararen.router.Router
import com.quararen.viewmodel.callback.SuccessObserver
import com.quararen.viewmodel.callback.ToastObserver
import com.gallania.base.BaseActivity
import com.gallania.base.config.WebUrls
import com.renritix.videochat.R
import com.renritix.videochat.main.me.page.BindPhoneActivity
import com.renritix.videochat.main.util.formatPrice
import kotlinx.android.synthetic.main.activity_withdriaw_watch.*
import org.jetbrains.anko.startActivity
import vchat.core.bigv.VerifyStatusRequest
import vchat.core.bigv.VerifyStatusResponse
import vchat.core.rich.WithdrawalGetRequest
import vchat.core.rich.WithdrawalGetResponse
import vchat.core.user.AuthWithdriawGetResponse
import vchat.core.user.Withdriaw

class WithdriawWatchActivity : BaseActivity() {

    companion object {

        /**
         * Each count defaults to 0 and travels as an intent extra under its own key.
         */
        fun startActivity(context: Context, balance: Int? = 0, withdrawNum: Int? = 0, withdrawNumToday: Int? = 0) =
                context.startActivity<WithdriawWatchActivity>(
                        "balance" to balance,
                        "withdrawNum" to withdrawNum,
                        "withdrawNumToday" to withdrawNumToday
                )

    }

    private lateinit var coinServiceViewModel: CoinServiceViewModel
    private lateinit var authServiceViewModel: AuthServiceViewModel
    private lateinit var verifyServiceViewModel: VerifyServiceViewModel

    /**
     * Latest withdrawal figures. This stays null until the first response arrives, and
     * withdrawToAccount will not proceed while it is null.
     */
    private var withdrawalResponse: WithdrawalGetResponse? = null
    override fun initViews() {
        coinServiceViewModel = getViewModel(CoinServiceViewModel::class.java)
        authServiceViewModel = getViewModel(AuthServiceViewModel::class.java)
        // Each result that reaches this lambda replaces the cache and repaints the three balance
        // fields. A null result changes nothing.
        coinServiceViewModel.withdrawalGetLiveData.observe(this,
                SuccessObserver<WithdrawalGetResponse>({
                    it?.let {
                        withdrawalResponse = it
                        showBalances(it)
                    }
                })
        )

        authServiceViewModel.withdriawGetLiveData.observe(this,
                ToastObserver<AuthWithdriawGetResponse>(this,
                        {
                            it?.let {
                                // A bound account goes on to the withdraw check. Without one, the
                                // auth tip screen opens with 1.
                                if (it.withdriaw != null) {
                                    withdrawToAccount(it.withdriaw)
                                } else {
                                    AuthTipActivity.start(this, 1)
                                }
                            }

                        })
                )

        verifyServiceViewModel = getViewModel(VerifyServiceViewModel::class.java)
        verifyServiceViewModel.statusLiveData.observe(this, ToastObserver<VerifyStatusResponse>(this, {
            it?.let {
                // Statuses 3 and 5 share the phone and auth check, 6 opens the wallet web page,
                // and anything outside 3 to 6 only shows a toast.
                when (it.status) {
                    3 -> checkAuthentication()

                    4 -> Toast.makeText(this, (""), Toast.LENGTH_SHORT).show()

                    5 -> checkAuthentication()

                    6 -> Router.navigate(this, RouteBuilder("/web/web").withString("url", WebUrls.walletPutForwardUrl))

                    else -> Toast.makeText(this, ("没有完成大V认证"), Toast.LENGTH_SHORT).show()

                }
            }
        }))

    }

    /**
     * Without a stored phone number the user is sent to bind one first. Otherwise the auth tip
     * screen opens with 2.
     */
    private fun checkAuthentication() {
        if (TextUtils.isEmpty(SessionStore.getPhone())) {
            BindPhoneActivity.startWithAction(this, 1)
        } else {
            AuthTipActivity.start(this, 2)
        }
    }

    private fun withdrawToAccount(data: Withdriaw) {
        withdrawalResponse?.let {
            // Only a positive daily amount passes. For example, withdrawNumToday of 0, or no
            // cached response yet, both fall through to the toast.
            if (it.withdrawNumToday > 0) {
                WithDrawActivity.start(this, data.account, data.name, it.withdrawNumToday)
                return
            }
        }
        Toast.makeText(this, ("没有可以提现余额"), Toast.LENGTH_SHORT).show()
    }

    private fun showBalances(data: WithdrawalGetResponse) {
        // balance is shown as a raw integer, while the two withdrawal amounts go through
        // formatPrice.
        tvCoinAcount.text = data.balance.toString()
        tvCurrentWithdraw.text = data.withdrawNum.formatPrice()
        tvTodayWithdraw.text = data.withdrawNumToday.formatPrice()
    }

    override fun getLayoutId() = R.layout.activity_withdriaw_watch

    private fun loadWithdrawalInfo() {
        val withdrawalRequest = WithdrawalGetRequest.Builder().setUid(SessionStore.getUid()).build()
        coinServiceViewModel.requestWithdrawalGet(withdrawalRequest)

    }

    /**
     * Reloading here, rather than once in initViews, refreshes the cache after returning from the
     * withdraw screen. coinServiceViewModel is lateinit, so initViews must have run before this.
     */
    override fun onResume() {
        super.onResume()
        loadWithdrawalInfo()
    }

    override fun initEvents(bundle: Bundle?) {

        setTitle("")
        cardWithdraw.setOnClickListener({
            // The result comes back through statusLiveData, which is observed in initViews.
            val request = VerifyStatusRequest.Builder().setUid(SessionStore.getUid()).build()
            verifyServiceViewModel.checkStatus(request)

        })
        tvWithDrawManager.setOnClickListener({
            BindPayAccountActivity.start(this, 2)
        })
    }

}
