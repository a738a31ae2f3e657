/*
 * Shows a splash screen with the ad cached on a previous launch, requests the current splash ad,
 * and then opens the main or login screen. initView starts two lifecycle-bound TimeCountUtil
 * countdowns: a 3-second one that drives the tvTime skip label and a 5-second one whose finish
 * navigates. Both the timeout and a tap on tvTime lead into proceedOnce, whose mHasLoginStarted
 * flag lets navigation happen at most once. The banner response only updates the URL cached under
 * AD_TAG, so a changed ad shows on a later launch.
 */
package com.renritix.videochat

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.microquation.linkedme.android.LinkedME
import com.quararen.biz.resource.PingManager
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.TYPE_AD_SPLASH
import com.quararen.biz.resource.service.homepage.HomepageServiceViewModel
import com.quararen.router.Router
import com.quararen.ut.CacheStore
import com.quararen.ut.WindowUtil
import com.quararen.viewmodel.callback.SuccessObserver
import com.gallania.base.BaseActivity
import com.gallania.base.d.EnvConfig
import com.renritix.module.login.model.LoginViewModel
import kotlinx.android.synthetic.main.activity_splash.*
import vchat.core.bigv.HomepageAdRequest

@Route(path = "/vchat/splash")
class SplashActivity : BaseActivity() {

    /**
     * Both values are in milliseconds. TimeCountUtil ticks at once and then every second, and
     * finishes 500 ms after its zero tick, so the skip label unlocks at about 3.5 s and navigation
     * fires at about 5.5 s.
     */
    private var skipDuration = 3_000L
    private var loginDuration = 5_000L

    private lateinit var skipTimeCountUtil: TimeCountUtil
    private lateinit var loginTimeCountUtil: TimeCountUtil
    lateinit var loginViewModel: LoginViewModel

    private lateinit var homepageServiceViewModel: HomepageServiceViewModel
    /**
     * Set by proceedOnce before it routes, so the timeout and the skip tap cannot both navigate.
     */
    private var mHasLoginStarted: Boolean = false

    override fun setupWindow(savedInstanceState: Bundle?): Boolean {
        WindowUtil.setupWindow(this)
        return true
    }

    override fun isToolbarEnabled(): Boolean = false

    override fun getLayoutId() = R.layout.activity_splash

    override fun initViews() {
        homepageServiceViewModel = getViewModel(HomepageServiceViewModel::class.java)

        loginViewModel = getViewModel(LoginViewModel::class.java)
        // On success or error this observer resets EnvConfig and closes the splash. navigateAway
        // removes it, so only a token result delivered before that removal reaches it.
        loginViewModel.tokenLiveData.observe(this, SuccessObserver({ token ->
            if (token != null && token.uid > 0) {
            }
            EnvConfig.onLogout()
            finish()
        }, {
            EnvConfig.onLogout()
            finish()
        }))

        // Only the first ad's cover URL is used; a null or empty list leaves the cached ad
        // unchanged.
        homepageServiceViewModel.getHomepageBannerLiveData.observe(this@SplashActivity, SuccessObserver({ ads ->
            ads?.let {
                if (!it.list.isNullOrEmpty()) {
                    val imgUrl = it.list[0].cover.url
                    showCachedAd(imgUrl)
                }
            }
        }))

    }

    override fun checkRestartIntent(view: View?) {
        super.checkRestartIntent(view)
        // When an existing task is brought to the front, the activity finishes at once, so no
        // second splash runs on top of it.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Shows last launch's ad straight away, before the banner request below returns.
        loadCachedAdImage()

        skipTimeCountUtil = TimeCountUtil(skipDuration)
        loginTimeCountUtil = TimeCountUtil(loginDuration)

        lifecycle.addObserver(skipTimeCountUtil)
        lifecycle.addObserver(loginTimeCountUtil)

        setupCountdowns()

        loginTimeCountUtil.start()
        skipTimeCountUtil.start()

        val adRequest = HomepageAdRequest.Builder()
            .setPosition(TYPE_AD_SPLASH)
            .build()
        homepageServiceViewModel.requestBanner(adRequest)
    }

