/*
 * A listener registered with WebManager in WebConfigContentProvider whose two hooks always return
 * false.
 */
package com.renritix.module.web

import android.net.Uri
import android.webkit.WebView
import com.quararen.web.WebEventListener

class WeixinPayUrlHandler : WebEventListener {

    override fun handleUrl(view: WebView?, uri: Uri?): Boolean {
        uri.toString().startsWith("weixin://wap/pay")
        return false
    }

    override fun onHitTest(result: WebView.HitTestResult?): Boolean {

        return false
    }
}
