package com.quararen.snakebar;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * SnackbarUtils
 * Snackbar统一管理类
 */
public class SnackbarUtils {

    /**
     * Holds only static helpers, so it has no instances.
     */
    private SnackbarUtils() {
    }

    /**
     * 显示一个长时间显示的SnackBar
     *
     * @param view 被依附的显示区域
     * @param msg  显示的文字内容
     * @return SnackBar实例对象
     */
    public static Snackbar showIndefinite(View view, String msg) {
        // Each helper shows the snackbar before returning it, so callers can still dismiss or
        // update it.
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
        return snackbar;
    }


    /**
     * 显示一个短时间就会消失的SnackBar
     *
     * @param view 被依附的显示区域
     * @param msg  显示的文字内容
     * @return SnackBar实例对象
     */
    public static Snackbar showShort(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        snackbar.show();
        return snackbar;
    }

    /**
     * 显示一个SnackBar实例
     *
     * @param view     被依附的显示区域
     * @param msg      显示的文字内容
     * @param action   action文字内容
     * @param listener action的点击监听器
     * @return SnackBar实例对象
     */
    public static Snackbar showWithAction(View view, String msg, String action, View.OnClickListener listener) {
        // setAction returns the same Snackbar, so show() displays the version with the action.
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG).setAction(action, listener);
        snackbar.show();
        return snackbar;

    }
}
