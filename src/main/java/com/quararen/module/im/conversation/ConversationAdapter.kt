/*
 * Adapter for the conversation list, where a header row holds three system notification entries
 * and the body rows show the other recent contacts. updateContact routes a system contact to its
 * header view, while setNewData diffs each incoming list against the current data before swapping
 * it in, so the RecyclerView receives item-level changes instead of a full reload. Each body row
 * first shows whatever user info the lookup returns at once, falling back to the contactId. A
 * later callback result is applied only if the row still shows the same contact.
 */
package com.quararen.module.im.conversation

import android.content.Context
import android.support.v7.util.DiffUtil
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.quararen.module.im.R
import com.quararen.module.im.databinding.ItemMsgCommonBinding
import com.quararen.nim.NimManager
import com.quararen.nim.ResultCallback
import com.quararen.nim.SystemNotifyType
import com.quararen.nim.userinfo.WrappedUserInfo
import com.gallania.base.adapter.BaseBindingAdapter
import com.gallania.base.adapter.BindingViewHolder
import java.io.Serializable

class ConversationAdapter(
    context: Context?,
    data: MutableList<RecentContact>
) :
    BaseBindingAdapter<RecentContact, ConversationAdapter.ConversationViewHolder>(
        R.layout.item_msg_common,
        data
    ), Serializable {
    /**
     * These three fields are assigned only when a non-null Context reaches the constructor;
     * otherwise a call to updateContact with a system account throws
     * UninitializedPropertyAccessException.
     */
    lateinit var systemCallView:SystemConversationItemView
    lateinit var systemCoinView:SystemConversationItemView
    lateinit var systemReverseView:SystemConversationItemView
    init {
        if (context != null) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_head_msg, null, false)
            // header holding the system conversation entries
            addHeaderView(view)
            // The non-null assertion fails at construction if the header layout lacks this id.
            systemCallView = view.findViewById<SystemConversationItemView>(R.id.system_call)!!
            systemCallView.setAccount(SystemNotifyType.Call)
            systemCoinView = view.findViewById<SystemConversationItemView>(R.id.system_coin)!!
            systemCoinView.setAccount(SystemNotifyType.Coin)
            systemReverseView = view.findViewById<SystemConversationItemView>(R.id.system_reverse)!!
            systemReverseView.setAccount(SystemNotifyType.Reserve)
        }

    }

    /**
     * Ignores null and any contactId that does not match one of the three system accounts; only
     * header views are rebound here, not list rows.
     */
    fun updateContact(contact: RecentContact?) {
        if(contact==null){
            return
        }
        when (contact.contactId) {
            SystemNotifyType.Call.account -> {
                systemCallView.bindRecentContact(contact)
            }
            SystemNotifyType.Coin.account -> {
                systemCoinView.bindRecentContact(contact)
            }
            SystemNotifyType.Reserve.account -> {
                systemReverseView.bindRecentContact(contact)
            }
        }
    }

    /**
     * A null list keeps the current data instead of clearing it.
     */
    override fun setNewData(list: MutableList<RecentContact>?) {
        if(list==null){
            return
        }else{
            refreshData(list)
        }
    }

    private fun refreshData(list: MutableList<RecentContact>) {
        // The diff must be computed before super.setNewData replaces this.data; otherwise both
        // sides would be the new list and no change would be found. Moves are not detected, so a
        // contact that jumps to the top is dispatched as a remove plus an insert.
        val diffResult = DiffUtil.calculateDiff(ConversationDiffCallback(this.data, list),false)
        super.setNewData(list)
        // Dispatch runs after the swap, so the adapter's item count already matches the new list
        // when the RecyclerView asks for it.
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ConversationViewHolder(view: View) : BindingViewHolder<RecentContact, ItemMsgCommonBinding>(view) {
        /**
         * Remembers which contact this recycled holder shows now, so that callbacks started for an
         * earlier binding can be told apart.
         */
        private var boundContactId: String? = null

        override fun bindData(data: Any?) {
            bindItem(data as RecentContact?)
        }

        fun bindItem(item: RecentContact?) {
            super.bindData(item)
            boundContactId = item?.contactId
            if (item != null) {
                // The lookup may return cached info directly and also answer later through the
                // callback; both paths apply the same rule of showing the name, or the contactId
                // when the name is empty.
                val userInfo =
                    NimManager.getUserInfoSource()
                        .fetchUserInfo(item.contactId, object : ResultCallback<WrappedUserInfo> {
                            override fun onResult(code: Int, userInfo: WrappedUserInfo?) {
                                // Example: a holder bound to contact A is rebound to B before A's
                                // lookup answers; boundContactId is now B, so A's name and avatar
                                // are not written over B's row.
                                if (boundContactId != item.contactId) return
                                mBinding.nameTv.text =
                                    if (TextUtils.isEmpty(userInfo?.name)) item.contactId else userInfo?.name
                                mBinding.avatarView.loadAvatar(userInfo?.avatar)
                            }

                        })
                if (userInfo != null) {
                    mBinding.nameTv.text =
                        if (TextUtils.isEmpty(userInfo?.name)) item.contactId else userInfo?.name
                    mBinding.avatarView.loadAvatar(userInfo?.avatar)
                } else {
                    // Without an immediate result, the row shows the raw contactId and a null
                    // avatar until the callback fills them in.
                    mBinding.nameTv.text =
                        item.contactId
                    mBinding.avatarView.loadAvatar(null)
                }

            }
        }
    }

    /**
     * Rows are the same item when the contactId matches and have the same content when
     * recentMessageId matches.
     */
    inner class ConversationDiffCallback(private var oldlist:List<RecentContact>,private var newlist:List<RecentContact>):DiffUtil.Callback(){
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldlist[oldItemPosition].contactId == newlist[newItemPosition].contactId
        }

        override fun getOldListSize(): Int {
            return oldlist.size
        }

        override fun getNewListSize(): Int {
            return newlist.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The reference comparison counts contents as the same only when both entries hold the
            // same recentMessageId object; otherwise the row is rebound.
            return oldlist[oldItemPosition].recentMessageId === newlist[newItemPosition].recentMessageId
        }

    }

}
