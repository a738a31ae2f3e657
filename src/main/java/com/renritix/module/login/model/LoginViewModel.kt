/*
 * Runs mobile, token and third-party logins and sends every login request through one path. A
 * platform login asks UShare to authorize on the bound host activity, maps the returned AuthInfo
 * to a WeChat, QQ or Weibo account, and passes it to submitLogin, which attaches a cached referrer
 * uid once before requestLogin. bindContext must be called before any platform login: it stores
 * the host weakly and observes loginLiveData, forwarding successes to the listener. Platform
 * callbacks check isContextAlive, so results that arrive after the host is gone are dropped
 * without reaching the listener.
 */
package com.renritix.module.login.model

import android.app.Application
import android.arch.lifecycle.LifecycleOwner
import android.text.TextUtils
import com.quararen.biz.resource.ResourceKeys2
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.auth.BaseAuthServiceViewModel
import com.quararen.toast.ToastUtils
import com.quararen.frame.ActivityHost
import com.quararen.ushare.AuthCallback
import com.quararen.ushare.AuthInfo
import com.quararen.ushare.UShare
import com.quararen.ut.CacheStore
import com.quararen.viewmodel.callback.SuccessObserver
import com.umeng.socialize.bean.SHARE_MEDIA
import com.gallania.base.config.Constants
import com.renritix.module.login.LoginResultListener
import java.lang.ref.WeakReference
import vchat.core.user.AuthLoginRequest
import vchat.core.user.AuthLoginResponse
import vchat.core.user.AuthTokenRequest
import vchat.core.user.LoginType
import vchat.core.user.MobileAccount
import vchat.core.user.QQAccount
import vchat.core.user.WeiboAccount
import vchat.core.user.WeixinAccount

class LoginViewModel(application: Application) : BaseAuthServiceViewModel(application) {

    /**
     * Weak, so the view model does not keep the activity alive; every UShare and toast call
     * reaches the activity through this reference.
     */
    private var contextRef: WeakReference<ActivityHost>? = null
    /**
     * Calls on it use safe calls, so events are dropped while it is unset or after onCleared.
     */
    private var loginResultListener: LoginResultListener? = null

    /**
     * The host is cast to LifecycleOwner, so it must be one or the cast throws. The observer lives
     * as long as the host's lifecycle, and only its success branch does anything.
     */
    fun bindContext(contextHandler: ActivityHost) {
        contextRef = WeakReference<ActivityHost>(contextHandler)
        loginLiveData.observe(
            contextHandler as LifecycleOwner,
            SuccessObserver<AuthLoginResponse>(
                { authLoginResponse ->
                    loginResultListener?.onLoginSuccess(authLoginResponse!!)
                },
                {

                }
            )
        )
    }

    fun setLoginResultListener(listener: LoginResultListener) {
        this.loginResultListener = listener
    }

    /**
     * False until bindContext runs, and false again once the host has been collected.
     */
    private val isContextAlive: Boolean
        get() = contextRef != null && contextRef!!.get() != null


    /**
     * Uses requestToken rather than submitLogin, so no referrer uid is attached.
     */
    fun loginWithToken() {
        val request = AuthTokenRequest.Builder()
            .setToken(SessionStore.getToken())
            .build()
        requestToken(request)
    }

    fun loginWithWechat() {
        loginWithPlatform(LoginType.WECHAT, SHARE_MEDIA.WEIXIN)
    }

    fun loginWithQq() {
        loginWithPlatform(LoginType.QQ, SHARE_MEDIA.QQ)
    }

    fun loginWithWeibo() {
        loginWithPlatform(LoginType.WEIBO, SHARE_MEDIA.SINA)
    }

    /**
     * Goes through submitLogin like the platform logins, so any cached referrer is attached here
     * too.
     */
    fun loginWithMobile(phone: String, code: String, smsId: String) {
        val request = AuthLoginRequest.Builder()
            .setCid(Constants.channel)
            .setDev(Constants.deviceId)
            .setType(LoginType.MOBILE)
            .setMobileAcount(
                MobileAccount.Builder()
                    .setMobile(phone)
                    .setCode(code)
                    .setSmsId(smsId)
                    .build()
            )
            .build()

        submitLogin(request)
    }

