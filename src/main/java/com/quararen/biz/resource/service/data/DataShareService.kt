/*
 * Declares the data-share endpoint as a Retrofit interface, which BaseDataServiceViewModel reaches
 * through model.
 */
package com.quararen.biz.resource.service.data

import com.quararen.lib_annotation.method.ViewModelLocalRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.bigv.DataShareRequest
import vchat.core.bigv.DataShareResponse

interface DataShareService{

    /**
     * Retrofit sends the request object as the POST body to this path, relative to its base URL.
     */
    @POST("bigv/data/share")
    @ViewModelLocalRemoteMethod(type = "data_fetch_type_config")
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun dataShare(@Body request: DataShareRequest): Observable<DataShareResponse>
}
