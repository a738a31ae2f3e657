/*
 * Runs a chat screen with one opponent, driven by the activity-scoped ChatViewModel and
 * UserInfoServiceViewModel. initData binds both view models. initView then calls parseIntent,
 * which builds the ChatMessageList presenter, registers NIM observers and requests the opponent's
 * info. Typed text goes through sendText, then the server-side content check, then handleMessage,
 * which either sends through MsgService or stores a local tip, and appends the message to the list
 * in both cases. onResume and onPause set and clear the chatting account, ImKit.currentChat and
 * the keyboard listener as a pair. onDestroy dismisses the gift dialog, releases helpers and
 * unregisters the observers.
 */
package com.quararen.module.im.chat

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageButton
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.quararen.biz.dialog.CenterConfirmDialog
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.info.UserInfoServiceViewModel
import com.quararen.log.Logger
import com.quararen.toast.ToastUtils
import com.quararen.module.im.R
import com.quararen.module.im.ImKit
import com.quararen.module.im.viewmodel.ChatViewModel
import com.quararen.module.im.widget.ChatInputView
import com.quararen.nim.NimManager
import com.quararen.renovace2.ApiException
import com.quararen.router.Router
import com.quararen.router.RouteBuilder
import com.quararen.ut.KeyboardUtils
import com.quararen.ut.keyboard.KeyboardHelper
import com.quararen.viewmodel.callback.ToastObserver
import com.quararen.rxbinding.view.ViewClicks
import com.gallania.base.BaseFragment
import com.gallania.base.route.RoutePaths
import com.gallania.base.route.ToastService
import com.gallania.base.route.TradeDialogService
import io.reactivex.functions.Consumer
import org.json.JSONObject
import vchat.core.chat.Errors
import vchat.core.metadata.Gift
import vchat.core.metadata.TradeChannel
import vchat.core.user.InfoGetRequest

class ChatFragment: BaseFragment(), ChatView {
    /**
     * Stays null until parseIntent runs in initView. Most uses go through ?., but
     * handleBackPressed uses !! and so assumes initView has already run.
     */
    private var presenter: ChatMessageList? = null

    private lateinit var imViewModel: ChatViewModel
    private lateinit var userInfoServiceViewModel: UserInfoServiceViewModel

    /**
     * Time of the last typing notice in epoch milliseconds. Because it starts at 0, the first
     * notice after the screen opens always passes the 5-second throttle.
     */
    private var lastNotifyTime: Long = 0L

    private var helper: KeyboardHelper? = null


    /**
     * Filled asynchronously by userInfoLiveData, so it may still be null when the video call or
     * reserve dialog needs the avatar; those callers fall back to "".
     */
    private var userInfo: NimUserInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.im_chat_fragement
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both view models are scoped to the host activity, so their state is shared with the
        // activity. The activity!! calls throw if the fragment is detached.
        imViewModel = ViewModelProviders
                .of(activity!!).get(ChatViewModel::class.java)
        imViewModel.userInfoLiveData.observe(this, android.arch.lifecycle.Observer {
            userInfo = it
        })
        imViewModel.loadUserInfo()

