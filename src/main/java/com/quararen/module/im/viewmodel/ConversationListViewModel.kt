/*
 * Keeps the recent-conversation list in step with the NIM SDK. registerObservers(true) attaches
 * three observers: a full query once login sync completes, updates for changed contacts and
 * removals for deleted ones; registerObservers(false) detaches the same instances. Contacts whose
 * id equals the Call, Coin or Reserve account go to specialContactLiveData, ids containing the
 * Unkown account are dropped, and the rest are kept in recentContacts. A full load posts the whole
 * list, while a single change posts only the touched index to positionLiveData, so the view has to
 * read recentContacts itself.
 */
package com.quararen.module.im.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.quararen.nim.SystemNotifyType

class ConversationListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Mutable list that the observers edit in place; recentContactsLiveData is given this same
     * instance, not a copy.
     */
    var recentContacts: MutableList<RecentContact> = ArrayList()

    var specialContactLiveData: MutableLiveData<RecentContact> = MutableLiveData()
    var recentContactsLiveData: MutableLiveData<List<RecentContact>> = MutableLiveData()
    var positionLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Receives 0 after a successful query and -2 after a failure or an exception.
     */
    var errorLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * 消息接收观察者
     */
    private val recentContactObserver = Observer<List<RecentContact>> { list ->
        for (contact in list) {
            if (contact.contactId == SystemNotifyType.Call.account || contact.contactId == SystemNotifyType.Coin.account || contact.contactId == SystemNotifyType.Reserve.account) {
                specialContactLiveData.value = contact
            } else if (!contact.contactId.contains(SystemNotifyType.Unkown.account)) {
                // For example, a changed contact already at index 3 is replaced at 3 and keeps its
                // slot, while a new contact is inserted at 0 and index 0 is posted.
                var index = indexOfContact(recentContacts, contact)
                if (index != -1) {
                    recentContacts.removeAt(index)
                    recentContacts.add(index, contact)
                } else {
                    index = 0
                    recentContacts.add(0, contact)
                }
                // Set once for each contact in the batch, so a batch of three emits three
                // positions.
                positionLiveData.value = index
            }
        }
    }

    private val deletedContactObserver = Observer<RecentContact> { contact ->
        val index = indexOfContact(recentContacts, contact)
        if (index != -1) {
            recentContacts.removeAt(index)
            // Posts the slot the contact used to occupy, which now holds the next item or lies
            // past the end of the list.
            positionLiveData.value = index
        }
    }

    private val loginSyncObserver = Observer<LoginSyncStatus?> { status ->
        if (status != null) {
            when (status) {
                LoginSyncStatus.SYNC_COMPLETED -> queryRecentContacts2()
                else -> {
                }
            }
        }
    }

    /**
     * Linear scan by contactId that returns the first match or -1; forEachIndexed is inline, so
     * the return leaves indexOfContact itself.
     */
    private fun indexOfContact(list: List<RecentContact>, contact: RecentContact): Int {
        list.forEachIndexed { index, contact1 ->
            if (contact1.contactId == contact.contactId) {
                return index
            }
        }
        return -1
    }

    fun queryRecentContacts2() {
        NIMSDK.getMsgService().queryRecentContacts()
                .setCallback(object : RequestCallback<List<RecentContact>> {
                    override fun onSuccess(result: List<RecentContact>?) {
                        // filterRecentContacts uses setValue, which LiveData allows only on the
                        // main thread, while errorLiveData uses postValue.
                        filterRecentContacts(result)
                        errorLiveData.postValue(0)
                    }

                    override fun onException(exception: Throwable?) {
                        errorLiveData.postValue(-2)
                    }

                    override fun onFailed(code: Int) {
                        errorLiveData.postValue(-2)
                    }

                })
    }

    private fun filterRecentContacts(list: List<RecentContact>?) {
        // A null result leaves the list and its LiveData untouched, although errorLiveData still
        // receives 0.
        if (list != null){
            // Rebuilt from scratch, so entries added earlier by the observer are replaced in the
            // order of the query result.
            recentContacts.clear()
            for (contact in list) {
                if (contact.contactId == SystemNotifyType.Call.account || contact.contactId == SystemNotifyType.Coin.account || contact.contactId == SystemNotifyType.Reserve.account) {
                    // If one result holds several special contacts, each one overwrites the
                    // previous value.
                    specialContactLiveData.value = contact
                } else if (!contact.contactId.contains(SystemNotifyType.Unkown.account)) {
                    recentContacts.add(contact)
                }
            }
            recentContactsLiveData.value = recentContacts
        }
    }

    fun registerObservers(register: Boolean) {
        NIMSDK.getAuthServiceObserve().observeLoginSyncDataStatus(loginSyncObserver, register)
        NIMSDK.getMsgServiceObserve().observeRecentContact(recentContactObserver, register)
        NIMSDK.getMsgServiceObserve().observeRecentContactDeleted(deletedContactObserver, register)
    }
}
