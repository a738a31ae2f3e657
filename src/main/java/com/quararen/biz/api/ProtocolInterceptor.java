/*
 * Turns a response that carries a non-empty x-code header into an ApiException holding the numeric
 * code and the body text.
 */
package com.quararen.biz.api;

import android.text.TextUtils;

import com.quararen.renovace2.ApiException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 接口协议：响应头 x-code 非空表示出错，抛出 ApiException(code, 响应体)
 */
public class ProtocolInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String code = response.header("x-code");
        if (!TextUtils.isEmpty(code)) {
            // A non-numeric code makes parseInt throw NumberFormatException instead; reading the
            // body consumes it.
            throw new ApiException(Integer.parseInt(code), response.body().string());
        }
        return response;
    }
}
