/*
 * Login screen that offers WeChat, QQ and Weibo sign-in through LoginViewModel, a separate
 * phone-login route and a link to the user agreement. A successful third-party login records the
 * token and user in EnvConfig, opens the main route and finishes this screen. A successful phone
 * login is detected in onActivityResult through loginRequestCode. Other activity results go to the
 * Umeng share SDK, and Back exits the entire activity stack.
 */
package com.renritix.module.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.frame.stack.ActivityStack
import com.quararen.router.Router
import com.quararen.router.RouteBuilder
import com.quararen.ut.debug.DebugConfig
import com.quararen.ut.id.IdGenerator
import com.umeng.socialize.UMShareAPI
import com.gallania.base.BaseActivity
import com.gallania.base.config.WebUrls
import com.gallania.base.d.EnvConfig
import com.renritix.module.login.model.LoginViewModel
import com.renritix.module.login.view.AutoScrollerImgView
import vchat.core.user.AuthLoginResponse

@Route(path = "/login/login")
class LoginActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: LoginViewModel

    /**
     * Generated once per instance; it tags the phone-login navigation and is the only request code
     * for which an OK result finishes this screen.
     */
    val loginRequestCode = IdGenerator.generate()

    override fun initViews() {
        // viewModel is lateinit, so if onClick touches it before this assignment it throws
        // UninitializedPropertyAccessException.
        viewModel = getViewModel(LoginViewModel::class.java)
        viewModel.bindContext(this)
        viewModel.setLoginResultListener(object : LoginResultListener {
            override fun onLoginStart() {
            }

            override fun onLoginFailure() {
            }

            override fun onLoginSuccess(response: AuthLoginResponse?) {
                // A null response is ignored, and since start and failure do nothing, the user
                // stays on this screen.
                response?.apply {
                    // 登录成功
                    EnvConfig.onLogin(token, UserInfo, mobile)
                    Router.navigate(this@LoginActivity, "/vchat/main")
                    finish()
                }

            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    private fun initAutoScroller() {
        val autoScrollImg = findViewById<AutoScrollerImgView>(R.id.ivAutoScrollerImg)!!
        autoScrollImg.setImgRes(R.drawable.login_bg_sroller)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initAutoScroller()
        setupDescription()

        findViewById<TextView>(R.id.wchat_btn)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.qq_btn)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.weibo_btn)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.phone_btn)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.des_tv1)!!.setOnClickListener(this)

        if (DebugConfig.isDebug) {
            // In debug builds only, a long press on the content root opens the debug route;
            // returning false leaves the long click unconsumed.
            findViewById<View>(android.R.id.content)!!.setOnLongClickListener(View.OnLongClickListener {
                Router.navigate(this, "/vchat/debug")
                return@OnLongClickListener false
            })
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    private fun setupDescription() {
        val desc = getString(R.string.login_des1)
        val keyW = getString(R.string.login_des1_highlight)
        val accent = ContextCompat.getColor(this, R.color.colorAccent)

        val colorSpan = ForegroundColorSpan(accent)

        // The highlight text must occur in desc. For desc "Agree to Terms" and keyW "Terms", start
        // is 9 and end is 14; if keyW is absent, start is -1 and setSpan gets an invalid range.
        val start = desc.indexOf(keyW)
        val end = keyW.length + start

        val spanneableString = SpannableString(desc)
        spanneableString.setSpan(colorSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)

        val descTv1 = findViewById<TextView>(R.id.des_tv1)!!
        descTv1.text = spanneableString

    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against each button, which is looked up again on
        // every click; the first match wins.
        when (v) {
            findViewById<TextView>(R.id.wchat_btn)!! -> viewModel.loginWithWechat()
            findViewById<TextView>(R.id.qq_btn)!! -> viewModel.loginWithQq()
            findViewById<TextView>(R.id.weibo_btn)!! -> viewModel.loginWithWeibo()
            // The tag carries loginRequestCode, the value that onActivityResult compares against.
            findViewById<TextView>(R.id.phone_btn)!! -> Router.navigate(this, RouteBuilder("/login/loginByPhone").withTag(loginRequestCode))
            findViewById<TextView>(R.id.des_tv1)!! -> Router.navigate(this, RouteBuilder("/web/web").withString("url", WebUrls.AgreementUrl)) // 用户协议
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A matching code with a non-OK result falls to the else branch, so it is also passed to
        // UMShareAPI, which needs activity results to complete its third-party authorization
        // flows.
        if (requestCode == loginRequestCode && Activity.RESULT_OK == resultCode) {
            finish()
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A Back key-down reaching here exits the whole activity stack and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            ActivityStack.getInstance().exit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
