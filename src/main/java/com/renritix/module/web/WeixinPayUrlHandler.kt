package com.renritix.module.web

import android.net.Uri
import android.webkit.WebView
import com.quararen.web.WebEventListener

class WeixinPayUrlHandler : WebEventListener {

    override fun shouldOverrideUrlLoading(view: WebView?, uri: Uri?): Boolean {
        uri.toString().startsWith("weixin://wap/pay")
        return false
    }

    override fun onLongClick(result: WebView.HitTestResult?): Boolean {

        return false
    }
}
