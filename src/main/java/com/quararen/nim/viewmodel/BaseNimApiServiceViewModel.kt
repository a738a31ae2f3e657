/*
 * Wraps the two NimApi calls for views. Each request method subscribes to the service's Observable
 * with a RetrofitErrorObserver built around its own MonitorLiveData, and views observe that
 * LiveData for the reply. The service proxy is model, which BaseViewModel creates from the NimApi
 * type argument.
 */
package com.quararen.nim.viewmodel

import android.app.Application
import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver
import vchat.core.chat.CallDialRequest
import vchat.core.chat.CallDialResponse
import vchat.core.chat.YunxinTokenRequest
import vchat.core.chat.YunxinTokenResponse

/**
* 网易云信 模块 API 接口的前置处理
*/
open class BaseNimApiServiceViewModel(application: Application) :
        BaseViewModel<NimApi>(application) {
    /**
    * 获取 集成云信 token
    */
    val tokenLiveData: MonitorLiveData<YunxinTokenResponse > by lazy{  MonitorLiveData<YunxinTokenResponse > ()}

    /**
    * 获取 集成云信 token
    */
    fun requestToken(request: YunxinTokenRequest){
        // Reading tokenLiveData here creates it if no observer has touched it yet.
        model.token(request).subscribe(RetrofitErrorObserver(tokenLiveData))
    }

    /**
    * 呼出设备音视频
    */
    val outgoingCallLiveData: MonitorLiveData<CallDialResponse> by lazy {
        MonitorLiveData<CallDialResponse>()
    }

    /**
    * 呼出设备音视频
    * @param body CallDialRequest 请求体 {@link CallDialRequest}
    */
    fun outgoingCall(body: CallDialRequest){
        model.outgoingCall(body).subscribe(RetrofitErrorObserver(outgoingCallLiveData))
    }
}
