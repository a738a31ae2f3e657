/*
 * Fires the version request through the AppService model and passes the stream to a
 * RetrofitErrorObserver bound to versionGetLiveData, where callers read the outcome.
 */
package com.quararen.biz.resource.service.app

import android.app.Application
import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver
import vchat.core.app.VersionGetRequest
import vchat.core.app.VersionGetResponse

open class BaseAppServiceViewModel(application: Application) : BaseViewModel<AppService>(application) {

    /**
     * Lazy, so one instance serves every caller.
     */
    val versionGetLiveData by lazy { MonitorLiveData<VersionGetResponse>() }



    fun requestVersion(request: VersionGetRequest) {
        model.versionGet(request).subscribe(RetrofitErrorObserver<VersionGetResponse>(versionGetLiveData))
    }




}
