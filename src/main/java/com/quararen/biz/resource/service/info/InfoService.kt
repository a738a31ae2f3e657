/*
 * Declares the Retrofit endpoints for personal info. edit, get and exp each post their request as
 * the body to a user/info path and return an RxJava Observable observed on the main thread.
 * BaseInfoServiceViewModel routes each result into its own live data.
 */
package com.quararen.biz.resource.service.info

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import vchat.core.user.InfoEditRequest
import vchat.core.user.InfoEditResponse
import vchat.core.user.InfoExpRequest
import vchat.core.user.InfoExpResponse
import vchat.core.user.InfoGetRequest
import vchat.core.user.InfoGetResponse

interface InfoService {

    //修改个人信息
    @ThreadStrategy(observeThread = RxThread.MAIN) //这里指定观察者的线程
    @POST("user/info/edit")
    @MonitorRemoteMethod
    fun edit(
        @Body request: InfoEditRequest
    ): Observable<InfoEditResponse>

    //***********************************获取个人信息***********************************
    @ThreadStrategy(observeThread = RxThread.MAIN) //这里指定观察者的线程
    @POST("user/info/get")
    @MonitorRemoteMethod
    fun get(
        @Body request: InfoGetRequest
    ): Observable<InfoGetResponse>

    /**
     * exp follows the same pattern as edit and get, and differs only in its path and types.
     */
    @ThreadStrategy(observeThread = RxThread.MAIN) //这里指定观察者的线程
    @POST("user/info/exp")
    @MonitorRemoteMethod
    fun exp(
        @Body request: InfoExpRequest
    ): Observable<InfoExpResponse>
}
