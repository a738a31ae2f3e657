/*
 * Base for resources that push a value into a shared MediatorLiveData and keep a local copy in a
 * cache store named after the subclass. Network results are serialized to JSON under one fixed
 * entry, and loadFromDb reads that entry back and deserializes it with the class's first type
 * argument. Subclasses supply createCall and load, and may override the fetch, save and observer
 * hooks.
 */
package com.quararen.viewmodel.base

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.support.annotation.MainThread
import android.support.annotation.NonNull
import android.support.annotation.WorkerThread
import android.text.TextUtils
import com.quararen.log.Logger
import com.quararen.ut.CacheStore
import com.quararen.ut.json.JsonUtils
import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.LoggingObserver
import io.reactivex.Observable
import io.reactivex.Observer

/**
 *   数据抽象资源类
 */
abstract class BaseResource<ResultType, RequestType>(
    protected val result: MediatorLiveData<ResultType>) {
  /**
   * Taken from the runtime subclass's first type argument and used to deserialize in loadFromDb.
   * The non-null assertion throws at construction if it cannot be resolved.
   */
  protected val type = BaseViewModel.getTypeArgument(0, javaClass)!!
  val spKey = "SP_KEY_COMMON"

  //自动生成该data的缓存key
  protected open val cacheKey: String
    get() {
      // Keeps the last 255 characters of the subclass's full name, so each concrete resource class
      // gets its own store. A shorter name is kept whole.
      val fileName = javaClass.name.toString().takeLast(255)
      Logger.debug("fileName = $fileName")
      return fileName
    }


  /**
   * 保存网络请求的数据
   *
   * @param item
   */
  @WorkerThread
  protected open fun saveCallResult(item: RequestType) {
    val data = JsonUtils.toJson(item)
    if (!TextUtils.isEmpty(data)) {
      CacheStore.of(cacheKey).put(spKey, data)
    }
  }

  /**
   * 是否从网络重新获取数据
   *
   * @param data 本地缓存或者已经返回的数据
   * @return true要网络请求重新获取数据
   */
  @MainThread
  protected open fun shouldFetch(data: ResultType?): Boolean {
    return true
  }

  /**
   * 网络查询数据
   *
   * @return Observable
   */
  @MainThread
  @NonNull
  protected abstract fun createCall(): Observable<RequestType>

  /**
   * 查询数据库
   *
   * @return 数据库中的缓存
   */
  @MainThread
  @NonNull
  protected open fun loadFromDb(): LiveData<ResultType> {
    val db = JsonUtils.fromJson<ResultType>(
        CacheStore.of(cacheKey).get(spKey), type)
    return this.toLiveData(db)
  }

  protected fun toLiveData(result: ResultType?): MediatorLiveData<ResultType> {
    val liveData = MediatorLiveData<ResultType>()
    // Sets the value synchronously, so this must be called on the main thread.
    liveData.value = result
    return liveData
  }

  /**
   * 加载数据
   */
  abstract fun load()

  protected open fun createObserver(): Observer<RequestType> {
    return LoggingObserver<RequestType>()
  }

  protected open fun clearCache() {
    CacheStore.of(cacheKey).clear()
  }

}
