/*
 * Binds each Video to an item_ranking row: the cover image is loaded through Glide, and the follow
 * count and gain count are shown as text.
 */
package com.renritix.videochat.main.ranking.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.gallania.base.adapter.BaseBindingAdapter
import com.gallania.base.adapter.BindingViewHolder
import com.renritix.videochat.R
import com.renritix.videochat.binding.ItemRankingBinding
import vchat.core.metadata.Video

class RankingAdapter : BaseBindingAdapter<Video, RankingAdapter.RankingViewHolder>(R.layout.item_ranking, ArrayList()) {

    inner class RankingViewHolder(view: View) : BindingViewHolder<Video, ItemRankingBinding>(view) {
        override fun bindData(data: Any?) {
            // Any item that is not a Video throws ClassCastException here.
            bindVideo(data as Video)
        }

        fun bindVideo(item: Video) {
            // Base binding runs first, so the view-specific fields below are set after it.
            super.bindData(item)
            Glide.with(mContext).load(item.cover.url).into(mBinding.ivVideoCover)
            mBinding.tvCollectCount.text = item.counts.follow.toString()
            mBinding.tvGiftCount.text = item.counts.gain.toString()
        }
    }

}
