/*
 * Base for a chat panel extension: a subclass supplies icon and title resource ids plus an init
 * step. It reaches the activity, account and session type through the attached ChatHelper host,
 * which must be set before those getters or sendMessage run, or !! throws. requestIndex and host
 * are transient, so serialization keeps only the ids.
 */
package com.quararen.module.im.chat

import android.app.Activity
import android.content.Intent
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.Serializable

/**
 * 面板扩展功能
 */
abstract class ChatPlugin protected constructor(val iconResId: Int, val titleId: Int) : Serializable {

    @Transient var requestIndex: Int = 0

    @Transient var host: ChatHelper? = null

    val activity: Activity
        get() = host!!.activity

    val account: String
        get() = host!!.account

    val sessionType: SessionTypeEnum
        get() = host!!.sessionType

    /**
     * 必须：初始化
     */
    abstract fun init()

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    protected fun sendMessage(message: IMMessage) {
        host!!.proxy.handleMessage(message)
    }

    protected fun generateRequestCode(requestCode: Int): Int {
        // Any bit above the low eight throws, so 256 is rejected while 255 passes.
        if (requestCode and 0xff.inv() != 0) {
            throw IllegalArgumentException("Can only use lower 8 bits for requestCode")
        }
        // Infix shl binds looser than +, so this is (requestIndex + 1) shl 8; for example, index 2
        // and code 5 give 768 + 5 = 773.
        return (requestIndex + 1 shl 8) + (requestCode and 0xff)
    }
}
