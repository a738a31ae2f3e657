/*
 * Keeps two counters on one shared instance, moved only by activity lifecycle callbacks. Created
 * minus destroyed tells whether any activity is alive, and started minus stopped tells whether one
 * is visible. Both stay at zero unless this instance is registered for the callbacks.
 */
package com.quararen.ut.system;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Whether the app has activities alive and whether one of them is in the foreground, counted
 * from the activity lifecycle (registered by AppContextProvider.init).
 */
public class NotificationSettings implements Application.ActivityLifecycleCallbacks {
    /**
     * Eager singleton, so the registered object is the one getInstance returns.
     */
    private static final NotificationSettings instance = new NotificationSettings();

    private int createdCount;
    private int startedCount;

    private NotificationSettings() {
    }

    public static NotificationSettings getInstance() {
        return instance;
    }

    public boolean isAppAlive() {
        return createdCount > 0;
    }

    public boolean isAppForeground() {
        return startedCount > 0;
    }

    public boolean isAppBackground() {
        return !isAppForeground();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A counter rather than a flag: when activity A opens B, B starts (2) before A stops (1),
        // so the app never looks backgrounded in between.
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdCount--;
    }
}
