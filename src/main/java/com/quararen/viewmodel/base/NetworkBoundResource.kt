/*
 * Reads the cached copy first, shows it, then asks shouldFetch whether to hit the network. Network
 * responses are written to the cache on a background task and read back into the result on the
 * main thread, so shown values come from the cache.
 */
package com.quararen.viewmodel.base

import android.annotation.SuppressLint
import android.arch.lifecycle.MediatorLiveData
import android.os.AsyncTask
import android.support.annotation.MainThread
import com.quararen.log.Logger
import com.quararen.viewmodel.LoggingObserver

/**
 *   纯粹的网络优先缓存(最基础的缓存方式)
 */
abstract class NetworkBoundResource<ResultType, RequestType>(
    result: MediatorLiveData<ResultType>)
    : BaseResource<ResultType, RequestType>(result) {

  /**
   * 加载数据伪代码逻辑如下
   *
   * if 数据库有数据:
   *    直接显示数据库的数据
   *    if 数据是否过期:
   *      请求网络
   *      :显示数据库的数据
   * else
   *    请求网络
   *    :显示数据库的数据
   */
  override fun load() {
    val dbSource = loadFromDb()
    result.addSource(dbSource) { data ->
      Logger.debug(LoggingObserver::class.java.simpleName, "setLocalValue")
      data?.let {
        try {
          result.value = it
        } catch (e: Exception) {
          // A failure while delivering the cached value clears this key's cache.
          e.printStackTrace()
          clearCache()
        }
      }
      // Removed after the first emission so the cache snapshot triggers shouldFetch only once.
      result.removeSource(dbSource)  //先删除数据库监听
      if (shouldFetch(data)) {
        //加载数据真正的实现,根据上面的伪代码
        fetchFromNetwork()
      }
    }
  }

  /**
   * 加载网络数据
   */
  protected fun fetchFromNetwork() {
    // Each emitted item is saved before it reaches the observer. No schedulers are set here, so
    // threading follows whatever createCall returns.
    val resultObservable = this.createCall().doOnNext({ items ->
      this.saveAndNotify(items)

    })
    resultObservable.subscribe(createObserver())
  }

  //保存网络请求数据并切换到主线程刷新视图
  @SuppressLint("StaticFieldLeak")
  @MainThread
  private fun saveAndNotify(response: RequestType) {
    object : AsyncTask<Void, Void, Void>() {
      override fun doInBackground(vararg voids: Void): Void? {
        saveCallResult(response)
        return null
      }

      override fun onPostExecute(aVoid: Void?) {
        result.addSource(loadFromDb()
        ) { resultType ->
          this@NetworkBoundResource
              .setResult(resultType)
        }
      }
    }.execute()
  }

  open fun setResult(resultType: ResultType?) {
    result.value = resultType
  }

}
