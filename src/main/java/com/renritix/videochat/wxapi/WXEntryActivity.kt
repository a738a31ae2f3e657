/*
 * Hands the WeChat intent to the SDK, which calls onResp back on this activity, and then closes
 * the activity at once. The response goes to one static emitter that is cleared before use, so
 * each waiting request is answered at most once. On success it emits errStr (or an empty string)
 * and completes; any other errCode fails it with a CodedException.
 */
package com.renritix.videochat.wxapi

import android.app.Activity
import android.os.Bundle
import com.gallania.base.CodedException
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.ObservableEmitter

/**
 * WeChat starts this activity with its answer to a request; a pay answer goes to the emitter that
 * WechatPayObservable left waiting.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        private var emitter: ObservableEmitter<String>? = null

        @JvmStatic
        fun setEmitter(emitter: ObservableEmitter<String>) {
            this.emitter = emitter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // With no emitter waiting, the response is dropped.
        val waiting = emitter ?: return
        emitter = null
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            waiting.onNext(resp.errStr ?: "")
            waiting.onComplete()
        } else {
            waiting.onError(CodedException(resp.errCode, resp.errStr ?: ""))
        }
    }
}
