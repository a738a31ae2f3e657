package com.gallania.base.route

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import com.netease.nimlib.sdk.msg.model.IMMessage
import vchat.core.metadata.Gift
import vchat.core.metadata.TradeChannel

interface TradeDialogService : IProvider {

    /**
     * cancelOnTouchOutside defaults to false when callers omit it.
     */
    fun newDialog(context: Context?, style: Int, channel: TradeChannel, cancelOnTouchOutside: Boolean = false)
    fun setErrorType(error: Int)
    /**
     * Null is accepted for the listener.
     */
    fun setGiftClickListener(listener: GiftClickListener?)
    /** The sender's account; the picker reads the sender from the session, so nothing is kept. */
    fun setAccount(account: String) {}
    fun show()
    fun dismiss()

    interface GiftClickListener {
        fun onGiftClick(view: View, gift: Gift, toGift: IMMessage, position: Int)
    }
}
