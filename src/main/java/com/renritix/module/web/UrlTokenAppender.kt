package com.renritix.module.web

import android.net.Uri
import com.quararen.biz.resource.SessionStore as UserInfoManager
import com.quararen.web.UrlProcessor
import com.gallania.base.d.EnvConfig

internal object UrlTokenAppender : UrlProcessor
{

    override fun process(builder: Uri.Builder): Uri
    {
        val uri = builder.build()
        if (!getsToken(uri.toString())) return uri
        val query = if ((uri.fragment ?: "").contains("?")) "&" else "?"
        builder.encodedFragment((uri.fragment ?: "") + query + "token=" + UserInfoManager.getToken())
        return builder.build()
    }

    /** Only the app's own H5 pages get the session token, in their address or from the page's getToken. */
    fun getsToken(url: String?) = url?.startsWith(EnvConfig.h5Url) == true
}
