/*
 * RxJava Observer that writes each item, each error message and completion to Logger. It ignores
 * the subscription's Disposable, so it never cancels the stream itself.
 */
package com.quararen.viewmodel

import com.quararen.log.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class LoggingObserver<T> : Observer<T> {
    override fun onComplete() {
        Logger.debug("[onComplete]")
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: T) {
        Logger.debug("[onNext] t = $t")

    }

    override fun onError(e: Throwable) {
        Logger.error("[onError] e = ${e.message}")
    }

}
