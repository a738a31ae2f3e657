/*
 * Binds each blocked user's avatar, nickname and signature into a row, and turns a long press into
 * an unblock confirmation. On confirm it builds the request and hands it, with the row's item, to
 * the shared view model. The block list screen observes that view model and drops the row.
 */
package com.renritix.videochat.main.me.page.adapter

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.relation.RelationServiceViewModel
import com.quararen.ut.ImageUrlUtils
import com.renritix.videochat.R
import la.shanggou.live.widget.FinalCircleImageView
import vchat.core.user.Black
import vchat.core.user.RelationBlackRequest

class BlackListAdapter(private val relationServiceViewModel: RelationServiceViewModel) : BaseQuickAdapter<Black, BaseViewHolder>(R.layout.item_black_list, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: Black) {

        val options = RequestOptions().centerCrop()
                .error(R.drawable.default_head)
                .placeholder(R.drawable.default_head)
        // The avatar URL goes through ImageUrlUtils.formatUrl, and default_head shows while the
        // image loads and if it fails.
        Glide.with(mContext).load(ImageUrlUtils.formatUrl(item.user.portrait.url))
                .apply(options)
                .into(helper.itemView.findViewById<FinalCircleImageView>(R.id.iv_avatar)!!)

        helper.itemView.findViewById<TextView>(R.id.ivAnchorName)!!.text = item.user.nickname
        helper.itemView.findViewById<TextView>(R.id.tvAnchorSIgn)!!.text = item.user.sign

        // The listener is set again on every bind because rows are recycled, so it always captures
        // the item currently shown. Returning true consumes the long press.
        helper.itemView.setOnLongClickListener {
            showUnblockDialog(item)
            true
        }

    }

    private fun showUnblockDialog(item: Black) {
        AlertDialog.Builder(mContext)
                .setMessage("确认取消屏蔽${item.user.nickname}吗？")
                .setPositiveButton("确定") { dialog, which ->
                    val request = RelationBlackRequest.Builder().setUid(SessionStore.getUid()).setTargetId(item.user.uid).setAction(false).build()
                    // The item goes along with the request so the view model can report which row
                    // to remove. The request targets that user's uid with action false, which is
                    // the case this dialog confirms.
                    relationServiceViewModel.blackWithItem(request, item);
                }
                .setNegativeButton("取消", NoOpClickListener)
                .show()
    }

    /**
     * A single shared listener for the negative button; it does nothing itself, and the dialog
     * still closes on the press.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) = Unit
    }
}
