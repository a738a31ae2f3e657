/*
 * Defines the attach, detach and host-access contract that every presenter exposes to its view.
 */
package com.quararen.frame.mvp;

import com.quararen.frame.ActivityHost;

/**
 * presenter通用接口
 */


public interface PresenterContract<V extends MvpView> {

    void attach(V view);

    void detach();

    ActivityHost getHost();

}
