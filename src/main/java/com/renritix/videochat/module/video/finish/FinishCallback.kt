/*
 * Declares callbacks for finishing and for displaying a message.
 */
package com.renritix.videochat.module.video.finish

interface FinishCallback {

    fun onFinish()

    fun showMessage(msg: CharSequence)
}
