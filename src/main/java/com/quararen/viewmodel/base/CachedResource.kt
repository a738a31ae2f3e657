/*
 * Goes to the network on the first load of each cache key in the process; later loads read the
 * cache first and refetch only when it is null. The record of fetched keys is a companion map
 * shared by every instance.
 */
package com.quararen.viewmodel.base

import android.arch.lifecycle.MediatorLiveData

/**
 *   网络优先的资源管理类
 */
abstract class CachedResource<ResultType, RequestType>(result: MediatorLiveData<ResultType>)
    : NetworkBoundResource<ResultType, RequestType>(result) {

  companion object {
    private val fetchedKeys = HashMap<String, Boolean>()
  }

  /**
   * 重写加载方法来进行伪网络优先逻辑
   */
  override fun load() {
    val key = cacheKey
    // For example, the first load finds the key absent and fetches. After a non-null setResult the
    // key is true, so later loads take the cache-first path.
    if (fetchedKeys.containsKey(key) && fetchedKeys[key] == true) {
      super.load()
    } else {
      fetchFromNetwork()
    }
  }

  /**
   * 是否从网络重新获取数据，这里直接根据数据是否为空来判断.
   * 正常来说直接返回true就行了
   *
   * @return 如果数据有问题则返回true否则返回false
   */
  override fun shouldFetch(value: ResultType?): Boolean {
    return value == null
  }

  override fun setResult(value: ResultType?) {
    super.setResult(value)
    value?.let {
      fetchedKeys.put(cacheKey, true)
    }
  }
}
