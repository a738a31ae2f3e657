/*
 * Pairs each AuthService2 endpoint with a request method and a MonitorLiveData. Each request
 * method subscribes the call with a RetrofitErrorObserver bound to that LiveData and returns at
 * once, so callers observe the LiveData and then fire the request. Repeat calls report into the
 * same instance.
 */
package com.quararen.biz.resource.service.auth

import android.app.Application
import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver
import vchat.core.user.AuthBindRequest
import vchat.core.user.AuthBindResponse
import vchat.core.user.AuthLoginRequest
import vchat.core.user.AuthLoginResponse
import vchat.core.user.AuthLogoutRequest
import vchat.core.user.AuthLogoutResponse
import vchat.core.user.AuthTokenRequest
import vchat.core.user.AuthTokenResponse
import vchat.core.user.AuthWithdriawEditRequest
import vchat.core.user.AuthWithdriawEditResponse
import vchat.core.user.AuthWithdriawGetRequest
import vchat.core.user.AuthWithdriawGetResponse

open class BaseAuthServiceViewModel(application: Application) : BaseViewModel<AuthService2>(application) {

    /**
     * Each holder is built on first read, whether by an observer or by the request method, and
     * stays the same object for the life of the view model.
     */
    val loginLiveData by lazy { MonitorLiveData<AuthLoginResponse>() }
    val logoutLiveData by lazy { MonitorLiveData<AuthLogoutResponse>() }
    val bindLiveData by lazy { MonitorLiveData<AuthBindResponse>() }
    val withdriawEditLiveData by lazy { MonitorLiveData<AuthWithdriawEditResponse>() }
    val withdriawGetLiveData by lazy { MonitorLiveData<AuthWithdriawGetResponse>() }
    val tokenLiveData by lazy { MonitorLiveData<AuthTokenResponse>() }



    fun requestLogin(request: AuthLoginRequest) {
        model.login(request).subscribe(RetrofitErrorObserver<AuthLoginResponse>(loginLiveData))
    }

    fun requestLogout(request: AuthLogoutRequest) {
        model.logout(request).subscribe(RetrofitErrorObserver<AuthLogoutResponse>(logoutLiveData))
    }

    /**
     * Results land in bindLiveData; AuthServiceViewModel.requestBind2 uses the same endpoint but
     * reports elsewhere.
     */
    fun requestBind(request: AuthBindRequest) {
        model.bind(request).subscribe(RetrofitErrorObserver<AuthBindResponse>(bindLiveData))
    }

    fun requestWithdriawEdit(request: AuthWithdriawEditRequest) {
        model.withdriawEdit(request).subscribe(RetrofitErrorObserver<AuthWithdriawEditResponse>(withdriawEditLiveData))
    }

    fun requestWithdriawGet(request: AuthWithdriawGetRequest) {
        model.withdriawGet(request).subscribe(RetrofitErrorObserver<AuthWithdriawGetResponse>(withdriawGetLiveData))
    }

    fun requestToken(request: AuthTokenRequest) {
        model.token(request).subscribe(RetrofitErrorObserver<AuthTokenResponse>(tokenLiveData))
    }

    // 调用方使用的名称
    val logoutLiveData2 get() = logoutLiveData
    /**
     * These getters return the same LiveData objects as logoutLiveData and withdriawEditLiveData,
     * so both names see identical values.
     */
    val withdriawEditLiveData2 get() = withdriawEditLiveData
}
