/*
 * Configures the OkHttpClient used by ApiClient's requests. It installs network interceptors in a
 * fixed order: common params, logging in debug only, common headers, socket response decoding,
 * then protocol. In release mode it also disables proxies, and it supplies ApiClient.baseUrl as
 * the base URL.
 */
package com.quararen.biz.api;

import java.net.Proxy;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.client.BaseClientConfig;

import okhttp3.OkHttpClient;

/**
 * OkhttpClient 构建器
 */
public class OkHttpConfig extends BaseClientConfig {


    @Override
    public void configure(OkHttpClient.Builder builder) {
        // 全局添加公用参数拦截器
        builder.addNetworkInterceptor(new CommonParamsInterceptor(Renovace.getContext()));

        // Both branches add CommonHeaderInterceptor; debug only adds LogInterceptor ahead of it.
        if (ApiClient.debug) {
            builder.addNetworkInterceptor(new LogInterceptor());
            builder.addNetworkInterceptor(new CommonHeaderInterceptor());
        } else {
            builder.addNetworkInterceptor(new CommonHeaderInterceptor());
        }
        // socket 解密
        builder.addNetworkInterceptor(new SocketResponseInterceptor(Renovace.getContext()));

        builder.addNetworkInterceptor(new ProtocolInterceptor());
        if (!ApiClient.debug) {
            // 正式包 禁用代理
            builder.proxy(Proxy.NO_PROXY);
        }

    }

    @Override
    protected String getBaseUrl() {
        return ApiClient.baseUrl;
    }



}
