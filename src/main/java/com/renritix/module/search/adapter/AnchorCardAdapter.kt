/*
 * Binds each search-result anchor (BigV) into the search_item_anchor layout, filling in the avatar
 * through Glide, the nickname, the intro and a location line. It also makes the whole card open
 * the anchor information route with the item serialized as JSON. The adapter starts with an empty
 * list, so rows appear only after data is supplied through BaseQuickAdapter's own list methods.
 */
package com.renritix.module.search.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.router.RouteBuilder
import com.quararen.router.Router
import com.quararen.ut.ImageUrlUtils
import com.quararen.ut.json.JsonUtils
import com.renritix.module.search.R
import la.shanggou.live.widget.FinalCircleImageView
import vchat.core.metadata.BigV

/**
 * 搜索结果的主播卡片
 */
class AnchorCardAdapter : BaseQuickAdapter<BigV, BaseViewHolder>(
    R.layout.search_item_anchor,
    ArrayList<BigV>()
) {

    override fun convert(helper: BaseViewHolder, item: BigV) {


        // Both the placeholder and the error image are the default head, so a missing or failed
        // portrait still shows an avatar.
        val options = RequestOptions().centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head)
        // The portrait URL goes through ImageUrlUtils.formatUrl before Glide loads it.
        Glide.with(mContext).load(ImageUrlUtils.formatUrl(item.user.portrait.url)).apply(options).into(helper.itemView.findViewById<FinalCircleImageView>(R.id.iv_avatar)!!)

        helper.itemView.findViewById<TextView>(R.id.ivAnchorName)!!.text = item.user.nickname//主播名字
        helper.itemView.findViewById<TextView>(R.id.tvAnchorSIgn)!!.text = item.intro //主播介绍

        //主播地址
        var address: String? = item.address.city
        // Example: a city of 市辖区 with province 北京 shows 北京, while any other city value is shown as
        // is.
        if (address == "市辖区") {
            address = item.address.province//城市为市辖区时改用省份
        }
        // TextUtils.isEmpty treats null and "" alike, and INVISIBLE keeps the icon's space, so the
        // row layout does not shift when there is no location.
        if (TextUtils.isEmpty(address)) {
            helper.itemView.findViewById<ImageView>(R.id.ivLocation)!!.visibility = View.INVISIBLE
        } else {
            helper.itemView.findViewById<ImageView>(R.id.ivLocation)!!.visibility = View.VISIBLE
        }
        // The text is set even when empty, so a recycled row never keeps the previous anchor's
        // location.
        helper.itemView.findViewById<TextView>(R.id.tvLocaltion)!!.text = address

        //点击打开认证主播页面
        helper.itemView.setOnClickListener {
            // Each bind sets a new listener that captures this row's item, so recycled rows
            // navigate to the anchor they now show.
            val builder = RouteBuilder("/anchor/anchorInformation")
            // The whole BigV travels as a JSON string under this key, so the receiving page has to
            // read the same key and parse it back.
            builder.withString("/anchor/anchorInformation_bigV", JsonUtils.toJson(item))
            Router.navigate(mContext, builder)
        }
    }

}
