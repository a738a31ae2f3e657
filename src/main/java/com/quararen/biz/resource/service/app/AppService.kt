/*
 * Retrofit declaration of the app version query: versionGet POSTs its request body to
 * app/version/get and returns an Observable that is observed on the main thread, as its
 * ThreadStrategy asks.
 */
package com.quararen.biz.resource.service.app

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import vchat.core.app.VersionGetRequest
import vchat.core.app.VersionGetResponse

interface AppService {

    /**
     * 获取版本
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("app/version/get")
    @MonitorRemoteMethod
    fun versionGet(@Body request: VersionGetRequest): Observable<VersionGetResponse>

}
