package com.quararen.nim.user

/**
 * Receives the accounts whose info changed. UserInfoNotifier calls it on the main thread.
 */
interface UserInfoListener {
    /**
     * 用户信息改变通知
     *
     * @param accounts 改变通知的用户
     */
    fun onUserInfoChanged(accounts: List<String>)


}
