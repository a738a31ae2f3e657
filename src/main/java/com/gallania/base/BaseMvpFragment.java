/*
 * Fragment base for presenter-driven screens with data binding, typed by presenter P and binding
 * B. It pauses image requests while the fragment is paused, and its register and unregister
 * helpers check the event bus first.
 */
package com.gallania.base;

import android.databinding.ViewDataBinding;

import com.quararen.frame.mvp.BindMvpFragment;
import com.quararen.imageloader.Images;
import com.gallania.base.callback.EventBusHelper;

public abstract class BaseMvpFragment<P extends BasePresenter, B extends ViewDataBinding> extends BindMvpFragment<P, B> {

    public BaseMvpFragment() {
    }


    @Override
    public void onResume() {
        super.onResume();
        Images.resumeRequests(this);
    }

    @Override
    public void onPause() {
        // Paused before super.onPause, mirroring the resume that happens after super.onResume.
        Images.pauseRequests(this);
        super.onPause();
    }


    protected  void registerEventBus(Object obj) {
        // Repeated calls do nothing in either direction.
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
