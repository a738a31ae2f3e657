/*
 * Rx observer for requests whose own result is ignored. It posts a loading state on subscribe and
 * the preset value with type 1 for each item. On error it posts type 2: ApiException errors carry
 * their code and message, and any other error carries only its message.
 */
package com.quararen.viewmodel.callback

import com.quararen.renovace2.ApiException
import com.quararen.viewmodel.LoggingObserver
import io.reactivex.disposables.Disposable

/**
 *   请求只返回一条设定好的数据
 */
class ValueObserver<K, J>(val liveData: ResultLiveData<J>,
                          val value: J) : LoggingObserver<K>() {

  override fun onSubscribe(disposable: Disposable) {
    super.onSubscribe(disposable)
    val state = StateHolder<J>(0)
    liveData.value = state
  }

  override fun onNext(k: K) {
    val state = StateHolder<J>(1)
        .setValue(value)
    liveData.value = state
  }

  override fun onError(e: Throwable) {
    val state = StateHolder<J>(2)
    if (e is ApiException) {
      state.setCode(e.code).setMsg(e.message)
    } else {
      state.setMsg(e.message)
    }
    liveData.value = state
  }

}
