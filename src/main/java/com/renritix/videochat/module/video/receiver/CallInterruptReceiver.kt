/*
 * Keeps a list of Observer<Int> listeners and registers itself for phone-state broadcasts only
 * while that list is non-empty, unregistering when the last listener leaves. When a broadcast
 * reports the phone ringing or off the hook, each listener receives PHONE_CALL. The single
 * instance comes from getInstance(), and observe() both edits the list and switches the
 * registration, so the registered flag has to match what the system holds.
 */
package com.renritix.videochat.module.video.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import com.netease.nimlib.sdk.Observer
import com.quararen.ut.AppContextProvider

/**
 * Tells its observers when a phone call rings or is taken during a video call, so the video call
 * ends. Registered with the system only while someone observes.
 */
class CallInterruptReceiver private constructor() : BroadcastReceiver() {

    private val observers = ArrayList<Observer<Int>>()
    /**
     * Tracks registration so registerReceiver is not called twice and unregisterReceiver is not
     * called on a receiver that is not registered, which throws IllegalArgumentException.
     */
    private var registered = false

    fun observe(observer: Observer<Int>, enable: Boolean) {
        if (enable) {
            if (!observers.contains(observer)) observers.add(observer)
        } else {
            observers.remove(observer)
        }
        val context = AppContextProvider.getContext()
        if (observers.isNotEmpty() && !registered) {
            context.registerReceiver(this, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
            registered = true
        } else if (observers.isEmpty() && registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
        if (state == TelephonyManager.EXTRA_STATE_RINGING || state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
            // Iterates over a copy, so an observer that calls observe(it, false) from onEvent does
            // not change the list during the loop.
            for (observer in ArrayList(observers)) {
                observer.onEvent(PHONE_CALL)
            }
        }
    }

    companion object {
        const val PHONE_CALL = 1
        private val instance = CallInterruptReceiver()

        @JvmStatic
        fun getInstance() = instance
    }
}
