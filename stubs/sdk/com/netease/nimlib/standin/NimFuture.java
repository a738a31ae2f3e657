/* Stand-in for the NetEase NIM SDK (not served): the pending result of a service call. */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

/** Hands its outcome to the callback on the main thread, once, whichever of the two comes first. */
public final class NimFuture<T> implements AbortableFuture<T> {
    private boolean done;
    private boolean delivered;
    private int code;
    private T result;
    private RequestCallback<T> callback;

    public static <T> NimFuture<T> success(T result) {
        NimFuture<T> future = new NimFuture<>();
        future.complete(ResponseCode.RES_SUCCESS, result);
        return future;
    }

    public static <T> NimFuture<T> failure(int code) {
        NimFuture<T> future = new NimFuture<>();
        future.complete(code, null);
        return future;
    }

    private synchronized void complete(int code, T result) {
        this.code = code;
        this.result = result;
        this.done = true;
        deliver();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    /**
     * Only marks the outcome delivered, so a callback not yet posted never runs; nothing is
     * cancelled, unlike the SDK, whose abort stops a request still in progress.
     */
    @Override
    public synchronized boolean abort() {
        if (delivered) {
            return false;
        }
        delivered = true;
        return true;
    }

    private void deliver() {
        if (!done || callback == null || delivered) {
            return;
        }
        delivered = true;
        final RequestCallback<T> cb = callback;
        final int c = code;
        final T r = result;
        NimStandIn.post(() -> {
            if (c == ResponseCode.RES_SUCCESS) {
                cb.onSuccess(r);
            } else {
                cb.onFailed(c);
            }
        });
    }
}
