/*
 * Wraps UMShareAPI login and logout for one platform, turning UMAuthListener events into the two
 * AuthCallback outcomes. Errors and cancelling both end in onError with the SDK's action code, and
 * a completed login is turned into an AuthInfo through parse. Each call creates a new anonymous
 * listener, so the helper holds no state, and UShare creates a fresh instance per request.
 */
package com.quararen.ushare;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

/**
 * 第三方平台授权
 *
 */
public class OauthHelper {

    /**
     * 授权
     */
    public void authorize(final Activity activity, com.umeng.socialize.bean.SHARE_MEDIA platform, final AuthCallback callback) {
        UMShareAPI.get(activity).doOauthVerify(activity, platform, new UMAuthListener() {

            // Start events are ignored, since AuthCallback has no matching method.
            @Override
            public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            }

            @Override
            public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, final Throwable t) {
                // The SDK's action code becomes errorCode. If the Throwable carries no message,
                // errorMsg is null.
                callback.onError(action, t.getMessage());
            }

            @Override
            public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Map<String, String> data) {
                AuthInfo authInfo = new AuthInfo();
                // parse keeps a reference to the SDK's map and picks out the token and id fields.
                // A null map makes parse throw a NullPointerException.
                authInfo.parse(data);

                callback.onSuccess(authInfo);
            }

            @Override
            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform, int action) {
                // Cancellation arrives through onError with the fixed text "canceled", so callers
                // can tell it from a failure only by the message.
                callback.onError(action, "canceled");
            }
        });
    }

    /**
     * 授权删除
     */
    public void deleteAuth(final Activity activity, com.umeng.socialize.bean.SHARE_MEDIA platform, final AuthCallback callback) {
        UMShareAPI.get(activity).deleteOauth(activity, platform, new UMAuthListener() {

            @Override
            public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            }

            @Override
            public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, final Throwable t) {
                callback.onError(action, t.getMessage());
            }

            @Override
            public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Map<String, String> data) {
                AuthInfo authInfo = new AuthInfo();

                // The logout data is not parsed, so the AuthInfo given to onSuccess has every
                // field null and serves only as a completion signal.
                callback.onSuccess(authInfo);
            }

            @Override
            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform, int action) {
                callback.onError(action, "canceled");
            }
        });
    }
}
