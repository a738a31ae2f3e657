/*
 * Keeps a chat screen's message list in step with the NIM messaging SDK: it pages stored or server
 * history into a RecyclerView through MessageAdapter, and applies live status, upload-progress,
 * revoke and user-info events to the rows already shown. The held `messages` list is shared with
 * the adapter, and rows are always located in it by uuid. The inner MessageLoader issues a query
 * as soon as it is built and merges each returned page into that list, so the adapter must exist
 * before any loader is created. Observers are registered in init and unregistered by onPause
 * through one symmetric switch, and the current `container` supplies the account and session type
 * that every filter checks.
 */
package com.quararen.module.im.chat

import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.quararen.biz.resource.SessionStore
import com.quararen.dialog.confirm.ConfirmDialogBuilder
import com.quararen.module.im.ImKit
import com.quararen.module.im.R
import com.quararen.nim.NimManager
import com.quararen.nim.user.UserInfoListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import android.content.DialogInterface

/**
 * 消息列表管理器
 */
class ChatMessageList(
    private var container: ChatHelper,
    private val rootView: View,
    private var anchorMessage: IMMessage?,
    private val anchored: Boolean,
    private val readOnly: Boolean
) {

    /**
     * Backing list handed to MessageAdapter at construction; status, progress and uuid lookups all
     * index into it, so positions here are adapter positions.
     */
    private var messages: MutableList<IMMessage>? = null
    private var recyclerView: RecyclerView? = null
    private var chatAdapter: MessageAdapter? = null
    private var refreshLayout: RefreshLayout? = null
    private var pendingMessage: IMMessage? = null
    /**
     * True while a MessageLoader query through queryMessages is in flight; queryMessages refuses
     * to start another until the shared callback clears it.
     */
    private var loading = false
    private var userInfoListener: com.quararen.nim.user.UserInfoListener? = null

    private val emptyClickListener = EmptyItemClickListener()

    /**
     * Status events arrive for every conversation, so only messages that isForThisSession accepts
     * are applied.
     */
    private val messageStatusObserver =
        Observer<IMMessage> { message -> if (isForThisSession(message)) updateMessageStatus(message) }

    private val attachmentProgressObserver =
        Observer<AttachmentProgress> { progress -> updateAttachmentProgress(progress) }

    /**
     * Live feed from ObserverRegistry; a message is kept only when its sessionId equals the
     * current container's account.
     */
    private val sessionChangeListener = object : ObserverRegistry.MessageObserver {
        override fun onMessage(message: IMMessage?) {
            if (message != null && container.account == message.sessionId) {
                addMessage(message)
            }
        }

        // An account switch empties the rows and turns paging back on so the new conversation can
        // load its history.
        override fun onAccountChanged(account: String) {
            messages?.clear()
            refreshAdapter()
            chatAdapter?.setLoadEnabled(true)
        }
    }

    /**
     * A revoked message in this conversation is removed as a remote removal (local = false).
     */
    private val revokeObserver = Observer<RevokeMsgNotification> { notification ->
        if (notification != null && notification.message != null) {
            val message = notification.message
            if (container.account == message.sessionId) {
                removeMessage(message, false)
            }
        }
    }

    /**
     * Bound to the looper of the thread that builds this object; refreshAdapter and
     * scrollToLatestDelayed post onto it, and cancelPendingCallbacks drops whatever is still
     * queued.
     */
    private val handler = Handler()

    /**
     * initViews must run first: it creates the list and adapter, and the MessageLoader it builds
     * starts querying at once and writes into both.
     */
    init {
        initViews(anchorMessage)
        observeMessages(true)
    }

    /**
     * History paging is offered only for a live, unanchored conversation.
     */
    fun canLoadHistory(): Boolean = !anchored && !readOnly

    /**
     * Pushes a single message through the adapter (merge, append, timestamp check) and then always
     * scrolls to the end; session filtering is left to the caller.
     */
    fun addMessage(message: IMMessage) {
        val llm = chatAdapter ?: return
        val temp = ArrayList<IMMessage>(1)
        temp.add(message)
        llm.addMessages(temp, false, true)
        llm.appendMessages(temp)
        llm.hasTimeStamp(message)
        scrollToLatest()
    }

    /**
     * Bottom state is read before any rows are added, so auto-scroll follows only if the user was
     * already at the end.
     */
    fun addMessages(messages: List<IMMessage>) {
        val autoScroll = isAtBottom
        val temp = ArrayList<IMMessage>(messages.size)
        var sorted = false
        // Matching messages go both into the held list and into `temp` for the adapter; others are
        // dropped silently.
        for (message in messages) {
            if (isForThisSession(message)) {
                this.messages!!.add(message)
                temp.add(message)
                sorted = true
            }
        }
        // Any insertion triggers a full time sort (oldest first) and a complete redraw, because
        // new messages may fall between existing ones.
        if (sorted) {
            sortMessages(this.messages!!)
            chatAdapter!!.notifyDataSetChanged()
        }
        chatAdapter!!.addMessages(temp, false, true)
        // Expects a non-empty argument, since the last element decides scrolling; the scroll
        // happens only if that message belongs here and the view was at the bottom.
        val last = messages[messages.size - 1]
        if (isForThisSession(last) && autoScroll) {
            scrollToLatest()
        }
    }

    /**
     * Every later session check reads the new container; the adapter is cleared and a fresh loader
     * starts fetching for it straight away.
     */
    fun switchContainer(container: ChatHelper, anchor: IMMessage?) {
        this.container = container
        chatAdapter?.clearMessages()
        setupLoader(anchor)
    }

    fun onPause() {
        observeMessages(false)
    }

    private fun initViews(anchor: IMMessage?) {
        messages = ArrayList()
        chatAdapter = MessageAdapter(messages)
        chatAdapter?.eventListener = MessageActionListener()
        refreshLayout = rootView.findViewById<View>(R.id.refreshLayout) as RefreshLayout
        recyclerView = rootView.findViewById<View>(R.id.chat_rv) as RecyclerView
        recyclerView?.layoutManager = LinearLayoutManager(container.activity)
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView?.setAdapter(chatAdapter)
        recyclerView?.addOnItemTouchListener(emptyClickListener)
        // Any scroll that is not idle asks the container's proxy to scroll to bottom.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    container.proxy.scrollToBottom()
                }
            }
        })
        setupLoader(anchor)
    }

    /**
     * The refresh gesture always gets the loader; the adapter's load-more hook is set only when
     * anchored and not read-only. Passing readOnly as `reversed` makes the loader pull history
     * from the server instead of querying stored messages.
     */
    private fun setupLoader(anchor: IMMessage?) {
        val loader = MessageLoader(anchor, readOnly)
        if (anchored && !readOnly) {
            chatAdapter!!.setLoadMoreListener(loader)
        }
        refreshLayout?.setOnRefreshListener(loader)
    }

    /**
     * The same flag drives every subscription, so onPause(false) undoes exactly what init(true)
     * set up.
     */
    private fun observeMessages(register: Boolean) {
        val observeService = NIMClient.getService(MsgServiceObserve::class.java)
        observeService.observeMsgStatus(messageStatusObserver, register)
        observeService.observeAttachmentProgress(attachmentProgressObserver, register)
        observeService.observeRevokeMessage(revokeObserver, register)
        if (register) {
            registerUserInfoObserver()
        } else {
            unregisterUserInfoObserver()
        }
        ObserverRegistry.getInstance().updateObserver(sessionChangeListener, register)
    }

    /**
     * The listener is created once and reused, so unregistering later passes the same instance
     * that was registered.
     */
    private fun registerUserInfoObserver() {
        if (userInfoListener == null) {
            userInfoListener = object : com.quararen.nim.user.UserInfoListener {
                override fun onUserInfoChanged(accounts: List<String>) {
                    // In one-to-one chats only changes to the peer or to the signed-in user (uid
                    // from SessionStore) force a redraw; any other session type redraws on every
                    // change.
                    if (container.sessionType === SessionTypeEnum.P2P) {
                        if (accounts.contains(container.account) ||
                            accounts.contains(SessionStore.getUid().toString())
                        ) {
                            chatAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        chatAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
        NimManager.getInstance().observeLoginSyncStatus(userInfoListener, true)
    }

    private fun unregisterUserInfoObserver() {
        userInfoListener?.let {
            NimManager.getInstance().observeLoginSyncStatus(it, false)
        }
    }

    /**
     * Copies status and attachment status onto the instance already held, instead of replacing it,
     * and also the attachment for audio and avchat messages. Unknown uuids are ignored.
     */
    private fun updateMessageStatus(message: IMMessage) {
        val uuid = message.uuid
        val position = findIndexByUuid(uuid)
        if (position < 0 || position >= messages!!.size) {
            return
        }
        val target = messages!![position]
        target.status = message.status
        target.attachStatus = message.attachStatus
        if (target.msgType === MsgTypeEnum.audio || target.msgType === MsgTypeEnum.avchat) {
            target.attachment = message.attachment
        }
        val temp = ArrayList<IMMessage>(1)
        temp.add(message)
        chatAdapter!!.addMessages(temp, false, true)
        notifyItemChangedAt(position)
    }

    private fun updateAttachmentProgress(progress: AttachmentProgress) {
        val uuid = progress.uuid
        val position = findIndexByUuid(uuid)
        if (position < 0 || position >= messages!!.size) {
            return
        }
        val target = messages!![position]
        // Multiplying by 1.0f forces float division: 512 of 2048 bytes gives 0.25 rather than
        // integer 0.
        val ratio = 1.0f * progress.transferred / progress.total
        chatAdapter?.onUploadProgress(target, ratio)
        notifyItemChangedAt(position)
    }

    /**
     * Deletes the message from stored history first, then recomputes the read-receipt marker over
     * the list without it, so the marker never points at the removed row.
     */
    private fun removeMessage(message: IMMessage, local: Boolean) {
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
        val remaining = ArrayList<IMMessage>()
        for (item in messages!!) {
            if (item.uuid != message.uuid) {
                remaining.add(item)
            }
        }
        markLastReadReceipt(remaining)
        chatAdapter?.removeMessage(message, local)
    }

    /**
     * A message belongs here only when both the session type and a non-null sessionId match the
     * current container.
     */
    fun isForThisSession(message: IMMessage): Boolean {
        return message.sessionType === container.sessionType &&
                message.sessionId != null &&
                message.sessionId == container.account
    }

    private fun sortMessages(list: MutableList<IMMessage>) {
        if (list.size == 0) return
        Collections.sort(list, TIME_COMPARATOR)
    }

    /**
     * True when the last fully visible row is at or past the adapter's last index, i.e. the newest
     * item is entirely on screen.
     */
    private val isAtBottom: Boolean
        get() {
            val layoutManager = recyclerView?.layoutManager
            val lastVisible = (layoutManager as LinearLayoutManager)
                .findLastCompletelyVisibleItemPosition()
            return lastVisible >= chatAdapter!!.getLastIndex()
        }

    /**
     * Walks from the end, so the newest outgoing P2P message the peer has read wins; its uuid goes
     * into the adapter's `sessionId`. If none qualifies the previous value stays. The list must
     * not be null.
     */
    fun markLastReadReceipt(list: List<IMMessage>?) {
        for (i in list!!.indices.reversed()) {
            if (isReadByRemote(list[i])) {
                chatAdapter?.sessionId = list[i].uuid
                break
            }
        }
    }

    private fun notifyItemChangedAt(position: Int) {
        if (position >= 0) {
            chatAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Linear scan using the null-tolerant TextUtils.equals; -1 means not held.
     */
    private fun findIndexByUuid(uuid: String): Int {
        for (i in messages!!.indices) {
            if (TextUtils.equals(messages!![i].uuid, uuid)) {
                return i
            }
        }
        return -1
    }

    /**
     * Drops every runnable still queued on `handler` (adapter refreshes, delayed scrolls) and
     * always returns false.
     */
    fun cancelPendingCallbacks(): Boolean {
        handler.removeCallbacksAndMessages(null)
        return false
    }

    private fun findLastIncoming(): IMMessage? {
        for (i in messages!!.indices.reversed()) {
            if (isIncoming(messages!![i])) {
                return messages!![i]
            }
        }
        return null
    }

    /**
     * Posted rather than called directly, so the redraw runs on the handler's thread after the
     * current work finishes.
     */
    fun refreshAdapter() {
        handler.post { chatAdapter?.notifyDataSetChanged() }
    }

    /**
     * Qualifies for the read marker: an outgoing P2P message the peer has read, excluding tips and
     * notifications.
     */
    private fun isReadByRemote(message: IMMessage?): Boolean {
        return message != null &&
                message.sessionType == SessionTypeEnum.P2P &&
                message.direct == MsgDirectionEnum.Out &&
                message.msgType != MsgTypeEnum.tip &&
                message.msgType != MsgTypeEnum.notification &&
                message.isRemoteRead
    }

    /**
     * Incoming user content only; tips and notifications never count.
     */
    private fun isIncoming(message: IMMessage?): Boolean {
        return message != null &&
                message.direct == MsgDirectionEnum.In &&
                message.msgType != MsgTypeEnum.tip &&
                message.msgType != MsgTypeEnum.notification
    }

    fun refreshReceipts() {
        markLastReadReceipt(messages)
        refreshAdapter()
    }

    /**
     * Waits 200 ms so the scroll lands after the layout has settled.
     */
    fun scrollToLatestDelayed() {
        handler.postDelayed({ scrollToLatest() }, 200L)
    }

    private fun scrollToLatest() {
        recyclerView?.scrollToPosition(chatAdapter!!.getLastIndex())
    }

    /**
     * Needs receipts enabled in ImKit config, a non-empty account and a P2P session; the receipt
     * is sent for the newest incoming message, which covers everything before it.
     */
    fun sendReceiptIfNeeded() {
        if (ImKit.getConfig().readReceiptEnabled &&
            !TextUtils.isEmpty(container.account) &&
            container.sessionType === SessionTypeEnum.P2P
        ) {
            val last = findLastIncoming()
            if (isIncoming(last)) {
                NIMClient.getService(MsgService::class.java)
                    .sendMessageReceipt(container.account, last)
            }
        }
    }

    /**
     * Both handlers are empty; it is attached only as an item-touch listener.
     */
    private inner class EmptyItemClickListener : com.chad.library.adapter.base.listener.OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}
    }

    private inner class MessageActionListener : MessageAdapter.MessageEventListener {
        /**
         * Routing: an outgoing failed message is resent; an outgoing file message with neither
         * local path nor thumbnail goes to onIncomingMessage; any other outgoing non-file message
         * is resent; an incoming message goes to onIncomingMessage.
         */
        override fun onMessageClick(message: IMMessage) {
            if (message.direct === MsgDirectionEnum.Out) {
                if (message.status === MsgStatusEnum.fail) {
                    resendMessage(message)
                    return
                }
                val attachment = message.attachment
                if (attachment is FileAttachment) {
                    attachment?.let {
                        if (TextUtils.isEmpty(it.path) && TextUtils.isEmpty(it.thumbPath)) {
                            onIncomingMessage(message)
                        }
                    }
                } else {
                    resendMessage(message)
                }
            } else {
                onIncomingMessage(message)
            }
        }

        /**
         * Returns true in every case, so the long press is consumed even when the proxy reports
         * that more cannot be loaded.
         */
        override fun onMessageLongPress(clickView: View, viewHolderView: View, item: IMMessage): Boolean {
            if (container.proxy.canLoadMore()) {
                onItemLongPress(item)
            }
            return true
        }

        private fun onIncomingMessage(message: IMMessage) {
        }

        private fun onItemLongPress(message: IMMessage) {
        }

        /**
         * Shows the dialog only for a message still held in the list.
         */
        private fun confirmResend(message: IMMessage) {
            val uuid = message.uuid
            val position = findIndexByUuid(uuid)
            if (position < 0) {
                return
            }
            showResendDialog(message, position)
        }

        /**
         * The positive button resends; the negative button only closes the dialog.
         */
        private fun showResendDialog(message: IMMessage, position: Int) {
            ConfirmDialogBuilder(container.activity)
                .setPositiveButton(
                    container.activity.getString(R.string.repeat_send_message),
                    DialogInterface.OnClickListener { dialog, which -> resendMessage(message) }
                )
                .setNegativeButton("取消", null)
                .show()
        }

        /**
         * A held copy is marked sending, removed (which also deletes it from stored history) and
         * appended again so it moves to the end; the SDK send with the resend flag runs whether or
         * not the message was found.
         */
        private fun resendMessage(message: IMMessage) {
            val uuid = message.uuid
            val position = findIndexByUuid(uuid)
            if (position >= 0 && position < messages!!.size) {
                val target = messages!![position]
                target.status = MsgStatusEnum.sending
                removeMessage(target, true)
                addMessage(target)
            }
            NIMClient.getService(MsgService::class.java).sendMessage(message, true)
        }
    }

    /**
     * `reversed` is true for read-only views: pages then come from server history, and their order
     * is reversed before merging.
     */
    private inner class MessageLoader(
        private val anchorMessage: IMMessage?,
        private val reversed: Boolean
    ) : BaseQuickAdapter.RequestLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

        private var queryDirection: QueryDirectionEnum? = null
        private val pageSize: Int
        private var firstLoad = true

        /**
         * Shared by queryMessages and pullHistory. On failure, `queryDirection` picks which
         * control to reset: the pull-to-refresh for older pages, the adapter's load-new state for
         * newer ones.
         */
        private val callback = object : RequestCallbackWrapper<List<IMMessage>>() {
            override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
                loading = false
                if (code != 200 || exception != null) {
                    if (queryDirection === QueryDirectionEnum.QUERY_OLD) {
                        refreshLayout?.finishRefresh(false)
                    } else if (queryDirection === QueryDirectionEnum.QUERY_NEW) {
                        chatAdapter?.notifyLoadNewFailed()
                    }
                } else {
                    result?.let {
                        mergeMessages(result.toMutableList())
                    }
                }
            }
        }

        /**
         * The first page loads at construction: server history when reversed, the latest stored
         * page when there is no anchor, otherwise messages newer than the anchor.
         */
        init {
            pageSize = ImKit.getConfig().pageSize
            if (reversed) {
                pullHistory()
            } else if (anchorMessage == null) {
                queryMessages(QueryDirectionEnum.QUERY_OLD)
                loading = true
            } else {
                queryNewerMessages()
            }
        }

        override fun onRefresh(h1: RefreshLayout?) {
            if (reversed) {
                pullHistory()
            } else {
                queryMessages(QueryDirectionEnum.QUERY_OLD)
            }
        }

        override fun onLoadMoreRequested() {
            if (!reversed) {
                queryMessages(QueryDirectionEnum.QUERY_NEW)
            }
        }

        /**
         * With an empty list the anchor is the given message, or an empty message with time 0 for
         * this session. Otherwise newer queries start from the last row and older ones from the
         * first: with 30 rows, QUERY_NEW anchors on index 29 and QUERY_OLD on index 0.
         */
        private fun getQueryAnchor(): IMMessage {
            val anchor0: IMMessage
            if (messages!!.size == 0) {
                anchor0 = anchorMessage ?: MessageBuilder.createEmptyMessage(
                    container.account,
                    container.sessionType,
                    0
                )
            } else {
                val anchorIndex =
                    if (queryDirection === QueryDirectionEnum.QUERY_NEW) messages!!.size - 1 else 0
                anchor0 = messages!![anchorIndex]
            }
            return anchor0
        }

        /**
         * The direction is stored before getQueryAnchor runs, because the anchor index depends on
         * it.
         */
        private fun queryMessages(direction: QueryDirectionEnum) {
            if (loading) {
                return
            }
            queryDirection = direction
            loading = true
            NIMClient.getService(MsgService::class.java)
                .queryMessageListEx(getQueryAnchor(), direction, pageSize, true)
                .setCallback(callback)
        }

        /**
         * Bypasses the `loading` guard and uses its own callback; a failed result is simply
         * dropped.
         */
        private fun queryNewerMessages() {
            queryDirection = QueryDirectionEnum.QUERY_NEW
            NIMClient.getService(MsgService::class.java)
                .queryMessageListEx(
                    getQueryAnchor(), QueryDirectionEnum.QUERY_NEW, pageSize, true
                )
                .setCallback(object : RequestCallbackWrapper<List<IMMessage>>() {
                    override fun onResult(
                        code: Int, result: List<IMMessage>?, exception: Throwable?
                    ) {
                        if (code == 200 && exception == null) {
                            prependMessages(result?.toMutableList())
                        }
                    }
                })
        }

        /**
         * Setting QUERY_OLD makes the anchor the oldest row and lets a failure close the refresh
         * spinner.
         */
        private fun pullHistory() {
            queryDirection = QueryDirectionEnum.QUERY_OLD
            NIMClient.getService(MsgService::class.java)
                .pullMessageHistory(getQueryAnchor(), pageSize, true)
                .setCallback(callback)
        }

        /**
         * Page-end is judged before the anchor is added: with pageSize 20, a page of 13 marks the
         * end.
         */
        private fun mergeMessages(messagesData: MutableList<IMMessage>?) {
            if (messagesData == null) return

            val isEnd = messagesData.size < pageSize
            if (reversed) {
                Collections.reverse(messagesData)
            }

            // On the first load, rows already present (for example pushed live before the page
            // arrived) that match a fetched message are removed through the adapter, to avoid
            // duplicates.
            if (firstLoad && messages!!.size > 0) {
                for (msg in messagesData) {
                    var idx = 0
                    for (existing in messages!!) {
                        if (existing.isTheSame(msg)) {
                            chatAdapter!!.removeMessageAt(idx)
                            break
                        }
                        idx++
                    }
                }
            }

            // The anchor is appended after the fetched page on the first load only.
            if (firstLoad && anchorMessage != null) {
                messagesData.add(anchorMessage!!)
            }

            // Newer pages go after the current rows and older pages in front of them; the combined
            // list is what the adapter merges and what the read marker is computed from.
            val mergedList = ArrayList<IMMessage>()
            mergedList.addAll(messages!!)
            val isNew = queryDirection === QueryDirectionEnum.QUERY_NEW
            if (isNew) {
                mergedList.addAll(messagesData)
            } else {
                mergedList.addAll(0, messagesData)
            }

            chatAdapter!!.addMessages(mergedList, true, firstLoad)
            markLastReadReceipt(mergedList)

            if (isNew) {
                chatAdapter?.appendMessages(messagesData)
                if (isEnd) {
                    chatAdapter?.showLoadMoreEnd()
                } else {
                    chatAdapter?.setLoadEnabled(true)
                }
            } else {
                chatAdapter?.insertMessages(0, messagesData)
                if (isEnd) {
                    refreshLayout?.finishRefresh(true)
                } else {
                    refreshLayout?.finishRefresh(true)
                }
            }

            // Only the first page scrolls to the newest row and sends a read receipt.
            if (firstLoad) {
                scrollToLatest()
                sendReceiptIfNeeded()
            }

            // Team read receipts are refreshed for just the fetched page.
            if (container.sessionType === SessionTypeEnum.Team) {
                NIMSDK.getTeamService().refreshTeamMessageReceipt(messagesData)
            }
            firstLoad = false
        }

        /**
         * Appends newer messages after the anchor, which is put first on the first load. `size` is
         * taken before that, so the anchor does not count toward the page-end test.
         */
        private fun prependMessages(incoming: MutableList<IMMessage>?) {
            if (incoming == null) return
            if (reversed) {
                Collections.reverse(incoming)
            }
            val size = incoming.size
            if (firstLoad && anchorMessage != null) {
                incoming.add(0, anchorMessage!!)
            }
            chatAdapter!!.addMessages(incoming, true, firstLoad)
            markLastReadReceipt(incoming)
            chatAdapter?.appendMessages(incoming)
            if (size < pageSize) {
                chatAdapter?.showLoadMoreEnd()
            } else {
                chatAdapter?.setLoadEnabled(true)
            }
            firstLoad = false
        }
    }

    /**
     * Orders by send time, oldest first.
     */
    private class MessageTimeComparator : Comparator<IMMessage> {
        override fun compare(arg0: IMMessage, arg1: IMMessage): Int {
            return compareTimes(arg0, arg1)
        }

        /**
         * Returns the sign of the Long difference instead of converting it to Int, so large gaps
         * cannot overflow: times 1000 and 1500 give -1.
         */
        fun compareTimes(arg0: IMMessage, arg1: IMMessage): Int {
            val diff = arg0.time - arg1.time
            return if (diff == 0L) 0 else if (diff < 0) -1 else 1
        }
    }

    companion object {
        private const val MODE_ONE = 1
        private const val MODE_TWO = 2
        /**
         * One shared comparator instance, used by sortMessages.
         */
        private val TIME_COMPARATOR: Comparator<IMMessage> = MessageTimeComparator()
    }
}
