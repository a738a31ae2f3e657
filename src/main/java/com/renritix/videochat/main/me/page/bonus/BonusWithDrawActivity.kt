/*
 * Lets the user take out their bonus balance, either as a cash withdrawal or as an exchange into
 * coins. The screen first shows the balance passed in the launch intent, then replaces it with the
 * fetched value. The radio group sets withdrawType, which picks the request sent on confirm. Every
 * successful request shows a toast and fetches the balance again.
 */
package com.renritix.videochat.main.me.page.bonus

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.coin.CoinServiceViewModel
import com.quararen.viewmodel.callback.ToastObserver
import com.gallania.base.BaseActivity
import com.renritix.videochat.R
import com.renritix.videochat.main.util.formatPrice
import com.renritix.videochat.main.util.setHintWithSize
import kotlinx.android.synthetic.main.activity_bonus_with_draw.*
import org.jetbrains.anko.startActivity
import vchat.core.rich.SpreadGetBalanceRequest
import vchat.core.rich.SpreadWithdrawalCoinRequest

class BonusWithDrawActivity : BaseActivity() {

  private lateinit var coinServiceViewModel: CoinServiceViewModel
  private var balance: Int = 0
  /**
   * Also set through the radio group in initView, so it always matches the checked button.
   */
  private var withdrawType = RMB_TYPE

  override fun initViews() {

    coinServiceViewModel = getViewModel(CoinServiceViewModel::class.java)
    coinServiceViewModel.getBalanceLiveData2.observe(this,
        ToastObserver(this, {
          if (it != null) {
            balance = it.balance
            showBalance()
          }
        }))
    coinServiceViewModel.spreadWithdrawalCoinLiveData2.observe(this,
        ToastObserver(this, {
          Toast.makeText(this, "提现成功", Toast.LENGTH_SHORT).show()
          // Fetches the balance again so the label shows the amount after the deduction.
          requestBalance()
        }))

    coinServiceViewModel.spreadWithdrawalLiveData2.observe(this,
        ToastObserver(this, {
          Toast.makeText(this, "提现成功", Toast.LENGTH_SHORT).show()
          requestBalance()
        }))
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_bonus_with_draw
  }

  private fun requestBalance() {
    coinServiceViewModel.requestGetBalance(SpreadGetBalanceRequest.Builder()
        .setUid(SessionStore.getUid())
        .build())
  }

  override fun initView(savedInstanceState: Bundle?) {
    // Falls back to 0 when the extra is missing.
    balance = intent.getIntExtra("balance", 0)
    requestBalance()
    // Shows the intent value right away; the fetch above overwrites it when it arrives.
    showBalance()

    setTitle("提现")
    radioGroup.setOnCheckedChangeListener { _, checkedId -> switchWithdrawType(checkedId) }
    // Called after the listener is set, so the listener runs and fills the label and hint for the
    // default choice.
    radioGroup.check(R.id.rbWithRmb)
    btOk.setOnClickListener {
      // unparsable input counts as 0 and is rejected below
      val inputValue = etWithDrawCount.text.toString().toIntOrNull() ?: 0
      when {
        // Checked in this order. With balance 5, input 600 fails here (600 > 500) and input 500
        // passes. Input 0 with balance 0 skips this check and is rejected by the next one.
        inputValue > balance * 100 -> Toast.makeText(this, "提现金额不能大于余额", Toast.LENGTH_SHORT).show()
        inputValue <= 0 -> Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show()
        // Both branches send the same request type with uid and amount. They differ only in the
        // view-model method called.
        withdrawType == RMB_TYPE -> coinServiceViewModel.requestSpreadWithdrawal(
            SpreadWithdrawalCoinRequest.Builder()
                .setUid(SessionStore.getUid())
                .setVal(inputValue)
                .build())
        else -> coinServiceViewModel.requestSpreadWithdrawalCoin(
            SpreadWithdrawalCoinRequest.Builder()
                .setUid(SessionStore.getUid())
                .setVal(inputValue)
                .build())
      }
    }
  }

  private fun showBalance() {
    tvCoinAcount.text = balance.formatPrice()
  }

  /**
   * Ignores any id other than the two buttons, leaving withdrawType and the texts unchanged.
   */
  private fun switchWithdrawType(type: Int) {
    when (type) {
      R.id.rbWithRmb -> {
        withdrawType = RMB_TYPE
        tvTipWithDraw.text = "提现金额"
        etWithDrawCount.setHintWithSize("请输入提现金额", 15)
      }
      R.id.rbWithKCoin -> {
        withdrawType = KCOIN_TYPE
        tvTipWithDraw.text = "兑换金额"
        etWithDrawCount.setHintWithSize("请输入兑换金额", 15)
      }
    }
  }

  companion object Launcher {

    const val RMB_TYPE = 1
    const val KCOIN_TYPE = 2

    /**
     * The balance is put into the intent under "balance", which initView reads back.
     */
    fun start(context: Context, balance: Int? = 0) {
      context.startActivity<BonusWithDrawActivity>("balance" to balance)
    }
  }
}
