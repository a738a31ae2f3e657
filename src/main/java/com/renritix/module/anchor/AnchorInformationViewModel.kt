/*
 * Drives a profile screen for one BigV user. refresh sends info, intimacy and ext requests for
 * bigVId, and observeBigV wires the resulting LiveData from the base class into observable fields
 * for data binding and into the AnchorView callback. Follow state lives in followField:
 * toggleFollow picks a cancel or a set request from it, and the matching success observers flip
 * the flag and adjust the cached fan count in place. sendGift posts a custom NIM P2P message to
 * bigVId. loadBigV should run before refresh so requests carry a real uid rather than the default
 * 0.
 */
package com.renritix.module.anchor

import android.app.Application
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.databinding.BindingAdapter
import android.databinding.ObservableField
import android.support.v7.content.res.AppCompatResources
import android.widget.TextView
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.quararen.nim.NimManager
import com.quararen.nim.attachment.GiftAttachment
import com.quararen.viewmodel.callback.SuccessObserver
import vchat.core.bigv.BigVExtRequest
import vchat.core.bigv.BigVInfoRequest
import vchat.core.bigv.BigVInfoResponse
import vchat.core.bigv.BigVIntimacyElement
import vchat.core.bigv.BigVIntimacyRequest
import vchat.core.bigv.BigVIntimacyResponse
import vchat.core.bigv.BigVExtResponse
import vchat.core.metadata.BigV
import vchat.core.metadata.Gift
import vchat.core.metadata.RankType
import vchat.core.metadata.UserStatus
import vchat.core.user.FocusCancelRequest
import vchat.core.user.FocusCancelResponse
import vchat.core.user.FocusSetRequest
import vchat.core.user.FocusSetResponse

class AnchorInformationViewModel(application: Application) :
        BaseAnchorInformationServiceViewModel(application) {
    /**
     * Holds the profile shown through data binding; bigVLiveData gets the same object whenever
     * this field is set.
     */
    var bigVField: ObservableField<BigV> = ObservableField()
    val bigVLiveData = MutableLiveData<BigV>()
    var intimacyField: ObservableField<List<BigVIntimacyElement>> = ObservableField()
    var followField: ObservableField<Boolean> = ObservableField(false)
    /**
     * Set by observeBigV; reading it before that call throws UninitializedPropertyAccessException.
     */
    lateinit var callback: AnchorView
    /**
     * Target uid for every request and for sendGift; it stays 0 until loadBigV or an info response
     * sets it.
     */
    var bigVId = 0

    /**
     * Only stores the uid; no request is sent until refresh is called.
     */
    fun loadBigV(uid: Int) {
        bigVId = uid
    }

    fun observeBigV(owner: LifecycleOwner, bigV: BigV?, callback: AnchorView) {
        this.callback = callback
        // A BigV passed in by the caller is shown at once, before any info response arrives; null
        // leaves both fields as they are.
        if (bigV != null) {
            bigVField.set(bigV)
            bigVLiveData.value = bigV
        }

        bigVInfoLiveData.observe(owner, SuccessObserver<BigVInfoResponse>({ response ->
            response?.let {
                // A null bigVInfo is ignored; otherwise the profile replaces both fields and
                // bigVId takes the response's uid, so later requests target that user.
                it.bigVInfo?.let {
                    bigVField.set(it)
                    bigVLiveData.value = it
                    bigVId = it.user.uid
                    this.callback.showLoading()
                }
            }
        }, CallbackForwarder(callback)))

        intimacyLiveData.observe(owner, SuccessObserver<BigVIntimacyResponse>({ response ->
            response?.let {
                it.list?.let { intimacyField.set(it) }
            }
        }, EmptyStringCallback))

        extLiveData.observe(owner, SuccessObserver<BigVExtResponse>({ response ->
            response?.let {
                // The ext response is what sets the follow flag; until it arrives, followField is
                // false and toggleFollow would send a follow request.
                followField.set(it.bigVExt.isFollow)
                callback.showExt(it.bigVExt)
            }
        }, EmptyFollowCallback))

        setFollowLiveData2.observe(owner, SuccessObserver<FocusSetResponse>({ response ->
            response?.let {
                followField.set(true)
                bigVField.get()?.let {
                    // The count is changed on the held object, and ObservableField.set skips
                    // unchanged values, so notifyChange is needed for bindings to refresh; for
                    // example, 120 fans becomes 121.
                    it.fans += 1
                    bigVField.notifyChange()
                }
            }
        }, ToastStringCallback))

        cancelFollowLiveData2.observe(owner, SuccessObserver<FocusCancelResponse>({ response ->
            followField.set(false)
            // Clears the flag and lowers the held fan count by one, for example from 121 back to
            // 120.
            bigVField.get()?.let {
                it.fans -= 1
                bigVField.notifyChange()
            }
        }, ErrorToastCallback))
    }

    fun sendGift(gift: Gift) {
        // Wraps the gift in a GiftAttachment and sends it as a P2P custom message whose session id
        // is bigVId as text.
        val msg = MessageBuilder.createCustomMessage(bigVId.toString(), SessionTypeEnum.P2P,
                GiftAttachment.factory.setGift(gift))
        NimManager.sendMessage2(msg)
    }

    /**
     * Sends three independent requests for the same bigVId; each result arrives through its own
     * LiveData observed in observeBigV.
     */
    fun refresh() {
        //获取大V信息
        val request = BigVInfoRequest.Builder().setBigvId(bigVId).build()
        requestBigVInfo(request)
        //获取亲密度列表
        val request1 = BigVIntimacyRequest.Builder()
                .setBigvId(bigVId).setSize(3).setType(RankType.ALL).build()
        requestIntimacy(request1)
        //获取大V扩展信息
        val request2 = BigVExtRequest.Builder().setBigvId(bigVId).build()
        requestExt(request2)
    }

    fun toggleFollow() {
        // A null flag does nothing; true sends a cancel request and false a set request, and
        // followField only changes once the matching observer sees the response.
        followField.get()?.let { it ->
            if (it) {
                //取消关注
                val request = FocusCancelRequest.Builder().setTargetUid(bigVId).build()
                requestCancelFollow(request)
            } else {
                //设置关注
                val request = FocusSetRequest.Builder().setTargetUid(bigVId).build()
                requestFollow(request)
            }
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["setStatus"])
        fun setStatus(textView: TextView, status: UserStatus?) {
            if (status != null) {
                with(textView) {
                    when (status) {
                        UserStatus.USER_STATUS_ONLINE -> {
                            text = "在线"
                            setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context,
                                    R.drawable.anchor_ic_status_online), null, null, null)
                        }
                        UserStatus.USER_STATUS_ACTIVE -> {
                            text = "活跃"
                            setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context,
                                    R.drawable.anchor_ic_status_active), null, null, null)
                        }
                        UserStatus.USER_STATUS_ONCHAT -> {
                            text = "在聊"
                            setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context,
                                    R.drawable.anchor_ic_status_onchat), null, null, null)
                        }
                        UserStatus.USER_STATUS_NOTDISTURB -> {
                            text = "勿扰"
                            setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context,
                                    R.drawable.anchor_ic_status_notdisturb), null, null, null)
                        }
                        UserStatus.USER_STATUS_OFFLINE -> {
                            text = "离线"
                            setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context,
                                    R.drawable.anchor_ic_status_offline), null, null, null)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
