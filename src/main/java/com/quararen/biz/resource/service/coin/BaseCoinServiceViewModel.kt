/*
 * Wraps the seven CoinApi calls: each request method subscribes to one endpoint and feeds the
 * outcome into its own MonitorLiveData field, created lazily on first access. Nothing is returned,
 * so screens observe a field and then call the matching request method. The aliases at the end
 * return the very same live data instances. An observer registered through any alias therefore
 * sees the same updates as one on the original field.
 */
package com.quararen.biz.resource.service.coin

import android.app.Application

import com.quararen.viewmodel.BaseViewModel
import com.quararen.viewmodel.monitor.MonitorLiveData
import com.quararen.viewmodel.callback.RetrofitErrorObserver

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
 * A [ViewModel] dedicated for [CoinApi].
 */
open class BaseCoinServiceViewModel(application: Application):BaseViewModel<CoinApi>(application){
    /**
     * [statementsLiveData] 财币主页面 模型观察者
     */
    val  statementsLiveData: MonitorLiveData<CoinStatementsResponse> by lazy { MonitorLiveData<CoinStatementsResponse>() }
    /**
     * [getLiveData] 获取提现方式 模型观察者
     */
    val  getLiveData: MonitorLiveData<CoinGetResponse> by lazy { MonitorLiveData<CoinGetResponse>() }
    /**
     * [withdrawalGetLiveData] 获取提现方式 模型观察者
     */
    val  withdrawalGetLiveData: MonitorLiveData<WithdrawalGetResponse> by lazy { MonitorLiveData<WithdrawalGetResponse>() }
    /**
     * [spreadWithdrawalCoinLiveData] 财币提现方式保存接口 模型观察者
     */
    val  spreadWithdrawalCoinLiveData: MonitorLiveData<SpreadWithdrawalCoinResponse> by lazy { MonitorLiveData<SpreadWithdrawalCoinResponse>() }
    /**
     * [spreadWithdrawalLiveData] 收益提现方式保存接口 模型观察者
     */
    val  spreadWithdrawalLiveData: MonitorLiveData<SpreadWithdrawalsResponse> by lazy { MonitorLiveData<SpreadWithdrawalsResponse>() }
    /**
     * [getBalanceLiveData] 获取用户收益提现金额和提现成功金额 模型观察者
     */
    val  getBalanceLiveData: MonitorLiveData<SpreadGetBalanceResponse> by lazy { MonitorLiveData<SpreadGetBalanceResponse>() }
    /**
     * [withdrawalLiveData] 保存提现方式保存 模型观察者
     */
    val  withdrawalLiveData: MonitorLiveData<WithdrawalResponse> by lazy { MonitorLiveData<WithdrawalResponse>() }

    /**
     * [requestStatements] 财币主页面
     */
    fun requestStatements(request:CoinStatementsRequest){
        // Results and errors reach statementsLiveData via the RetrofitErrorObserver wrapped around
        // it, and every call starts a new subscription.
        model.statements(request).subscribe(RetrofitErrorObserver(statementsLiveData))
    }
    /**
     * [requestGet] 获取提现方式
     */
    fun requestGet(request:CoinGetRequest){
        // get and withdrawalGet are separate endpoints, rich/coin/get and rich/coin/withdrawalGet,
        // with separate live data, even though both fields carry the same description.
        model.get(request).subscribe(RetrofitErrorObserver(getLiveData))
    }
    /**
     * [requestWithdrawalGet] 获取提现方式
     */
    fun requestWithdrawalGet(request:WithdrawalGetRequest){
        // Reports into withdrawalGetLiveData, not getLiveData.
        model.withdrawalGet(request).subscribe(RetrofitErrorObserver(withdrawalGetLiveData))
    }
    /**
     * [requestSpreadWithdrawalCoin] 财币提现方式保存接口
     */
    fun requestSpreadWithdrawalCoin(request:SpreadWithdrawalCoinRequest){
        // Reports into spreadWithdrawalCoinLiveData.
        model.spreadWithdrawalCoin(request).subscribe(RetrofitErrorObserver(spreadWithdrawalCoinLiveData))
    }
    /**
     * [requestSpreadWithdrawal] 收益提现方式保存接口
     */
    fun requestSpreadWithdrawal(request:SpreadWithdrawalCoinRequest){
        // Takes SpreadWithdrawalCoinRequest, the same type as requestSpreadWithdrawalCoin, because
        // CoinApi.spreadWithdrawal declares it. Only the endpoint and the response type differ.
        model.spreadWithdrawal(request).subscribe(RetrofitErrorObserver(spreadWithdrawalLiveData))
    }
    /**
     * [requestGetBalance] 获取用户收益提现金额和提现成功金额
     */
    fun requestGetBalance(request:SpreadGetBalanceRequest){
        // Reports into getBalanceLiveData.
        model.getBalance(request).subscribe(RetrofitErrorObserver(getBalanceLiveData))
    }
    /**
     * [requestWithdrawal] 保存提现方式保存
     */
    fun requestWithdrawal(request:WithdrawalRequest){
        // Reports into withdrawalLiveData.
        model.withdrawal(request).subscribe(RetrofitErrorObserver(withdrawalLiveData))
    }

    // 调用方使用的名称
    val statementsLiveData2 get() = statementsLiveData
    /**
     * getLiveData2, coinLiveData and getCoinLiveData() all return the same getLiveData instance.
     */
    val getLiveData2 get() = getLiveData
    /**
     * JvmName is required here: without it the property getter would compile to getCoinLiveData(),
     * clashing with the function on the next line. Java callers see coinLiveData() instead.
     */
    @get:JvmName("coinLiveData") val coinLiveData get() = getLiveData
    /**
     * An explicit function under the Java-style getter name; Kotlin callers use it as
     * getCoinLiveData() and the property as coinLiveData.
     */
    fun getCoinLiveData() = getLiveData
    /**
     * This alias and the two below each return the field without the 2 suffix.
     */
    val getBalanceLiveData2 get() = getBalanceLiveData
    val spreadWithdrawalCoinLiveData2 get() = spreadWithdrawalCoinLiveData
    val spreadWithdrawalLiveData2 get() = spreadWithdrawalLiveData
}
