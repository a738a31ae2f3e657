/*
 * Callback contract for navigate: onArrival on success, or onError with an ErrorType and a message
 * that may be null.
 */
package com.quararen.router;

/**
 * 路由跳转监听
 */

public interface RouteListener {

    /**
     * 页面到达
     */
    public void onArrival();

    /**
     * 出错
     */
    public void onError(ErrorType errorType, String msg);

    public enum ErrorType {
        //跳转前预处理出错
        PRESLOVE_ERROR,
        //url链接错误
        LOSTURL,
        //中途拦截
        INTERRUPT,
        //未知
        UNKNOW
    }
}
