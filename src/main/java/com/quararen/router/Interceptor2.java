package com.quararen.router;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * The returned postcard replaces the input. Throwing passes the unchanged postcard to the next
 * interceptor.
 */
public interface Interceptor2 {

    /**
     * URL route interceptor
     *
     * @param postcard route info
     *
     */
    public Postcard intercept(Postcard postcard);

}
