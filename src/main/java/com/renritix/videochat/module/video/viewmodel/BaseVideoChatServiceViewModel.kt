/*
 * Adds the bill request and two result LiveData holders to BaseCallServiceViewModel. hangUpCall
 * and postCallState pass straight to the inherited requestHangUp and requestState. Bill results
 * reach callBillRequestLiveData through a RetrofitErrorObserver that subscribes to the CallApi
 * call.
 */
package com.renritix.videochat.module.video.viewmodel

import android.app.Application
import com.quararen.biz.resource.service.call.BaseCallServiceViewModel
import com.quararen.renovace2.Renovace
import com.quararen.viewmodel.callback.ResultLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver
import com.renritix.videochat.module.video.finish.CallApi
import vchat.core.chat.CallBillRequest
import vchat.core.chat.CallBillResponse
import vchat.core.chat.CallHangUpRequest
import vchat.core.chat.CallStateRequest
import vchat.core.rich.GiftSendResponse

/**
 * The call requests of the call screen: chat/Call requests through CallService (hang up, state, accept,
 * refuse) and the bill through CallApi.
 */
open class BaseVideoChatServiceViewModel(application: Application) : BaseCallServiceViewModel(application) {

    /**
     * Built by Renovace on first use, so the service is created only when a bill is first
     * requested.
     */
    private val callApi: CallApi by lazy { Renovace.create(CallApi::class.java) }

    val callBillRequestLiveData by lazy { ResultLiveData<CallBillResponse>() }

    val sendGiftLiveData2 by lazy { ResultLiveData<GiftSendResponse>() }

    fun requestCallBill(request: CallBillRequest) {
        callApi.callBillRequest(request).subscribe(RetrofitErrorObserver(callBillRequestLiveData))
    }

    fun hangUpCall(request: CallHangUpRequest) = requestHangUp(request)

    fun postCallState(request: CallStateRequest) = requestState(request)
}
