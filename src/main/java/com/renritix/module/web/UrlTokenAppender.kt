package com.renritix.module.web

import android.net.Uri
import com.quararen.biz.resource.SessionStore as UserInfoManager
import com.quararen.web.UrlProcessor

internal object UrlTokenAppender : UrlProcessor
{

    override fun process(builder: Uri.Builder): Uri
    {
        val uri = builder.build()
        val query = if ((uri.fragment ?: "").contains("?")) "&" else "?"
        builder.encodedFragment((uri.fragment ?: "") + query + "token=" + UserInfoManager.getToken())
        return builder.build()
    }
}
