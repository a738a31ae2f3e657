/*
 * Fragment base that resumes image requests after onResume and pauses them before onPause. Its
 * register and unregister helpers skip any object already in the requested state.
 */
package com.gallania.base;

import com.quararen.imageloader.Images;
import com.gallania.base.callback.EventBusHelper;

public abstract class BaseFragment extends com.quararen.frame.BaseFragment{

    @Override
    public void onResume() {
        super.onResume();
        Images.resumeRequests(this);
    }

    @Override
    public void onPause() {
        Images.pauseRequests(this);
        super.onPause();
    }


    protected  void registerEventBus(Object obj) {
        // The check stops a repeated register call from registering the object a second time.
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
