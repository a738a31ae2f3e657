/*
 * Sets user status through the model, wiring each request to one lazily created MonitorLiveData
 * that is also exposed under second names.
 */
package com.quararen.biz.resource.service.status

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

import vchat.core.user.StatusSetRequest
import vchat.core.user.StatusSetResponse

open class BaseStatusServiceViewModel(application: Application) : BaseViewModel<StatusApi>(application) {

    val setLiveData by lazy { MonitorLiveData<StatusSetResponse>() }

    fun set(request: StatusSetRequest) {
        model.set(request)
                .subscribe(RetrofitErrorObserver(setLiveData))
    }

    // 调用方使用的名称
    val statusSetLiveData get() = setLiveData
    /**
     * Delegates to set, so both names start the same request and report into setLiveData.
     */
    fun setStatus(request: StatusSetRequest) = set(request)
}
