/*
 * Turns each StateHolder posted to a LiveData into one callback chosen by its type: 1 is success,
 * 2 is error, anything else is loading.
 */
package com.quararen.viewmodel.callback

import android.arch.lifecycle.Observer
import android.text.TextUtils

/**
 *   回调处理
 */
abstract class ResultObserver<K> : Observer<StateHolder<K>> {

  abstract fun onLoading()

  abstract fun onSuccess(data: K?)

  abstract fun onError(msg: String, code: Int = -1)

  override fun onChanged(t: StateHolder<K>?) {
    handleResource(t)
  }

  fun handleResource(k: StateHolder<K>?) {
    when (k) {
      // A null holder is reported as success with no data, and the type switch below is skipped.
      null -> {
        onSuccess(null)
      }
    }
    k?.also {
      // 1：返回数据，2：出错，其余：加载中
      when (it.type) {
        1 -> {
          onSuccess(it.value)
        }
        2 -> {
          // A null or empty message becomes "", so onError always gets a non-null String.
          if (TextUtils.isEmpty(it.msg)) {
            onError("", it.code)
          } else {
            onError(it.msg, it.code)
          }
        }
        else -> {
          onLoading()
        }
      }
    }
  }
}
