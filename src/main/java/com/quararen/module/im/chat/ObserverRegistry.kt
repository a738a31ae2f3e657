/*
 * Process-wide registry that fans chat events out to observers. Observers join or leave through
 * updateObserver, and each notify call invokes every registered observer in the order they were
 * added. The one shared instance is reached through getInstance.
 */
package com.quararen.module.im.chat

import com.netease.nimlib.sdk.msg.model.IMMessage

class ObserverRegistry {

    interface MessageObserver {
        fun onMessage(message: IMMessage?)

        fun onAccountChanged(account: String)
    }

    private val listeners: ArrayList<MessageObserver> = ArrayList()

    /**
     * 更新消息观察者
     * @param add true: 添加  false:删除
     */
    fun updateObserver(observer: MessageObserver, add:Boolean)
    {
        if (add)
        {
            // Duplicates are kept, so an observer added twice is notified twice; remove drops one
            // occurrence.
            listeners.add(observer)
        }else
        {
            listeners.remove(observer)
        }
    }


    fun notifyMessageReceived(msg: IMMessage) {
        for (listener in listeners) {
            listener.onMessage(msg)
        }
    }

    fun notifyAccountChanged(account: String) {
        for (listener in listeners) {
            listener.onAccountChanged(account)
        }
    }



    companion object
    {
        fun getInstance() = SingletonHolder.instance
    }

    object SingletonHolder {
        /**
         * Created once, the first time SingletonHolder is accessed.
         */
        val instance : ObserverRegistry = ObserverRegistry()
    }

}
