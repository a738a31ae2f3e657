/*
 * Logs each emitted item, then sets it as the LiveData value; errors are only logged.
 */
package com.quararen.viewmodel

import android.arch.lifecycle.MutableLiveData

open class LiveDataObserver<T>(liveData: MutableLiveData<T>) :
    LoggingObserver<T>() {
    var liveData = liveData

    override fun onNext(t: T) {
        super.onNext(t)
        liveData.value = t
    }
}
