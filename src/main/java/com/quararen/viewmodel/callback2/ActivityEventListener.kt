package com.quararen.viewmodel.callback2

import android.content.Intent
import android.view.MotionEvent

interface ActivityEventListener : BaseCallbacks {
    /**
     * Receives a touch event. By default the event is not consumed.
     *
     * @return `true` if the event was consumed, or `false` otherwise.
     */
    fun onTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * The body is empty, so implementers override only the callbacks they actually need.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
    }
}
