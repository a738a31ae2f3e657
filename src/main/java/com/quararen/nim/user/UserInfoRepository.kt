package com.quararen.nim.user

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/**
 * IM profiles: the ones kept on the device, and fetches from the IM server (which the SDK also
 * keeps on the device). Accounts fetched once are remembered, so refresh can fetch them again.
 */
class UserInfoRepository private constructor() {

    private val knownAccounts = LinkedHashSet<String>()

    companion object {
        val instance: UserInfoRepository by lazy { UserInfoRepository() }
    }

    fun getUserInfo(account: String): NimUserInfo? =
            NIMClient.getService(UserService::class.java).getUserInfo(account)

    fun getUserInfoFromServer(account: String, callback: RequestCallbackWrapper<NimUserInfo>) {
        getUserInfoListFromServer(listOf(account), object : RequestCallbackWrapper<List<NimUserInfo>>() {
            override fun onResult(code: Int, result: List<NimUserInfo>?, exception: Throwable?) {
                callback.onResult(code, result?.firstOrNull(), exception)
            }
        })
    }

    fun getUserInfoListFromServer(accounts: List<String>, callback: RequestCallbackWrapper<List<NimUserInfo>>) {
        synchronized(knownAccounts) { knownAccounts.addAll(accounts) }
        NIMClient.getService(UserService::class.java).fetchUserInfo(accounts).setCallback(callback)
    }

    fun knownAccounts(): List<String> = synchronized(knownAccounts) { knownAccounts.toList() }
}
