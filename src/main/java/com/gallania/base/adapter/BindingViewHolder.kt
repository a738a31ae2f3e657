package com.gallania.base.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.gallania.base.AppConstants

/**
 * A row holder that keeps the data binding of its view (a binding layout); bindData sets the row
 * object as the layout's "item" variable.
 */
open class BindingViewHolder<T, B : ViewDataBinding>(view: View?) : BaseViewHolder(view) {

    val binding: B = DataBindingUtil.bind<B>(view!!)!!

    val mBinding: B
        get() = binding

    open fun bindData(data: Any?) {
        binding.setVariable(AppConstants.item, data)
        binding.executePendingBindings()
    }
}
