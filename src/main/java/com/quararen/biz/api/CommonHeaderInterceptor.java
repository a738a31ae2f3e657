/*
 * Adds the device User-Agent header to each request, replacing any value already set; when none is
 * available, the request goes on unchanged.
 */
package com.quararen.biz.api;

import android.text.TextUtils;

import com.quararen.ut.DeviceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 公共请求头：设备的 User-Agent（有时）
 */
public class CommonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String userAgent = DeviceUtils.getUserAgent();
        // A null or empty agent both skip the header.
        if (TextUtils.isEmpty(userAgent)) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
