/*
 * Turns each VTagCount into a chip for a zhy FlowLayout: getView inflates the item layout, tints
 * its card with the tag's colour and labels it with the tag name and count.
 */
package com.renritix.module.anchor.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.renritix.module.anchor.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import vchat.core.metadata.VTagCount

class EvaluateTagAdapter(val context: Context, data: List<VTagCount>) : TagAdapter<VTagCount>(data) {
    override fun getView(parent: FlowLayout, position: Int, tag: VTagCount): View {
        val view = LayoutInflater.from(context).inflate(R.layout.anchor_item_evaluate, parent, false)
        // The colour is cut to six hex digits before parsing, so the card is always opaque; for
        // example 0x80FF0000 becomes "#FF0000", solid red.
        view.findViewById<CardView>(R.id.cardContainer)!!
            .setCardBackgroundColor(Color.parseColor(colorToHex(tag.vtag.color)))
        val textView = view.findViewById<TextView>(R.id.tvTag)!!
        textView.text = "${tag.vtag.name} ${tag.count}"
        return view
    }

    // Drops the alpha byte and formats the RGB part as #RRGGBB
    fun colorToHex(i: Int): String {
        return "#%06X".format(0xFFFFFF and i)
    }
}
