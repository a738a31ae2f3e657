/*
 * Holds the state of the call-end screen: calling info, bill, good and bad tag lists, selected tag
 * ids and the good/bad choice. observeResults should run before the load and send methods so their
 * responses land in these fields. When the tag response arrives, it signals any Observable built
 * from commitSource through the captured emitter. sendComment checks that a tag is selected, then
 * submits the comment. A successful submit calls onFinish on the callback, and a failed one shows
 * its message.
 */
package com.renritix.videochat.module.video.finish

import android.app.Application
import android.arch.lifecycle.LifecycleOwner
import android.databinding.BindingAdapter
import android.databinding.ObservableField
import android.view.View
import com.quararen.imageloader.Images
import com.quararen.ut.ImageUrlUtils
import com.quararen.viewmodel.callback.SuccessObserver
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import vchat.core.bigv.DataCommitTagRequest
import vchat.core.chat.CallBillInfo
import vchat.core.chat.CallBillRequest
import vchat.core.chat.CallCommentRequest
import vchat.core.chat.CallingInfo
import vchat.core.metadata.VTag

/**
 * 通话结束页面Viewmodel
 */
class FinishViewModel(application: Application) : BaseFinishServiceViewModel(application) {

    var isBad = false
    var callingInfoLiveData = ObservableField<CallingInfo>()
    val billInfoLiveData = ObservableField<CallBillInfo>()
    var goodTags = listOf<VTag>()
    var badTags = listOf<VTag>()
    var selectedTagIds = mutableSetOf<Int>()
    /**
     * Set only when something subscribes to an Observable created from commitSource, and null
     * until then, so the tag callbacks skip it.
     */
    private var emitter: ObservableEmitter<Any>? = null
    var messageView: FinishCallback? = null

    var commitSource = ObservableOnSubscribe<Any> {
        emitter = it
    }

    companion object ImageBinder {

        /**
         * Data binding adapter for the "loadImage" attribute; the url, possibly null, goes through
         * formatUrl before loading.
         */
        @JvmStatic
        @BindingAdapter("loadImage")
        fun bindImage(imageView: View, url: String?) {
            Images.with(imageView)
                .load(ImageUrlUtils.formatUrl(url))
                .into(imageView)

        }

    }

    fun observeResults(owner: LifecycleOwner, l: FinishCallback?) {
        // Kept so sendComment can report an empty selection through the same callback.
        messageView = l
        callBillRequestLiveData.observe(owner, SuccessObserver({
            it?.let { billInfoLiveData.set(it.bill) }
        }, {

        }))
        commentTagLiveData.observe(owner, SuccessObserver({
            it?.let {
                goodTags = it.goodTags
                badTags = it.badTags
                // The empty string is just a signal that the tags are ready; completing right
                // after means each subscriber gets one signal.
                emitter?.onNext("")
                emitter?.onComplete()
            }

        }, {
            // A tag load failure reaches the subscriber as an error instead of a signal.
            emitter?.onError(Exception(it))
        }))

        commentLiveData.observe(owner, SuccessObserver({
            l?.onFinish()
        }, {
            // Null error messages are dropped rather than shown.
            if (it != null) {
                l?.showMessage(it)
            }
        }))
    }

    fun loadCommentTags() {
        val body = DataCommitTagRequest.Builder()
            .build()
        submitCommentTag(body)
    }

    fun loadBillInfo() {
        // Without calling info there is no trade number, so no bill request is made.
        callingInfoLiveData.get()?.let {
            val body = CallBillRequest.Builder()
                .setTradeNo(it.tradeNo)

                .build()
            submitBill(body)
        }
    }

    fun sendComment() {
        val tagIds = selectedTagIds
        // An empty selection stops here with a prompt and sends nothing.
        if (tagIds.isEmpty()) {
            messageView?.showMessage("请选择一个评价标签")
            return
        }
        // Good is always the inverse of bad, and tradeNo is null if callingInfoLiveData was never
        // set.
        val comment = CallCommentRequest.Builder()
            .setBad(isBad)
            .setTradeNo(callingInfoLiveData.get()?.tradeNo)
            .setGood(isBad.not())
            .setTags(tagIds.toList())
            .build()
        submitComment(comment)

    }


}
