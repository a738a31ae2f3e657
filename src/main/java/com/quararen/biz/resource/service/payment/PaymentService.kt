/*
 * Declares the payment endpoints as Retrofit POST methods under rich/payment, each sending its
 * request object as the body and returning an RxJava Observable. ThreadStrategy asks for results
 * on the main thread, which lets the view models hand them straight to LiveData.
 */
package com.quararen.biz.resource.service.payment

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.rich.PaymentOrderCreateRequest
import vchat.core.rich.PaymentOrderCreateResponse
import vchat.core.rich.PaymentOrderNotifyRequest
import vchat.core.rich.PaymentOrderNotifyResponse
import vchat.core.rich.PaymentOrderQueryRequest
import vchat.core.rich.PaymentOrderQueryResponse
import vchat.core.rich.PaymentProductsRequest
import vchat.core.rich.PaymentProductsResponse

/**
 * Retrofit builds the implementation from these annotations, and the view models reach it through
 * BaseViewModel's model; changing a path here changes the server route every caller uses.
 */
interface PaymentService{
    // 订单产品列表
    @POST("rich/payment/products")
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    fun products(@Body request: PaymentProductsRequest): Observable<PaymentProductsResponse>
    // 创建订单
    @POST("rich/payment/orderCreate")
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    fun orderCreate(@Body request: PaymentOrderCreateRequest): Observable<PaymentOrderCreateResponse>
    // 订单通知
    @POST("rich/payment/orderNotify")
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    fun orderNotify(@Body request: PaymentOrderNotifyRequest): Observable<PaymentOrderNotifyResponse>
    // 订单查询
    @POST("rich/payment/orderQuery")
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    fun orderQuery(@Body request: PaymentOrderQueryRequest): Observable<PaymentOrderQueryResponse>

}
