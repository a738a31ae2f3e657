package com.quararen.rx.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 倒计时: emits the seconds left, from {@code seconds} down to 0, one a second on the main thread,
 * then completes.
 */
public class Countdown {

    public static Observable<Long> countdown(final int seconds) {
        return Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .map(tick -> seconds - tick)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
