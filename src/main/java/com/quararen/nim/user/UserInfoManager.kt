package com.quararen.nim.user

import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.quararen.nim.NimManager

/**
 * Keeps the IM profiles shown in the app current: once enabled, refresh fetches every account
 * looked up so far again and tells NimManager.userInfoObservable's listeners which ones came back.
 */
class UserInfoManager private constructor() {

    @Volatile
    private var enabled = false

    companion object {
        private val manager by lazy { UserInfoManager() }

        @JvmStatic
        fun get(): UserInfoManager = manager
    }

    fun enable(enable: Boolean) {
        enabled = enable
    }

    fun refresh() {
        val accounts = UserInfoRepository.instance.knownAccounts()
        if (!enabled || accounts.isEmpty()) {
            return
        }
        UserInfoRepository.instance.getUserInfoListFromServer(accounts, object : RequestCallbackWrapper<List<NimUserInfo>>() {
            override fun onResult(code: Int, result: List<NimUserInfo>?, exception: Throwable?) {
                if (code == 200 && result != null && result.isNotEmpty()) {
                    NimManager.userInfoObservable.notifyListeners(result.map { it.account })
                }
            }
        })
    }
}
