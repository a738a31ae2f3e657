/*
 * Logs each request's method and URL before it is sent, then its response code and elapsed time.
 */
package com.quararen.biz.api;

import com.quararen.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 调试日志：请求的方法、地址，响应码和耗时
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Logger.debug("--> %s %s", request.method(), request.url());
        // If proceed throws, the exception passes through and only the outgoing line is logged.
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 give whole milliseconds, e.g. 2,500,000 ns logs as 2ms.
        Logger.debug("<-- %d %s (%dms)", response.code(), request.url(),
                (System.nanoTime() - start) / 1000000);
        return response;
    }
}
