/*
 * Result observer that shows the loading view while a request runs and hides it on success or
 * error, before calling the matching callback. Errors also show a toast when a context is given.
 */
package com.quararen.viewmodel.callback

import android.content.Context
import android.widget.Toast

/**
 *   通过一个接口来实现loading显示的处理
 */
class LoadingObserver<K>(private val loadingView: LoadingView,
                         private val context: Context?,
                         private val successFunction: (K?) -> Unit,
                         private val errorFunction: ((String?) -> Unit)? = null
) : ResultObserver<K>() {

  override fun onLoading() {
    loadingView.showLoading()
  }

  override fun onSuccess(data: K?) {
    loadingView.hideLoading()
    successFunction(data)
  }

  override fun onError(msg: String, code: Int) {
    loadingView.hideLoading()
    context?.also {
      val toast = Toast.makeText(it, msg, Toast.LENGTH_SHORT)
      toast.show()
    }
    errorFunction?.invoke(msg)
  }

  /**
   * Implemented by the screen that owns the progress display.
   */
  interface LoadingView {

    fun showLoading()

    fun hideLoading()
  }

}
