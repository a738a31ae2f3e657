/*
 * Renders a titled profile row with an optional divider and a horizontal list of intimacy-rank
 * avatars. Each constructor calls readAttributes, which reads the title and divider mode from XML
 * attributes and attaches a RankAdapter to the RecyclerView. setRank later feeds that adapter, and
 * its view holders load each element's portrait URL into the item icon.
 */
package com.renritix.module.anchor.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.quararen.imageloader.Images
import com.quararen.imageloader.config.ScaleType
import com.quararen.log.LogManager
import com.quararen.ut.ImageUrlUtils
import com.gallania.base.adapter.BaseBindingAdapter
import android.databinding.ViewDataBinding
import com.gallania.base.adapter.BindingViewHolder
import com.renritix.module.anchor.R
import com.renritix.module.anchor.databinding.AnchorProfileItemBinding
import com.renritix.module.anchor.databinding.AnchorRvItemImageBinding
import vchat.core.bigv.BigVIntimacyElement

class ProfileItemView : FrameLayout {

    /**
     * Property initializers run after the super constructor and before any secondary constructor
     * body, so the binding and adapter already exist when readAttributes runs.
     */
    private val binding = AnchorProfileItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val adapter = RankAdapter()

    private fun readAttributes(set: AttributeSet?) {
        // Any exception here is swallowed, which skips recycle() and leaves the title and divider
        // unset; the layout manager and adapter below are attached regardless.
        try {
            val tyArray =
                context.obtainStyledAttributes(set, R.styleable.ProfileItemView)
            setTitle(tyArray.getText(R.styleable.ProfileItemView_title))
            // When the attribute is absent this yields 0, so the divider is visible by default.
            setDividerVisibility(tyArray.getInt(R.styleable.ProfileItemView_dividerVisibility, 0))
            tyArray.recycle()
        } catch (ignore: Exception) {
        }

        binding.tvRank.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.tvRank.adapter = adapter
    }


    private fun setDividerVisibility(dividerVisibility: Int) {
        // Values outside 0..2 leave the divider's current visibility untouched.
        when (dividerVisibility) {
            0 -> binding.divider.visibility = View.VISIBLE
            1 -> binding.divider.visibility = View.INVISIBLE
            2 -> binding.divider.visibility = View.GONE
        }
    }

    private fun setTitle(title: CharSequence?) {
        LogManager.verbose("title=$title")
        binding.tvTitle.text = title
    }

    fun setRank(rank: List<BigVIntimacyElement>?) {
        adapter.setData(rank)
    }

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        readAttributes(attributeSet)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        readAttributes(attrs)
    }

    class RankAdapter : BaseBindingAdapter<BigVIntimacyElement, RankAdapter.RankViewHolder>(R.layout.anchor_rv_item_image) {

        class RankViewHolder(view: View?) : BindingViewHolder<BigVIntimacyElement, ViewDataBinding>(view) {
            /**
             * The cast throws ClassCastException if the adapter passes anything other than a
             * BigVIntimacyElement or null.
             */
            override fun bindData(data: Any?) = bindElement(data as BigVIntimacyElement?)

            fun bindElement(data: BigVIntimacyElement?) {
                // A null user, portrait or url skips the image load, but super.bindData still
                // runs.
                data?.user?.portrait?.url?.apply {
                    (binding as AnchorRvItemImageBinding).icon.let {
                        Images.with(it)
                            .load(ImageUrlUtils.formatUrl(this))
                            .setScaleType(ScaleType.FIT_CENTER)
                            .into(it)
                    }

                }
                super.bindData(data)
            }

        }
    }

}
