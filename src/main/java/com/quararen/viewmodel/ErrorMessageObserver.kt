/*
 * Writes each item into its LiveData and, on error, also sets the view model's message to the
 * error text.
 */
package com.quararen.viewmodel

import android.arch.lifecycle.MutableLiveData

class ErrorMessageObserver<T, S>(liveData: MutableLiveData<T>, baseViewModel: BaseViewModel<S>) :
    LiveDataObserver<T>(liveData) {
    var viewModel = baseViewModel

    override fun onError(e: Throwable) {
        super.onError(e)
        viewModel.message.value = e.message
    }
}
