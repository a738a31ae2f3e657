/*
 * Runs a repeating status ping on a Handler loop: startPing posts a message, handleMessage sends
 * one ping for the session uid and reposts the message after pingInterval, and stopPing removes
 * the pending message, which ends the loop because only handleMessage reschedules.
 */
package com.quararen.biz.resource

import android.os.Handler
import android.os.Message
import com.quararen.biz.resource.service.status.StatusApi
import com.quararen.log.LogManager
import com.quararen.renovace2.Renovace
import vchat.core.user.StatusPingRequest

object PingManager {

    val pingWhat = 1022
    var pingInterval = 60 * 1000L

    private val handler: PingHandler = PingHandler()

    private fun sendPing() {
        val uid = SessionStore.getUid()
        // A uid of zero or less skips the request, but the loop keeps rescheduling.
        if (uid > 0) {
            LogManager.verbose("PingManager ping")
            Renovace.create(StatusApi::class.java).ping(StatusPingRequest.Builder().setUid(uid).build())
                    .subscribe({}, { LogManager.warn("PingManager ping failed: %s", it.message) })
        }
    }


    fun stopPing() {
        handler.removeMessages(pingWhat)
    }

    fun startPing() {
        handler.sendEmptyMessage(pingWhat)
    }

    // 每次收到消息就 ping 一次，并按 pingInterval 安排下一次
    private class PingHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if(msg.what == pingWhat) {
                sendPing()
                sendEmptyMessageDelayed(pingWhat, pingInterval)
            }
        }
    }
}
