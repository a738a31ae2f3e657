/*
 * Adapts a quick-adapter list to data binding: each row's item goes to its view holder's bindData,
 * and setData replaces the whole list through setNewData.
 */
package com.gallania.base.adapter

import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter

public abstract class BaseBindingAdapter<T, V : com.gallania.base.adapter.BindingViewHolder<T, out ViewDataBinding>> : BaseQuickAdapter<T, V> {
    /**
     * Starts with an empty ArrayList so rows can be added later.
     */
    constructor(@LayoutRes layoutResId: Int) : super(layoutResId, ArrayList())
    constructor(@LayoutRes layoutResId: Int, data: MutableList<out T>?) : super(layoutResId, data)

    override fun convert(helper: V, item: T) {
        helper.bindData(item)
    }

    fun setData(data: List<T>?) = setNewData(data)
}
