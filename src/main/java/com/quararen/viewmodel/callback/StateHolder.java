/*
 * Carries a result value with a numeric code and message, tagged by a type fixed at construction;
 * each setter returns the same holder so calls can be chained.
 */
package com.quararen.viewmodel.callback;

public class StateHolder<T> {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;

    T value;
    int code;
    String msg;
    int type;

    public StateHolder(int type) {
        this.type = type;
    }

    public StateHolder<T> setValue(T t) {
        this.value = t;
        return this;
    }

    public StateHolder<T> setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public StateHolder<T> setCode(int code) {
        this.code = code;
        return this;
    }
}
