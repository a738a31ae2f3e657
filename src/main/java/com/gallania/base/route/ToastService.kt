/*
 * ARouter provider contract for showing a message with a given duration.
 */
package com.gallania.base.route

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ToastService : IProvider {
    fun show(context: Context, duration: Int, message: String)
}
