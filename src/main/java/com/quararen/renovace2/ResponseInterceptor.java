package com.quararen.renovace2;

/**
 * 响应码拦截器，返回 true 表示该错误已被处理
 */
public interface ResponseInterceptor {

    boolean handle(int code, String msg);
}
