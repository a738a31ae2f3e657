/*
 * Error handler for intimacy responses that discards any message it receives.
 */
package com.renritix.module.anchor

internal object EmptyStringCallback : (String?) -> Unit {
    override fun invoke(p1: String?) {
    }
}
