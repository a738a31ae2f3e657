/*
 * Adds cursor-paged builders for the two call-history requests, filling in the uid from
 * SessionStore and a default page size of 20, plus alias accessors for names that callers use.
 */
package com.quararen.biz.resource.service.call

import android.app.Application

import com.quararen.biz.resource.SessionStore

import vchat.core.chat.CallCallRecordRequest
import vchat.core.chat.CallReserveRecordRequest

class CallViewModel(application: Application) : BaseCallServiceViewModel(application) {
    companion object {
        val pageSize = 20

        // 调用方使用的名称
        val PAGE_SIZE get() = pageSize
        fun defaultPageSize() = pageSize
    }

    fun requestCallRecord(cursor: String?) {
        requestCallRecord(cursor, pageSize)
    }

    /**
     * The uid is read from SessionStore on every call, and the cursor is passed through exactly as
     * given, null included.
     */
    fun requestCallRecord(cursor: String?, size: Int) {
        val request = CallCallRecordRequest.Builder().setUid(SessionStore.getUid())
            .setCursor(cursor).setSize(size).build()
        requestCallRecord(request)
    }

    fun requestReserveRecord(cursor: String?) {
        requestReserveRecord(cursor, pageSize)
    }

    fun requestReserveRecord(cursor: String?, size: Int) {
        val request = CallReserveRecordRequest.Builder().setUid(SessionStore.getUid())
            .setCursor(cursor)
            .setSize(size).build()
        requestReserveRecord(request)
    }

    // 调用方使用的名称
    @get:JvmName("callRecordLiveData2") val callRecordLiveData2 get() = callRecordLiveData
    fun getCallRecordLiveData2() = callRecordLiveData
    val reserveRecordLiveData2 get() = reserveRecordLiveData
    val reserveLiveData2 get() = reserveLiveData
    fun requestCallRecordOfSize(cursor: String?, size: Int) = requestCallRecord(cursor, size)
    fun requestReserveRecordOfSize(cursor: String?, size: Int) = requestReserveRecord(cursor, size)
}
