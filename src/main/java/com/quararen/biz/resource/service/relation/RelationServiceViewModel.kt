/*
 * Adds a blacklist call whose result is a Black item instead of the raw response, kept in its own
 * LiveData.
 */
package com.quararen.biz.resource.service.relation

import android.app.Application

import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.ValueObserver

import vchat.core.user.Black
import vchat.core.user.RelationBlackRequest

class RelationServiceViewModel(application: Application) :
    BaseRelationServiceViewModel(application) {
    val blackLiveDataItem by lazy {
        // 加入黑名单
        return@lazy MonitorLiveData<Black>()
    }

    fun blackWithItem(request: RelationBlackRequest, black: Black) {
        // Same endpoint as requestBlack, but the observer carries the passed Black, so
        // blackLiveDataItem holds Black values while blackLiveData is left untouched.
        model.black(request).subscribe(ValueObserver(blackLiveDataItem, black))
    }

    // 调用方使用的名称
    val blackLiveDataItem2 get() = blackLiveDataItem
}
