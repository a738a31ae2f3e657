/*
 * Binds coin statement rows to the item_my_coin layout, starting from an empty ArrayList; the
 * adapter and its inner view holder add nothing of their own to the base binding classes.
 */
package com.quararen.module.im.coin

import android.databinding.ViewDataBinding
import android.view.View
import com.quararen.module.im.R
import com.gallania.base.adapter.BaseBindingAdapter
import com.gallania.base.adapter.BindingViewHolder
import vchat.core.rich.CoinStatement
import java.util.ArrayList

class CoinStatementAdapter : BaseBindingAdapter<CoinStatement, CoinStatementAdapter.CoinStatementViewHolder>(
        R.layout.item_my_coin, ArrayList()) {
    inner class CoinStatementViewHolder(view: View?) :
            BindingViewHolder<CoinStatement, ViewDataBinding>(view)

}
