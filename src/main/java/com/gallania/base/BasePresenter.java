/*
 * Presenter base that accepts every launch intent and can join or leave the event bus as itself.
 */
package com.gallania.base;

import android.content.Intent;

import com.quararen.frame.mvp.MvpView;
import com.gallania.base.callback.EventBusHelper;

public abstract class BasePresenter<V extends MvpView> extends com.quararen.frame.mvp.BasePresenter<V> {

    @Override
    public boolean initWithIntent(Intent intent) {
        // Returns true, so no intent is rejected at this level.
        return true;
    }

    /**
     * register this presenter on the event bus when enabled, unregister it otherwise
     *
     * @param enabled
     */
    protected void setEventBusEnabled(boolean enabled) {
        // Both branches check the current registration first, so calling twice with the same value
        // changes nothing.
        if (enabled) {
            if (!EventBusHelper.getDefault().isRegistered(this)) {
                EventBusHelper.getDefault().register(this);
            }
        } else {
            if (EventBusHelper.getDefault().isRegistered(this)) {
                EventBusHelper.getDefault().unregister(this);
            }
        }
    }
}
