/*
 * Where results are delivered: MAIN maps to Android's main-thread scheduler, IO to RxJava's io
 * scheduler.
 */
package com.quararen.renovace2;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 结果回调所在的线程
 */
public enum RxThread {
    MAIN,
    IO;

    public Scheduler scheduler() {
        return this == MAIN ? AndroidSchedulers.mainThread() : Schedulers.io();
    }
}
