/*
 * Shows short toasts through the application context; showInfo, showError and showToast all
 * forward to show, so they all look the same.
 */
package com.quararen.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts on the application context. A null context shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence message) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showInfo(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showError(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    /**
     * Resolves the string resource only when the context is non-null, because getString needs the
     * context.
     */
    public static void showToast(Context context, @StringRes int message) {
        if (context != null) {
            show(context, context.getString(message));
        }
    }
}
