package com.quararen.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.a.c_2;

/**
 * Forwards route outcomes to a RouteListener. Each callback does nothing when the listener is
 * null. a never reaches the listener.
 */
public class CallbackAdapter implements c_2 {
    RouteListener listener;

    public CallbackAdapter(RouteListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(Postcard postcard) {

    }

    @Override
    public void b(Postcard postcard) {
        if (listener != null) {
            listener.onError(RouteListener.ErrorType.LOSTURL, null);
        }
    }

    @Override
    public void c(Postcard postcard) {
        if (listener != null) {
            listener.onArrival();
        }
    }

    @Override
    public void d(Postcard postcard) {
        if (listener != null) {
            listener.onError(RouteListener.ErrorType.INTERRUPT, null);
        }
    }


}
