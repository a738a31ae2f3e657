/*
 * Declares two status endpoints, set and ping, each posting its request body under user/status and
 * returning an Observable observed on RxThread.MAIN.
 */
package com.quararen.biz.resource.service.status

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.user.StatusPingRequest
import vchat.core.user.StatusPingResponse
import vchat.core.user.StatusSetRequest
import vchat.core.user.StatusSetResponse

interface StatusApi {

    @POST("user/status/set")
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun set(@Body request: StatusSetRequest): Observable<StatusSetResponse>

    @POST("user/status/ping")
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun ping(@Body request: StatusPingRequest): Observable<StatusPingResponse>

}
