/*
 * Holds the state of one chat screen: parseArguments must run first, because it sets the lateinit
 * opponent id that loadUserInfo and both getters read. loadUserInfo fills userInfoLiveData with
 * the value fetchUserInfo returns at once, then again from the callback when it reports.
 * checkMessageContent wraps a message's text in a request for yunxinApi.msgCheck and returns the
 * Observable without subscribing to it.
 */
package com.quararen.module.im.viewmodel

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.os.Bundle
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.chat.BaseYunxinServiceViewModel
import com.quararen.nim.NimManager
import com.quararen.nim.ResultCallback
import com.quararen.nim.userinfo.WrappedUserInfo
import io.reactivex.Observable
import vchat.core.chat.YunxinMsgRequest
import vchat.core.chat.YunxinMsgResponse
import vchat.core.chat.YunxinType

class ChatViewModel(application: Application) : BaseYunxinServiceViewModel(application) {

    lateinit var oppUserId: String
    val opponentUserId: String get() = oppUserId
    val account: String get() = oppUserId
    var sessionType: SessionTypeEnum? = null
    var userInfoLiveData: MutableLiveData<NimUserInfo> = MutableLiveData()

    fun parseArguments(data: Bundle?) {
        // Throws if the bundle is null or has no "account" string; this one id backs both
        // opponentUserId and account.
        oppUserId = data!!.getString("account")!!
        // A missing session type falls back to P2P just below.
        sessionType = data.getSerializable("session_type") as SessionTypeEnum?
        if (sessionType == null) {
            sessionType = SessionTypeEnum.P2P
        }
        // Clears user info left over from an earlier session before loadUserInfo fills it again.
        userInfoLiveData.value = null
    }

    fun loadUserInfo() {
        val userInfo = NimManager.userInfoProvider2.fetchUserInfo(oppUserId, object : ResultCallback<WrappedUserInfo> {
            override fun onResult(code: Int, result: WrappedUserInfo?) {
                userInfoLiveData.value = result
            }
        })
        // Writes the value returned right away; if the callback ran synchronously inside
        // fetchUserInfo, this line replaces what it set.
        userInfoLiveData.value = userInfo
    }
    /**
     * 禁止反馈文本
     */
    fun checkMessageContent(msg: IMMessage): Observable<YunxinMsgResponse>{
        // sessionId must parse as an Int, or toInt throws NumberFormatException; the request is
        // always sent as the text type.
        return  yunxinApi.msgCheck(YunxinMsgRequest.Builder()
                .setBody(msg.content)
                .setToUid(msg.sessionId.toInt())
                .setType(YunxinType.YUNXIN_TYPE_TEXT)
                .setUid(SessionStore.getUid())
                .build())
    }
}
