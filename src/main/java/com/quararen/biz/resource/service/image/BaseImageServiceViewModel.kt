/*
 * Sends image upload requests through the service model and publishes each reply or error to one
 * lazily created live data that callers observe.
 */
package com.quararen.biz.resource.service.image

import android.app.Application
import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver
import vchat.core.user.ImageUploadRequest
import vchat.core.user.ImageUploadResponse

open class BaseImageServiceViewModel(application: Application): BaseViewModel<ImageUploadService>(application) {
    val uploadLiveData by lazy { MonitorLiveData<ImageUploadResponse>() }


    /**
     * Every call feeds the same uploadLiveData, so all uploads share one result stream.
     */
    fun upload2(request: ImageUploadRequest){
        model
            .upload(request)
            .subscribe(RetrofitErrorObserver(uploadLiveData))
    }
}
