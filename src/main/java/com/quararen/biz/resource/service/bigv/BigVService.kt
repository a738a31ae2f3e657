/*
 * Retrofit POST of a BigVInfoRequest that returns the reply as an RxJava Observable marked for
 * main-thread observation.
 */
package com.quararen.biz.resource.service.bigv

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.bigv.BigVInfoRequest
import vchat.core.bigv.BigVInfoResponse

interface  BigVService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @MonitorRemoteMethod
    @POST("/bigv/bigv/info")
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun getBigVInfo(@Body request: BigVInfoRequest): Observable<BigVInfoResponse>
}
