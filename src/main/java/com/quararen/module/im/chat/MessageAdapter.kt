/*
 * Adapter for one conversation that maps each IMMessage to a view type through MessageItems and
 * tracks which messages show a time label. View types are numbered from 1 in allTypes order, and
 * all of them use nim_message_item. Labels are stored as uuids in timeStampUuids. addMessages
 * labels a batch against the last labelled message, and removeMessage moves a removed label onto a
 * neighbour. lastShownMessage is the newest labelled message and is the anchor when appending.
 */
package com.quararen.module.im.chat

import android.view.View
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quararen.module.im.ImKit
import com.quararen.module.im.R
import com.quararen.module.im.chat.item.BaseMessageItem
import com.quararen.module.im.chat.item.MessageItems

/**
 * 针对单一会话的adapter
 */
class MessageAdapter(data: MutableList<IMMessage>?) : BaseMessageAdapter(data) {

    var sessionId: String? = null
    var eventListener: MessageEventListener? = null

    /**
     * Maps each item class to its view type number, filled once in init.
     */
    private val typeIndexMap = HashMap<Class<out BaseMessageItem>, Int>()
    // 显示的消息
    private var lastShownMessage: IMMessage? = null


    /**
     * 带时间戳的消息，key是消息的uuid值
     */
    private val timeStampUuids = HashSet<String>()

    init {

        //初始化聊天消息元素
        val messageItems = MessageItems.allTypes()
        // Type numbers start at 1, so the first class in allTypes is type 1.
        for ((index, value) in messageItems.withIndex()) {
            addItemType(index + 1, R.layout.nim_message_item, value)
            typeIndexMap[value] = index + 1
        }
    }


    override fun getItemViewType(position: Int): Int {
        val message = getItem(position) as IMMessage
        // !! throws if typeOf returns a class that allTypes did not list.
        val type = typeIndexMap[MessageItems.typeOf(message)]!!
        return type
    }

    /**
     * This is the adapter position of the last message, counting headers; with no messages it
     * equals getHeaderCount() - 1.
     */
    fun getLastIndex(): Int = getHeaderCount() + itemList.size - 1

    /**
     * 清空消息
     */
    fun clearMessages() {
        // Only the list is emptied; time labels and lastShownMessage stay as they were.
        itemList.clear()
    }

    fun onUploadProgress(message: IMMessage, pro: Float) {
    }

    fun removeMessage(message: IMMessage, needRefresh: Boolean) {
        // If nothing matches, index ends equal to the message count.
        var index = 0
        for (imMessage in getMessages()) {
            if (imMessage.isTheSame(message)) {
                break
            } else {
                index++
            }
        }
        if (index < itemCount) {
            removeAt(index)
            if (needRefresh) {
                updateTimeStampAfterRemove(message, index)
            }
        }
    }

    fun hasTimeStamp(message: IMMessage): Boolean {
        return timeStampUuids.contains(message.uuid)
    }

    fun addMessages(messages: List<IMMessage>, isInsertBefore: Boolean, isClearOldLastTimeTag: Boolean) {
        // Prepending starts with no anchor, so the batch's first non-notification message is
        // always labelled; appending continues from lastShownMessage.
        var lastTimeMessage: IMMessage? = if (isInsertBefore) null else lastShownMessage
        for (message in messages) {
            if (shouldShowTime(message, lastTimeMessage)) {
                lastTimeMessage = message
            }
        }

        // The final anchor is kept only when asked, so a prepended batch can leave the newest
        // anchor alone.
        if (isClearOldLastTimeTag) {
            lastShownMessage = lastTimeMessage
        }
    }

    /**
     * Notifications never get a label and never become the anchor. With timeInterval 5 and an
     * anchor at 100, a message at 103 gets no label, while one at 110 gets a label and becomes the
     * next anchor. An equal time is labelled and also stored as lastShownMessage.
     */
    private fun shouldShowTime(message: IMMessage, lastTimeMessage: IMMessage?): Boolean {
        if (isNotification(message)) {
            setTimeStamp(message, false)
        } else if (lastTimeMessage == null) {
            setTimeStamp(message, true)
            return true
        } else {
            val time = lastTimeMessage.time
            val curTime = message.time
            if (curTime - time == 0L) {
                setTimeStamp(message, true)
                lastShownMessage = message
                return true
            } else if (curTime - time < ImKit.helper.getConfig().timeInterval) {
                setTimeStamp(message, false)
            } else {
                setTimeStamp(message, true)
                return true
            }
        }
        return false
    }

    private fun setTimeStamp(message: IMMessage, hasTime: Boolean) {
        if (hasTime) {
            timeStampUuids.add(message.uuid)
        } else {
            timeStampUuids.remove(message.uuid)
        }
    }

    private fun updateTimeStampAfterRemove(message: IMMessage, position: Int) {
        //如果删除的item有时间标签，则更新下一条消息为有时间的标签
        if (hasTimeStamp(message)) {
            setTimeStamp(message, false)
            if (itemCount > 0) {
                val tempMsg: IMMessage
                // When the removed item was last, the one before it inherits the label; otherwise
                // the item that slid into its place does.
                if (position == itemCount) {
                    tempMsg = getItem(position - 1) as IMMessage
                } else {
                    tempMsg = getItem(position) as IMMessage
                }
                // A notification cannot hold a label, so if the anchor was removed, the scan from
                // the end picks the newest labelled item, or leaves the anchor null.
                if (isNotification(tempMsg)) {
                    setTimeStamp(tempMsg, false)
                    if (lastShownMessage != null && lastShownMessage!!.isTheSame(message)) {
                        lastShownMessage = null
                        for (index in itemCount - 1 downTo 0) {
                            val item = getItem(index) as IMMessage
                            if (hasTimeStamp(item)) {
                                lastShownMessage = item
                                break
                            }
                        }
                    }
                } else {
                    setTimeStamp(tempMsg, true)
                    // The anchor moves to the neighbour only when it was null or was the removed
                    // message.
                    if (lastShownMessage != null && !lastShownMessage!!.isTheSame(message)) {
                        return
                    }
                    lastShownMessage = tempMsg
                }
            } else {
                // there is no message now.
                lastShownMessage = null
            }
        }
    }

    /**
     * Chat room messages and the notification type both count here, so neither gets a time label.
     */
    private fun isNotification(message: IMMessage): Boolean {
        return message.sessionType == SessionTypeEnum.ChatRoom || message.msgType == MsgTypeEnum.notification
    }

    /**
     * Click and long-press callbacks; the Boolean from a long press is passed back to the caller.
     */
    interface MessageEventListener {
        fun onMessageClick(message: IMMessage)
        fun onMessageLongPress(view: View, longPressView: View, message: IMMessage): Boolean
    }
}
