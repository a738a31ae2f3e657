/*
 * Fills a fan row from a FansListElement: the nested user supplies the avatar, name and online
 * state, while intimacy comes from the element itself. Tapping the row opens the IM detail route
 * for that user. Uses the same item_my_follow layout as FocusListAdapter.
 */
package com.renritix.videochat.main.me.page.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.router.Router
import com.quararen.router.RouteBuilder
import com.quararen.module.im.reserve.ReserveBindingAdapters
import com.quararen.ut.ImageUrlUtils
import com.renritix.videochat.R
import la.shanggou.live.widget.FinalCircleImageView
import vchat.core.user.FansListElement

class FansListAdapter : BaseQuickAdapter<FansListElement, BaseViewHolder>(R.layout.item_my_follow, ArrayList()) {

    override fun convert(helper: BaseViewHolder, element: FansListElement) {
        val item = element.user

        Glide.with(mContext).load(ImageUrlUtils.formatUrl(item.portrait.url)).into(helper.itemView.findViewById<FinalCircleImageView>(R.id.headIv)!!)
        helper.itemView.findViewById<TextView>(R.id.nameTv)!!.text=item.nickname
        // Intimacy is shown as its plain toString text, with no formatting.
        helper.itemView.findViewById<TextView>(R.id.intimatesTv)!!.text=element.intimacy.toString()
        helper.itemView.findViewById<ImageView>(R.id.onlineTv)!!.apply {
            val status = item.status
            // The status value is passed as is to ReserveBindingAdapters, which sets this
            // ImageView's image.
            ReserveBindingAdapters.setStatusImage(this, status)
        }

        helper.itemView.apply {
            setOnClickListener{
                // The uid is sent as a string under the key account. The listener is reset on each
                // bind, so it uses the user of the row currently shown.
                Router.navigate(mContext, RouteBuilder("/im/detail").withString("account",item.uid.toString()))

            }
        }
    }
}
