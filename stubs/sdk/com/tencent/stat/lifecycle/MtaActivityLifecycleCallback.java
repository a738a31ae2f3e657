/*
 * Stand-in for Tencent MTA 3.4.7 (com.tencent.stat.lifecycle): the activity callbacks an app hands
 * to MtaActivityLifeCycle.
 */
package com.tencent.stat.lifecycle;

import android.app.Application;

public interface MtaActivityLifecycleCallback extends Application.ActivityLifecycleCallbacks {
}
