/*
 * Logs every payment error, then forwards the code only when the error is a CodedException. Other
 * throwables, or a null callback, end at the log and the caller hears nothing.
 */
package com.renritix.videochat.main.me.page.wallet

import com.quararen.log.Logger
import com.gallania.base.CodedException
import io.reactivex.functions.Consumer

internal class PayErrorConsumer(private val callback: PayUtil.PayCallback?) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        Logger.tag(PayUtil.TAG).error(throwable, "payResult err" + throwable.message)
        if (throwable is CodedException) {
            callback?.onPayResult(throwable.getErrorCode())
        }
    }
}
