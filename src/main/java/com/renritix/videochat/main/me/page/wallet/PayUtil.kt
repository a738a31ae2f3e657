/*
 * Entry point for paying. pay picks an Alipay or WeChat flow from the payment type, builds the
 * matching Observable, and subscribes the success and error consumers. Those consumers report a
 * single int code to the PayCallback. Any other payment type returns without touching the
 * callback. There is no observeOn, so the callback runs on the thread the flow emits on, which is
 * a new background thread for Alipay.
 */
package com.renritix.videochat.main.me.page.wallet

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.quararen.toast.ToastUtils
import com.renritix.videochat.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import vchat.core.metadata.PaymentType

object PayUtil {

    /**
     * Shared with PayErrorConsumer as its log tag.
     */
    internal val TAG = ":PayUtil"

    interface PayCallback {
        fun onPayResult(code: Int)
    }


    private fun createAlipayObservable(activity: Activity, payInfo: String): Observable<String> {
        return Observable.create(AlipayObservable(activity, payInfo)).subscribeOn(Schedulers.newThread())
    }

    private fun createWechatObservable(activity: Activity, credential: String, appId: String): Observable<String> {
        val wxApi = WXAPIFactory.createWXAPI(activity, null)
        wxApi.registerApp(appId)
        // Subscribed on the main thread, unlike the Alipay flow. sendReq hands the request to the
        // WeChat app and returns instead of blocking.
        return Observable.create(WechatPayObservable(credential, wxApi))
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    fun pay(activity: Activity, paymentType: PaymentType, credential: String, callback: PayCallback?) {

        var observable: Observable<String>

        when (paymentType) {

            PaymentType.PAYMENT_TYPE_WECHAT_H5 -> {
                observable = createAlipayObservable(activity, credential)

            }

            PaymentType.PAYMENT_TYPE_ALIPAY_WAP -> {
                var appId: String? = null
                try {
                    appId = JSONObject(credential).getString("appid")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // A missing or malformed appid becomes the empty string. The install check below
                // still runs, and the non-null assertion cannot throw.
                if (TextUtils.isEmpty(appId)) {
                    appId = ""
                }

                if (!isWechatInstalled(activity, appId!!)) {
                    ToastUtils.showToast(activity, R.string.install_wechat_client)
                    return
                }
                observable = createWechatObservable(activity, credential, appId)
            }
            else -> {
                return
            }
        }

        observable
                .subscribe(
                        PaySuccessConsumer(callback),
                        PayErrorConsumer(callback))
    }

    private fun isWechatInstalled(context: Context, appId: String): Boolean {
        val wxapi = WXAPIFactory.createWXAPI(context, appId)
        return wxapi.isWXAppInstalled

    }
}
