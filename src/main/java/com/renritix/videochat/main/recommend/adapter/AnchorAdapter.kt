/*
 * Binds anchor (BigV) records into item_anchor rows: cover image, nickname, star rating,
 * per-minute coin price, signature and an online-status badge. The base adapter calls the holder's
 * bindData with an untyped item. That item is cast to BigV and passed to bindAnchor, which first
 * runs the base bindData and then fills the ItemAnchorBinding views.
 */
package com.renritix.videochat.main.recommend.adapter

import android.view.View
import com.quararen.imageloader.Images
import com.quararen.ut.ImageUrlUtils
import com.gallania.base.adapter.BaseBindingAdapter
import android.databinding.ViewDataBinding
import com.gallania.base.adapter.BindingViewHolder
import com.renritix.videochat.R
import com.renritix.videochat.binding.ItemAnchorBinding
import com.renritix.videochat.main.util.getCompatDrawable
import vchat.core.metadata.BigV
import vchat.core.metadata.UserStatus

class AnchorAdapter : BaseBindingAdapter<BigV, AnchorAdapter.AnchorViewHolder>(R.layout.item_anchor, arrayListOf()) {

    inner class AnchorViewHolder(itemView: View) : BindingViewHolder<BigV, ViewDataBinding>(itemView) {

        override fun bindData(data: Any?) {
            // The cast throws if the adapter's list holds anything other than BigV.
            bindAnchor(data as BigV)
        }

        fun bindAnchor(data: BigV) {
            super.bindData(data)
            // The binding is cast to ItemAnchorBinding because the adapter inflates
            // R.layout.item_anchor.
            val itemBinding: ItemAnchorBinding = mBinding as ItemAnchorBinding
            Images.with(mContext).load(ImageUrlUtils.formatUrl(data.cover.url))
                    .into(itemBinding.imageView)
            itemBinding.tvAnchorName.text = data.user.nickname
            // numStars and rating both take star, so every shown star is filled, e.g. star 3 shows
            // 3 of 3 stars.
            itemBinding.rbAnchorLevel.numStars = data.star
            itemBinding.rbAnchorLevel.rating = data.star.toFloat()
            // preMinCoin is turned into a string and put into the anchor_chat_price_str template.
            itemBinding.tvAnchorPrice.text = String.format(mContext.getString(R.string.anchor_chat_price_str), data.preMinCoin.toString())
            itemBinding.tvAnchorSigure.text = data.user.sign

            //在线状态
            var resId = R.drawable.anchor_ic_status_online
            // Online is the default, so any status not matched below, including the else branch,
            // shows the online icon and text.
            var statusStrId = mContext.getString(R.string.anchor_status_online)

            when (data.user.status) {
                UserStatus.USER_STATUS_OFFLINE -> {
                    resId = R.drawable.anchor_ic_status_offline
                    statusStrId = mContext.getString(R.string.anchor_status_offline)
                }
                UserStatus.USER_STATUS_NOTDISTURB -> {
                    resId = R.drawable.anchor_ic_status_notdisturb
                    statusStrId = mContext.getString(R.string.anchor_status_notdisturb)
                }
                UserStatus.USER_STATUS_ONCHAT -> {
                    resId = R.drawable.anchor_ic_status_onchat
                    statusStrId = mContext.getString(R.string.anchor_status_onchat)
                }
                UserStatus.USER_STATUS_ACTIVE -> {
                    resId = R.drawable.anchor_ic_status_active
                    statusStrId = mContext.getString(R.string.anchor_status_active)
                }
                UserStatus.USER_STATUS_ONLINE -> {
                    resId = R.drawable.anchor_ic_status_online
                    statusStrId = mContext.getString(R.string.anchor_status_online)
                }
                else -> {}
            }

            itemBinding.tvOnlineStatus.text = statusStrId
            // The status icon is set as the view's background, not as an image source.
            itemBinding.viewIconStatus.background = mContext.resources.getCompatDrawable(resId)
        }

    }
}
