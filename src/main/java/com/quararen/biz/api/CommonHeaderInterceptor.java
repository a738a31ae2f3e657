package com.quararen.biz.api;

import com.quararen.ut.DeviceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 公共请求头：设备的 User-Agent
 */
public class CommonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", DeviceUtils.getUserAgent())
                .build());
    }
}
