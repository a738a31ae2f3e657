/*
 * Checks verification status through the model, wiring each request to one lazily created
 * MonitorLiveData.
 */
package com.quararen.biz.resource.service.verify

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

import vchat.core.bigv.VerifyStatusRequest
import vchat.core.bigv.VerifyStatusResponse

open class BaseVerifyServiceViewModel(application: Application) : BaseViewModel<VerifyApi>(application) {

    val statusLiveData by lazy { MonitorLiveData<VerifyStatusResponse>() }

    /**
     * The method name differs from the API's status, and each call subscribes a new observer over
     * the same statusLiveData.
     */
    fun checkStatus(request: VerifyStatusRequest) {
        model.status(request)
                .subscribe(RetrofitErrorObserver(statusLiveData))
    }
}
