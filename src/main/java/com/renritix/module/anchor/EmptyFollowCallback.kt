/*
 * Error handler for ext responses that discards whatever message it receives.
 */
package com.renritix.module.anchor

internal object EmptyFollowCallback : (String?) -> Unit {
    override fun invoke(p1: String?) {
    }
}
