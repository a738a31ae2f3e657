/*
 * Reports any successful payment to the callback as code 1 and ignores the emitted result string.
 */
package com.renritix.videochat.main.me.page.wallet

import io.reactivex.functions.Consumer

internal class PaySuccessConsumer(private val callback: PayUtil.PayCallback?) : Consumer<String> {
    @Throws(Exception::class)
    override fun accept(s: String) {
        callback?.onPayResult(1)
    }
}
