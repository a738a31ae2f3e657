/*
 * Wraps the NetEase IM SDK behind a singleton plus companion helpers. init stores the config and
 * user info providers, then builds SDK options and status bar settings from them and starts the
 * client with any cached credentials. In the main process it also enables user info management,
 * registers an attachment parser and refreshes user info when the client reaches LOGINED.
 * requestYunxinToken fetches accid and token through NimViewModel, persists them in CacheStore
 * under prefsName and logs in. Because nimConfigProvider is lateinit and set only by init, init
 * has to run before requestYunxinToken or the status bar builder reads it.
 */
package com.quararen.nim

import android.app.Application
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.support.annotation.NonNull
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserInfoProvider
import com.netease.nimlib.sdk.util.NIMUtil
import com.quararen.log.Logger
import com.quararen.nim.attachment.AttachmentParser
import com.quararen.nim.message.DefaultMessageExtractor
import com.quararen.nim.message.MessageExtractor
import com.quararen.nim.user.UserInfoListener
import com.quararen.nim.user.UserInfoManager
import com.quararen.nim.user.UserInfoNotifier
import com.quararen.nim.user.UserInfoSource
import com.quararen.nim.userinfo.NimUserInfoProvider
import com.quararen.nim.userinfo.WrappedUserInfo
import com.quararen.nim.viewmodel.NimViewModel
import com.quararen.toast.ToastUtils
import com.quararen.ut.AppContextProvider
import com.quararen.ut.AppUtils
import com.quararen.ut.CacheStore
import com.quararen.ut.callback.ResultCallback
import com.quararen.ut.storage.AppDirectories
import com.quararen.viewmodel.callback.LambdaResultObserver
import com.quararen.viewmodel.callback.SuccessObserver
import com.quararen.viewmodel.getViewModel
import vchat.core.chat.CallDialRequest
import vchat.core.chat.CallingInfo
import vchat.core.chat.YunxinTokenRequest

class NimManager private constructor() {


    /**
     * CacheStore namespace holding accid and token, so buildLoginInfo can recover them after the
     * process restarts.
     */
    val prefsName = "nim_sdk"

    /**
     * In-memory credentials, filled either by a token response or by buildLoginInfo reading the
     * cache.
     */
    private var accid: String? = null
    private var token: String? = null

    companion object {
        /**
         * Assigned at the start of init; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var nimConfigProvider: NimConfigProvider
        lateinit var sdkOption: SDKOptions
        var statusBarConfig: StatusBarNotificationConfig? = null
        /**
         * Must be set before buildSdkOptions runs, because it is copied into
         * SDKOptions.userInfoProvider at that moment; init keeps this order.
         */
        var sdkUserInfoProvider: UserInfoProvider? = null



        /**
         * Kotlin lazy is synchronized by default, so one NimUserInfoProvider is created on first
         * access and userInfoProvider, userInfoProvider2 and getUserInfoSource all return it.
         */
        private val userInfoProviderLazy = lazy { NimUserInfoProvider() }
        val userInfoProvider: UserInfoSource<WrappedUserInfo>
            get() = userInfoProviderLazy.value
        val userInfoProvider2 get() = userInfoProvider
        fun getUserInfoSource() = userInfoProvider


        private val customPushContentProviderLazy = lazy { DefaultMessageExtractor() }
        val customPushContentProvider: MessageExtractor
            get() = customPushContentProviderLazy.value



        /**
         * Shared notifier that the listener overload of observeLoginSyncStatus registers with.
         */
        private val userInfoObservableLazy = lazy { UserInfoNotifier() }
        val userInfoObservable: UserInfoNotifier
            get() = userInfoObservableLazy.value


        fun isInBlackList(account: String) = NIMSDK.getFriendService().isInBlackList(account)
        fun isInBlackList2(account: String) = isInBlackList(account)
        fun addToBlacklist(account: String, add: Boolean, callback: ResultCallback<Boolean>?) = setBlackList(account, add, callback)


        /**
         * ResultCallback here is the imported com.quararen.ut.callback type, which takes precedence
         * over the same-named interface in this package.
         */
        fun setBlackList(account: String, add: Boolean, callback: ResultCallback<Boolean>?) {
           // add chooses between adding to and removing from the friend service blacklist; both
           // calls return a future that gets the same callback.
           val future =  if (add){
               NIMSDK.getFriendService().addToBlackList(account)
           }else{
               NIMSDK.getFriendService().removeFromBlackList(account)
           }
            future.setCallback(object :RequestCallbackWrapper<Void>(){
                override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                    // Only code 200 reaches the callback, which receives the requested add flag
                    // rather than a server value; any other code is only logged and the callback
                    // is never invoked.
                    if(code == 200){
                        callback?.onResult(add)
                    }else{
                        Logger.error(exception,"code:$code")
                    }
                }

            })
        }


