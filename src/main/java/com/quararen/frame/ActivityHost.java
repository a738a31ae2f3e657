package com.quararen.frame;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.Window;

/**
 * What a presenter may use of the screen that hosts it: FinalActivity and BaseFragment implement
 * it, NullMvpHost stands in once the view is gone.
 */
public interface ActivityHost {

    Window getWindow();

    Intent getIntent();

    Activity getActivity();

    Resources getResources();

    LayoutInflater getLayoutInflater();

    android.support.v4.app.FragmentManager getSupportFragmentManager();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    boolean isDestroyed();

    Lifecycle getLifecycle();

    <T extends ViewModel> T getViewModel(Class<T> clazz);
}
