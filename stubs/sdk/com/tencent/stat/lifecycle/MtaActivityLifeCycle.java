/*
 * Stand-in for Tencent MTA 3.4.7 (com.tencent.stat.lifecycle): registers the app's activity
 * callbacks with the application.
 */
package com.tencent.stat.lifecycle;

import android.app.Application;

public class MtaActivityLifeCycle {
    private MtaActivityLifeCycle() {
    }

    public static void registerActivityLifecycleCallbacks(Application app, MtaActivityLifecycleCallback callback) {
        app.registerActivityLifecycleCallbacks(callback);
    }
}
