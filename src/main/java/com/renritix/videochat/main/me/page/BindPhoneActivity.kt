/*
 * Binds a phone number to the account in two steps. The SMS button checks the number and asks
 * SmsViewModel to send a code; the returned smsId unlocks binding and starts a 60-step countdown
 * that locks the button. The bind button checks the number, the code and that an smsId exists,
 * then sends an AuthBindRequest through AuthServiceViewModel. When a bind result arrives, the
 * phone is saved to SessionStore, the screen goes to one of three destinations chosen by the
 * nextToAction extra, and the activity finishes.
 */
package com.renritix.videochat.main.me.page

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.auth.AuthServiceViewModel
import com.quararen.router.RouteBuilder
import com.quararen.router.Router
import com.quararen.rx.util.Countdown
import com.quararen.toast.ToastUtils
import com.quararen.viewmodel.callback.ToastObserver
import com.gallania.base.BaseActivity
import com.gallania.base.config.WebUrls
import com.gallania.base.util.AnimationUtil
import com.gallania.base.util.StringUtils
import com.renritix.module.login.model.SmsViewModel
import com.renritix.videochat.main.me.page.wallet.AuthTipActivity
import com.renritix.videochat.R
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_bind_phone.*
import org.jetbrains.anko.startActivity
import vchat.core.user.AuthBindRequest
import vchat.core.user.MobileAccount
import vchat.core.user.SmsSendResponse

class BindPhoneActivity : BaseActivity() {

    companion object {
        /**
         * Values for the nextToAction extra. They are read in initData and switched on after a
         * successful bind.
         */
        const val ACTION_OPEN_WEB_AGREEMENT = 0
        const val ACTION_OPEN_AUTH_TIP = 1
        const val ACTION_OPEN_WEB_SERVICE = 2

        fun start(context: Context) {
            context.startActivity<BindPhoneActivity>()
        }

        /**
         * Passes nextToAction as an int extra. start() leaves it out, so initData falls back to
         * ACTION_OPEN_WEB_AGREEMENT.
         */
        fun startWithAction(context: Context, nextToAction: Int) {
            context.startActivity<BindPhoneActivity>("nextToAction" to nextToAction)
        }
    }

    override fun initViews() {
        smsViewModel = getViewModel(SmsViewModel::class.java)
        // A null response leaves smsId unset and starts no countdown, so binding stays blocked by
        // the smsId check.
        smsViewModel.SendLiveData.observe(this, ToastObserver(this, { response: SmsSendResponse? ->
            if (response != null) {
                smsId = response.smsId
                startCountdown()
            }
        }))

        authServiceViewModel = getViewModel(AuthServiceViewModel::class.java)
        // The emitted value is stored as the session phone. An unknown nextAction just finishes
        // without navigating.
        authServiceViewModel.getBindLiveData3().observe(this, ToastObserver(this@BindPhoneActivity, { phone: String? ->
            val toast = Toast.makeText(this@BindPhoneActivity, "绑定成功", Toast.LENGTH_SHORT)
            toast.show()
            SessionStore.setPhone(phone)
            when (nextAction) {
                ACTION_OPEN_WEB_AGREEMENT -> {
                    Router.navigate(this@BindPhoneActivity, RouteBuilder("/web/web").withString("url", WebUrls.auditUrl))
                }

                ACTION_OPEN_AUTH_TIP -> {
                    AuthTipActivity.start(this@BindPhoneActivity, 2)
                }
                ACTION_OPEN_WEB_SERVICE -> {
                    Router.navigate(this@BindPhoneActivity, RouteBuilder("/web/web").withString("url", WebUrls.putForwardUrl))
                }
                else -> {

                }
            }
            finish()
        }))


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    private lateinit var smsViewModel: SmsViewModel
    private var smsId: String? = null
    private lateinit var authServiceViewModel: AuthServiceViewModel

    /**
     * Defaults to 0, which equals ACTION_OPEN_WEB_AGREEMENT.
     */
    private var nextAction: Int = 0

    override fun initData(savedInstanceState: Bundle?) {

        setTitle("绑定手机")

        nextAction = intent.getIntExtra("nextToAction", ACTION_OPEN_WEB_AGREEMENT)

        bindBtn.setOnClickListener {

            if (!StringUtils.isPhoneNumber(phoneEt.text)) {
                phoneEt.error = "请填写手机号"
                phoneEt.requestFocus()
                phoneEt.startAnimation(AnimationUtil.createShakeAnimation(3))
                return@setOnClickListener
            }


            if (verifyCodeEt.text.isEmpty()) {
                verifyCodeEt.error = "请填写验证码"
                verifyCodeEt.requestFocus()
                verifyCodeEt.startAnimation(AnimationUtil.createShakeAnimation(3))
                return@setOnClickListener
            }


            // Refuses to bind until a send has succeeded and stored an smsId, even if a code has
            // been typed.
            if (TextUtils.isEmpty(smsId)) {
                ToastUtils.showToast(this, "验证码错误")
                return@setOnClickListener
            }

            // The phone and code are read from the fields at click time, so editing the number
            // after sending the SMS submits the new number with the old smsId.
            val mobileAccount = MobileAccount.Builder().setCode(verifyCodeEt.text.toString()).setMobile(phoneEt.text.toString()).setSmsId(smsId).build()

            val request = AuthBindRequest.Builder().setCid(1).setDev("DeviceId").setMobileAcount(mobileAccount).build()

            authServiceViewModel.requestBind2(request)
        }

        // Only the phone format is checked here. Repeated taps are blocked only while the
        // countdown keeps the button disabled.
        smsSendBtn.setOnClickListener {
            if (!StringUtils.isPhoneNumber(phoneEt.text)) {
                phoneEt.error = "请填写手机号"
                phoneEt.requestFocus()
                phoneEt.startAnimation(AnimationUtil.createShakeAnimation(3))
                return@setOnClickListener
            }
            smsViewModel.sendSms(phoneEt.text.toString())
        }

    }


    private fun startCountdown() {
        // onSubscribe disables the button at once, each tick shows the emitted value as the button
        // label, and completion re-enables the button with its original text. The stream is bound
        // to the ON_DESTROY lifecycle event.
        Countdown.countdown(60).compose(bindToLifecycle<Long>(Lifecycle.Event.ON_DESTROY))
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                        smsSendBtn.isEnabled = true
                        smsSendBtn.text = "获取验证码"
                    }

                    override fun onSubscribe(d: Disposable) {
                        smsSendBtn.isEnabled = false
                    }

                    override fun onNext(t: Long) {
                        showCountdown(t)
                    }

                    override fun onError(e: Throwable) {
                    }

                    private fun showCountdown(t: Long) {
                        smsSendBtn.isEnabled = false
                        smsSendBtn.text = t.toString()
                    }

                })
    }

}
