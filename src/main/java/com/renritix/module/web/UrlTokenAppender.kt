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
        // only the app's own H5 pages get the session token
        if (!uri.toString().startsWith(EnvConfig.h5Url)) return uri
        val query = if ((uri.fragment ?: "").contains("?")) "&" else "?"
        builder.encodedFragment((uri.fragment ?: "") + query + "token=" + UserInfoManager.getToken())
        return builder.build()
    }
}
