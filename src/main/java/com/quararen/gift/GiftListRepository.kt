/*
 * Keeps one process-wide gift list in LiveData and fetches it from the server the first time a
 * caller observes while the list is empty. Callers go through getInstance(), which returns the
 * single instance held by InstanceHolder.
 */
package com.quararen.gift

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import com.quararen.biz.api.ApiClient
import com.quararen.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import vchat.core.metadata.Gift
import vchat.core.rich.GiftListRequest
import vchat.core.rich.GiftListResponse

class GiftListRepository private constructor() {

    companion object Provider {
        fun getInstance() = InstanceHolder.getInstance()
    }

    private object InstanceHolder {
        private val instance = GiftListRepository()

        fun getInstance() = instance
    }



    private var giftList = MutableLiveData<List<Gift>>()

    fun observeGifts(context: Context, observer: Observer<List<Gift>>) {
        // A cached list is delivered once and the observer is not registered, so it gets no later
        // updates. Otherwise the context must be a LifecycleOwner or the cast throws, and each
        // such call sends another request.
        giftList.value?.let {
            observer.onChanged(it)
        } ?: kotlin.run {
            giftList.observe(context as LifecycleOwner, observer)
            requestGiftList()
        }
    }

    private fun requestGiftList() {
        ApiClient.patch("rich/gift/list")
                .body(GiftListRequest())
                .execute(GiftListResponse::class.java)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: GiftListResponse ->
                    giftList.postValue(response.list)
                }, ErrorConsumer)
    }

    private object ErrorConsumer : Consumer<Throwable> {
        /**
         * Failures are only logged; the LiveData stays empty, so the next observeGifts call
         * requests again.
         */
        override fun accept(throwable: Throwable) {
            Logger.error(throwable)
        }
    }

}
