/*
 * Supplies user info by wrapping NimUserInfo from UserInfoRepository in WrappedUserInfo. Single
 * lookups read the repository first. On a miss they start a server request whose result reaches
 * the caller later through ResultCallback, while a wrapper with null userInfo is returned at once.
 * List requests go to the server in one call. The nested classes adapt the SDK's
 * RequestCallbackWrapper results into ResultCallback calls.
 */
package com.quararen.nim.userinfo

import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.quararen.nim.ResultCallback
import com.quararen.nim.user.UserInfoRepository
import com.quararen.nim.user.UserInfoSource

/**
 * 示例userInfo提供者。
 */
class NimUserInfoProvider : UserInfoSource<WrappedUserInfo> {

    /**
     * Never returns null. On a miss the wrapper's userInfo is null, so its name falls back to the
     * account id until the fetched data arrives through the callback.
     */
    override fun fetchUserInfo(account: String, callback: ResultCallback<WrappedUserInfo>?): WrappedUserInfo? {
        var nimUserInfo = UserInfoRepository.instance.getUserInfo(account)
        if (nimUserInfo == null) {
            requestUserInfo(account, callback)
        }
        return WrappedUserInfo(userId = account, userInfo = nimUserInfo)

    }

    /**
     * No callback is passed, so server fetches started for misses are not reported to this caller.
     * The result holds one wrapper per account, in input order.
     */
    override fun fetchUserInfoList(accounts: List<String>): List<WrappedUserInfo>? {
        val list = mutableListOf<WrappedUserInfo>()
        for (account in accounts) {
            fetchUserInfo(account, null)?.apply {
                list.add(this)
            }
        }
        return list
    }

    /**
     * [通过服务器请求更新userinfo数据]
     */
    override fun requestUserInfo(account: String, callback: ResultCallback<WrappedUserInfo>?) {
        UserInfoRepository.instance.getUserInfoFromServer(account, UserInfoCallback(callback, account))
    }

    override fun requestUserInfos(accounts: List<String>, callback: ResultCallback<List<WrappedUserInfo>?>?) {
        UserInfoRepository.instance.getUserInfoListFromServer(accounts, UserInfoListCallback(callback))
    }

    class UserInfoCallback(private val callback: ResultCallback<WrappedUserInfo>?, private val account: String) : RequestCallbackWrapper<NimUserInfo>() {
        override fun onResult(code: Int, result: NimUserInfo?, exception: Throwable?) {
            onUserInfo(code, result, exception)
        }

        fun onUserInfo(code: Int, info: NimUserInfo?, exception: Throwable?) {
            // The wrapper always uses the requested account, even when info is null after a failed
            // request, and the exception is not forwarded.
            callback?.onResult(code, WrappedUserInfo(account, info))
        }
    }

    class UserInfoListCallback(private val callback: ResultCallback<List<WrappedUserInfo>?>?) : RequestCallbackWrapper<List<NimUserInfo>>() {
        override fun onResult(code: Int, result: List<NimUserInfo>?, exception: Throwable?) {
            onUserInfos(code, result, exception)
        }

        fun onUserInfos(code: Int, list: List<NimUserInfo>?, exception: Throwable?) {
            // A null list gives a null result. Each wrapper takes its id from the returned info's
            // account, not from the requested accounts.
            callback?.onResult(code, list?.map { WrappedUserInfo(it.account, it) })
        }
    }
}
