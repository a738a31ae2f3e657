/*
 * Declares one endpoint: status posts a VerifyStatusRequest as the body to bigv/verify/status and
 * returns an Observable of VerifyStatusResponse, annotated to observe on RxThread.MAIN.
 */
package com.quararen.biz.resource.service.verify

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.bigv.VerifyStatusRequest
import vchat.core.bigv.VerifyStatusResponse

interface VerifyApi {

    @POST("bigv/verify/status")
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun status(@Body request: VerifyStatusRequest): Observable<VerifyStatusResponse>
}
