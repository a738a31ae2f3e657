/*
 * Sends the three end-of-call requests (bill, comment tags, comment) through the model and routes
 * each response into its own ResultLiveData via a RetrofitErrorObserver. The submit methods only
 * start a request and return nothing. Callers read outcomes by observing the matching live data
 * field, which subclasses do.
 */
package com.renritix.videochat.module.video.finish

import android.app.Application
import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.callback.ResultLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver
import vchat.core.bigv.DataCommitTagRequest
import vchat.core.bigv.DataCommitTagResponse
import vchat.core.chat.CallBillRequest
import vchat.core.chat.CallBillResponse
import vchat.core.chat.CallCommentRequest
import vchat.core.chat.CallCommentResponse

/**
 * 通话结束页面Viewmodel
 */
open class BaseFinishServiceViewModel(application: Application) : BaseViewModel<CallApi>(application) {

    /**
     * Created lazily on first access, so the submit method and any observer share one instance
     * whichever touches it first.
     */
    val callBillRequestLiveData by lazy { ResultLiveData<CallBillResponse>() }
    val commentTagLiveData by lazy { ResultLiveData<DataCommitTagResponse>() }
    val commentLiveData by lazy { ResultLiveData<CallCommentResponse>() }


    /**
     * Results arrive only through callBillRequestLiveData, so observe it before calling this.
     */
    fun submitBill(body: CallBillRequest) {
        model
            .callBillRequest(body)
            .subscribe(RetrofitErrorObserver(callBillRequestLiveData))
    }

    fun submitCommentTag(body: DataCommitTagRequest) {
        model
            .commentTag(body)
            .subscribe(RetrofitErrorObserver(commentTagLiveData))
    }

    fun submitComment(body : CallCommentRequest){
        model
            .comment(body)
            .subscribe(RetrofitErrorObserver(commentLiveData))
    }
}
