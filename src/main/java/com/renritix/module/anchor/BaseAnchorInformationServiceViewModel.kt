/*
 * Wraps each AnchorApi call in a request method that subscribes to the call and passes its outcome
 * to a dedicated MonitorLiveData through RetrofitErrorObserver. Callers run a request method and
 * observe the matching LiveData. Each LiveData is created lazily on first access, which the
 * request method itself triggers if nothing has read it yet. The trailing aliases return the same
 * instances under second names.
 */
package com.renritix.module.anchor

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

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
 * It is open so it can be subclassed. The model it inherits from BaseViewModel is used as the
 * AnchorApi for every request.
 */
open class BaseAnchorInformationServiceViewModel(application: Application) : BaseViewModel<AnchorApi>(application) {

    /**
     * Because of by lazy, every read returns one object, so observers that register before the
     * first request still receive its result.
     */
    val getBigVInfoLiveData by lazy {
        MonitorLiveData<BigVInfoResponse>()
    }

    val getIntimacyLiveData by lazy {
        MonitorLiveData<BigVIntimacyResponse>()
    }

    val getExtLiveData by lazy {
        MonitorLiveData<BigVExtResponse>()
    }

    val getCommentLiveData by lazy {
        MonitorLiveData<BigVCommentResponse>()
    }

    /**
     * Each call starts a new subscription. If requests are repeated, all their results go to the
     * same getBigVInfoLiveData in the order the responses arrive.
     */
    fun requestBigVInfo(body: BigVInfoRequest) {
        model.getBigVInfo(body).subscribe(RetrofitErrorObserver(getBigVInfoLiveData))
    }

    fun requestIntimacy(body: BigVIntimacyRequest) {
        model.getIntimacy(body).subscribe(RetrofitErrorObserver(getIntimacyLiveData))
    }

    fun requestExt(body: BigVExtRequest) {
        model.getExt(body).subscribe(RetrofitErrorObserver(getExtLiveData))
    }

    fun requestComment(body: BigVCommentRequest) {
        model.getComment(body).subscribe(RetrofitErrorObserver(getCommentLiveData))
    }

    val setFollowLiveData by lazy {
        MonitorLiveData<FocusSetResponse>()
    }

    fun requestFollow(body: FocusSetRequest) {
        model.setFollow(body).subscribe(RetrofitErrorObserver(setFollowLiveData))
    }

    val cancelFollowLiveData by lazy {
        MonitorLiveData<FocusCancelResponse>()
    }

    fun requestCancelFollow(body: FocusCancelRequest) {
        model.cancelFollow(body).subscribe(RetrofitErrorObserver(cancelFollowLiveData))
    }

    val focusListLiveData by lazy {
        MonitorLiveData<FocusListResponse>()
    }

    fun requestFocusList(body: FocusListRequest) {
        model.focusList(body).subscribe(RetrofitErrorObserver(focusListLiveData))
    }

    /**
     * Each alias reads its lazy property, so it returns the identical instance rather than a copy.
     * getFocusListLiveData2 is a function instead of a property but returns the same
     * focusListLiveData.
     */
    val bigVInfoLiveData get() = getBigVInfoLiveData
    val intimacyLiveData get() = getIntimacyLiveData
    val extLiveData get() = getExtLiveData
    val commentLiveData get() = getCommentLiveData
    val setFollowLiveData2 get() = setFollowLiveData
    val cancelFollowLiveData2 get() = cancelFollowLiveData
    fun getFocusListLiveData2() = focusListLiveData

}