    private fun setupCountdowns() {
        skipTimeCountUtil.listener = object : TimeCountUtil.Listener {

            override fun onTick(millisUntilFinished: Long) {
                // A disabled tvTime ignores taps, so skipping works only from about 3.5 s, when
                // this countdown finishes, until the login countdown navigates at about 5.5 s.
                tvTime.isEnabled = false
                // Ticks arrive as 3000, 2000, 1000 and 0, shown as 3, 2, 1 and 0. A negative
                // remainder is shown as 0.
                val secondRemaining = if (millisUntilFinished > 0) (millisUntilFinished / 1000).toInt() else 0
                tvTime.text = "$secondRemaining"
            }

            override fun onFinish() {
                tvTime.isEnabled = true
                tvTime.text = "跳过"
            }

        }

        loginTimeCountUtil.listener = object : TimeCountUtil.Listener {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                proceedOnce()
            }

        }

        tvTime.setOnClickListener {
            // isRunning is false during the 500 ms between the login countdown's zero tick and its
            // onFinish, so cancel can be skipped then; the guard in proceedOnce still stops a
            // second navigation.
            if (loginTimeCountUtil.isRunning()) {
                loginTimeCountUtil.cancel()
            }
            // Blocks repeated taps while the activity finishes.
            tvTime.isEnabled = false
            proceedOnce()
        }
    }

    private fun proceedOnce() {
        if (!mHasLoginStarted) {
            mHasLoginStarted = true
            // A stored session starts a server login with the saved token; navigation below does
            // not wait for its result.
            if (SessionStore.isLoggedIn()) {
                // 已经登录过的登陆一下服务端
                loginViewModel.loginWithToken()
            }
            navigateAway()
        }
    }

    private fun navigateAway() {

        loginViewModel.tokenLiveData.removeObservers(this)

        if (SessionStore.isLoggedIn()) {
            // Pinging starts only for a logged-in session.
            PingManager.startPing()
            Router.navigate(this, "/vchat/main")
        } else {
            Router.navigate(this, "/login/login")
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun loadCachedAdImage() {
        // An empty or missing cached URL leaves ivAd unloaded.
        val cachedUrl = CacheStore.of("sp").getString(AD_TAG)
        if (!TextUtils.isEmpty(cachedUrl)) {
            val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            Glide.with(this).load(cachedUrl).apply(requestOptions).into(ivAd)
        }
    }

    private fun showCachedAd(url: String) {

        val cachedUrl = CacheStore.of("sp").getString(AD_TAG)
        // On first run nothing is cached, so ivAd is hidden and the new URL is fetched and stored.
        // A URL equal to the cached one changes nothing.
        if (TextUtils.isEmpty(cachedUrl)) {
            // Default at first run
            ivAd.visibility = View.INVISIBLE
            loadAndCacheAd(url, url)
        } else if (cachedUrl != url) {
            // 如果响应后端返回的地址不同，切换
            loadAndCacheAd(cachedUrl, url)
        }
    }

    /**
     * Loading into a detached ImageView makes Glide fetch the image without showing it. newUrl is
     * then stored under AD_TAG, which loadCachedAdImage reads on the next launch.
     */
    private fun loadAndCacheAd(oldUrl: String, newUrl: String) {

        if (!TextUtils.isEmpty(oldUrl)) {
            val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            Glide.with(this).load(oldUrl).apply(requestOptions).into(ImageView(this))
        }
        CacheStore.of("sp").put(AD_TAG, newUrl)
    }

    override fun onResume() {
        super.onResume()
        LinkedME.getInstance().setImmediate(true)
    }

    companion object {
        const val AD_TAG = "SplashAd"
        const val VIEW_MODEL_TAG = "SplashViewModel"
    }

}
