/*
 * Retrofit interface with two POST endpoints: each sends its request object as the body and
 * returns an RxJava Observable of the typed response, which the view model subscribes to.
 */
package com.quararen.biz.resource.service.chat

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.chat.YunxinMsgRequest
import vchat.core.chat.YunxinMsgResponse
import vchat.core.chat.YunxinTokenRequest
import vchat.core.chat.YunxinTokenResponse

/**
 * Yunxin chat service
 */
interface YunxinApi{
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path.
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("chat/Yunxin/token")
    fun token(@Body request: YunxinTokenRequest): Observable<YunxinTokenResponse>
    /**
     * Its observe thread is set to MAIN, as on token.
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("chat/Yunxin/msgCheck")
    fun msgCheck(@Body request: YunxinMsgRequest): Observable<YunxinMsgResponse>
}
