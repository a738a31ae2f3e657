/*
 * Supplies the identity, session and channel values that CommonParamsInterceptor appends as query
 * parameters to each request.
 */
package com.quararen.biz.api;

import java.util.Map;

/**
 * 客户端配置
 */

public interface ClientConfig {


    String getCid();

    String getAppId();

    int getToId();

    String getToken();

    String getSid();

    String getChannel();

    Map<String, Object> getExtraParams();
}
