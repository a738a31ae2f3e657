package com.quararen.viewmodel.callback;

public class StateHolder<T> {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;

    T value;
    int code;
    String tag;
    int type;

    public StateHolder(int type) {
        this.type = type;
    }

    public StateHolder<T> setValue(T t) {
        this.value = t;
        return this;
    }

    public StateHolder<T> setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public StateHolder<T> setCode(int code) {
        this.code = code;
        return this;
    }
}
