/*
 * Data-binding adapter for collected videos. Each row's holder binds the video through the base
 * class, then loads its cover image and fills the two count labels.
 */
package com.renritix.videochat.main.me.page.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.gallania.base.adapter.BaseBindingAdapter
import android.databinding.ViewDataBinding
import com.gallania.base.adapter.BindingViewHolder
import com.renritix.videochat.R
import com.renritix.videochat.binding.ItemCollectBinding
import vchat.core.metadata.Video

class CollectAdapter : BaseBindingAdapter<Video, CollectAdapter.CollectViewHolder>(R.layout.item_collect, ArrayList()) {


    inner class CollectViewHolder(view: View) : BindingViewHolder<Video, ViewDataBinding>(view) {

        override fun bindData(data: Any?) {
            // The cast throws if the data is null or not a Video.
            bindVideo(data as Video)
        }

        fun bindVideo(item: Video) {
            // The base binding runs first. After that, mBinding is cast to ItemCollectBinding, the
            // binding type generated for the item_collect layout.
            super.bindData(item)
            // The cover URL is loaded as is, without ImageUrlUtils.formatUrl.
            Glide.with(mContext).load(item.cover.url).into((mBinding as ItemCollectBinding).ivVideoCover)
            (mBinding as ItemCollectBinding).tvCollectCount.text = "000"
            (mBinding as ItemCollectBinding).tvGiftCount.text = "000"
        }
    }

}
