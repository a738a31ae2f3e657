/*
 * Binds intimacy ranking rows: each holder loads the user's round avatar, name, level and
 * intimacy, picks a trend icon from the element's change string, and takes its rank from the
 * element's index in the adapter's data list. The first three ranks show a medal image, later
 * ranks a number drawn in a font loaded from assets.
 */
package com.renritix.module.anchor.adapter

import android.graphics.Typeface
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quararen.ut.ImageUrlUtils
import com.gallania.base.adapter.BaseBindingAdapter
import android.databinding.ViewDataBinding
import com.gallania.base.adapter.BindingViewHolder
import com.renritix.module.anchor.R
import com.renritix.module.anchor.databinding.AnchorItemIntimacyRankingBinding
import com.renritix.videochat.main.util.getCompatDrawable
import vchat.core.bigv.BigVIntimacyElement

class IntimacyRankAdapter :
    BaseBindingAdapter<BigVIntimacyElement, IntimacyRankAdapter.IntimacyViewHolder>(R.layout.anchor_item_intimacy_ranking, ArrayList()) {

    inner class IntimacyViewHolder(view: View) : BindingViewHolder<BigVIntimacyElement, ViewDataBinding>(view) {
        /**
         * Any item that is not a BigVIntimacyElement throws ClassCastException here.
         */
        override fun bindData(o: Any?) {
            bindingItem(o as BigVIntimacyElement)
        }

        fun bindingItem(item: BigVIntimacyElement) {
            // The holder is typed with the generic ViewDataBinding, so the binding is cast to the
            // layout's generated class to reach its views.
            val binding = mBinding as AnchorItemIntimacyRankingBinding
            // default_head is shown while loading and also if the load fails.
            Glide.with(mContext).load(ImageUrlUtils.formatUrl(item.user.portrait.url))
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head))
                .into(binding.anchorAvatar)
            binding.tvAnchorName.text = item.user.nickname
            // Reset on every bind because a recycled holder may still be INVISIBLE from an earlier
            // item.
            binding.ivRankingStatus.visibility = View.VISIBLE
            // Only "up", "new" and "down" show an icon; null or any other value hides it with
            // INVISIBLE, which keeps its space in the row.
            if (item.change != null) {
                when (item.change) {
                    "up" -> {
                        binding.ivRankingStatus.setImageDrawable(
                            mContext.resources.getCompatDrawable(
                                R.drawable.anchor_icon_up
                            )
                        )
                    }
                    "new" -> {
                        binding.ivRankingStatus.setImageDrawable(
                            mContext.resources.getCompatDrawable(
                                R.drawable.anchor_icon_new
                            )
                        )
                    }
                    "down" -> {
                        binding.ivRankingStatus.setImageDrawable(
                            mContext.resources.getCompatDrawable(
                                R.drawable.anchor_icon_down
                            )
                        )
                    }
                    else -> {
                        binding.ivRankingStatus.visibility = View.INVISIBLE
                    }
                }
            } else {
                binding.ivRankingStatus.visibility = View.INVISIBLE
            }
            binding.tvIntimacy.text = item.intimacy.toString()
            binding.tvLevel.text = "LV.${item.user.level}"
            // indexOf compares with equals and scans the list on each bind; equal elements all get
            // the first one's index, and an element not in data gives -1, which reaches the else
            // branch and shows 0.
            val pos = data.indexOf(item)
            val numberFont = Typeface.createFromAsset(mContext.assets, "04b19.TTF")
            // Indices 0 to 2 show a medal and hide tvRanking, and the else branch does the
            // reverse; both views are set in every branch because a recycled row may come from
            // either case.
            when (pos) {
                0 -> {
                    binding.ivTop.visibility = View.VISIBLE
                    binding.ivTop.setImageDrawable(
                        mContext.resources.getCompatDrawable(
                            R.drawable.anchor_icon_top1
                        )
                    )
                    binding.tvRanking.visibility = View.INVISIBLE
                }
                1 -> {
                    binding.ivTop.visibility = View.VISIBLE
                    binding.tvRanking.visibility = View.INVISIBLE
                    binding.ivTop.setImageDrawable(
                        mContext.resources.getCompatDrawable(
                            R.drawable.anchor_icon_top2
                        )
                    )
                }
                2 -> {
                    binding.ivTop.visibility = View.VISIBLE
                    binding.tvRanking.visibility = View.INVISIBLE
                    binding.ivTop.setImageDrawable(
                        mContext.resources.getCompatDrawable(
                            R.drawable.anchor_icon_top3
                        )
                    )
                }
                else -> {
                    binding.tvRanking.typeface = numberFont
                    binding.tvRanking.visibility = View.VISIBLE
                    binding.ivTop.visibility = View.INVISIBLE
                    // Ranks are one-based: index 3 shows "4".
                    binding.tvRanking.text = "${pos + 1}"
                }
            }
        }
    }
}
