/*
 * Exposes `GiftDialog` through the routed `TradeDialogService` and holds at most one dialog at a
 * time. `newDialog` must run with a non-null context first; until then the other calls reach no
 * dialog and do nothing. `dismiss` cancels the dialog and drops it, so a later `show` needs a new
 * `newDialog` call.
 */
package com.quararen.gift

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallania.base.route.TradeDialogService
import vchat.core.metadata.TradeChannel

/**
 * Description: 礼物对话框服务
 * 对使用方的使用声明，参考{@link TradeDialogService}
 */
@Route(path = "/gift/dialog/pick")
class GiftDialogPicker :TradeDialogService {

    private var dialog:GiftDialog? = null
    override fun init(context: Context?) {

    }

    override fun newDialog(context: Context?, receiverUid: Int, channel: TradeChannel, isLight: Boolean) {
        if (context != null) {
            dialog = GiftDialog(context, receiverUid, channel, isLight)
        }
    }

    override fun setErrorType(errorCode: Int) {
       // The error code is forwarded unchanged to `updateBalance`.
       dialog?.updateBalance(errorCode)
    }

    override fun setGiftClickListener(listener: TradeDialogService.GiftClickListener?) {
        dialog?.setListener(listener)
    }

    override fun show() {
        dialog?.show()
    }

    override fun dismiss() {
        dialog?.cancel()
        dialog = null
    }
}
