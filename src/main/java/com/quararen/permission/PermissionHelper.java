/*
 * Holds the application context and app label set by init, and formats string resources with that
 * label for denial messages. init must run first; before it appContext is null and
 * getFormattedString throws NullPointerException.
 */
package com.quararen.permission;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

/**
 * Description: 权限申请辅助工具
 */
public final class PermissionHelper {

    private static String appName = "";

    private static Context appContext;

    /**
     * 初始化请求辅助类，需要在Application里调用。
     *
     * @param application
     *            Application的实例
     */
    public static void init(@NonNull Application application) {
        appContext = application.getApplicationContext();
        appName = loadAppName();
    }

    private static String loadAppName() {
        // labelRes is 0 when the manifest label is a literal string, and getString(0) then throws
        // Resources.NotFoundException.
        String app_name = appContext.getString(appContext.getApplicationInfo().labelRes);
        return app_name;
    }

    static String getFormattedString(@StringRes int res) {
        String denied = appContext.getString(res);
        // The resource text is a format pattern: a %s in it becomes the app name, and a string
        // with no specifier comes back unchanged because String.format ignores extra arguments.
        return String.format(denied, appName);
    }

}
