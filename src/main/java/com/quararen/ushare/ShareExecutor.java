/*
 * Turns share data into a UMeng ShareAction for one Activity and platform and sends it. Setters
 * store optional text, a listener and an interceptor. share and shareWebPage each build a fresh
 * action from these through buildAction, attach a UMImage or UMWeb, and hand it to doShare, where
 * the interceptor may stop it. toMedia converts every media argument, so image and thumbnail
 * arguments accept the same types.
 */
package com.quararen.ushare;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 分享的实现
 * <p/>
 * 分享结果反馈，平台，分享内容，拦截器
 *
 */
public class ShareExecutor {

    private Activity activity;

    private com.umeng.socialize.bean.SHARE_MEDIA platform;

    private String text;

    private com.umeng.socialize.UMShareListener listener;

    private ShareInterceptor interceptor;

    /**
     * Text, listener and interceptor start null. Set them before calling a share method, because
     * buildAction reads them at that point.
     */
    public ShareExecutor(Activity activity, com.umeng.socialize.bean.SHARE_MEDIA platform) {
        this.activity = activity;
        this.platform = platform;
    }

    /**
     * 创建分享行为
     */
    private ShareAction buildAction() {
        // A null text or listener is left off the action rather than passed to the SDK.
        ShareAction action = new ShareAction(activity)
                .setPlatform(platform);
        if (text != null) {
            action.withText(text);
        }
        if (listener != null) {
            action.setCallback(listener);
        }
        return action;
    }

    /**
     * 设置分享文字
     */
    public ShareExecutor setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 设置监听器
     */
    public ShareExecutor setListener(com.umeng.socialize.UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 拦截器
     */
    public ShareExecutor setInterceptor(ShareInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * 分享图片（使用同一张图片作为缩略图）
     *
     * @param image file/int/url/bitmap
     */
    public void share(Object image) {
        // The image doubles as its own thumbnail, so it is converted twice into two separate
        // UMImage objects.
        share(image, image);
    }

    /**
     * 分享图片并设置缩略图
     *
     * @param image
     * @param media file/int/url/bitmap
     */
    public void share(Object image, Object media) {
        ShareAction action = buildAction();

        UMImage uMedia = toMedia(image);

        // 设置缩略图
        UMImage thumb = toMedia(media);
        // If the image is null or of an unsupported type, nothing is attached, yet the action
        // still goes to doShare, carrying only the text if there is any.
        if (uMedia != null) {
            if (thumb != null) {
                uMedia.setThumb(thumb);
            }
            action.withMedia(uMedia);
        }

        doShare(action);
    }

    /**
     * 分享页面
     *
     * @param url
     * @param title
     * @param summary
     * @param thumb   file/int/url/bitmap
     */
    public void shareWebPage(String url, String title, String summary, Object thumb) {
        ShareAction action = buildAction();

        UMWeb umMedia =
                new UMWeb(toUrl(url));
        if (title != null) {
            umMedia.setTitle(title);
        }
        if (summary != null) {
            umMedia.setDescription(summary);
        }
        // 缩略图
        UMImage thumbMedia = toMedia(thumb);
        if (thumbMedia != null) {
            umMedia.setThumb(thumbMedia);
        }
        action.withMedia(umMedia);

        // 分享event
        doShare(action);
    }

    /**
     * 分享，拦截器返回true时不再分享
     */
    private void doShare(ShareAction action) {
        if (interceptor != null) {
            // A true result drops the share: action.share() is not called, and this class sends
            // the listener no event.
            if (interceptor.intercept(action)) {
                return;
            }
        }
        action.share();
    }

    /**
     * 转换为友盟的media
     */
    private UMImage toMedia(Object media) {
        // A UMImage is returned as is, and a String, Bitmap, Integer (unboxed to int) or File is
        // wrapped. Anything else, including null, yields null, which callers treat as no image.
        if (media instanceof UMImage) {
            return (UMImage) media;
        } else if (media instanceof String) {
            return new UMImage(activity, (String) media);
        } else if (media instanceof Bitmap) {
            return new UMImage(activity, (Bitmap) media);
        } else if (media instanceof Integer) {
            return new UMImage(activity, (int) media);
        } else if (media instanceof File) {
            return new UMImage(activity, (File) media);
        }
        return null;
    }

    /**
     * 处理为合法的url
     */
    private String toUrl(String url) {
        if (url != null && !url.startsWith("http")) {
            return "http://" + url;
        }
        return url;
    }
}
