/*
 * Exposes a data-share request to observers: shareData wraps the service call in a one-off
 * CacheFirstResource and loads it, and the result arrives through the shared dataShareLiveData.
 */
package com.quararen.biz.resource.service.data

import android.app.Application
import android.arch.lifecycle.MediatorLiveData

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.cached.CacheFirstResource

import io.reactivex.Observable

import vchat.core.bigv.DataShareRequest
import vchat.core.bigv.DataShareResponse

open class BaseDataServiceViewModel(application: Application) : BaseViewModel<DataShareService>(application) {


    /**
     * Created on first access and then reused, so every shareData call feeds this same LiveData.
     */
    val dataShareLiveData: MediatorLiveData<DataShareResponse> by lazy {
        MediatorLiveData<DataShareResponse>()
    }

    fun shareData(request: DataShareRequest){
        // The anonymous subclass only supplies createCall, which builds the request Observable.
        object : CacheFirstResource<DataShareResponse>(dataShareLiveData){
            override fun createCall(): Observable<DataShareResponse> {
               return model.dataShare(request)
            }
        }.load()
    }

    // 调用方使用的名称
    val dataShareLiveData2 get() = dataShareLiveData
}
