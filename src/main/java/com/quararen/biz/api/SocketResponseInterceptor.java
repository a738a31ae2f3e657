/*
 * Network interceptor that reads the whole response body. When the body starts with a marker byte,
 * it passes the bytes through AfdSocket.recvResp, then rebuilds the response with the original
 * content type.
 */
package com.quararen.biz.api;

import android.content.Context;

import com.braberex.socket.AfdSocket;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * socket 消息解码
 */

public class SocketResponseInterceptor implements Interceptor {

    private WeakReference<Context> contextRef;

    public SocketResponseInterceptor(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response resp = chain.proceed(chain.request());
        ResponseBody body = resp.body();
        byte[] datas = body.bytes();

        // An empty body skips the check. The context is held weakly, so recvResp receives null
        // once that context has been collected.
        if (datas.length > 0 && datas[0] == -126) {
            datas = AfdSocket.recvResp(contextRef.get(), datas);
        }
        return resp.newBuilder().body(ResponseBody.create(body.contentType(), datas)).build();
    }

}
