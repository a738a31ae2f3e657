/*
 * Adapter for reservation rows. Each row inflates item_my_reserve, and its holder binds a
 * CallReserveRecord through ItemMyReserveBinding. The adapter starts with an empty list that the
 * activity fills page by page.
 */
package com.quararen.module.im.reserve

import android.view.View
import com.quararen.module.im.R
import com.quararen.module.im.databinding.ItemMyReserveBinding
import com.gallania.base.adapter.BaseBindingAdapter
import com.gallania.base.adapter.BindingViewHolder
import vchat.core.chat.CallReserveRecord

class ReserveRecordAdapter : BaseBindingAdapter<CallReserveRecord, ReserveRecordAdapter.ReserveRecordViewHolder>(R.layout.item_my_reserve, ArrayList()) {

  class ReserveRecordViewHolder(view: View?) : BindingViewHolder<CallReserveRecord, ItemMyReserveBinding>(view)


}
