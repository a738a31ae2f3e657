package com.quararen.viewmodel.callback

/**
 *   利用lambda表达式支持的一个结果轮询观察者，写法看展示代码
 */
class LambdaResultObserver<K>(private val successFunction: (K?) -> Unit,
                              private val errorFunction: (String, Int) -> Unit) :
        ResultObserver<K>() {

  override fun onLoading() {

  }

  override fun onError(msg: String, code: Int) {
    errorFunction(msg, code)
  }

  override fun onSuccess(data: K?) {
    successFunction(data)
  }

}
