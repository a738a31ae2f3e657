/*
 * Declares the Retrofit endpoints for following, unfollowing and listing followed users, and for
 * fetching an anchor's basic info, intimacy, ext and comment data. Each method POSTs its request
 * object as the JSON body and returns an RxJava Observable of the matching response type. Each
 * method is also marked with MonitorRemoteMethod and ThreadStrategy with observeThread =
 * RxThread.MAIN.
 */
package com.renritix.module.anchor

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.bigv.BigVCommentRequest
import vchat.core.bigv.BigVCommentResponse
import vchat.core.bigv.BigVExtRequest
import vchat.core.bigv.BigVExtResponse
import vchat.core.bigv.BigVInfoRequest
import vchat.core.bigv.BigVInfoResponse
import vchat.core.bigv.BigVIntimacyRequest
import vchat.core.bigv.BigVIntimacyResponse
import vchat.core.user.FocusCancelRequest
import vchat.core.user.FocusCancelResponse
import vchat.core.user.FocusListRequest
import vchat.core.user.FocusListResponse
import vchat.core.user.FocusSetRequest
import vchat.core.user.FocusSetResponse

/**
 * A call goes to the server only when its returned Observable is subscribed, as
 * BaseAnchorInformationServiceViewModel does through its model.
 */
interface AnchorApi {

    /**
     * 设置关注
     */
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("/user/focus/set")
    fun setFollow(
        @Body body: FocusSetRequest
    ): Observable<FocusSetResponse>

    /**
     * 取消关注
     */
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("/user/focus/cancel")
    fun cancelFollow(
        @Body body: FocusCancelRequest
    ): Observable<FocusCancelResponse>

    /**
     * 关注列表
     */
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("/user/focus/list")
    fun focusList(
        @Body body: FocusListRequest
    ): Observable<FocusListResponse>

    /**
     * 主播基本信息
     */
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("/bigv/bigv/info")
    fun getBigVInfo(@Body body: BigVInfoRequest): Observable<BigVInfoResponse>

    /**
     * 主播亲密度信息
     */
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("/bigv/bigv/intimacy")
    fun getIntimacy(@Body body: BigVIntimacyRequest): Observable<BigVIntimacyResponse>

    /**
     * Fetches an anchor's extended data; the response reaches observers through getExtLiveData,
     * which extLiveData also returns.
     */
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("/bigv/bigv/ext")
    fun getExt(@Body body: BigVExtRequest): Observable<BigVExtResponse>

    /**
     * Fetches comment data for an anchor; the response reaches observers through
     * getCommentLiveData, which commentLiveData also returns.
     */
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("/bigv/bigv/comment")
    fun getComment(@Body body: BigVCommentRequest): Observable<BigVCommentResponse>

}
