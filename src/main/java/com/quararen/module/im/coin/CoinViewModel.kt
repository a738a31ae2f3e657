/*
 * Builds coin requests for the signed-in uid from SessionStore and passes them to the inherited
 * requestGet and requestStatements, whose results the list screen observes.
 */
package com.quararen.module.im.coin

import android.app.Application
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.coin.BaseCoinServiceViewModel
import vchat.core.rich.CoinGetRequest
import vchat.core.rich.CoinStatementsRequest
import vchat.core.rich.StatementType

class CoinViewModel(application: Application) : BaseCoinServiceViewModel(application) {

    companion object {
        /** 分页大小，页大小 */
        var pageSize = 10
            private set
    }

    /**
     * 余额读取
     */
    fun requestCoinBalance() {
        val request = CoinGetRequest.Builder()
            .setUid(SessionStore.getUid())
            .build()
        requestGet(request)
    }


    /**
     * 账单读取
     */
    fun loadStatements(cursor: String?) {
        loadStatements(cursor, pageSize)
    }

    /**
     * @param cursor 分页游标
     * @param size 条数
     */
    fun loadStatements(cursor: String?, size: Int) {
        val request = CoinStatementsRequest.Builder()
            .setCursor(cursor)
            .setUid(SessionStore.getUid())
            .setStatementType(StatementType.STATEMENT_TYPE_NIL)
            .setSize(size)
            .build()
        requestStatements(request)
    }


}
