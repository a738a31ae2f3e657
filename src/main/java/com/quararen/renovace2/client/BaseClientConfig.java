/*
 * Gives clients a 15-second connect timeout and 30-second read and write timeouts; configure runs
 * after these are set, so subclasses can override them before build.
 */
package com.quararen.renovace2.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 带默认超时的配置基类
 */
public abstract class BaseClientConfig extends HttpClientConfig {

    @Override
    public OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        configure(builder);
        return builder.build();
    }
}
