/*
 * Supplies WebManager's web view settings: caching on, no extra headers and no progress display,
 * with the debug flag and user agent taken from DebugConfig and DeviceUtils.
 */
package com.renritix.module.web

import android.content.Context
import com.quararen.ut.DeviceUtils
import com.quararen.ut.debug.DebugConfig
import com.quararen.web.WebConfigProvider

class WebConfigProviderImpl : WebConfigProvider
{
    override fun isCacheEnabled(): Boolean {
        return true
    }

    override fun getExtraHeaders(context: Context): Map<String, Any>? {
        return null
    }

    override fun isDebug(): Boolean {
        // This reads the app-wide flag on each call rather than caching it.
        return DebugConfig.isDebug
    }

    override fun getUserAgent(): String? {
        return DeviceUtils.getUserAgent()
    }

    override fun shouldShowProgress(): Boolean {
        return false
    }

    override fun getCacheMode(): Int {
        return -1
    }
}
