/*
 * Async result callback: only onSuccess is required; onStart and onError do nothing by default.
 */
package com.gallania.base.callback;

public abstract class ResultCallback<T> {
    public void onStart() {

    }

    public void onError(int code, Throwable e) {

    }

    public abstract void onSuccess(T result);
}
