/*
 * Adapter for chat message rows, built on BaseQuickAdapter. addItemType registers a frame layout
 * and an item class for each view type. onCreateDefViewHolder inflates the frame, builds the item
 * by reflection and keeps it in the frame's tag, and convert binds each message through that item.
 * The other methods forward to the base adapter's data and load-more calls.
 */
package com.quararen.module.im.chat

import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quararen.module.im.chat.item.BaseMessageItem

/**
 * Rows of one chat: each view type has a row frame layout and a [BaseMessageItem] class, which
 * fills the frame for the message of the row. The list given is the adapter's data.
 */
abstract class BaseMessageAdapter(data: MutableList<IMMessage>?) : BaseQuickAdapter<IMMessage, BaseViewHolder>(data) {

    /**
     * Both are keyed by view type and filled only by addItemType.
     */
    private val layouts = SparseIntArray()
    private val itemTypes = SparseArray<Class<out BaseMessageItem>>()
    private var recycler: android.support.v7.widget.RecyclerView? = null

    val itemList: MutableList<IMMessage>
        get() = data

    fun getMessages(): List<IMMessage> = data

    fun getHeaderCount(): Int = headerLayoutCount

    fun addItemType(viewType: Int, layoutResId: Int, itemType: Class<out BaseMessageItem>) {
        layouts.put(viewType, layoutResId)
        itemTypes.put(viewType, itemType)
    }

    /**
     * addItemType must have run for viewType first. The subclass must be a MessageAdapter, and the
     * item class needs a public constructor taking one; otherwise row creation throws.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val frame = LayoutInflater.from(parent.context).inflate(layouts.get(viewType), parent, false)
        val item = itemTypes.get(viewType).getConstructor(MessageAdapter::class.java).newInstance(this as MessageAdapter)
        item.create(frame)
        // The tag is how convert finds the item again when the holder is reused.
        frame.tag = item
        return BaseViewHolder(frame)
    }

    /**
     * The index given to the item excludes header rows: with one header, adapter position 3 binds
     * as message index 2.
     */
    override fun convert(helper: BaseViewHolder, message: IMMessage) {
        (helper.itemView.tag as BaseMessageItem).bind(message, helper.adapterPosition - headerLayoutCount)
    }

    /**
     * Kept for setLoadMoreListener, which passes null until the adapter is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: android.support.v7.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycler = recyclerView
    }

    fun removeAt(index: Int) = remove(index)

    fun removeMessageAt(index: Int) = remove(index)

    fun appendMessages(messages: List<IMMessage>) = addData(messages)

    fun insertMessages(index: Int, messages: List<IMMessage>) = addData(index, messages)

    fun setLoadEnabled(enabled: Boolean) = setEnableLoadMore(enabled)

    fun setLoadMoreListener(listener: RequestLoadMoreListener) = setOnLoadMoreListener(listener, recycler)

    fun notifyLoadNewFailed() = loadMoreFail()

    fun showLoadMoreEnd() = loadMoreEnd()
}
