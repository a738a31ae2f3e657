/*
 * Declares nine Retrofit POST endpoints for one-to-one calls: dial, accept, refuse, hang up, info,
 * state, reserve, and the two history lists. Each takes a single request object, sent as the body
 * through the configured converter, and returns the matching response as an RxJava Observable.
 * Every method carries the same annotations, asking for main-thread observation and tagging it
 * with MonitorRemoteMethod. BaseCallServiceViewModel is the caller and binds each method to its
 * own LiveData.
 */
package com.quararen.biz.resource.service.call

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.chat.CallAcceptRequest
import vchat.core.chat.CallAcceptResponse
import vchat.core.chat.CallCallRecordRequest
import vchat.core.chat.CallCallRecordResponse
import vchat.core.chat.CallDialRequest
import vchat.core.chat.CallDialResponse
import vchat.core.chat.CallHangUpRequest
import vchat.core.chat.CallHangUpResponse
import vchat.core.chat.CallInfoRequest
import vchat.core.chat.CallInfoResponse
import vchat.core.chat.CallRefuseRequest
import vchat.core.chat.CallRefuseResponse
import vchat.core.chat.CallReserveRecordRequest
import vchat.core.chat.CallReserveRecordResponse
import vchat.core.chat.CallReserveRequest
import vchat.core.chat.CallReserveResponse
import vchat.core.chat.CallStateRequest
import vchat.core.chat.CallStateResponse

/**
 * These paths have no leading slash, so Retrofit appends them to the base URL's path, unlike the
 * BigV endpoint, which resolves from the host root; adding or removing that slash changes the
 * final URL. A new endpoint needs a matching request method and LiveData in
 * BaseCallServiceViewModel to be reachable the same way as the others. It also needs the same
 * three annotations so that it is observed on the main thread like its siblings.
 */
interface CallService {
    /**
     * 接受通话
     * @param request
     * @return CallAcceptResponse
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("chat/Call/accept")
    @MonitorRemoteMethod
    fun accept(@Body request: CallAcceptRequest): Observable<CallAcceptResponse>

    /**
     * 1v1通话历史
     * @param request
     * @return CallCallRecordResponse
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("chat/Call/callRecord")
    @MonitorRemoteMethod
    fun callRecord(@Body request: CallCallRecordRequest): Observable<CallCallRecordResponse>

    /**
     * 发起通话
     * @param request
     * @return CallDialResponse
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("chat/Call/dial")
    @MonitorRemoteMethod
    fun dial(@Body request: CallDialRequest): Observable<CallDialResponse>

    /**
     * 挂断通话
     * @param request
     * @return CallHangUpResponse
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("chat/Call/hangUp")
    @MonitorRemoteMethod
    fun hangUp(@Body request: CallHangUpRequest): Observable<CallHangUpResponse>

    /**
     * 通话信息
     * @param request
     * @return CallInfoResponse
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("chat/Call/info")
    @MonitorRemoteMethod
    fun info(@Body request: CallInfoRequest): Observable<CallInfoResponse>

    /**
     * 拒接通话
     * @param request
     * @return CallRefuseResponse
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("chat/Call/refuse")
    @MonitorRemoteMethod
    fun refuse(@Body request: CallRefuseRequest): Observable<CallRefuseResponse>

    /**
     * 预约通话
     * @param request
     * @return CallReserveResponse
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("chat/Call/reserve")
    @MonitorRemoteMethod
    fun reserve(@Body request: CallReserveRequest): Observable<CallReserveResponse>

    /**
     * 预约通话历史
     * @param request
     * @return CallReserveRecordResponse
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("chat/Call/reserveRecord")
    @MonitorRemoteMethod
    fun reserveRecord(@Body request: CallReserveRecordRequest): Observable<CallReserveRecordResponse>

    /**
     * 通话状态
     * @param request
     * @return CallStateResponse
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("chat/Call/state")
    @MonitorRemoteMethod
    fun state(@Body request: CallStateRequest): Observable<CallStateResponse>

}
