package com.quararen.frame.mvp;

import com.quararen.frame.ActivityHost;

/**
 * MvpView接口
 */


public interface MvpView {


    /**
     * Not getHost(): the support Fragment has a final getHost() of its own.
     */
    ActivityHost getActivityHost();

    /**
     * Returns null when no presenter has been created.
     */
    PresenterContract getPresenterContract();

}