        // 发送文字消息
        fun sendTextMessage(oppUserId: String, msg: String) {

            // 创建文本消息
            val message: IMMessage = MessageBuilder.createTextMessage(
                    oppUserId, SessionTypeEnum.P2P, msg
            )
            // 发送给对方
            NIMSDK.getMsgService().sendMessage(message, false)

        }

        /**
         * The false argument sends the message as new rather than as a resend.
         */
        fun sendMessage(msg: IMMessage) = NIMSDK.getMsgService().sendMessage(msg, false)
        fun sendMessage2(msg: IMMessage) = sendMessage(msg)
        /**
         * Alias of applyPushContent; it has to run before sending for the push fields to travel
         * with the message.
         */
        fun prepareMessage(message: IMMessage) = applyPushContent(message)



        /**
         * 给IM消息添加推送内容
         */
        fun applyPushContent(message: IMMessage) {
            val customPushContentProvider = customPushContentProvider
            val pushContent = customPushContentProvider.getContent(message)
            val sessionInfo = customPushContentProvider.getSessionInfo(message)
            // An empty or null extracted content leaves the message's existing pushContent
            // untouched; a null session info likewise keeps pushPayload.
            if (!TextUtils.isEmpty(pushContent)) {
                message.pushContent = pushContent
            }

            if (sessionInfo != null) {
                message.pushPayload = sessionInfo
            }
        }
        val instance: NimManager
            /**
             * The JVM name instance() keeps this getter from clashing with the getInstance()
             * function declared below.
             */
            @JvmName("instance") get() = SingletonHolder.instance
        fun getInstance() = instance
    }


    /**
     * Both providers are stored before buildSdkOptions, because that builder and
     * buildStatusBarConfig read them.
     */
    fun init(app: Application, appKey: String, @NonNull configProvider: NimConfigProvider, @NonNull notifyProvider: UserInfoProvider) {
        Companion.nimConfigProvider = configProvider
        Companion.sdkUserInfoProvider = notifyProvider
        sdkOption = buildSdkOptions(appKey)
        // buildLoginInfo returns null when no token is cached, so a first install starts the
        // client without credentials.
        NIMClient.init(app, buildLoginInfo(), sdkOption)

        // Other processes of the app skip user info management, the attachment parser and the
        // status observer.
        if (NIMUtil.isMainProcess(app)) {
            // 在主进程启用用户信息管理
            UserInfoManager.get().enable(true)

            NIMSDK.getMsgService().registerCustomAttachmentParser(AttachmentParser())

            // 登录成功后刷新用户信息
            observeOnlineStatus(Observer<StatusCode> { code ->
                when (code) {
                    StatusCode.LOGINED -> UserInfoManager.get().refresh()
                    else -> {

                    }
                }
            },true)
        }


    }


    //向服务器申请云信 Token
    fun requestYunxinToken(activity: FragmentActivity) {
        // The local cache is opened under the uid string before the token request is made.
        NIMSDK.getAuthService().openLocalCache(nimConfigProvider.uid.toString());
        val viewModel = ViewModelProviders.of(activity).get(NimViewModel::class.java)
        viewModel.tokenLiveData.observe(activity, SuccessObserver(
                success = { info ->
                    if (info != null) {
                        // A successful response with null info is ignored and no login is
                        // attempted.
                        accid = info.accid
                        token = info.token
                        // Persisting both values lets buildLoginInfo on a later launch pass them
                        // to NIMClient.init without another request.
                        CacheStore.of(prefsName).put("accid", accid)
                        CacheStore.of(prefsName).put("token", token)
                        // 登录云信服务器
                        loginWithSession()
                    }
                },
                error = { msg ->
                    ToastUtils.show(activity, msg)
                })
        )
        val request = YunxinTokenRequest.Builder()
                .setUid(nimConfigProvider.uid).build()
        viewModel.requestToken(request)
    }


    private fun loginWithSession() {
        // buildLoginInfo here returns the values just stored, because token is no longer empty.
        NIMSDK.getAuthService().login(buildLoginInfo())
                .setCallback(object : RequestCallback<LoginInfo> {
                    override fun onSuccess(loginInfo: LoginInfo?) {
                        Logger.debug("云信登录成功")
                    }

                    override fun onFailed(code: Int) {
                        Logger.error("登录云信失败 code:$code")
                    }

                    override fun onException(exception: Throwable?) {

                        Logger.error(exception, "登录云信失败")
                    }
                })
    }


    fun logout() {
        // The cached accid and token under prefsName are kept, so buildLoginInfo still finds them
        // after logout.
        NIMClient.getService<AuthService>(AuthService::class.java).logout();
    }


    /**
     * Uses this package's two-argument ResultCallback(code, result), not the imported
     * single-argument one.
     */
    fun getUserInfo(account: String, callback: com.quararen.nim.ResultCallback<WrappedUserInfo>?) = userInfoProvider.getUserInfo(account, callback)

    /**
     * Despite sharing the overload name, this one registers a UserInfoListener with
     * userInfoObservable and does not touch the SDK.
     */
    fun observeLoginSyncStatus(listener: UserInfoListener?, register: Boolean) = userInfoObservable.registerListener(listener, register)

    fun observeLoginSyncStatus(observer: Observer<LoginSyncStatus>, registerOrUnregister: Boolean) {
        val authServiceObserve = NIMSDK.getAuthServiceObserve()
        authServiceObserve.observeLoginSyncDataStatus(observer, registerOrUnregister);
    }


    fun observeOnlineStatus(observer: Observer<StatusCode>, registerOrUnregister: Boolean) {
        val authServiceObserve = NIMSDK.getAuthServiceObserve()
        authServiceObserve.observeOnlineStatus(observer, registerOrUnregister);
    }

    private fun buildLoginInfo(): LoginInfo? {
        // Example: after a restart token is null, so both values are read from the cache; if the
        // cache also lacks a token, null is returned. A token already in memory skips the cache.
        if (TextUtils.isEmpty(token)) {
            accid = CacheStore.of(prefsName).get("accid")
            token = CacheStore.of(prefsName).get("token")
        }
        return if (TextUtils.isEmpty(token)) null
        else LoginInfo(accid, token)
    }


    /**
     * 发起拨打请求
     */
    fun outgoingCall(
            activity: FragmentActivity,
            id: Int,
            success: (CallingInfo) -> Unit,
            error: (String?, Int) -> Unit) {
        val viewModel = getViewModel(activity, NimViewModel::class.java)
        val request = CallDialRequest.Builder().setCalled(id).build()
        // Observers are removed after the first success or error, so repeated calls on the same
        // activity do not accumulate callbacks.
        viewModel.outgoingCall(request)
        viewModel.outgoingCallLiveData.observe(activity, LambdaResultObserver(
                success = {
                    it?.run {
                        // A null response or null info still removes the observers but never calls
                        // success.
                        info?.run { success(this) }
                    }
                    viewModel.outgoingCallLiveData.removeObservers(activity)
                },
                error = { msg, code ->
                    error(msg, code)
                    viewModel.outgoingCallLiveData.removeObservers(activity)
                }))

    }


    private fun buildSdkOptions(appKey: String): SDKOptions {
        val options = SDKOptions()
        options.appKey = appKey
        options.sdkStorageRootPath = AppDirectories.rootPath + "nim/"
        options.statusBarNotificationConfig = buildStatusBarConfig()
        options.messageNotifierCustomization = NimNotifierCustomization()


        options.preloadAttach = true
        // Thumbnails are half the screen width, for example 540 on a 1080-wide screen.
        options.thumbnailSize = AppUtils.screenWidth() / 2
        options.userInfoProvider = sdkUserInfoProvider
        return options
    }


    private fun buildStatusBarConfig(): StatusBarNotificationConfig {
        val statusBarConfig = StatusBarNotificationConfig()
        statusBarConfig.notificationEntrance = AppUtils.notificationEntrance(AppContextProvider.getContext())
        statusBarConfig.notificationSmallIconId = nimConfigProvider.smallIconId
        // The sound points at the raw resource msg in the app's own package.
        statusBarConfig.notificationSound = "android.resource://" + AppContextProvider.getContext().packageName + "/raw/msg"
        statusBarConfig.notificationFolded = true
        statusBarConfig.ledARGB = Color.GREEN
        // The LED blinks green, on for 1000 ms and off for 1500 ms.
        statusBarConfig.ledOnMs = 1000
        statusBarConfig.ledOffMs = 1500
        statusBarConfig.showBadge = true
        return statusBarConfig
    }

    /**
     * Kotlin creates this object on first access to instance, giving a single NimManager.
     */
    private object SingletonHolder {
        val instance = NimManager()
    }


}
