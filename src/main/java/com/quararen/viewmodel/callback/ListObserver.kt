/*
 * Result observer that feeds a list view. Successes are mapped through transformFunc into the
 * view's data. Errors show a toast when a context is given, then call the optional error callback.
 */
package com.quararen.viewmodel.callback

import android.content.Context
import android.widget.Toast

/**
 *   自动处理列表观察者
 */
class ListObserver<K, T>(private val smartFetch: ListView<T>,
                         private val transformFunc: (K) -> List<T>?,
                         private val context: Context? = null,
                         private val successFunction: ((K?) -> Unit)? = null,
                         private val errorFunction: ((String) -> Unit)? = null
) : ResultObserver<K>() {

  override fun onLoading() {

  }

  override fun onSuccess(data: K?) {
    if (data == null) {
      // A null result sets an empty list instead of calling transformFunc.
      smartFetch.setData(ArrayList())
    } else {
      smartFetch.setData(transformFunc(data))
    }
    successFunction?.invoke(data)
  }

  override fun onError(msg: String, code: Int) {
    smartFetch.showLoading()
    context?.also {
      val toast = Toast.makeText(it, msg, Toast.LENGTH_SHORT)
      toast.show()
    }
    errorFunction?.invoke(msg)
  }

  interface ListView<T> {

    fun showLoading()

    fun setData(datas: List<T>?)

  }
}
