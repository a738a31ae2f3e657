/*
 * Static helpers that attach an observer, bound to the owner's lifecycle, to the result of the
 * view model's getMessage() or getLoading().
 */
package com.quararen.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;

public class LiveDataObservers {
    public static void observeString(BaseViewModel viewModel, LifecycleOwner owner, Observer<String> observer) {
        viewModel.getMessage().observe(owner, observer);
    }

    public static void observeBoolean(BaseViewModel viewModel, LifecycleOwner owner, Observer<Boolean> observer) {
        viewModel.getLoading().observe(owner, observer);
    }
}
