/*
 * Withdrawal form that shows the account passed in through the intent, previews how much money an
 * entered coin count yields, and sends a withdrawal request. The account extras come from start(),
 * while the daily withdrawal count and the conversion percentage are replaced by the
 * withdrawal-get reply requested in initData. The preview uses whatever proportion is current when
 * the text changes, so it reads 0.0 until that reply arrives.
 */
package com.renritix.videochat.main.me.page.wallet

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.quararen.biz.resource.SessionStore as UserManager
import com.quararen.biz.resource.service.coin.CoinServiceViewModel
import com.quararen.viewmodel.callback.MessageObserver
import com.quararen.viewmodel.callback.SuccessObserver
import com.gallania.base.BaseActivity
import com.renritix.videochat.R
import kotlinx.android.synthetic.main.activity_with_draw.*
import org.jetbrains.anko.startActivity
import vchat.core.rich.WithdrawalGetRequest
import vchat.core.rich.WithdrawalRequest

class WithDrawActivity : BaseActivity() {
    private lateinit var coinServiceViewModel: CoinServiceViewModel
    /**
     * Seeded from the intent extra and then overwritten by the withdrawal-get reply.
     */
    private var withdrawNumToday = 0
    /**
     * Percentage of the coin count paid out as money; it stays 0 until the withdrawal-get reply
     * arrives.
     */
    private var proportion = 0
    private var account = ""
    private var accountName = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_with_draw

    }

    override fun initViews() {
        coinServiceViewModel = getViewModel(CoinServiceViewModel::class.java)
        coinServiceViewModel.withdrawalLiveData.observe(this, MessageObserver(this, "提现成功"))
        coinServiceViewModel.withdrawalGetLiveData.observe(this, SuccessObserver {
            if (it != null) {
                withdrawNumToday = it.withdrawNumToday
                proportion = it.proportions
            }
        })
    }

    override fun initData(bundle: Bundle?) {
        title = "提现"
        // start() always supplies both account extras. Launching this activity another way without
        // them throws at the !! operator.
        accountName = getIntent().getStringExtra("accountName")!!
        account = getIntent().getStringExtra("account")!!
        withdrawNumToday = getIntent().getIntExtra("withdrawNumToday", 0)
        tvAccount.text = account
        tvAccountName.text = accountName
        val request = WithdrawalGetRequest.Builder().setUid(UserManager.getUserId()).build()
        coinServiceViewModel.requestWithdrawalGet(request)
        etWithDrawCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val count = s.toString()
                if (TextUtils.isEmpty(count)){
                    tvInAccount.text = " "
                }else{
                    // The integer multiply runs before the float division. For example, 50 coins
                    // at proportion 80 gives 50*80/100.0f = 40.0, which is shown as "40.0元".
                    val inAmount = (count.toInt()).times(proportion)/100.0f
                    tvInAccount.text = "${inAmount}元"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }


        })

        tvGotoWithDraw.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val etCount = etWithDrawCount.text.toString()
                // An empty field shows a toast and sends nothing.
                if (TextUtils.isEmpty(etCount)){
                    Toast.makeText(this@WithDrawActivity, "请输入k币个数", Toast.LENGTH_SHORT).show()
                }else{
                    val amount = etCount.toInt()
                    // The coin count goes to the server as entered, and the money preview is not
                    // sent.
                    val request = WithdrawalRequest.Builder().setUid(UserManager.getUserId()).setVal(etCount.toInt()).build()
                    coinServiceViewModel.requestWithdrawal(request)
                }
            }
        })
    }

    companion object Companion {
        /**
         * Passes the three values as intent extras under the keys that initData reads.
         */
        fun start(context: Context, account: String, accountName: String, withdrawNumToday: Int) {
            context.startActivity<WithDrawActivity>("account" to account, "accountName" to accountName, "withdrawNumToday" to withdrawNumToday)
        }
    }


}
