/*
 * Stand-in for the Umeng Share SDK 6.9 (com.umeng.socialize.ShareAction), which the registry does not
 * serve. Sharing to a platform is not rebuilt: share() logs what would be shared and reports it done,
 * or, with no platform account signed in (UMShareAPI's setting "umeng.account" unset: no platform
 * app counts as installed), reports the share's error.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Log.i("UMShare", "share to " + platform + ": " + text + " " + media);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onStart(platform);
                if (TextUtils.isEmpty(System.getProperty(UMShareAPI.ACCOUNT_SETTING))) {
                    listener.onError(platform, new IllegalStateException(platform + " is not installed"));
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }
}
