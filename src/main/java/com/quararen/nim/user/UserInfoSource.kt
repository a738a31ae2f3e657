package com.quararen.nim.user

import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.quararen.nim.ResultCallback

/**
 * Local lookups return results directly and may return null. Online lookups report through a
 * callback, which may be null. T fixes the concrete UserInfo type returned.
 */
interface UserInfoSource<T : UserInfo> {


    /**
     * 获取本地数据源中用户信息
     * @param accounts
     * @return 本地数据源中的用户信息列表
     */
    fun fetchUserInfoList(accounts: List<String>): List<T>?

    /**
     * 获取线上数据源的用户信息
     * @param accounts 帐号集合
     * @param callback 回调
     */
    fun requestUserInfos(accounts: List<String>, callback: ResultCallback<List<T>?>?)

    /**
     * 针对单个帐号，请求本地数据源
     * @param account 用户帐号
     * @return 本地数据源中的用户信息
     */
    fun fetchUserInfo(account: String, callback: ResultCallback<T>?): T?

    fun getUserInfo(account: String, callback: ResultCallback<T>?): T? = fetchUserInfo(account, callback)

    /**
     * 通过线上数据源获取单个用户信息
     * @param account 用户帐号
     * @param callback 回调
     */
    fun requestUserInfo(account: String, callback: ResultCallback<T>?)


}
