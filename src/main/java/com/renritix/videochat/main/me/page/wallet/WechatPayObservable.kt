/*
 * Starts a WeChat payment from a JSON credential by copying its fields into a PayReq and sending
 * it through the given IWXAPI. This class only ever emits errors. A success or cancel can only
 * arrive through the emitter handed to WXEntryActivity.
 */
package com.renritix.videochat.main.me.page.wallet

import com.gallania.base.CodedException
import com.quararen.log.Logger
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.renritix.videochat.wxapi.WXEntryActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.json.JSONException
import org.json.JSONObject

internal class WechatPayObservable(private val credential: String,
                                   private val wxApi: IWXAPI) : ObservableOnSubscribe<String> {

    @Throws(Exception::class)
    override fun subscribe(it: ObservableEmitter<String>) {

        try {

            val request = PayReq()
            // getString throws JSONException for any absent key, so one missing field fails the
            // whole payment with code -1 through the catch below.
            val info = JSONObject(credential)

            request.appId = info.getString("appid")
            request.partnerId = info.getString("")
            request.prepayId = info.getString("prepayId")
            request.packageValue = info.getString("package")
            request.nonceStr = info.getString("nonceStr")
            request.timeStamp = info.getString("timestamp")
            request.sign = info.getString("sign")


            // Registered before sendReq so the emitter is already in place when the WeChat client
            // answers.
            WXEntryActivity.setEmitter(it)

            if (wxApi.sendReq(request)) {
                /* do nothing  */
            } else {
                Logger.error("WXPay Failed")
                it.onError(CodedException(-1, "WXPay Failed"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            it.onError(CodedException(-1, e.message))
        }

    }
}
