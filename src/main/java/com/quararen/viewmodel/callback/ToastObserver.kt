/*
 * Open result observer that calls successFunction with the data on success. On error it shows the
 * message as a toast when a context is set, then calls the optional cancel callback.
 */
package com.quararen.viewmodel.callback

import android.content.Context
import android.widget.Toast

/**
 *   简单的toast观察者，在只需要展示结果的成功消息的时候用
 *   若遇到错误，则会提示错误消息
 */
open class ToastObserver<K>(val context: Context? = null,
                            private val successFunction: (K?) -> Unit,
                            private val cancelFunction: (() -> Unit)? = null
) : ResultObserver<K>() {

  /**
   * 调用方的尾随 lambda 形式：ToastObserver(context) { data -> ... }
   */
  constructor(context: Context?, successFunction: (K?) -> Unit) : this(context, successFunction, null)

  /**
   * Loading states are ignored.
   */
  override fun onLoading() {
  }

  override fun onSuccess(data: K?) {
    successFunction(data)
  }

  override fun onError(msg: String, code: Int) {
    showToast(msg)
    cancelFunction?.invoke()
  }

  /**
   * Does nothing without a context.
   */
  private fun showToast(msg: String) {
    context?.also {
      val toast = Toast.makeText(it, msg, Toast.LENGTH_SHORT)
      toast.show()
    }
  }

}
