/*
 * Sends a BigV info request through BigVService and publishes the reply, or its error via
 * RetrofitErrorObserver, into one lazily created MonitorLiveData that callers observe.
 */
package com.quararen.biz.resource.service.bigv

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

import vchat.core.bigv.BigVInfoRequest
import vchat.core.bigv.BigVInfoResponse

open class BaseBigVServieViewModel(application: Application) : BaseViewModel<BigVService>(application) {
    val getBigVInfoLiveData by lazy { MonitorLiveData<BigVInfoResponse>() }

    fun requestBigVInfo(body: BigVInfoRequest) {
        // Each call subscribes anew, and every reply lands in the same LiveData.
        model.getBigVInfo(body).subscribe(RetrofitErrorObserver(getBigVInfoLiveData))
    }

    // 调用方使用的名称
    fun getBigVInfoLiveData(): MonitorLiveData<BigVInfoResponse> = getBigVInfoLiveData
}
