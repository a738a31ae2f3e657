package com.quararen.ut;

import android.app.Application;
import android.content.Context;

import com.quararen.ut.system.NotificationSettings;

/**
 * Holds the application context for code that has none at hand. init is called once at app
 * start; init(null) clears it on exit.
 */
public class AppContextProvider {
    private static Application application;

    private AppContextProvider() {
    }

    public static void init(Application app) {
        if (app != null && application != app) {
            // The foreground/background state is counted from here on.
            app.registerActivityLifecycleCallbacks(NotificationSettings.getInstance());
        }
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
