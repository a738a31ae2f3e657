/*
 * Exposes the user-relation calls of RelationApi: blacklisting, the blacklist, reporting, report
 * reasons and the fans list. Each request method subscribes the model's Observable with a
 * RetrofitErrorObserver tied to one lazily made MonitorLiveData, so results reach screens only
 * through that LiveData. The calls are independent and keep no shared state beyond these LiveData
 * fields. The trailing aliases give callers a second name for the same instances.
 */
package com.quararen.biz.resource.service.relation

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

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

// 加入黑名单
// 获取黑名单列表
// 通用举报
// 获取通用举报原因列表
// 粉丝列表
open class BaseRelationServiceViewModel(application: Application) :
    BaseViewModel<RelationApi>(application) {
    /**
     * Created on first access and reused for every requestBlack call; a subclass may route
     * blacklisting elsewhere instead.
     */
    val blackLiveData by lazy {
        // 加入黑名单
        return@lazy MonitorLiveData<RelationBlackResponse>()
    }
    val getBlackListLiveData by lazy {
        // 获取黑名单列表
        return@lazy MonitorLiveData<RelationGetBlackListResponse>()
    }
    val reportLiveData by lazy {
        // 通用举报
        return@lazy MonitorLiveData<RelationReportResponse>()
    }
    val getReasonListLiveData by lazy {
        // 获取通用举报原因列表
        return@lazy MonitorLiveData<RelationGetReasonListResponse>()
    }
    val fanslistLiveData by lazy {
        // 粉丝列表
        return@lazy MonitorLiveData<RelationFansListResponse>()
    }

    /**
     * Each call starts a new subscription whose result lands in blackLiveData; overlapping calls
     * overwrite each other in finish order.
     */
    fun requestBlack(requrst: RelationBlackRequest) {
        model.black(requrst).subscribe(RetrofitErrorObserver(blackLiveData))
    }

    fun requestBlackList(requrst: RelationGetBlackListRequest) {
        model.getBlackList(requrst).subscribe(RetrofitErrorObserver(getBlackListLiveData))
    }

    fun requestReport(requrst: RelationReportRequest) {
        model.report(requrst).subscribe(RetrofitErrorObserver(reportLiveData))
    }

    fun requestReasonList(requrst: RelationGetReasonListRequest) {
        // The reason list comes back through getReasonListLiveData, so a report screen must
        // observe it before offering choices.
        model.getReasonList(requrst).subscribe(RetrofitErrorObserver(getReasonListLiveData))
    }

    fun requestFansList(requrst: RelationFansListRequest) {
        // Both the method and its data use the lowercase fanslist name, matching the model method.
        model.fanslist(requrst).subscribe(RetrofitErrorObserver(fanslistLiveData))
    }

    // 调用方使用的名称
    fun getFanslistLiveData2() = fanslistLiveData
    /**
     * Returns the same instance as getBlackListLiveData, not a copy; reading it first also
     * triggers the lazy creation.
     */
    val getBlackListLiveData2 get() = getBlackListLiveData
}
