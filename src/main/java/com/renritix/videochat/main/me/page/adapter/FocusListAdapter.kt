/*
 * Fills a followed-account row from a FocusListElement, reading avatar, name and status from the
 * user inside bigvInfo and intimacy from the element. A tap serializes the whole bigvInfo to JSON
 * and passes it to the anchor information route, so the target page gets the full record, not just
 * an id.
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
import com.quararen.ut.json.JsonUtils
import com.quararen.ut.ImageUrlUtils
import com.renritix.videochat.R
import la.shanggou.live.widget.FinalCircleImageView
import vchat.core.user.FocusListElement

class FocusListAdapter : BaseQuickAdapter<FocusListElement, BaseViewHolder>(R.layout.item_my_follow, ArrayList()) {

    override fun convert(helper: BaseViewHolder, element: FocusListElement) {
        // Every row field except intimacy comes through this nested object.
        val item = element.bigvInfo
        Glide.with(mContext).load(ImageUrlUtils.formatUrl(item.user.portrait.url)).into(helper.itemView.findViewById<FinalCircleImageView>(R.id.headIv)!!)
        helper.itemView.findViewById<TextView>(R.id.nameTv)!!.text = item.user.nickname
        helper.itemView.findViewById<TextView>(R.id.intimatesTv)!!.text = element.intimacy.toString()
        helper.itemView.findViewById<ImageView>(R.id.onlineTv)!!.apply {
            val status = item.user.status
            ReserveBindingAdapters.setStatusImage(this, status)
        }
        helper.itemView.setOnClickListener {
            val builder = RouteBuilder("/anchor/anchorInformation")
            // The extra's key is the route path with a _bigV suffix, and the receiving page must
            // read that same key.
            builder.withString("/anchor/anchorInformation_bigV", JsonUtils.toJson(item))
            Router.navigate(mContext, builder)
        }
    }
}
