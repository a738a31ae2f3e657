/*
 * Sends SMS requests through the model, wiring each one to a single lazily created
 * MonitorLiveData.
 */
package com.quararen.biz.resource.service.sms

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

import vchat.core.user.SmsSendRequest
import vchat.core.user.SmsSendResponse

/**
 * 短信 ViewModel
 */
open class BaseSmsServiceViewModel(application: Application) : BaseViewModel<SmsApi>(application) {

    val SendLiveData by lazy { MonitorLiveData<SmsSendResponse>() }

    /**
     * Every call subscribes a fresh RetrofitErrorObserver over the same SendLiveData, so repeated
     * sends share one holder.
     */
    fun send(request: SmsSendRequest) {
        model.Send(request)
                .subscribe(RetrofitErrorObserver(SendLiveData))
    }


}
