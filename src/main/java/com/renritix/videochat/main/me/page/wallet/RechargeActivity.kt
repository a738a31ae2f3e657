/*
 * Lets the user buy coins by listing payment products in a three-column grid, letting them pick
 * WeChat H5 or Alipay WAP, and turning a tapped product into an order. Requests go out through
 * PaymentViewmodel and CoinServiceViewModel, and their results come back through the LiveData
 * observers registered in initViews. An order-create reply stores its orderId and loads the
 * returned url in a reused web view, which sets payStarted. From then on each resume queries that
 * order, and a paid result triggers a fresh balance request whose reply updates the stored coin
 * info and the balance label.
 */
package com.renritix.videochat.main.me.page.wallet

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quararen.biz.resource.ResourceKeys2
import com.quararen.biz.resource.SessionStore as UserManager
import com.quararen.biz.resource.service.coin.CoinServiceViewModel
import com.quararen.biz.resource.service.payment.PaymentViewmodel
import com.quararen.ut.DensityUtil2
import com.quararen.ut.CacheStore
import com.quararen.viewmodel.callback.SuccessObserver
import com.quararen.viewmodel.callback.ToastObserver
import com.quararen.web.WebManager
import com.quararen.web.XWebView
import com.gallania.base.BaseActivity
import com.gallania.base.adapter.BaseBindingAdapter
import com.gallania.base.adapter.BindingViewHolder
import com.renritix.videochat.R
import com.renritix.videochat.binding.ItemRechargeEntityBinding
import com.renritix.videochat.main.me.page.adapter.GridSpacingDecoration
import kotlinx.android.synthetic.main.activity_recharge.*
import vchat.core.metadata.PaymentType
import vchat.core.rich.CoinGetRequest
import vchat.core.rich.PaymentProduct
import vchat.core.rich.PaymentProductsRequest

/**
 * 充值页面
 */
@Route(path = "/rich/recharge")
class RechargeActivity : BaseActivity(),View.OnClickListener {
    /**
     * Id of the most recent order, set by the order-create observer and passed to queryOrderById
     * on resume; it is null until an order is created.
     */
    private var orderId: String? = null
    private lateinit var paymentViewModel: PaymentViewmodel
    private lateinit var coinServiceViewModel: CoinServiceViewModel
    private lateinit var rechargeEntityAdapter: BaseBindingAdapter<PaymentProduct, *>
    private var webView: XWebView? = null
    /**
     * Set once a pay url has been loaded, and only then does onResume query orderId. Nothing in
     * this class sets it back to false, so every later resume queries the latest order again.
     */
    private var payStarted = false

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge

    }
    override fun initViews() {
        coinServiceViewModel = getViewModel(CoinServiceViewModel::class.java)
        // Each balance reply is written to the session store before the label shows the new
        // balance.
        coinServiceViewModel.getLiveData.observe(this, SuccessObserver{
            if (it != null) {
                UserManager.setCoinInfo(it)
                tvCoinAmount.text = it.balance.toString()
            }
        })

        paymentViewModel = getViewModel(PaymentViewmodel::class.java)
        // rechargeEntityAdapter is lateinit but is assigned in initData before requestProducts is
        // sent, so the adapter exists by the time a product list reaches this observer.
        paymentViewModel.productsLiveData.observe(this, ToastObserver(this) {
            if (it != null) {
                rechargeEntityAdapter.setNewData(it?.productList)
            }
        })

        paymentViewModel.orderCreateLiveData.observe(this, ToastObserver(this) {
            if (it != null) {
                orderId = it.orderId
                loadPayUrlFrom(it.url)
            }
        })
        // Only an order reported as paid leads to a new balance request, and unpaid results change
        // nothing on screen.
        paymentViewModel.orderQueryLiveData.observe(this, SuccessObserver({
            if (it != null && it.paid) {
                refreshCoinBalance()
            }
        }, {
        })) //支付失败或者支付过程中断时不提示
    }

    override fun initData(bundle: Bundle?) {
        title = "充值"
        // The starting payment type is read from the recharge cache under "paytype" and defaults
        // to WeChat H5; the stored name has to match a PaymentType constant for valueOf.
        var payType = PaymentType.valueOf(CacheStore.of(ResourceKeys2.CacheKeys.rechargeKey).getString("paytype",PaymentType.PAYMENT_TYPE_WECHAT_H5.name))
        updatePaymentSelection(payType)
        rechargeEntityAdapter = object : BaseBindingAdapter<PaymentProduct, BindingViewHolder<PaymentProduct, ItemRechargeEntityBinding>>(R.layout.item_recharge_entity) {}
        rechargeRv.adapter = rechargeEntityAdapter
        // Three columns, with 10.7dp of spacing applied by the decoration.
        rechargeRv.layoutManager = GridLayoutManager(this, 3)
        rechargeRv.addItemDecoration(GridSpacingDecoration(DensityUtil2.dp2px(10.7f), -1))
        rechargeRv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A null item ends the tap without creating an order.
                val product = rechargeEntityAdapter.getItem(position) as PaymentProduct?
                if (product == null) {
                    return
                }
                // The payment type is read from the selection flags at tap time, so switching
                // method only affects orders created afterwards.
                paymentViewModel.createOrder(1, getSelectedPaymentType(), product.pid, UserManager.getUserId())
            }
        })
        cl_weixin_pay.setOnClickListener(this)
        cl_ali_pay.setOnClickListener(this)
        val request = PaymentProductsRequest.Builder()
                .build()
        paymentViewModel.requestProducts(request)
        refreshCoinBalance()

    }

    override fun onResume() {
        super.onResume()
        refreshCoinBalance()
        // back from the pay page: ask whether the order was paid
        if (payStarted) {
            // The reply reaches the orderQuery observer, which refreshes the balance only when the
            // order is paid.
            paymentViewModel.queryOrderById(UserManager.getUserId(), orderId)
        }
    }

    private fun refreshCoinBalance() {
        val request = CoinGetRequest.Builder().setUid(UserManager.getUserId()).build()
        coinServiceViewModel.requestGet(request)
    }

    /**
     * The selection lives only in the two views' isSelected flags, and any state where WeChat is
     * not selected counts as Alipay.
     */
    private fun getSelectedPaymentType():PaymentType{
        return if (cl_weixin_pay.isSelected) {
            PaymentType.PAYMENT_TYPE_WECHAT_H5
        }else{
            PaymentType.PAYMENT_TYPE_ALIPAY_WAP
        }
    }

    /**
     * The WebView is created once and reused for later orders. It is destroyed in onDestroy.
     */
    private fun loadPayUrlFrom(url: String) {
        if (this.webView == null) {
            this.webView = WebManager.getInstance().getWebView(this)
        }
        webView?.loadUrl(url)
        // Set after loadUrl so that onResume begins querying orderId.
        payStarted = true
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.destroy()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.cl_weixin_pay->{
                updatePaymentSelection(PaymentType.PAYMENT_TYPE_WECHAT_H5)
            }
            R.id.cl_ali_pay->{
                updatePaymentSelection(PaymentType.PAYMENT_TYPE_ALIPAY_WAP)
            }
        }
    }

    /**
     * Keeps exactly one of the two options selected; every type other than WECHAT_H5 selects
     * Alipay.
     */
    private fun updatePaymentSelection(paymentType: PaymentType){
        if (paymentType==PaymentType.PAYMENT_TYPE_WECHAT_H5) {
            cl_weixin_pay.isSelected = true
            cl_ali_pay.isSelected = false
        }else{
            cl_ali_pay.isSelected = true
            cl_weixin_pay.isSelected = false
        }
    }
}
