/*
 * Declares the user/auth endpoints that BaseAuthServiceViewModel and AuthServiceViewModel call
 * through their model. Each method POSTs its request object as the body to a path named after the
 * method and returns an Observable of the matching response type. All six carry the same
 * ThreadStrategy, so results are observed on the main thread, and the same MonitorRemoteMethod
 * marker.
 */
package com.quararen.biz.resource.service.auth

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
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

/**
 * Only the POST path and the body object shape a request, so a method can be renamed without
 * changing what is sent, while editing a path string redirects that call.
 */
interface AuthService2 {


    /**
     * 登录
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("user/auth/login")
    @MonitorRemoteMethod
    fun login(@Body request: AuthLoginRequest): Observable<AuthLoginResponse>

    /**
     * 登出
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("user/auth/logout")
    @MonitorRemoteMethod
    fun logout(@Body request: AuthLogoutRequest): Observable<AuthLogoutResponse>

    /**
     * 绑定手机号码
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("user/auth/bind")
    @MonitorRemoteMethod
    fun bind(@Body request: AuthBindRequest): Observable<AuthBindResponse>

    /**
     * 编辑提现账户
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("user/auth/withdriawEdit")
    @MonitorRemoteMethod
    fun withdriawEdit(@Body request: AuthWithdriawEditRequest): Observable<AuthWithdriawEditResponse>

    /**
     * 获取提现账户
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("user/auth/withdriawGet")
    @MonitorRemoteMethod
    fun withdriawGet(@Body request: AuthWithdriawGetRequest): Observable<AuthWithdriawGetResponse>

    /**
     * 获取token
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("user/auth/token")
    @MonitorRemoteMethod
    fun token(@Body request: AuthTokenRequest): Observable<AuthTokenResponse>



}
