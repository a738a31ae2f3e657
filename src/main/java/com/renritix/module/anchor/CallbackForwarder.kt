/*
 * Error handler that passes the message to the given AnchorView's showError.
 */
package com.renritix.module.anchor

internal class CallbackForwarder(private val anchorView: AnchorView) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        anchorView.showError(p1)
    }
}
