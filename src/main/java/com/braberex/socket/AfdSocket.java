/*
 * Returns the response bytes unchanged; the context is never used.
 */
package com.braberex.socket;

import android.content.Context;

/**
 * Socket 响应的接收端：数据按原样交回（不做解码）
 */
public class AfdSocket {

    public static byte[] recvResp(Context context, byte[] data) {
        return data;
    }
}
