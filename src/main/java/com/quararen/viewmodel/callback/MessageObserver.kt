/*
 * Result observer that only shows toasts: the fixed success message on success and the error
 * message on error. It shows nothing if context is null, and it ignores the loaded data.
 */
package com.quararen.viewmodel.callback

import android.content.Context
import android.widget.Toast

/**
 * 通过成功消息提示的方式来处理上面的东西
 */
class MessageObserver<K>(val context: Context? = null,
                         private val successMsg: String) : ResultObserver<K>() {

  override fun onLoading() {

  }

  override fun onSuccess(data: K?) {
    showToast(successMsg)
  }

  override fun onError(msg: String, code: Int) {
    showToast(msg)
  }

  private fun showToast(msg: String) {
    context?.also {
      val toast = Toast.makeText(it, msg, Toast.LENGTH_SHORT)
      toast.show()
    }
  }


}
