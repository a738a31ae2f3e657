/*
 * Exposes the two Yunxin remote calls as request methods that return nothing and put their results
 * into per-call MonitorLiveData fields, each created lazily on first access. Callers observe a
 * field, then trigger the matching request. The yunxinApi property hands out the inherited model
 * for direct calls.
 */
package com.quararen.biz.resource.service.chat

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

import vchat.core.chat.YunxinMsgRequest
import vchat.core.chat.YunxinMsgResponse
import vchat.core.chat.YunxinTokenRequest
import vchat.core.chat.YunxinTokenResponse

/**
 * A [ViewModel] dedicated for [YunxinApi].
 */
open class BaseYunxinServiceViewModel(application: Application):BaseViewModel<YunxinApi>(application){
    /**
     * [tokenLiveData] 设置sdk token 模型观察者
     */
    val  tokenLiveData: MonitorLiveData<YunxinTokenResponse> by lazy { MonitorLiveData<YunxinTokenResponse>() }
    /**
     * [msgCheckLiveData] 聊天消息审核接口 模型观察者
     */
    val  msgCheckLiveData: MonitorLiveData<YunxinMsgResponse> by lazy { MonitorLiveData<YunxinMsgResponse>() }

    /**
     * [requestToken] 设置sdk token
     */
    fun requestToken(request:YunxinTokenRequest){
        // Every call starts a new subscription, and its outcome reaches tokenLiveData through the
        // RetrofitErrorObserver wrapped around it. Repeated calls therefore all report into that
        // one live data.
        model.token(request).subscribe(RetrofitErrorObserver(tokenLiveData))
    }

    /**
     * [checkMsg] 对聊天信息进行审核
     */
    fun checkMsg(request:YunxinMsgRequest){
        // Same pattern as requestToken, but it reports into msgCheckLiveData.
        model.msgCheck(request).subscribe(RetrofitErrorObserver(msgCheckLiveData))
    }

    // 调用方使用的名称
    val yunxinApi get() = model
}
