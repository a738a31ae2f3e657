/*
 * Declares the two gift endpoints, listing and sending, as Retrofit POST calls whose Observables
 * are consumed by BaseGiftServiceViewModel and GiftViewModel.
 */
package com.quararen.biz.resource.service.gift

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.rich.GiftListRequest
import vchat.core.rich.GiftListResponse
import vchat.core.rich.GiftSendRequest
import vchat.core.rich.GiftSendResponse

interface GiftService {

    /**
     * The GiftListRequest becomes the POST body of this path.
     */
    @POST("rich/gift/list")
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun list(@Body request: GiftListRequest): Observable<GiftListResponse>

    /**
     * Reached both through sendLiveData and directly by requestSendGift.
     */
    @POST("rich/gift/send")
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun send(@Body request: GiftSendRequest): Observable<GiftSendResponse>

}
