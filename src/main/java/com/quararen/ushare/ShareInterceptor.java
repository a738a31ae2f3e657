/*
 * Hook that may inspect a ShareAction and cancel it by returning true.
 */
package com.quararen.ushare;

import com.umeng.socialize.ShareAction;

public interface ShareInterceptor {
    /**
     * 分享拦截
     *
     * @return true为拦截，不再处理
     */
    boolean intercept(ShareAction action);
}
