package com.quararen.viewmodel.callback

/**
 *   简单的结果处理，只会在成功之后才处理，通过lambda表达式的方式来搞
 */
class SuccessObserver<K>(private val successFunction: (K?) -> Unit,
                         private val errorFunction: ((String?) -> Unit)? = null
) : ResultObserver<K>() {

  override fun onLoading() {

  }

  override fun onSuccess(data: K?) {
    successFunction(data)
  }

  override fun onError(msg: String, code: Int) {
    errorFunction?.invoke(msg)
  }


}
