/*
 * Dialog click handler that closes the dialog, then clears the stored chat history for the given
 * recent contact and deletes that contact from the recent list through the NIM message service,
 * whichever item index was tapped.
 */
package com.quararen.module.im.conversation

import android.content.DialogInterface
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.msg.model.RecentContact

internal class ClearHistoryListener(private val item: RecentContact) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        NIMSDK.getMsgService().clearChattingHistory(item.contactId, item.sessionType);
        NIMSDK.getMsgService()
            .deleteRecentContact2(item.contactId,item.sessionType)
    }

}
