/*
 * Lets the user sign in with a phone number and an SMS code, or through the WeChat, QQ and Weibo
 * buttons, which are handed to LoginViewModel. Sending a code goes through SmsViewModel, and its
 * success result stores smsId and starts a countdown that keeps the send button disabled. A phone
 * login is only submitted once smsId is set. A successful login stores the token, user and mobile
 * in EnvConfig, opens the main route and closes this screen with RESULT_OK. Activity results are
 * also forwarded to UMShareAPI.
 */
package com.renritix.module.login

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.rx.util.Countdown
import com.quararen.toast.ToastUtils
import com.quararen.router.RouteBuilder
import com.quararen.router.Router
import com.quararen.ut.ClickGuard
import com.quararen.viewmodel.callback.SuccessObserver
import com.umeng.socialize.UMShareAPI
import com.gallania.base.BaseActivity
import com.gallania.base.config.WebUrls
import com.gallania.base.d.EnvConfig
import com.gallania.base.util.AnimationUtil
import com.renritix.module.login.model.LoginViewModel
import com.renritix.module.login.model.SmsViewModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import vchat.core.user.AuthLoginResponse

@Route(path = "/login/loginByPhone")
class LoginByPhoneActivity : BaseActivity(), View.OnClickListener {

    private lateinit var smsViewModel: SmsViewModel
    private lateinit var loginViewModel: LoginViewModel