    private fun loginWithPlatform(type: LoginType, platform: SHARE_MEDIA) {
        // Without a bound, live host this returns silently, and onLoginStart is never called.
        if (!isContextAlive) {
            return
        }

        try {
            loginResultListener?.onLoginStart()
            UShare.authorize(contextRef?.get()?.activity,
                platform,
                object : AuthCallback {
                    override fun onSuccess(uLoginBean: AuthInfo) {
                        // Authorization can finish after the host is gone; the result is then
                        // ignored, with no failure reported.
                        if (!isContextAlive) {
                            return
                        }

                        if (platform == SHARE_MEDIA.WEIXIN) {
                            val unionId = uLoginBean.unionId
                            // A WeChat login needs a unionId. Without one the platform
                            // authorization is removed, no request is sent, and a failure is
                            // reported.
                            if (unionId == null) {
                                cancelAuthorization(platform)
                                loginResultListener?.onLoginFailure()
                            } else {
                                val request = AuthLoginRequest.Builder()
                                    .setCid(Constants.channel)
                                    .setDev(Constants.deviceId)
                                    .setType(LoginType.WECHAT)
                                    .setWeixinAccount(
                                        WeixinAccount.Builder()
                                            .setOpenId(uLoginBean.openId)
                                            .setAccessToken(uLoginBean.accessToken)
                                            .setUnionId(unionId)
                                            .build()
                                    )
                                    .build()
                                submitLogin(request)
                            }
                        } else if (platform == SHARE_MEDIA.QQ) {
                            // QQ also sends the app id from UShare's share settings; unionId is
                            // passed as returned, even when null.
                            val request = AuthLoginRequest.Builder()
                                .setCid(Constants.channel)
                                .setDev(Constants.deviceId)
                                .setType(LoginType.QQ)
                                .setQqAccount(
                                    QQAccount.Builder()
                                        .setAppId(UShare.getShareSettings().qqAppId)
                                        .setOpenId(uLoginBean.openId)
                                        .setAccessToken(uLoginBean.accessToken)
                                        .setUnionId(uLoginBean.unionId)
                                        .build()
                                )
                                .build()
                            submitLogin(request)
                        } else if (platform == SHARE_MEDIA.SINA) {
                            // For Weibo, the platform uid is sent in the open id field.
                            val request = AuthLoginRequest.Builder()
                                .setCid(Constants.channel)
                                .setDev(Constants.deviceId)
                                .setType(LoginType.WEIBO)
                                .setWeiboAccount(
                                    WeiboAccount.Builder()
                                        .setOpenId(uLoginBean.uid)
                                        .setAccessToken(uLoginBean.accessToken)
                                        .build()
                                )
                                .build()
                            submitLogin(request)
                        }
                    }

                    override fun onError(code: Int, s: String) {
                        if (!isContextAlive) {
                            return
                        }

                        // An empty message is replaced with a fixed fallback text before it is
                        // shown.
                        val message = if (TextUtils.isEmpty(s)) "加载失败" else s
                        loginResultListener?.onLoginFailure()
                        ToastUtils.show(contextRef?.get()?.activity, message)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            if (isContextAlive) {
                loginResultListener?.onLoginFailure()
                ToastUtils.show(contextRef?.get()?.activity, "努力连接中，请重试。")
            }
        }
    }

    /**
     * Removes the stored platform authorization and ignores both outcomes. It does not check
     * isContextAlive itself.
     */
    fun cancelAuthorization(platform: SHARE_MEDIA) {
        UShare.deleteAuth(
            contextRef?.get()?.activity,
            platform,
            object : AuthCallback {
                override fun onSuccess(uLoginBean: AuthInfo?) {
                }

                override fun onError(code: Int, s: String?) {
                }
            }
        )
    }


    /**
     * The value -1 means no referrer is stored. For example, a cached 1234 sets referrerUid to
     * 1234 and resets the cache to -1, so only this one request carries it, whether or not the
     * login succeeds.
     */
    fun submitLogin(request: AuthLoginRequest) {
        var spreadUid = CacheStore.of(ResourceKeys2.CacheKeys.userCacheKey).getInt("spreadUid", -1)
        if (spreadUid != -1) {
            request.referrerUid = spreadUid
            CacheStore.of(ResourceKeys2.CacheKeys.userCacheKey).putInt("spreadUid", -1)
        }
        requestLogin(request)
    }

    /**
     * Same call as cancelAuthorization, except it returns early when the host is gone.
     */
    private fun clearPlatformAuth(platform: SHARE_MEDIA) {
        if (!isContextAlive) {
            return
        }
        UShare.deleteAuth(
            contextRef?.get()?.activity,
            platform,
            object : AuthCallback {
                override fun onSuccess(uLoginBean: AuthInfo) {
                }

                override fun onError(code: Int, s: String) {
                }
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Detaching here keeps late UShare callbacks from reaching a finished screen.
        loginResultListener = null
    }
}
