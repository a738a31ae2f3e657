/*
 * Wraps each of the nine CallService endpoints in a request method that subscribes a
 * RetrofitErrorObserver bound to a matching LiveData. Results and errors reach observers through
 * that LiveData rather than through a return value. Each LiveData is built lazily on first access
 * and kept for the view model's lifetime, so repeated requests of one kind all publish into the
 * same instance. Requests and LiveData pair one to one by name, and CallViewModel adds convenience
 * builders on top.
 */
package com.quararen.biz.resource.service.call

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

import vchat.core.chat.CallAcceptRequest
import vchat.core.chat.CallAcceptResponse
import vchat.core.chat.CallCallRecordRequest
import vchat.core.chat.CallCallRecordResponse
import vchat.core.chat.CallDialRequest
import vchat.core.chat.CallDialResponse
import vchat.core.chat.CallHangUpRequest
import vchat.core.chat.CallHangUpResponse
import vchat.core.chat.CallInfoRequest
import vchat.core.chat.CallInfoResponse
import vchat.core.chat.CallRefuseRequest
import vchat.core.chat.CallRefuseResponse
import vchat.core.chat.CallReserveRecordRequest
import vchat.core.chat.CallReserveRecordResponse
import vchat.core.chat.CallReserveRequest
import vchat.core.chat.CallReserveResponse
import vchat.core.chat.CallStateRequest
import vchat.core.chat.CallStateResponse

open class BaseCallServiceViewModel(application: Application) : BaseViewModel<CallService>(application) {
    /**
     * By default, by lazy is synchronized, so the first access from any thread creates the single
     * instance that every later reader shares.
     */
    val dialLiveData by lazy {
        MonitorLiveData<CallDialResponse>()
    }

    val infoLiveData by lazy {
        MonitorLiveData<CallInfoResponse>()
    }

    val acceptLiveData by lazy {
        MonitorLiveData<CallAcceptResponse>()
    }

    val hangUpLiveData by lazy {
        MonitorLiveData<CallHangUpResponse>()
    }

    val refuseLiveData by lazy {
        MonitorLiveData<CallRefuseResponse>()
    }

    val stateLiveData by lazy {
        MonitorLiveData<CallStateResponse>()
    }

    val reserveLiveData by lazy {
        MonitorLiveData<CallReserveResponse>()
    }

    val reserveRecordLiveData by lazy {
        MonitorLiveData<CallReserveRecordResponse>()
    }

    val callRecordLiveData by lazy {
        MonitorLiveData<CallCallRecordResponse>()
    }

    /**
     * Nothing is checked before sending, so calling twice issues two requests whose replies both
     * land in dialLiveData, and observers must tell them apart by the response content.
     */
    fun requestDial(request: CallDialRequest) {
        model.dial(request)
            .subscribe(RetrofitErrorObserver(dialLiveData))
    }

    fun requestInfo(request: CallInfoRequest) {
        model.info(request)
            .subscribe(RetrofitErrorObserver(infoLiveData))
    }

    fun requestAccept(request: CallAcceptRequest) {
        model.accept(request)
            .subscribe(RetrofitErrorObserver(acceptLiveData))
    }

    fun requestHangUp(request: CallHangUpRequest) {
        model.hangUp(request)
            .subscribe(RetrofitErrorObserver(hangUpLiveData))
    }

    fun requestRefuse(request: CallRefuseRequest) {
        model.refuse(request)
            .subscribe(RetrofitErrorObserver(refuseLiveData))
    }

    fun requestState(request: CallStateRequest) {
        model.state(request)
            .subscribe(RetrofitErrorObserver(stateLiveData))
    }

    fun requestReserve(request: CallReserveRequest) {
        model.reserve(request)
            .subscribe(RetrofitErrorObserver(reserveLiveData))
    }

    fun requestReserveRecord(request: CallReserveRecordRequest) {
        model.reserveRecord(request)
            .subscribe(RetrofitErrorObserver(reserveRecordLiveData))
    }

    /**
     * CallViewModel overloads this name with cursor-based versions that build the request and then
     * end up here.
     */
    fun requestCallRecord(request: CallCallRecordRequest) {
        model.callRecord(request)
            .subscribe(RetrofitErrorObserver(callRecordLiveData))
    }

}
