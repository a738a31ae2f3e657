package com.quararen.nim.viewmodel

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import vchat.core.chat.CallDialRequest
import vchat.core.chat.CallDialResponse
import vchat.core.chat.YunxinTokenRequest
import vchat.core.chat.YunxinTokenResponse

/**
 * 音视频接口服务
 */
interface NimApi {

  /**
    * 获取 集成云信 token
    */
  @ThreadStrategy(observeThread = RxThread.MAIN)
  @POST("chat/Yunxin/token")
  @MonitorRemoteMethod
  fun token(@Body mRequest : YunxinTokenRequest): Observable<YunxinTokenResponse>

  /**
    * 呼出设备音视频
    */
  @ThreadStrategy(observeThread = RxThread.MAIN)
  @POST("/chat/Call/dial")
  @MonitorRemoteMethod
  fun outgoingCall(@Body body : CallDialRequest): Observable<CallDialResponse>
}
