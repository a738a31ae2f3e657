/*
 * Logging observer whose error handling only defers to the parent; the class is open for
 * subclassing.
 */
package com.quararen.viewmodel.cached

import com.quararen.viewmodel.LoggingObserver

/**
 *   网络请求观察有着
 */
open class RequestObserver<T>: LoggingObserver<T>() {
  override fun onError(e: Throwable) {
    super.onError(e)
  }

}
