/*
 * Declares the single SMS endpoint: Send posts an SmsSendRequest as the body to user/sms/send and
 * returns an Observable of SmsSendResponse, annotated to observe on RxThread.MAIN.
 */
package com.quararen.biz.resource.service.sms

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.user.SmsSendRequest
import vchat.core.user.SmsSendResponse

interface SmsApi {

    @POST("user/sms/send")
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun Send(@Body request: SmsSendRequest): Observable<SmsSendResponse>
}
