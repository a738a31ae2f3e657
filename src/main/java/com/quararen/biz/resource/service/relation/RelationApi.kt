/*
 * Declares the relation endpoints as a Retrofit service interface: fan list, report reasons, block
 * list, reporting and blocking. Each method posts its request object as the body to a path under
 * user/relation and returns an RxJava Observable of the matching response type. Every method
 * carries the same two annotations, @MonitorRemoteMethod and a ThreadStrategy naming RxThread.MAIN
 * as the observe thread, so all five calls have one shape.
 */
package com.quararen.biz.resource.service.relation

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.user.RelationBlackRequest
import vchat.core.user.RelationBlackResponse
import vchat.core.user.RelationFansListRequest
import vchat.core.user.RelationFansListResponse
import vchat.core.user.RelationGetBlackListRequest
import vchat.core.user.RelationGetBlackListResponse
import vchat.core.user.RelationGetReasonListRequest
import vchat.core.user.RelationGetReasonListResponse
import vchat.core.user.RelationReportRequest
import vchat.core.user.RelationReportResponse

interface RelationApi {

    @POST("user/relation/fanslist")
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun fanslist(@Body request: RelationFansListRequest): Observable<RelationFansListResponse>

    @POST("user/relation/getReasonList")
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun getReasonList(@Body request: RelationGetReasonListRequest): Observable<RelationGetReasonListResponse>

    @POST("user/relation/getBlackList")
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun getBlackList(@Body request: RelationGetBlackListRequest): Observable<RelationGetBlackListResponse>

    @POST("user/relation/report")
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun report(@Body request: RelationReportRequest): Observable<RelationReportResponse>

    /**
     * black and getBlackList share the user/relation prefix but take separate request and response
     * types, and no call here depends on another.
     */
    @POST("user/relation/black")
    @MonitorRemoteMethod
    @ThreadStrategy(observeThread = RxThread.MAIN)
    fun black(@Body request: RelationBlackRequest): Observable<RelationBlackResponse>
}
