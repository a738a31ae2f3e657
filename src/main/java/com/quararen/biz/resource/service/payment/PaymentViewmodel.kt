/*
 * Builds the payment request protos from plain arguments and sends them. Create and query-by-id
 * report through the inherited LiveData, while queryOrder returns the raw Observable.
 */
package com.quararen.biz.resource.service.payment

import android.app.Application

import vchat.core.metadata.PaymentType
import vchat.core.rich.Client
import vchat.core.rich.PaymentOrderCreateRequest
import vchat.core.rich.PaymentOrderQueryRequest

class PaymentViewmodel(application: Application) : BasePaymentServiceViewModel(application) {

    fun createOrder(cid: Int, paymentType: PaymentType, pid: Int, uid: Int) {
        PaymentOrderCreateRequest.Builder().apply {
            setCid(cid)
            // The client type is always Android; callers cannot pick another.
            setClient(Client.CLIENT_ANDROID)
            setPaymentType(paymentType)
            setPid(pid)
            setUid(uid)
        }.build().let {
            requestOrderCreate(it)
        }
    }

    fun queryOrderById(uid: Int, orderId: String?) {
        // A null orderId sends no request and leaves orderQueryLiveData as it was.
        orderId?.let {
            PaymentOrderQueryRequest.Builder().apply {
                setUid(uid)
                setOrderId(orderId)
            }.build().let {
                requestOrderQuery(it)
            }
        }

    }

    /**
     * Unlike queryOrderById, this does not route through orderQueryLiveData: the caller subscribes
     * to the returned request.
     */
    fun queryOrder(uid: Int, orderId: String) =
        model.orderQuery(
            PaymentOrderQueryRequest.Builder().apply {
                // Unlike queryOrderById this takes a non-null orderId, so there is no skip path.
                setUid(uid)
                setOrderId(orderId)
            }.build()

        )
}
