/*
 * Adds a bind request that reports the requested mobile number, not the AuthBindResponse, through
 * the String-typed bindPhoneLiveData.
 */
package com.quararen.biz.resource.service.auth

import android.app.Application
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.ValueObserver
import vchat.core.user.AuthBindRequest

class AuthServiceViewModel(application: Application) : BaseAuthServiceViewModel(application) {


    val bindPhoneLiveData by lazy { MonitorLiveData<String>() }



    fun requestBind2(request: AuthBindRequest) {
        // Same endpoint as the base requestBind, which reports into bindLiveData instead.
        model.bind(request).subscribe(
                ValueObserver(
                    bindPhoneLiveData,
                    request.mobileAcount.mobile
                )
            )
    }

    // 调用方使用的名称
    fun getBindLiveData3() = bindPhoneLiveData
}
