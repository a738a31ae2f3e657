/*
 * Rx observer that mirrors a request's life into a ResultLiveData as StateHolders: type 0 on
 * subscribe, type 1 with the value for each item, and type 2 with code and message on error.
 * Values are set directly, so these callbacks must run on the main thread.
 */
package com.quararen.viewmodel.callback

import com.quararen.renovace2.ApiException
import com.quararen.renovace2.Renovace
import com.quararen.viewmodel.LoggingObserver
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

/**
 * 网络请求的默认结果回调
 * 类型是为了给指定类型ResultLiveData幅职，不方面数据转型
 */
class RetrofitErrorObserver<K>(val liveData: ResultLiveData<K>) : LoggingObserver<K>() {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        val state = StateHolder<K>(0)
        liveData.value = state
    }

    override fun onNext(k: K) {
        val state = StateHolder<K>(1)
            .setValue(k)
        liveData.value = state
    }

    override fun onError(e: Throwable) {
        val state = StateHolder<K>(2)
        if (e is ApiException) {
            state.setCode(e.code).setMsg(e.message)
        } else if (e is HttpException) {
            val responseInterceptorList =
                Renovace.getRespCodeinteceptorList()
            for (respCodeInterceptor in responseInterceptorList) {
                // An interceptor that returns true consumes the HTTP error, and no error state is
                // posted.
                if (respCodeInterceptor.handle(e.code(), e.message())) return
            }
            state.setCode(e.code()).setMsg(e.message())
        }else {
            state.setMsg(e.message)
        }

        liveData.value = state
    }

}
