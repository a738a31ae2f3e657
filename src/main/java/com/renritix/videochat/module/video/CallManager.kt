package com.renritix.videochat.module.video

import android.os.Handler
import android.os.Looper
import com.netease.nimlib.sdk.Observer

/**
 * Ends an unanswered call: an observer registered with observeTimeout gets one event after the
 * ring time (the outgoing or the incoming one) unless it is unregistered first.
 */
class CallManager private constructor() {

    private val handler = Handler(Looper.getMainLooper())
    private val pending = HashMap<Observer<Int>, Runnable>()

    fun observeTimeout(observer: Observer<Int>, enable: Boolean, isIncoming: Boolean) {
        pending.remove(observer)?.let { handler.removeCallbacks(it) }
        if (enable) {
            val timeout = Runnable {
                pending.remove(observer)
                observer.onEvent(if (isIncoming) TIMEOUT_INCOMING else TIMEOUT_OUTGOING)
            }
            pending[observer] = timeout
            handler.postDelayed(timeout, if (isIncoming) INCOMING_TIMEOUT_MS else OUTGOING_TIMEOUT_MS)
        }
    }

    companion object {
        const val TIMEOUT_OUTGOING = 0
        const val TIMEOUT_INCOMING = 1
        const val OUTGOING_TIMEOUT_MS = 45_000L
        const val INCOMING_TIMEOUT_MS = 55_000L
        private val instance = CallManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
