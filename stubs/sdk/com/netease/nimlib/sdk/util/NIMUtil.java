/* Stand-in for the NetEase NIM SDK (not served): only the members the app calls. */
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class NIMUtil {
    /** True in the process named after the package (a host that names no process counts as main). */
    public static boolean isMainProcess(Context context) {
        String name = Application.getProcessName();
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }
}
