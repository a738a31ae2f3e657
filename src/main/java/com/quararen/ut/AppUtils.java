/*
 * Reads facts about the app through the PackageManager and ApplicationInfo, and reads the screen
 * width through the provider's application context.
 */
package com.quararen.ut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

/**
 * Facts about the installed app.
 */
public class AppUtils {
    private AppUtils() {
    }

    public static int screenWidth() {
        // Depends on AppContextProvider having been initialised with the application.
        return AppContextProvider.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The launcher activity, which a tapped notification opens; null when the app has none.
     */
    public static Class<?> notificationEntrance(Context context) {
        // A missing launch intent and a missing component both lead to null.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return null;
        }
        try {
            // Loads the component's class by name in this process; a name that cannot be found
            // also gives null.
            return Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isDebuggable(Context context) {
        // True when the manifest marks the app as debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
