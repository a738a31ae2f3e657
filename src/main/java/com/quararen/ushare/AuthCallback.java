package com.quararen.ushare;

/**
 * UShare reports a platform app that is not installed with errorCode -1.
 */
public interface AuthCallback {

    /**
     * 授权成功
     * @param info 授权信息
     */
    void onSuccess(AuthInfo info);

    /**
     * 授权失败
     * <p/>
     * <p>会因为各种原因失败, 包括用户手动取消授权
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onError(int errorCode, String errorMsg);
}
