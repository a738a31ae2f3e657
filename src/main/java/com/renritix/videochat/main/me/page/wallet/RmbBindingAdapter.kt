/*
 * Data-binding adapter for rmbText that treats the Int as hundredths, so 1999 shows as 19.99,
 * formatted in the default locale.
 */
package com.renritix.videochat.main.me.page.wallet

import android.databinding.BindingAdapter
import android.widget.TextView

object RmbBindingAdapter {

    @JvmStatic
    @BindingAdapter("rmbText")
    fun setRmbText(tv: TextView, rmbText: Int) {
        tv.text =  String.format("%.2f", rmbText / 100f)
    }
}
