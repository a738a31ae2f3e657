/*
 * Configures the shared OkHttp client for the Renovace API layer, taking the base URL from
 * EnvironmentConfig and installing interceptors on the builder passed to configure(). Logging is
 * added as an application interceptor only in debug builds. The token, socket-response and
 * common-header interceptors run as network interceptors in the order they are added. Release
 * builds bypass any system proxy.
 */
package com.renritix.videochat.bootstrap

import android.text.TextUtils
import com.quararen.biz.api.CommonHeaderInterceptor
import com.quararen.biz.api.LogInterceptor
import com.quararen.biz.api.SocketResponseInterceptor
import com.quararen.biz.resource.SessionStore
import com.quararen.renovace2.ApiException
import com.quararen.renovace2.Renovace
import com.quararen.renovace2.client.BaseClientConfig
import com.quararen.ut.debug.DebugConfig
import com.gallania.base.config.EnvironmentConfig
import java.io.IOException
import java.net.Proxy
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class HttpClientConfig : BaseClientConfig() {

    override fun getBaseUrl(): String {
        return EnvironmentConfig.BASE_URL
    }


    override fun configure(builder: OkHttpClient.Builder?) {
        // A null builder is ignored, so the client keeps OkHttp defaults with none of these
        // interceptors.
        builder?.let { b ->
            if (DebugConfig.isDebug) {
                b.addInterceptor(LogInterceptor())
            }
            b.addNetworkInterceptor(TokenInterceptor())
            b.addNetworkInterceptor(SocketResponseInterceptor(Renovace.get()))
            b.addNetworkInterceptor(CommonHeaderInterceptor())
            if (!DebugConfig.isDebug) {
                b.proxy(Proxy.NO_PROXY)
            }
        }
    }

    inner class TokenInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val raw = chain.request()
            // The token is read from SessionStore on each request, so a login or logout applies to
            // the next call without rebuilding the client; with an empty token the request is sent
            // unchanged.
            val newRequest = if (!TextUtils.isEmpty(SessionStore.getToken()))
                raw.newBuilder()
                        .addHeader("X-Token", SessionStore.getToken())
                        .build()
            else raw
            val resp = chain.proceed(newRequest)


            var code = resp.headers()
            val body = resp.body()
            code?.let {
                if (it.size() > 0) {
                    // a non-empty x-code header marks an error response
                    val hCode = it["x-code"]
                    if (!TextUtils.isEmpty(hCode)) {
                        // The header text becomes the exception code, so x-code "401" gives code
                        // 401 and a non-numeric header makes parseInt throw NumberFormatException
                        // instead; the body is read into the exception, so callers get the
                        // exception rather than the response.
                        throw ApiException(Integer.parseInt(hCode), body?.string())
                    }
                }
            }
            return resp
        }
    }

}
