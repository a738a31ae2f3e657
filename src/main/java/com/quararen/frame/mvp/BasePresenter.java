/*
 * Holds the view reference that ties a presenter to its screen. attach sets the reference and
 * detach clears it. getHost and getLifecycle both reach the screen through that reference, so they
 * only give real results between those two calls.
 */
package com.quararen.frame.mvp;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;

import com.quararen.frame.ActivityHost;
import com.quararen.log.Logger;

/**
 * Mvp Presenter基类
 */


public abstract class BasePresenter<V extends MvpView> implements PresenterContract<V> {


    /**
     * Returns whether the presenter accepted its start data. FinalMvpActivity passes this value
     * back from its own initWithIntent, while MvpFragment ignores it.
     */
    public abstract boolean initWithIntent(Intent intent);

    protected V view;


    @Override
    public void attach(V view) {
        this.view = view;
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public ActivityHost getHost() {
        // When detached, a NullMvpHost comes back instead of null, so calling the host's own
        // methods does not throw; its getters return null or an empty Intent.
        if (isDetached()) {
            Logger.error("you must call attach first or ui has finish");
            return new NullMvpHost();
        } else {
            return view.getActivityHost();
        }
    }

    public boolean isDetached() {
        return view == null;
    }

    protected Lifecycle getLifecycle() {
        // When detached, view is null and getLifecycle2 throws if DebugConfig.isDebug is set, or
        // else returns null.
        return LifecycleUtil.getLifecycle2(view);
    }

}
