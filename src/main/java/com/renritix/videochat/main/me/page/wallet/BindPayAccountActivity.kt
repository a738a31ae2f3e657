/*
 * Collects an account and holder name, sends them as a withdrawal-account edit request, and moves
 * on to a withdrawal screen once the request succeeds. The click handler checks both inputs,
 * copies them into the account and accountName fields, then calls requestWithdriawEdit. The
 * observer registered in initViews later reads those copies and withDrawType to choose the next
 * screen. So the fields must be set before the request goes out, and authServiceViewModel must
 * exist before any click.
 */
package com.renritix.videochat.main.me.page.wallet

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.auth.AuthServiceViewModel
import com.quararen.viewmodel.callback.ToastObserver
import com.gallania.base.BaseActivity
import com.renritix.videochat.R
import com.renritix.videochat.main.me.page.bonus.BonusWithDrawActivity
import kotlinx.android.synthetic.main.activity_bind_pay_acount.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import vchat.core.user.AuthWithdriawEditRequest
import vchat.core.user.AuthWithdriawEditResponse
import vchat.core.user.Withdriaw

/**
 * 绑定提现账户
 */
class BindPayAccountActivity : BaseActivity() {

    private lateinit var authServiceViewModel: AuthServiceViewModel
    /**
     * Read from the launch extra: 1 leads to WithDrawActivity after binding, and any other value
     * leads to BonusWithDrawActivity.
     */
    private var withDrawType = 0
    private var account = ""
    private var accountName = ""

    companion object {
        const val TYPE_FIRST = 0
        const val TYPE_SECOND = 1
        const val TYPE_THIRD = 2

        fun start(context: Context, withDrawType: Int) {
            context.startActivity<BindPayAccountActivity>("withDrawType" to withDrawType)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_bind_pay_acount

    override fun initViews() {
        authServiceViewModel = getViewModel(AuthServiceViewModel::class.java)
        authServiceViewModel.withdriawEditLiveData2.observe(this, ToastObserver(this,
                { _: AuthWithdriawEditResponse? ->
                    toast("绑定成功")
                    // For example, launching with withDrawType 1 opens WithDrawActivity with the
                    // saved account, the name and 0, while 0 or 2 opens BonusWithDrawActivity with
                    // 0.
                    if (withDrawType == 1) {
                        WithDrawActivity.start(this, account, accountName, 0)
                    } else {
                        BonusWithDrawActivity.Launcher.start(this, 0)
                    }
                }))
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("提现账户")
        withDrawType = intent.getIntExtra("withDrawType", 1)

        tvBindAccount.setOnClickListener {
            // These locals shadow the fields, and the fields are overwritten only after both
            // inputs pass the checks.
            val account = etAccount.text.toString()
            val accountName = etAccountName.text.toString()
            // Empty input stops here with a toast and sends no request; whitespace-only text still
            // passes, because isEmpty checks only length.
            if (TextUtils.isEmpty(account)) {
                toast("请输入支付宝账号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(accountName)) {
                toast("请输入支付宝姓名")
                return@setOnClickListener
            }
            val withdriBuild = Withdriaw.Builder()
                    .setAccount(account)
                    .setName(accountName)
                    .build()
            this@BindPayAccountActivity.account = account
            this@BindPayAccountActivity.accountName = accountName
            // Uses the current session uid, and the result comes back through
            // withdriawEditLiveData2 to the observer above.
            authServiceViewModel.requestWithdriawEdit(AuthWithdriawEditRequest.Builder()
                    .setUid(SessionStore.getUid())
                    .setWithdriaw(withdriBuild)
                    .build())
        }
    }
}
