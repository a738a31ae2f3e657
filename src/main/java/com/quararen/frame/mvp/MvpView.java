package com.quararen.frame.mvp;

import com.quararen.frame.ActivityHost;

/**
 * MvpView接口
 */


public interface MvpView {


    ActivityHost getHost();

    /**
     * Returns null when no presenter has been created.
     */
    PresenterContract getPresenterContract();

}
