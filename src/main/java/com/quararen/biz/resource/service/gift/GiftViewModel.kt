/*
 * Adds a send path that hands the raw Observable to the caller instead of routing it through
 * sendLiveData.
 */
package com.quararen.biz.resource.service.gift

import android.app.Application

import io.reactivex.Observable

import vchat.core.rich.GiftSendRequest
import vchat.core.rich.GiftSendResponse

class GiftViewModel(application: Application): BaseGiftServiceViewModel(application) {

    /**
     * Nothing is sent until the caller subscribes.
     */
    fun requestSendGift(request: GiftSendRequest): Observable<GiftSendResponse> {
       return model.send(request)
    }
}
