/*
 * Result observer that passes success data to a lambda and error messages to an optional one.
 * Loading is ignored and the error code is dropped.
 */
package com.quararen.viewmodel.callback

/**
 *   简单的结果处理，只会在成功之后才处理，通过lambda表达式的方式来搞
 */
class SuccessObserver<K>(private val success: (K?) -> Unit,
                         private val error: ((String?) -> Unit)? = null
) : ResultObserver<K>() {

  /**
   * 调用方的尾随 lambda 形式：SuccessObserver { data -> ... }
   */
  constructor(success: (K?) -> Unit) : this(success, null)

  override fun onLoading() {

  }

  override fun onSuccess(data: K?) {
    success(data)
  }

  override fun onError(msg: String, code: Int) {
    error?.invoke(msg)
  }


}
