/*
 * Cached resource whose request and result types are the same, subscribed with a RequestObserver
 * instead of the default logging observer.
 */
package com.quararen.viewmodel.cached

import android.arch.lifecycle.MediatorLiveData
import com.quararen.viewmodel.base.CachedResource
import io.reactivex.Observer

/**
 *   一遍重试纯粹网络请求的资源类
 */
abstract class CacheFirstResource<Type>(result: MediatorLiveData<Type>)
    : CachedResource<Type, Type>(result) {

  override fun createObserver(): Observer<Type> {
    return RequestObserver()
  }
}
