/*
 * Result observer that forwards success data, and error messages with their codes, to two lambdas.
 * It ignores the loading state.
 */
package com.quararen.viewmodel.callback

/**
 *   利用lambda表达式支持的一个结果轮询观察者，写法看展示代码
 */
class LambdaResultObserver<K>(private val success: (K?) -> Unit,
                              private val error: (String, Int) -> Unit) :
        ResultObserver<K>() {

  override fun onLoading() {

  }

  override fun onError(msg: String, code: Int) {
    error(msg, code)
  }

  override fun onSuccess(data: K?) {
    success(data)
  }

}
