/*
 * Error handler for follow-set responses that logs the message through LogManager.logObject.
 */
package com.renritix.module.anchor

import com.quararen.log.LogManager

internal object ToastStringCallback : (String?) -> Unit {
    override fun invoke(p1: String?) {
        LogManager.logObject(p1)
    }
}
