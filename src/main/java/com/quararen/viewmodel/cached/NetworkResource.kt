/*
 * Network-bound resource that uses one type for both request and result, and subscribes with
 * RequestObserver.
 */
package com.quararen.viewmodel.cached

import android.arch.lifecycle.MediatorLiveData
import com.quararen.viewmodel.base.NetworkBoundResource
import io.reactivex.Observer

/**
 *   一遍重试纯粹网络请求的资源类
 */
abstract class NetworkResource<Type>(result: MediatorLiveData<Type>)
    : NetworkBoundResource<Type, Type>(result) {

  override fun createObserver(): Observer<Type> {
    return RequestObserver()
  }

  //截取最后一个点之后的部分
  private fun substringAfterDot(name: String): String {
    // For "a.b.C" this returns "C". With no dot, lastIndexOf gives -1, so the whole name is
    // returned.
    return name.substring(name.lastIndexOf('.') + 1, name.length)
  }

}
