/*
 * Data-binding fragment base that pauses image loading while the fragment is paused and provides
 * guarded event-bus registration. onInit is empty, so subclasses need no setup unless they
 * override it.
 */
package com.gallania.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.quararen.frame.bind.BindableFragment;
import com.quararen.imageloader.Images;
import com.gallania.base.callback.EventBusHelper;

public abstract class BaseBindFragment<B extends ViewDataBinding> extends BindableFragment<B>{

    public BaseBindFragment() {
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumed after the framework's onResume and paused below before onPause, so requests run
        // only while the fragment is resumed.
        Images.resumeRequests(this);
    }

    @Override
    public void onPause() {
        Images.pauseRequests(this);
        super.onPause();
    }


    protected  void registerEventBus(Object obj) {
        // Skips objects that are already registered; unregister likewise skips objects that are
        // not.
        if (!EventBusHelper.getDefault().isRegistered(obj)) {
            EventBusHelper.getDefault().register(obj);
        }
    }

    protected  void unregisterEventBus(Object obj) {
        if (EventBusHelper.getDefault().isRegistered(obj)) {
            EventBusHelper.getDefault().unregister(obj);
        }
    }

}
