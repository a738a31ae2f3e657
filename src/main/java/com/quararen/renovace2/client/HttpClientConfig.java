/*
 * Adds client creation to a config: createClient hands a fresh builder to configure, then builds
 * it; Renovace calls it once per init.
 */
package com.quararen.renovace2.client;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient 的配置：子类在 configure 中添加拦截器等
 */
public abstract class HttpClientConfig extends ClientConfig {

    public abstract void configure(OkHttpClient.Builder builder);

    public OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        configure(builder);
        return builder.build();
    }
}
