/*
 * Turns a coin statement into list text: a month-day date, a signed amount and a channel label.
 * Both the sign and the gift label come from the private isIncome check, and a null statement
 * gives an empty string.
 */
@file:JvmName("CoinStatementUtilsKt")

package com.quararen.module.im.coin

import com.quararen.ut.StringUtil
import com.quararen.ut.TimeFormatter
import vchat.core.metadata.TradeChannel
import vchat.core.rich.Action
import vchat.core.rich.CoinStatement

/**
 * dateline holds seconds and is scaled to milliseconds, so "1700" becomes 1700000; a non-numeric
 * string makes toLong throw.
 */
fun formatDate(dateline: String) =
    TimeFormatter.format(dateline.toLong() * 1000, "MM月dd日")

fun formatAmount(statement: CoinStatement?) =
    statement?.let {
        if (statement.isIncome()) {
            "+${statement.`val`}"
        } else {
            "-${statement.`val`}"
        }
    } ?: ""

/**
 * True only for ACTION_INCR; ACTION_DECR or any other action gives false, so the amount gets a
 * minus sign.
 */
private fun CoinStatement.isIncome(): Boolean {
    var isIncome = false
    apply {
        if (action == Action.ACTION_INCR) {
            isIncome = true
        } else if (action == Action.ACTION_DECR) {
            isIncome = false
        }
    }
    return isIncome
}

/**
 * Returns an empty string, not null, for a null statement; any channel not listed gets the
 * fallback label.
 */
fun describeChannel(statement: CoinStatement?): String? {
    var result = ""
    statement?.apply {
        when (channel) {
            TradeChannel.TRADE_CHANNEL_RECHARGE                                       -> "K币充值"
            TradeChannel.TRADE_CHANNEL_SPREAD_WITHDRAW_COIN                           -> "K币兑换"
            TradeChannel.TRADE_CHANNEL_CALL                                           -> "聊天服务"
            TradeChannel.TRADE_CHANNEL_GIFT_HOMEPAGE, TradeChannel.TRADE_CHANNEL_GIFT_CHAT, TradeChannel.TRADE_CHANNEL_GIFT_VIDEO -> {
                if (isIncome()) "收到礼物${StringUtil.orEmpty(gift?.name)}" else "赠送礼物${StringUtil.orEmpty(gift?.name)}"
            }
            TradeChannel.TRADE_CHANNEL_RETAINING_FEE                                  -> "预约扣费"
            TradeChannel.TRADE_CHANNEL_RETAINING_FEE_REFUND                           -> "预约费退还"
            else                                                                      -> "其他"
        }.also { result = it }
    }
    return result
}