    override fun initViews() {
        loginViewModel = getViewModel(LoginViewModel::class.java)
        loginViewModel.bindContext(this)
        // Only the success callback acts; the start and failure callbacks do nothing on this
        // screen.
        loginViewModel.setLoginResultListener(object : LoginResultListener {
            override fun onLoginStart() {
            }

            override fun onLoginSuccess(authLoginResponse: AuthLoginResponse?) {
                // A null response is ignored and the screen stays open. The session is recorded in
                // EnvConfig before the main route opens and this activity finishes.
                if (authLoginResponse != null) {
                    EnvConfig.onLogin(authLoginResponse.token, authLoginResponse.UserInfo, authLoginResponse.mobile)
                    Router.navigate(this@LoginByPhoneActivity, "/vchat/main")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            override fun onLoginFailure() {
            }
        })
        smsViewModel = getViewModel(SmsViewModel::class.java)
        // Only non-null send results act. The returned smsId is what loginWithMobile later needs,
        // and the countdown starts only after a send succeeded. The error callback is empty.
        smsViewModel.SendLiveData.observe(this, SuccessObserver(
                { t ->
                    if (t != null) {
                        smsId = t.smsId
                        startCountdown()
                    }
                },
                {
                })
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.login_phone_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("手机号登录")
        setupDescriptionText()
        findViewById<TextView>(R.id.smsSendBtn)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.loginBtn)!!.setOnClickListener(this)
        //微信、qq、微博登陆
        findViewById<TextView>(R.id.wchat_btn)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.qq_btn)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.weibo_btn)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.des_tv1)!!.setOnClickListener(this)

    }

    /**
     * Colors the first occurrence of login_des1_highlight inside login_des1 with colorAccent. For
     * example, the text "Read the terms" with the highlight "terms" gives start 9 and end 14. The
     * highlight must occur in the text, because otherwise indexOf returns -1 and setSpan gets a
     * negative start.
     */
    private fun setupDescriptionText() {
        val des1 = getString(R.string.login_des1)
        val des1_highlight = getString(R.string.login_des1_highlight)
        val span = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent))
        val startPos = des1.indexOf(des1_highlight)
        val endPos = startPos + des1_highlight.length
        val text = SpannableString(des1)
        text.setSpan(span, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tv = findViewById<TextView>(R.id.des_tv1)!!
        tv.text = text
    }

    override fun onClick(v: View?) {
        // Clicks that ClickGuard refuses are dropped before any branch runs.
        if (!ClickGuard.isAllowed()) {
            return
        }
        // The clicked view is matched by identity against each button looked up by id. Each form
        // branch first checks that its inputs are filled, and marks an empty field with an error,
        // focus and a shake.
        if (v == findViewById<TextView>(R.id.smsSendBtn)!!) {
            if (findViewById<AppCompatEditText>(R.id.phoneEt)!!.text!!.isEmpty()) {
                findViewById<AppCompatEditText>(R.id.phoneEt)!!.error = "请填写手机号"
                findViewById<AppCompatEditText>(R.id.phoneEt)!!.requestFocus()
                findViewById<AppCompatEditText>(R.id.phoneEt)!!.startAnimation(AnimationUtil.createShakeAnimation(3))
            } else {
                smsViewModel.sendSms(findViewById<AppCompatEditText>(R.id.phoneEt)!!.text.toString())
            }

        } else if (v == findViewById<TextView>(R.id.loginBtn)!!) {
            if (findViewById<AppCompatEditText>(R.id.phoneEt)!!.getText()!!.isEmpty()) {
                findViewById<AppCompatEditText>(R.id.phoneEt)!!.setError("请填写手机号")
                findViewById<AppCompatEditText>(R.id.phoneEt)!!.requestFocus()
                findViewById<AppCompatEditText>(R.id.phoneEt)!!.startAnimation(AnimationUtil.createShakeAnimation(3))
            } else if (findViewById<AppCompatEditText>(R.id.verifyCodeEt)!!.getText()!!.isEmpty()) {
                findViewById<AppCompatEditText>(R.id.verifyCodeEt)!!.setError("请填写验证码")
                findViewById<AppCompatEditText>(R.id.verifyCodeEt)!!.requestFocus()
                findViewById<AppCompatEditText>(R.id.verifyCodeEt)!!.startAnimation(AnimationUtil.createShakeAnimation(3))
            } else if (TextUtils.isEmpty(smsId)) {
                ToastUtils.show(this, "验证码错误")
            } else {
                val mobile = findViewById<AppCompatEditText>(R.id.phoneEt)!!.text.toString()
                val verifyCode = findViewById<AppCompatEditText>(R.id.verifyCodeEt)!!.text.toString()
                loginViewModel.loginWithMobile(mobile, verifyCode, smsId!!)
            }
        } else if (v == findViewById<TextView>(R.id.wchat_btn)!!) { loginViewModel.loginWithWechat()
        } else if (v == findViewById<TextView>(R.id.qq_btn)!!) { loginViewModel.loginWithQq()
        } else if (v == findViewById<TextView>(R.id.weibo_btn)!!) { loginViewModel.loginWithWeibo()
        } else if(v == findViewById<TextView>(R.id.des_tv1)!!){
            // The description text opens the agreement page through the web route, passing the
            // address as the url extra.
            Router.navigate(this, RouteBuilder("/web/web").withString("url", WebUrls.AgreementUrl))
        }

    }


    /**
     * Set only by a successful SMS send and kept for the lifetime of this activity; a later send
     * overwrites it.
     */
    private var smsId: String? = null

    private fun startCountdown() {
        // The countdown is started with 60 and bound to ON_DESTROY. The send button is disabled on
        // subscribe, each emitted value becomes its text, and on completion it is re-enabled with
        // its original label.
        Countdown.countdown(60).compose(bindToLifecycle<Long>(Lifecycle.Event.ON_DESTROY)).subscribe(object : Observer<Long> {
            override fun onComplete() {
                findViewById<TextView>(R.id.smsSendBtn)!!.setEnabled(true)
                findViewById<TextView>(R.id.smsSendBtn)!!.setText("获取验证码")
            }

            override fun onSubscribe(d: Disposable) {
                findViewById<TextView>(R.id.smsSendBtn)!!.setEnabled(false)
            }

            override fun onNext(aLong: Long) {
                showCountdown(aLong)
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Disables the button again on every tick as well as setting the text.
     */
    private fun showCountdown(l: Long) {
        findViewById<TextView>(R.id.smsSendBtn)!!.setEnabled(false)
        findViewById<TextView>(R.id.smsSendBtn)!!.setText("${l}")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


}
