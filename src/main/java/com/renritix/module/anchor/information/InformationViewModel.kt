/*
 * Loads a BigV's extended info and pages through its comments, 20 per request, and reports each
 * outcome to an InformationCallback. bind registers observers on extLiveData and commentLiveData,
 * and refresh and loadMore send requests through requestComments. The requesting flag lets only
 * one comment request be in flight and is cleared on both success and failure. loadingMore decides
 * whether a result replaces the list or is appended to it. bind must run, and callback must be
 * set, before any comment result arrives.
 */
package com.renritix.module.anchor.information

import android.app.Application
import android.arch.lifecycle.LifecycleOwner
import android.databinding.ObservableField
import com.quararen.viewmodel.callback.SuccessObserver
import com.renritix.module.anchor.BaseAnchorInformationServiceViewModel
import vchat.core.bigv.BigVCommentRequest
import vchat.core.bigv.BigVCommentResponse
import vchat.core.metadata.BigV
import vchat.core.metadata.BigVExt

class InformationViewModel(application: Application) : BaseAnchorInformationServiceViewModel(application) {

    lateinit var callback: InformationCallback

    /**
     * Holds only the latest page; its cursor is what loadMore sends next.
     */
    var commentResponse: BigVCommentResponse? = null
    var requesting: Boolean = false
    var loadingMore: Boolean = false
    private val pageSize = 20
    var bigVLiveData = ObservableField<BigV>()
    val bigVExtLiveData = ObservableField<BigVExt>()


    fun bind(owner: LifecycleOwner, v: BigV?) {
        if (v != null) {
            bigVLiveData.set(v)
        }
        // Removing first means a second bind with the same owner does not leave duplicate
        // observers.
        extLiveData.removeObservers(owner)
        commentLiveData.removeObservers(owner)
        extLiveData.observe(owner, SuccessObserver({
            it?.bigVExt?.also { e -> bigVExtLiveData.set(e) }
        }, {}))
        commentLiveData.observe(owner, SuccessObserver({
            commentResponse = it
            if (loadingMore) {
                callback.appendComments()
            } else {
                callback.showComments()
            }
            // With 20 items, load more stays open; 7 items, or an empty list, ends it; a null list
            // counts as pageSize and does not end it.
            if ((it?.list?.size ?: pageSize) < pageSize) {
                callback.showLoadMoreEnd()
            }
            requesting = false
        }, {
            if (loadingMore) {
                callback.showLoadMoreError()
            } else {
                callback.showRefreshError()
            }
            requesting = false
        }))
    }

    fun refresh() {
        // A refresh is dropped while a page is on its way, so that page is still appended.
        if (requesting) return
        // Cleared so that the result replaces the list rather than being appended.
        loadingMore = false
        requestComments("0")
    }

    fun loadMore() {
        if (requesting) return
        loadingMore = true
        // With no stored response or cursor, no request is sent.
        commentResponse?.cursor?.also { requestComments(it) }
    }

    private fun requestComments(cursor: String) {
        if (requesting) {
            return
        }
        // requesting is set only after a request is actually sent, so a missing user does not
        // block later calls.
        bigVLiveData.get()?.user?.also { user ->
            val request = BigVCommentRequest.Builder().setBigvId(user.uid).setCursor(cursor).setSize(pageSize).build()
            requestComment(request)
            requesting = true
        }
    }
}
