/*
 * Retrofit interface for the coin and withdrawal endpoints. Each method POSTs its request object
 * as the body to a path relative to the base URL and returns an RxJava Observable of the typed
 * response. Paths fall under rich/coin, rich/money and rich/spread, and BaseCoinServiceViewModel
 * subscribes to each method.
 */
package com.quararen.biz.resource.service.coin

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import vchat.core.rich.CoinGetRequest
import vchat.core.rich.CoinGetResponse
import vchat.core.rich.CoinStatementsRequest
import vchat.core.rich.CoinStatementsResponse
import vchat.core.rich.SpreadGetBalanceRequest
import vchat.core.rich.SpreadGetBalanceResponse
import vchat.core.rich.SpreadWithdrawalCoinRequest
import vchat.core.rich.SpreadWithdrawalCoinResponse
import vchat.core.rich.SpreadWithdrawalsResponse
import vchat.core.rich.WithdrawalGetRequest
import vchat.core.rich.WithdrawalGetResponse
import vchat.core.rich.WithdrawalRequest
import vchat.core.rich.WithdrawalResponse

/**
 * Coin and withdrawal service
 */
interface CoinApi{
    /**
     * All seven methods declare MAIN as their observe thread.
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("rich/coin/statements")
    fun statements(@Body request: CoinStatementsRequest): Observable<CoinStatementsResponse>
    /**
     * Named get but not marked operator, so it is called as get(request), never with index
     * brackets.
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("rich/coin/get")
    fun get(@Body request: CoinGetRequest): Observable<CoinGetResponse>
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("rich/coin/withdrawalGet")
    fun withdrawalGet(@Body request: WithdrawalGetRequest): Observable<WithdrawalGetResponse>
    /**
     * Shares its request type with spreadWithdrawal below, but the response decodes to a different
     * type.
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("rich/money/spreadWithdrawalCoin")
    fun spreadWithdrawalCoin(@Body request: SpreadWithdrawalCoinRequest): Observable<SpreadWithdrawalCoinResponse>
    /**
     * Its path is under rich/money like spreadWithdrawalCoin, but it returns
     * SpreadWithdrawalsResponse.
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("rich/money/spreadWithdrawal")
    fun spreadWithdrawal(@Body request: SpreadWithdrawalCoinRequest): Observable<SpreadWithdrawalsResponse>
    /**
     * The only endpoint under rich/spread.
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("rich/spread/getBalance")
    fun getBalance(@Body request: SpreadGetBalanceRequest): Observable<SpreadGetBalanceResponse>
    /**
     * Its path is under rich/coin, while the two spread withdrawal calls use rich/money.
     */
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @MonitorRemoteMethod
    @POST("rich/coin/withdrawal")
    fun withdrawal(@Body request: WithdrawalRequest): Observable<WithdrawalResponse>
}
