/*
 * Uses the content provider lifecycle to configure the shared WebManager early, because Android
 * attaches declared providers before Application.onCreate. attachInfo installs the config
 * provider, the URL listener and the token-appending URL processor, then registers external and
 * internal schemes. The data methods change nothing.
 */
package com.renritix.module.web

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.CursorLoader
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import com.quararen.web.WebManager
import com.gallania.base.d.EnvConfig

class WebConfigContentProvider : ContentProvider() {

    override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)

        // These settings are global to WebManager.getInstance(), so every web view created later
        // sees them.
        WebManager.getInstance().setConfigProvider(WebConfigProviderImpl())
        WebManager.getInstance().registerListener(WeixinPayUrlHandler(), true)
        // UrlTokenAppender is an object, so a single shared instance processes every URL.
        WebManager.getInstance().setUrlProcessor(UrlTokenAppender)
        WebManager.getInstance().addExternalScheme("vchat")
        WebManager.getInstance().addExternalScheme("alipays")
        WebManager.getInstance().addExternalScheme("weixin")
        WebManager.getInstance().addExternalScheme("shop.example")
        // This is the same EnvConfig.h5Url prefix that decides token delivery in UrlTokenAppender
        // and WebActivity's getToken.
        WebManager.getInstance().addInternalScheme(EnvConfig.h5Url)
        WebManager.getInstance().addInternalScheme("h5.example")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        return uri!!
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val cursor = CursorLoader(context).loadInBackground()

        return cursor
    }

    /**
     * All setup has already happened in attachInfo, which runs before onCreate.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // No rows ever change, so update and delete both report zero.
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String {
        return ""
    }
}
