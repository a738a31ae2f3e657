/*
 * Sends homepage and video-detail requests through the HomepageApi model and puts each reply into
 * its own lazily built MonitorLiveData. Every request method takes the same path: it passes the
 * request to the matching model call, then subscribes the returned Observable with a
 * RetrofitErrorObserver that wraps that method's live data. Screens therefore observe the live
 * data, not a return value. The live data instances are stored on the view model, so repeated
 * requests of one kind all feed the same live data.
 */
package com.quararen.biz.resource.service.homepage

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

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
 * The properties and requests all rely on the inherited model, typed by the generic argument
 * HomepageApi. Each pair below couples one live data with the single method that fills it.
 */
open class BaseHomepageServiceViewModel(application: Application) :
    BaseViewModel<HomepageApi>(application) {

    /**
     * 主页精选列表接口
     */
    val getHomepageHotListLiveData by lazy { MonitorLiveData<HomepageHotListResponse>() }
    /**
     * Returns Unit, because RxJava's subscribe with an Observer gives nothing back, so the reply
     * reaches callers only through getHomepageHotListLiveData. If this runs before anyone
     * observes, it also creates that live data through its lazy initializer.
     */
    fun requestHotList(homepageBigvListRequest: HomepageHotListRequest) = model.getHomepageHotList(
        homepageBigvListRequest
    ).subscribe(RetrofitErrorObserver(getHomepageHotListLiveData))

    /**
     * 主页最新列表接口
     */
    val getHomepageNewListLiveData by lazy { MonitorLiveData<HomepageNewListResponse>() }
    fun requestNewList(homepageBigvListRequest: HomepageNewListRequest) = model.getHomepageNewList(
        homepageBigvListRequest
    ).subscribe(RetrofitErrorObserver(getHomepageNewListLiveData))

    /**
     * 主页搜索列表接口
     */
    val getHomepageSearchListLiveData by lazy { MonitorLiveData<HomepageSearchResponse>() }
    /**
     * Posts to the same endpoint as search2 with the same request and response types, but fills a
     * separate live data. A result from search2 therefore never reaches observers of
     * getHomepageSearchListLiveData, and the reverse holds too.
     */
    fun requestSearchList(homepageBigvListRequest: HomepageSearchRequest) = model.getHomepageSearchList(
        homepageBigvListRequest
    ).subscribe(RetrofitErrorObserver(getHomepageSearchListLiveData))

    /**
     * 主页关注列表接口
     */
    val getHomepageFollowListLiveData by lazy { MonitorLiveData<HomepageFollowListResponse>() }
    fun requestFollowList(homepageFollowListRequest: HomepageFollowListRequest) = model.getHomepageFollowList(
        homepageFollowListRequest
    ).subscribe(RetrofitErrorObserver(getHomepageFollowListLiveData))

    /**
     * 主页banner列表接口
     */
    val getHomepageBannerLiveData by lazy { MonitorLiveData<HomepageAdResponse>() }
    fun requestBanner(homepageBannerRequest: HomepageAdRequest) = model.getHomepageBanner(
        homepageBannerRequest
    ).subscribe(RetrofitErrorObserver(getHomepageBannerLiveData))


    /**
     * 详情页列表接口
     */
    val getVideoListLiveData by lazy { MonitorLiveData<VideoListResponse>() }
    fun requestVideoList(videoListRequest: VideoListRequest) = model.getVideoList(
        videoListRequest
    ).subscribe(RetrofitErrorObserver(getVideoListLiveData))

    //详情页推荐接口
    val getvideoFollowListLiveData by lazy { MonitorLiveData<VideoFollowResponse>() }
    fun requestVideoFollowList(videoFollowRequest: VideoFollowRequest) = model.getvideoFollowList(
        videoFollowRequest
    ).subscribe(RetrofitErrorObserver(getvideoFollowListLiveData))

    //合并后的 search
    val searchLiveData by lazy { MonitorLiveData<HomepageSearchResponse>() }
    fun search2(request: HomepageSearchRequest) = model.search(request)
        .subscribe(RetrofitErrorObserver(searchLiveData))

    /**
     * 主页分享出去的搜索列表接口
     */
    val proposalSearchLiveData by lazy { MonitorLiveData<HomepageProposalSearchResponse>() }
    fun requestProposalSearch(request: HomepageProposalSearchRequest) =
        model.proposalSearch(request).subscribe(RetrofitErrorObserver(proposalSearchLiveData))

    // 调用方使用的名称
    val videoListLiveData get() = getVideoListLiveData
    val videoFollowListLiveData get() = getvideoFollowListLiveData
    val searchLiveData2 get() = searchLiveData
    val proposalSearchLiveData2 get() = proposalSearchLiveData
}
