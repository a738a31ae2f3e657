/*
 * Runs an Alipay payment and turns its outcome into an Rx stream. The order string goes to the
 * SDK's PayTask, and PayResult parses the raw result. Its status code then decides whether the
 * emitter gets one value and completion or a CodedException.
 */
package com.renritix.videochat.main.me.page.wallet

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.gallania.base.CodedException
import com.renritix.videochat.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class AlipayObservable
// 支付宝支付
(private val activity: Activity, private val payInfo: String) : ObservableOnSubscribe<String> {

    @Throws(Exception::class)
    override fun subscribe(it: ObservableEmitter<String>) {
        val alipay = PayTask(activity)
        // pay blocks until the payment UI finishes, so PayUtil subscribes this on a new thread
        // instead of the main one.
        val result = alipay.pay(payInfo, true)
        val payResult = PayResult(result)

        // 9000 and 8000 both count as success, and 6001 maps to the cancel code from PayCodes.
        // Every other status, listed or not, fails with code -1 and the same failure text.
        when (payResult.resultStatus) {
            9000, 8000 -> {
                it.onNext(payResult.result)
                it.onComplete()
            }
            6001 -> {
                val cancelCode = PayCodes.cancelCode()
                val cancelMessage = activity.getString(R.string.pay_cancel)

                it.onError(CodedException(cancelCode, cancelMessage))
            }

            6002, 4000 -> {
                val failureMessage = activity.getString(R.string.order_payment_failure)

                it.onError(CodedException(-1, failureMessage))
            }

            else -> {
                val failureMessage = activity.getString(R.string.order_payment_failure)
                it.onError(CodedException(-1, failureMessage))
            }

        } //end when
    }
}
