/*
 * Renders one fixed system-notification row (call, coin or reservation) in the conversation list,
 * and uses the latest record of that kind as its summary line. setAccount must run first: it
 * stores the type, sets the name and avatar, and subscribes to the matching LiveData.
 * bindRecentContact then binds the recent contact and asks the view model for a single record,
 * which reaches contentTv through that observer. Tapping the row opens the list screen for the
 * type and clears that account's P2P unread count. The hosting context must be a LifecycleOwner,
 * because each observer is cast from and tied to it.
 */
package com.quararen.module.im.conversation

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.quararen.biz.resource.service.call.CallViewModel
import com.quararen.module.im.R
import com.quararen.module.im.coin.CoinViewModel
import com.quararen.module.im.databinding.ItemMsgSystemBinding
import com.quararen.nim.SystemNotifyType
import com.quararen.router.Router
import com.quararen.ut.TimeFormatter
import com.quararen.viewmodel.callback.SuccessObserver
import com.quararen.viewmodel.getViewModel
import com.gallania.base.AppConstants
import vchat.core.chat.CallCallRecordResponse
import vchat.core.chat.CallReserveRecordResponse
import vchat.core.chat.CallState
import vchat.core.rich.Action
import vchat.core.rich.CoinStatementsResponse

class SystemConversationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mBinding: ItemMsgSystemBinding
    /**
     * Only setAccount sets this, so a click or a bindRecentContact call before setAccount throws,
     * because the lateinit property is still uninitialized.
     */
    private lateinit var systemAccountEnum: SystemNotifyType
    /**
     * Both view models are created lazily on first use through getViewModel with this view, and
     * the Call and Reserve rows both go through callViewModel.
     */
    private val callViewModel by lazy { getViewModel(this, CallViewModel::class.java) }
    private val coinViewModel by lazy { getViewModel(this, CoinViewModel::class.java) }

    init {
        mBinding = ItemMsgSystemBinding.inflate(LayoutInflater.from(context), this, true)
        // Which screen opens depends on the type, but the unread reset below runs for every type,
        // including types with no route.
        setOnClickListener {
            when (systemAccountEnum) {
                SystemNotifyType.Call -> {
                    Router.navigate(context, "/im/calllist")
                }
                SystemNotifyType.Coin -> {
                    Router.navigate(context, "/im/coinlisst")
                }
                SystemNotifyType.Reserve -> {
                    Router.navigate(context, "/im/reverselisst")
                }
                else -> {}
            }
            NIMSDK.getMsgService()
                .clearUnreadCount(systemAccountEnum.account, SessionTypeEnum.P2P)
        }
    }

    fun setAccount(systemAccountEnum: SystemNotifyType) {
        this.systemAccountEnum = systemAccountEnum
        mBinding.nameTv.text = systemAccountEnum.displayName
        mBinding.avatarView.setImageResource(systemAccountEnum.avatarRes)

        observeData()
    }

    /**
     * Picks the LiveData for the current type and attaches a SuccessObserver bound to the host
     * context's lifecycle; the observer block receives a response that may be null.
     */
    private fun observeData() {
        when (systemAccountEnum) {
            SystemNotifyType.Call -> {
                val call = callViewModel.callRecordLiveData2
                (context as LifecycleOwner).let {
                    call.observe(it, SuccessObserver({
                        // Only the first record is shown, which matches the size-1 requests made
                        // in bindRecentContact; a null or empty list leaves the previous text in
                        // place.
                        val record = it?.records?.firstOrNull() ?: return@SuccessObserver
                        val caller = record.caller
                        val called = record.called
                        val bigv = record.bigv
                        // Either side of the call may be the big V; the other side is record.user
                        val callerUser = if (bigv?.user?.uid == caller) {
                            bigv?.user
                        } else {
                            record.user
                        }

                        // Example: with caller 5, called 9 and bigv user uid 5, callerUser is
                        // bigv.user and calledUser is record.user.
                        val calledUser = if (bigv?.user?.uid == called) {
                            bigv?.user
                        } else {
                            record.user
                        }
                        // Failed outcomes use the ff4a68 color and name the other party: the
                        // caller sees the called user's nickname, and the callee sees the
                        // caller's. States not listed here leave the text and color unchanged.
                        when (record.state) {
                            CallState.CALL_STATE_CANCEL -> {
                                if (record.isCaller) {
                                    mBinding.contentTv.text = "通话取消 ${calledUser?.nickname}"
                                } else {
                                    mBinding.contentTv.text = "对方通话已取消 ${callerUser?.nickname}"
                                }
                                mBinding.contentTv.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_ff4a68
                                    )
                                )
                            }
                            CallState.CALL_STATE_REFUSE -> {
                                if (record.isCaller) {
                                    mBinding.contentTv.text = "对方拒绝接听 ${calledUser?.nickname}"
                                } else {
                                    mBinding.contentTv.text = "已拒绝 ${callerUser?.nickname}"
                                }
                                mBinding.contentTv.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_ff4a68
                                    )
                                )
                            }
                            CallState.CALL_STATE_TIMEOUT -> {
                                if (record.isCaller) {
                                    mBinding.contentTv.text = "无人接听 ${calledUser?.nickname}"
                                } else {
                                    mBinding.contentTv.text = "未接来电 ${callerUser?.nickname}"
                                }
                                mBinding.contentTv.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_ff4a68
                                    )
                                )
                            }
                            CallState.CALL_STATE_FINISH -> {
                                // A finished call shows record.times formatted as a duration
                                // instead of a nickname, and uses the 878787 color.
                                mBinding.contentTv.text = "通话结束 ${TimeFormatter.formatDuration(record.times)}"
                                mBinding.contentTv.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_878787
                                    )
                                )
                            }
                            else -> {}
                        }
                    }))
                }
            }
            SystemNotifyType.Coin -> {
                val coin = coinViewModel.statementsLiveData2
                (context as LifecycleOwner).let {
                    coin.observe(it, SuccessObserver({
                        val first = it?.CoinStatements?.firstOrNull() ?: return@SuccessObserver
                        // Increments read as received and decrements as spent, and any other
                        // action also reads as received. Example: ACTION_DECR with val 30 gives
                        // the line saying this user spent 30 K coins.
                        val action = when (first?.action) {
                            Action.ACTION_INCR -> "收到了"
                            Action.ACTION_DECR -> "消费了"
                            else -> "收到了"
                        }
                        mBinding.contentTv.text = "我" + action + first.`val` + "个K币"
                    }))
                }
            }
            SystemNotifyType.Reserve -> {
                val reverse = callViewModel.reserveRecordLiveData2
                (context as LifecycleOwner).let {
                    reverse.observe(it, SuccessObserver({
                        // The reservation line uses reservingCount from the whole response rather
                        // than a first record, and a null response changes nothing.
                        if (it != null) {
                            mBinding.contentTv.text = "我有" + it.reservingCount + "个预约"
                        }
                    }))
                }
            }
            else -> {}
        }
    }

    /**
     * Must follow setAccount, because the stored type decides which single-record request is made.
     */
    fun bindRecentContact(recentContact: RecentContact) {
        mBinding.setVariable(AppConstants.recentContact, recentContact)
        // Applies the just-set recent contact variable to the views immediately instead of waiting
        // for the next scheduled binding pass.
        mBinding.executePendingBindings()
        when (systemAccountEnum) {
            SystemNotifyType.Call -> {
                // A null first argument with size 1 asks for a single record, and the result
                // arrives through the observer registered in observeData.
                callViewModel.requestCallRecordOfSize(null, 1)
            }
            SystemNotifyType.Coin -> {
                coinViewModel.loadStatements(null, 1)
            }
            SystemNotifyType.Reserve -> {
                callViewModel.requestReserveRecordOfSize(null, 1)
            }
            else -> {}
        }
    }
}
