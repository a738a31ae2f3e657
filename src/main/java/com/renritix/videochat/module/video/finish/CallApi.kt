/*
 * Declares three Retrofit POST endpoints used once a call ends: one fetches the call's bill, one
 * posts a comment, and one commits tags. Each sends its request object as the JSON body and
 * returns an Observable of the matching response type.
 */
package com.renritix.videochat.module.video.finish

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import vchat.core.bigv.DataCommitTagRequest
import vchat.core.bigv.DataCommitTagResponse
import vchat.core.chat.CallBillRequest
import vchat.core.chat.CallBillResponse
import vchat.core.chat.CallCommentRequest
import vchat.core.chat.CallCommentResponse

interface CallApi {

    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("/chat/Call/bill")
    fun callBillRequest(@Body request: CallBillRequest): Observable<CallBillResponse>

    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("/chat/Call/comment")
    fun comment(@Body request: CallCommentRequest): Observable<CallCommentResponse>

    /**
     * Unlike the other two methods, this one posts to the bigv data path rather than the chat call
     * path, and it takes bigv request and response types.
     */
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("/bigv/Data/commitTag")
    fun commentTag(@Body request: DataCommitTagRequest): Observable<DataCommitTagResponse>
}
