/*
 * RecyclerView adapter that binds each call record to the item_my_call layout, starting from an
 * empty list. Its view holder casts the untyped bindData argument to CallCallRecord before passing
 * it to the base binding.
 */
package com.quararen.module.im.call

import android.view.View
import com.quararen.module.im.R
import com.gallania.base.adapter.BaseBindingAdapter
import android.databinding.ViewDataBinding
import com.gallania.base.adapter.BindingViewHolder
import vchat.core.chat.CallCallRecord

class CallRecordAdapter : BaseBindingAdapter<CallCallRecord, CallRecordAdapter.CallRecordViewHolder>(R.layout.item_my_call, ArrayList<CallCallRecord>()) {
    inner class CallRecordViewHolder(view: View?) : BindingViewHolder<CallCallRecord, ViewDataBinding>(view) {
        fun bind(callCallRecord: CallCallRecord?) {
            super.bindData(callCallRecord)
        }

        override fun bindData(`object`: Any?) {
            bind(`object` as CallCallRecord?)
        }
    }
}
