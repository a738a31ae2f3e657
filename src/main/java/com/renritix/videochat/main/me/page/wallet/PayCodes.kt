package com.renritix.videochat.main.me.page.wallet

/**
 * Codes PayUtil.PayCallback.onPayResult receives: 1 paid (PaySuccessConsumer), -1 failed, and the cancel code.
 */
object PayCodes {
    fun cancelCode() = 0
}
