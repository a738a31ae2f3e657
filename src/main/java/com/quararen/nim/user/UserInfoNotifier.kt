/*
 * Keeps user-info listeners and delivers account-change notices to each of them on the main
 * thread; registration and notification share one lock.
 */
package com.quararen.nim.user

import android.os.Handler
import android.os.Looper

class UserInfoNotifier {

    private val listeners: ArrayList<UserInfoListener> = arrayListOf()

    private val handler = Handler(Looper.getMainLooper())

    @Synchronized
    fun registerListener(listener: UserInfoListener?, register: Boolean) {
        if (listener != null) {
            if (register) {
                listeners.add(listener)
            } else {
                listeners.remove(listener)
            }
        }
    }


    @Synchronized
    fun notifyListeners(accounts: List<String>) {
        handler.post {
            // The snapshot is taken under the lock, so listeners may register or unregister during
            // the loop.
            for (listener in synchronized(this@UserInfoNotifier) { ArrayList(listeners) }) {
                listener.onUserInfoChanged(accounts)
            }
        }

    }


}
