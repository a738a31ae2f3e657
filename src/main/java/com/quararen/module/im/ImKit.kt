package com.quararen.module.im

import com.quararen.module.im.chat.MessageHandler

class ImKit private constructor() {

    /**
     * Paging and display settings of the chat: messages per history page, whether read receipts
     * are sent, and the gap after which a message shows its time again (ms).
     */
    class Config {
        var pageSize = 20
        var readReceiptEnabled = true
        var timeInterval = 5 * 60 * 1000L
    }

    private val config = Config()

    fun getConfig(): Config = config

    // Replaces the current options with a fresh default instance; the argument is not used.
    fun resetUiKitOptions(uiKitOptions: UiKitOptions) {
        ImKit.uiKitOptions = UiKitOptions()
    }

    companion object {
        val kit: ImKit
            get() = ImKit.SingletonHolder.kit

        val helper: ImKit
            get() = kit

        fun getConfig(): Config = kit.getConfig()
        /**
         * Shared by all callers. resetUiKitOptions swaps in a new default instance rather than
         * editing this one.
         */
        var uiKitOptions = UiKitOptions()

        //当前聊天对象
        var currentChat: MessageHandler? = null
    }

    /**
     * Holder object is created on first access to kit, so every caller shares one ImKit.
     */
    private object SingletonHolder {
        val kit = ImKit()
    }
}
