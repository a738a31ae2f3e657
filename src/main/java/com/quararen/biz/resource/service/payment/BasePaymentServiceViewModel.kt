/*
 * Wraps the four payment calls of the PaymentService model, each feeding its own lazily created
 * MonitorLiveData. A request method subscribes the model's Observable with a RetrofitErrorObserver
 * bound to the matching LiveData, so screens observe that LiveData rather than the call. The calls
 * share no state and need no order, though the app's flow may still expect creation before query.
 */
package com.quararen.biz.resource.service.payment

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

import vchat.core.rich.PaymentOrderCreateRequest
import vchat.core.rich.PaymentOrderCreateResponse
import vchat.core.rich.PaymentOrderNotifyRequest
import vchat.core.rich.PaymentOrderNotifyResponse
import vchat.core.rich.PaymentOrderQueryRequest
import vchat.core.rich.PaymentOrderQueryResponse
import vchat.core.rich.PaymentProductsRequest
import vchat.core.rich.PaymentProductsResponse

// 订单产品列表
// 创建订单
// 订单通知
// 订单查询
open class BasePaymentServiceViewModel(application: Application) :
    BaseViewModel<PaymentService>(application) {
    /**
     * Created on first access and then reused, so every requestProducts call reports into this one
     * instance.
     */
    val productsLiveData by lazy {
        // 订单产品列表
        return@lazy MonitorLiveData<PaymentProductsResponse>()
    }
    val orderCreateLiveData by lazy {
        // 创建订单
        return@lazy MonitorLiveData<PaymentOrderCreateResponse>()
    }
    val orderNotifyLiveData by lazy {
        // 订单通知
        return@lazy MonitorLiveData<PaymentOrderNotifyResponse>()
    }
    val orderQueryLiveData by lazy {
        // 订单查询
        return@lazy MonitorLiveData<PaymentOrderQueryResponse>()
    }

    fun requestProducts(request: PaymentProductsRequest) {
        // Each call opens a new subscription; overlapping calls deliver to the same LiveData in
        // whatever order they finish.
        model.products(request).subscribe(RetrofitErrorObserver(productsLiveData))
    }

    fun requestOrderCreate(request: PaymentOrderCreateRequest) {
        // The order-create result arrives only through orderCreateLiveData, so a screen must
        // observe it to learn the outcome.
        model.orderCreate(request).subscribe(RetrofitErrorObserver(orderCreateLiveData))
    }

    fun requestOrderNotify(request: PaymentOrderNotifyRequest) {
        model.orderNotify(request).subscribe(RetrofitErrorObserver(orderNotifyLiveData))
    }

    fun requestOrderQuery(request: PaymentOrderQueryRequest) {
        model.orderQuery(request).subscribe(RetrofitErrorObserver(orderQueryLiveData))
    }

}
