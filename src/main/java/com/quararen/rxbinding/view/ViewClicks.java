package com.quararen.rxbinding.view;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Clicks of a view handed to an Rx consumer (RxBinding's click stream).
 */
public final class ViewClicks {

    private ViewClicks() {
    }

    public static Disposable click(View view, Consumer<Object> action) {
        return RxView.clicks(view).subscribe(action);
    }
}
