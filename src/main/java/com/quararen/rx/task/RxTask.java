package com.quararen.rx.task;

import com.quararen.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a piece of work off the main thread and hands its result back on the main thread.
 */
public class RxTask {

    private RxTask() {
    }

    /** A failing task is only logged; the consumer then gets nothing. */
    public static <I, O> void run(I input, Function<I, O> work, Consumer<O> result) {
        Observable.just(input)
                .map(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Logger.error(e, "RxTask failed");
                    }
                });
    }
}
