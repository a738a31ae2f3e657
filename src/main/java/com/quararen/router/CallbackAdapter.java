package com.quararen.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/**
 * Forwards route outcomes to a RouteListener. Each callback does nothing when the listener is
 * null. onFound never reaches the listener.
 */
public class CallbackAdapter implements NavigationCallback {
    RouteListener listener;

    public CallbackAdapter(RouteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {
        if (listener != null) {
            listener.onError(RouteListener.ErrorType.LOSTURL, null);
        }
    }

    @Override
    public void onArrival(Postcard postcard) {
        if (listener != null) {
            listener.onArrival();
        }
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        if (listener != null) {
            listener.onError(RouteListener.ErrorType.INTERRUPT, null);
        }
    }


}
