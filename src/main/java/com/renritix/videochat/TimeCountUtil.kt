/*
 * Counts down in one-second steps on the main looper and reports each step and the end to a
 * Listener. start posts a tick message. Each handled tick reports millisRemaining and then either
 * subtracts 1000 and reposts after a second, or at zero or below stops and posts onFinish 500 ms
 * later. As a LifecycleObserver it mutes tick reports between pause and resume and drops pending
 * messages on destroy, which cancel also does on demand.
 */
package com.renritix.videochat

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

class TimeCountUtil(millisInFuture: Long) : LifecycleObserver {

    private var millisInFuture: Long = 0
    /**
     * Neither start nor setMillisInFuture resets this, so after a finish a restart ticks once and
     * finishes unless setRemaining is called first.
     */
    var millisRemaining: Long = 0
    var listener: Listener? = null
    private var paused: Boolean = false
    private var isRunning = false

    val tickMessageWhat = 102

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                tickMessageWhat -> {
                    onTick(millisRemaining)
                    // A start of 2500 reports 2500, 1500, 500 and then -500 before finishing, so
                    // listeners can see a negative value.
                    if (millisRemaining <= 0) {
                        isRunning = false
                        removeMessages(tickMessageWhat)
                        // This is a runnable, not a tickMessageWhat message; cancel and
                        // onDestroy remove it along with all other pending callbacks.
                        postDelayed({ onFinish() }, 500L)
                    } else {
                        millisRemaining -= 1000
                        sendEmptyMessageDelayed(tickMessageWhat, 1000L)
                    }
                }
            }
        }
    }

    init {
        this.millisInFuture = millisInFuture
        this.millisRemaining = this.millisInFuture
    }

    fun setMillisInFuture(millisInFuture: Long) {
        this.millisInFuture = millisInFuture
    }

    fun getMillisInFuture(): Long {
        return millisInFuture
    }

    fun start() {
        // Without this guard a second start would post a parallel tick chain and double the rate.
        if (!isRunning) {
            isRunning = true
            sendTick()
        }
    }

    private fun sendTick() {
        handler.sendEmptyMessage(tickMessageWhat)
    }

    fun setRemaining(value: Long = millisInFuture) {
        this.millisRemaining = value
    }

    fun onFinish() {
        isRunning = false
        listener?.onFinish()
    }

    fun onTick(millis: Long) {
        isRunning = true
        // While paused the countdown keeps going and onFinish still fires; only tick reports are
        // suppressed.
        if (!paused) {
            listener?.onTick(millis)
            Log.d("onTick", "onTick $millis")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A null token clears every pending tick and the delayed onFinish runnable, so no finish
        // is reported after destroy.
        handler.removeCallbacksAndMessages(null)
        isRunning = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(activity: LifecycleOwner) {
        paused = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause(activity: LifecycleOwner) {
        paused = true
    }

    fun cancel() {
        handler.removeCallbacksAndMessages(null)
        isRunning = false
    }

    fun isRunning() = isRunning

    interface Listener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }
}
