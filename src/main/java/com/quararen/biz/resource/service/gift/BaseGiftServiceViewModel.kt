/*
 * Runs gift list and gift send requests against GiftService and pushes each outcome into its own
 * MonitorLiveData by subscribing a RetrofitErrorObserver that wraps it.
 */
package com.quararen.biz.resource.service.gift

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

import vchat.core.rich.GiftListRequest
import vchat.core.rich.GiftListResponse
import vchat.core.rich.GiftSendRequest
import vchat.core.rich.GiftSendResponse

open class BaseGiftServiceViewModel(application: Application): BaseViewModel<GiftService>(application) {


    /**
     * Created once on first access and shared by all fetchGiftList calls; sendLiveData works the
     * same way for sendGift.
     */
    val listLiveData: MonitorLiveData<GiftListResponse> by lazy {
        MonitorLiveData<GiftListResponse>()
    }

    val sendLiveData: MonitorLiveData<GiftSendResponse> by lazy {
        MonitorLiveData<GiftSendResponse>()
    }


    /**
     * Each call starts a new request at once, and overlapping calls all deliver into listLiveData.
     */
    fun fetchGiftList(request: GiftListRequest) {
        model.list(request).subscribe(RetrofitErrorObserver(listLiveData))
    }

    fun sendGift(request: GiftSendRequest) {
        model.send(request).subscribe(RetrofitErrorObserver(sendLiveData))
    }
}