        userInfoServiceViewModel = ViewModelProviders.of(activity!!).get(UserInfoServiceViewModel::class.java)
        userInfoServiceViewModel.infoResponseLiveData.observe(this, ToastObserver(context, {
            // The gift button is hidden only when isBigv is explicitly false; a null user or null
            // flag leaves it visible.
            if (it?.user?.isBigv == false){
                requireView().findViewById<ImageButton>(R.id.giftBtn)!!.visibility = View.GONE
            }
        }, {}))

    }

    override fun initView(view: View?) {
        // parseIntent reads both view models, so it depends on initData having run first.
        this.parseIntent()
    }

    override fun getHostActivity(): FragmentActivity {
        return activity!!
    }

    override fun initListeners(savedInstanceState: Bundle?) {

        // Kept in a field so onDestroy can call release on it.
        helper = KeyboardHelper(rootView)
        ViewClicks.click(requireView().findViewById<ImageButton>(R.id.giftBtn)!!, Consumer<Any> {
            showGiftPanel()
        })
        requireView().findViewById<ChatInputView>(R.id.input_view)!!.setPickerShownCallback {
            this.presenter?.scrollToLatestDelayed()
        }
        requireView().findViewById<ChatInputView>(R.id.input_view)!!.setSendCallback {
            this@ChatFragment.sendText(it)
        }
        requireView().findViewById<ChatInputView>(R.id.input_view)!!.setVideoCallback {
            // The opponent id is converted with toInt, so a non-numeric id throws here. The same
            // VIDEO_CHAT_FLAG is compared against requestCode in onActivityResult.
            Router.navigate(activityContext, RouteBuilder("/videoChat/video").withTag(RoutePaths.VideoChat.VIDEO_CHAT_FLAG)
                    .withInt("videoChat:uid", imViewModel.opponentUserId.toInt())
                    .withString("videoChat:portrait",userInfo?.avatar?:""))
        }

        requireView().findViewById<ChatInputView>(R.id.input_view)!!.setTextChangedCallback {
            sendTypingNotice()
        }
    }

    override fun onResume() {
        super.onResume()
        val service = NIMClient.getService(MsgService::class.java)
        // Tells NIM which conversation is on screen; onPause resets it to
        // MSG_CHATTING_ACCOUNT_NONE with SessionTypeEnum.None.
        service.setChattingAccount(imViewModel.opponentUserId, imViewModel.sessionType)

        // While this screen is resumed, the hardware volume keys adjust the voice-call stream.
        activity?.volumeControlStream = AudioManager.STREAM_VOICE_CALL
        // 设置当前聊天对象
        ImKit.currentChat = chatListener
        KeyboardHelper.addListener(keyboardListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The reserve dialog opens only when the video chat returns RESULT_OK for this fragment's
        // flag.
        if (requestCode == RoutePaths.VideoChat.VIDEO_CHAT_FLAG && resultCode == Activity.RESULT_OK) {
            (Router.getService("/videoChat/dialog/reserve") as ToastService)
                    .show(activityContext, imViewModel.opponentUserId.toInt(),userInfo?.avatar?:"")
        }
    }

    override fun onPause() {
        // 清空当前聊天的标记
        ImKit.currentChat = null
        // Removes the same keyboardListener instance that onResume added, so the listener is
        // registered only while the screen is resumed.
        KeyboardHelper.removeListener(keyboardListener)
        super.onPause()
        NIMClient.getService(MsgService::class.java).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None)
    }

    override fun onDestroy() {
        giftPickDialog.dismiss()
        super.onDestroy()
        helper?.release()
        presenter?.onPause()
        // Unregisters the same incomingObserver and receiptObserver instances that parseIntent
        // registered with true.
        this.registerObservers(false)
    }

    override fun handleBackPressed(): Boolean {
        // Back press first closes the emoticon picker and consumes the event. Otherwise the result
        // of cancelPendingCallbacks decides whether back is handled.
        return if (requireView().findViewById<ChatInputView>(R.id.input_view)!!.hideEmoticonPicker()) {
            true
        } else presenter!!.cancelPendingCallbacks()
    }

    fun onPanelClosed() {
        this.presenter?.refreshAdapter()
    }

    private fun parseIntent() {
        Logger.debug("praseIntent 1")
        val helper = ChatHelper(activity!!, imViewModel, this)
        // The first call creates the message list on rootView; a later call keeps it and swaps in
        // the new ChatHelper through switchContainer.
        if (this.presenter == null)
            this.presenter = ChatMessageList(helper, rootView, null, false, false)
        else
            this.presenter?.switchContainer(helper, null)
        Logger.debug("praseIntent 2")

        this.registerObservers(true)

        //刷新主播信息
        val request = InfoGetRequest.Builder()
                .setUid(imViewModel.opponentUserId.toInt())
                .build()
        // The response arrives through the infoResponseLiveData observer set up in initData, which
        // may hide the gift button.
        userInfoServiceViewModel.fetchInfo(request)

    }

    private fun showGiftPanel() {
        // The account passed is the current user's uid from SessionStore, while the dialog itself
        // was created with the opponent's id.
        giftPickDialog.setAccount(SessionStore.getUid().toString())
        giftPickDialog.show()
    }

    /**
     * canSend consults this filter to decide whether a message goes to the server or is replaced
     * by a local tip.
     */
    private val messageFilter: ChatExtras = ChatExtras()

    private var chatListener: MessageHandler = object :MessageHandler{
        override fun onMessageStatus(context: Context, message: IMMessage, isEmptyIcon: Boolean) {
        }

        override fun onMessageLongClick(context: Context, message: IMMessage, isEmptyIcon: Boolean) {
            // Opens the profile page only when the list exists and the pressed icon is not empty.
            // The message's sessionId is converted to Int for the route.
            if (this@ChatFragment.presenter != null && !isEmptyIcon) {
                    Router.navigate(context, RouteBuilder("/anchor/anchorInformation")
                            .withInt("/anchor/anchorInformation_bigV_ID", message.sessionId.toInt()))
            }
        }

        override fun onMessageClick(context: Context, message: IMMessage) {
        }
    }
    private var keyboardListener: KeyboardHelper.KeyboardListener = object :KeyboardHelper.KeyboardListener{
        override fun onKeyboardClosed(keyboardHeight: Int) {
            // After the keyboard closes, the list scrolls so the latest message is visible again.
            this@ChatFragment.presenter?.scrollToLatestDelayed()
        }

        override fun onPanelClosedEvent() {
        }
    }
    /**
     * Null or empty batches are ignored. Otherwise the messages are appended and refreshList sends
     * read receipts if needed.
     */
    private var incomingObserver: Observer<List<IMMessage>> = Observer { messages ->
        if (messages != null && !messages.isEmpty()) {
            presenter?.addMessages(messages)
            refreshList()
        }
    }

    protected fun canSend(message: IMMessage): Boolean {
        return messageFilter.shouldShow(message)
    }

    /**
     * ************************** 消息收发 ***********************************
     */

    // 发送“正在输入”通知，5 秒内最多一次
    fun sendTypingNotice() {
        // Team and chat-room sessions never get typing notices.
        if (imViewModel.sessionType == SessionTypeEnum.Team) return
        if (imViewModel.sessionType == SessionTypeEnum.ChatRoom) return
        val now = System.currentTimeMillis()

        // The gap must exceed 5000 ms. If the last notice was at 10000, a keystroke at 15000 is
        // skipped (gap 5000), while one at 15001 sends a notice and stores 15001.
        if (now - lastNotifyTime <= 5000L){
            return
        }
        lastNotifyTime = now

        val notification = CustomNotification()
        notification.sessionId = imViewModel.opponentUserId
        notification.sessionType = imViewModel.sessionType
        val config = CustomNotificationConfig()
        // Push and unread count are disabled, so the notification does not alert the receiver or
        // add to a badge.
        config.enablePush = false
        config.enableUnreadCount = false
        notification.config = config

        val json = JSONObject()
        json.put("id", "1")

        notification.content = json.toString()

        NIMClient.getService(MsgService::class.java).sendCustomNotification(notification)
    }

    // 校验文本内容后发送
    fun sendText(text: String) {

        val im = MessageBuilder.createTextMessage(imViewModel.opponentUserId,
                imViewModel.sessionType,
                text)

        // The message is built before the server check, but it is sent and the input cleared only
        // on success; on failure the typed text stays in the input.
        imViewModel.checkMessageContent(im)
                .subscribe({
                    handleMessage(im)
                    requireView().findViewById<ChatInputView>(R.id.input_view)!!.clearInput()
                },{
                    // Only the call-limit error leads to the recharge dialog; every other error
                    // shows its message as a toast.
                    if (it is ApiException && it.code == Errors.YUNXIN_MSG_CALL_LIMIT.code){
                        showRechargeDialog()
                    }else{
                        ToastUtils.show(context,it.message)
                    }
                })

    }

    private fun showRechargeDialog(){
        CenterConfirmDialog.showCenterConfirm(activity, R.string.chat_turn_to_recharge,
                R.string.cancel, R.string.chat_poor_tips_content
        ) { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                // The positive button goes to the recharge page, and this branch does not dismiss
                // the dialog itself.
                DialogInterface.BUTTON_POSITIVE -> Router.navigate(activity,"/rich/recharge")
            }
        }
    }

    /**
     * Always returns true. The message is appended to the list whether it was sent or blocked.
     */
    override fun handleMessage(message: IMMessage): Boolean {
        // Messages rejected by messageFilter never reach the server; a local tip explains why.
        // Either way the message is still appended to the list below.
        if (!canSend(message)) {
            val tip = MessageBuilder.createTipMessage(message.sessionId, message.sessionType)
            tip.content = "该消息无法发送"
            tip.status = MsgStatusEnum.success
            NIMClient.getService(MsgService::class.java).saveMessageToLocal(tip, true)
        } else {
            // NimManager.prepareMessage is applied before the message is handed to sendMessage.
            NimManager.prepareMessage(message)
            // send message to server and save to db
            NIMClient.getService(MsgService::class.java)
                    .sendMessage(message, false).setCallback(object : RequestCallback<Void> {

                        override fun onSuccess(param: Void?) {
                        }

                        override fun onFailed(code: Int) {
                            // Only onFailed reacts. Success and exceptions take no action here,
                            // leaving the message status to the SDK.
                            onSendFailed(code, message)
                        }

                        override fun onException(exception: Throwable?) {

                        }
                    })
        }

        presenter?.addMessage(message)

        return true
    }

    private fun onSendFailed(code: Int, message: IMMessage) {
        // Only the blacklist code is handled. For any other failure code the message keeps
        // whatever status the SDK gave it.
        if (code == ResponseCode.RES_IN_BLACK_LIST) {
            // 被拉黑时将消息标记为发送成功
            message.status = MsgStatusEnum.success
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
            presenter?.refreshAdapter()

            // 在本地添加提示消息
            val tip = MessageBuilder.createTipMessage(message.sessionId, message.sessionType)
            tip.content = activityContext.getString(R.string.black_list_send_tip)
            tip.status = MsgStatusEnum.success
            val config = CustomMessageConfig()
            // The tip is excluded from the unread count, so it does not raise the conversation's
            // badge.
            config.enableUnreadCount = false
            tip.config = config
            NIMClient.getService(MsgService::class.java).saveMessageToLocal(tip, true)
        }
    }

    override fun refresh() {
        if (this.presenter != null) {
            // Refreshing only scrolls to the newest message; it does not reload anything.
            this.presenter!!.scrollToLatestDelayed()
        }

    }

    override fun scrollToBottom() {
        // Despite the name, this only hides the soft keyboard and does not scroll.
        KeyboardUtils.hideKeyboard(activity)
    }

    override fun canLoadMore(): Boolean {
        // Returning false means no older history is loaded from this screen.
        return false
    }

    private fun registerObservers(register: Boolean) {
        // register receive message (maybe not in current list)
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        service.observeReceiveMessage(incomingObserver, register)
        // Receipt observation is attached only when receipts are enabled in uiKitOptions, and the
        // flag is checked again on unregister.
        if (ImKit.uiKitOptions.receiptEnabled) {
            service.observeMessageReceipt(receiptObserver, register)
        }

    }

    private fun refreshList() {
        // Called after incoming messages to send read receipts if needed.
        presenter?.sendReceiptIfNeeded()
    }

    /**
     * **************************** 监听和通知 *******************************
     */
    private val receiptObserver = Observer<List<MessageReceipt>> {
        // The receipt list is ignored; every callback simply redraws receipt state through the
        // presenter.
        onReceiptUpdated()
    }

    fun onReceiptUpdated() {
        presenter?.refreshReceipts()
    }

    /**
     * Created lazily on first access, either from showGiftPanel or from onDestroy's dismiss. It is
     * bound to this fragment's context, the opponent's id and the chat gift channel.
     */
    private val giftPickDialog: TradeDialogService by lazy { (Router.getService("/gift/dialog/pick") as TradeDialogService)
            .apply {
                newDialog(this@ChatFragment.context, imViewModel.opponentUserId.toInt(), TradeChannel.TRADE_CHANNEL_GIFT_CHAT,false)
               val  giftClick :TradeDialogService.GiftClickListener = object : TradeDialogService.GiftClickListener{
                    override fun onGiftClick(view: View, gift: Gift, msg: IMMessage, count: Int) {
                        // A gift picked in the dialog is appended to the list as the IMMessage the
                        // dialog provides.
                        presenter?.addMessage(msg)
                    }
                }

                setGiftClickListener(giftClick)
            } }
}
