/*
 * Shows up to three tags as a horizontal row of small pills with white text. It accepts either
 * plain tags or counted tags, and for counted tags it uses the nested tag. Each setter clears the
 * row before adding, so a call replaces the previous content.
 */
package com.renritix.module.anchor.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.quararen.ut.DensityUtil2
import com.renritix.module.anchor.R
import vchat.core.metadata.VTag
import vchat.core.metadata.VTagCount

class EvaluateLayout : LinearLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setItemEvaluate(list: List<VTag>?) {
        this.removeAllViews()
        list?.filterIndexed { index, _ -> index <3 }?.forEach {
            addTagView(it)
        }
    }

    /**
     * Both overloads erase to a List parameter on the JVM, so this one needs its own JVM name to
     * compile.
     */
    @JvmName("setItemEvaluateOther")
    fun setItemEvaluate(list: List<VTagCount>?) {
        this.removeAllViews()
        list?.filterIndexed { index, _ -> index <3 }?.forEach {
            addTagView(it.vtag)
        }
    }

    /**
     *  添加标签
     */
    private fun addTagView(tag: VTag) {
        TextView(context).apply {
            text = tag.name.trim()
            textSize = 9F
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.anchor_bg_evaluate_item)
            setPadding(DensityUtil2.dp2px(9F), 0, DensityUtil2.dp2px(9F), 0)
            ((background.mutate() as GradientDrawable)).apply {
                try {
                    if (tag.color != 0) {
                        // Positive colors lose their leading zeros: 0x00FF00 becomes "#ff00",
                        // which parseColor rejects, and the swallowed exception keeps the resource
                        // color. A zero color also keeps the resource color.
                        setColor(Color.parseColor("#" + Integer.toHexString(tag.color)))
                    }
                } catch (ignored: Exception) {
                }
            }
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil2.dp2px(18F))
            lp.marginEnd = DensityUtil2.dp2px(6F)
            addView(this, lp)
        }
    }

}
