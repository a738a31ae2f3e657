/*
 * Declares the Retrofit service for the homepage lists, banner, search and video-detail feeds,
 * used through the model of BaseHomepageServiceViewModel. Each method POSTs its request object as
 * the body to a path relative to the Retrofit base URL and returns an RxJava Observable of the
 * typed reply. All nine methods carry the same ThreadStrategy and MonitorRemoteMethod annotations,
 * so any change to those settings has to be made on each method separately. getHomepageSearchList
 * and search share one path and one pair of types.
 */
package com.quararen.biz.resource.service.homepage

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.bigv.HomepageAdRequest
import vchat.core.bigv.HomepageAdResponse
import vchat.core.bigv.HomepageFollowListRequest
import vchat.core.bigv.HomepageFollowListResponse
import vchat.core.bigv.HomepageHotListRequest
import vchat.core.bigv.HomepageHotListResponse
import vchat.core.bigv.HomepageNewListRequest
import vchat.core.bigv.HomepageNewListResponse
import vchat.core.bigv.HomepageProposalSearchRequest
import vchat.core.bigv.HomepageProposalSearchResponse
import vchat.core.bigv.HomepageSearchRequest
import vchat.core.bigv.HomepageSearchResponse
import vchat.core.bigv.VideoFollowRequest
import vchat.core.bigv.VideoFollowResponse
import vchat.core.bigv.VideoListRequest
import vchat.core.bigv.VideoListResponse

/**
 * 主页 对应的api
 */
interface HomepageApi {

    /**
     * 请求主页精选列表
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("bigv/homepage/hotList")
    fun getHomepageHotList(@Body request: HomepageHotListRequest): Observable<HomepageHotListResponse>

    /**
     * 请求主页最新列表
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("bigv/homepage/newList")
    fun getHomepageNewList(@Body request: HomepageNewListRequest): Observable<HomepageNewListResponse>

    /**
     * 请求主页搜索列表
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("bigv/homepage/search")
    fun getHomepageSearchList(@Body request: HomepageSearchRequest): Observable<HomepageSearchResponse>

    /**
     * 请求主页关注列表
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("bigv/homepage/followList")
    fun getHomepageFollowList(@Body request: HomepageFollowListRequest): Observable<HomepageFollowListResponse>

    /**
     * 请求主页头部banner列表
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("bigv/homepage/ad")
    fun getHomepageBanner(@Body request: HomepageAdRequest): Observable<HomepageAdResponse>

    /**
     * 请求详情页列表
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("bigv/video/list")
    fun getVideoList(@Body request: VideoListRequest): Observable<VideoListResponse>

    /**
     * Feeds requestVideoFollowList in the view model. The lowercase v in getvideoFollowList is
     * part of the name, so calls must spell it exactly as declared here.
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("bigv/video/follow")
    fun getvideoFollowList(@Body request: VideoFollowRequest): Observable<VideoFollowResponse>

    //合并后的搜索接口
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("bigv/homepage/search")
    fun search(@Body request: HomepageSearchRequest): Observable<HomepageSearchResponse>

    /**
     * Feeds requestProposalSearch. Unlike the two search methods above, it posts to its own
     * proposalSearch path with its own request and response types.
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("bigv/homepage/proposalSearch")
    fun proposalSearch(@Body request : HomepageProposalSearchRequest): Observable<HomepageProposalSearchResponse>

}
