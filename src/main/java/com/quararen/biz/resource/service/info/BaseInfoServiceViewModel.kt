/*
 * Wraps the get, edit and exp personal-info calls of the service model for view models. Each
 * method subscribes once and pushes the reply or error into its own lazily built live data, so
 * observers of one call do not see another call's results. infoLiveData and infoResponseLiveData
 * both return getLiveData.
 */
package com.quararen.biz.resource.service.info

import android.app.Application
import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver
import vchat.core.user.InfoEditRequest
import vchat.core.user.InfoEditResponse
import vchat.core.user.InfoExpRequest
import vchat.core.user.InfoExpResponse
import vchat.core.user.InfoGetRequest
import vchat.core.user.InfoGetResponse

open class BaseInfoServiceViewModel (application: Application) :
    BaseViewModel<InfoService> (application) {

    //************************************** Get操作监听**************************************
    val getLiveData by lazy { MonitorLiveData<InfoGetResponse>() }

    //***********************************Edit操作监听***********************************
    val editLiveData by lazy { MonitorLiveData<InfoEditResponse>() }

    val expLiveData by lazy { MonitorLiveData<InfoExpResponse>() }

    fun fetchInfo(
        request: InfoGetRequest
    ) {
        model
            .get(request)
            .subscribe(RetrofitErrorObserver(getLiveData))
    }


    fun editInfo(
        request: InfoEditRequest
    ) {
        model
            .edit(request)
            .subscribe(RetrofitErrorObserver(editLiveData))
    }

    /**
     * The result goes to expLiveData, which, unlike getLiveData, has no alias.
     */
    fun requestExp(request: InfoExpRequest) {
        model.exp(request)
            .subscribe(RetrofitErrorObserver(expLiveData))
    }

    // 调用方使用的名称
    val infoLiveData get() = getLiveData
    /**
     * Both getters return the same getLiveData instance, so a fetchInfo result reaches observers
     * of either name.
     */
    val infoResponseLiveData get() = getLiveData
}
