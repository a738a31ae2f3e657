/*
 * Source of the base URL; baseUrl is final and forwards to getBaseUrl.
 */
package com.quararen.renovace2.client;

/**
 * 请求配置：请求发往的服务器地址
 */
public abstract class ClientConfig {

    protected abstract String getBaseUrl();

    public final String baseUrl() {
        return getBaseUrl();
    }
}
