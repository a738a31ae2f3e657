/*
 * Describes one share request for UShare.share. It carries either an image, or a web page given by
 * webUrl with text, link and an optional thumbnail, plus a listener and an interceptor. Setters
 * return this, so a request can be built in one chain. The default image url and resource id are
 * static and shared by every instance. UShare.init sets them, and resolveImage falls back to them
 * when no thumbnail was set.
 */
package com.quararen.ushare;

import android.text.TextUtils;

/**
 * 分享内容
 * <p/>
 * 目前只支持图片和网页分享
 *
 */
public class ShareContent {

    /**
     * 默认图片（本地资源）
     */
    private static int defaultImageResId;

    /**
     * 默认图片（url）
     */
    private static String defaultImageUrl;

    /**
     * 图片（url，资源id，file）
     */
    private Object image;

    /**
     * 分享文本
     */
    private String text;

    /**
     * 跳转链接
     */
    private String link;

    /**
     * 网页链接（分享页面）
     */
    private String webUrl;

    /**
     * 分享标题
     */
    private String title;

    /**
     * 缩略图（url，资源id，file）
     */
    private Object media;

    /**
     * 分享回调
     */
    private com.umeng.socialize.UMShareListener listener;

    /**
     * 拦截器
     */
    private ShareInterceptor interceptor;

    /**
     * 设置默认图片
     */
    public static void setDefaultImage(String url, int resId) {
        // Both defaults are replaced together, so passing null or 0 clears one of them. Because
        // the fields are static, the change also affects instances created before the call.
        defaultImageUrl = url;
        defaultImageResId = resId;
    }

    public ShareContent() {
    }

    /**
     * 图片分享
     *
     * @param image 图片
     */
    public ShareContent(Object image) {
        this.image = image;
    }

    /**
     * Web page request. Setting webUrl makes UShare.share take the web page path even if an image
     * is also set.
     */
    public ShareContent(String url, String text, String link) {
        this.webUrl = url;
        this.text = text;
        this.link = link;
    }

    public Object getImage() {
        return image;
    }

    public ShareContent setImage(Object image) {
        this.image = image;
        return this;
    }

    public String getText() {
        return text;
    }

    /**
     * 分享文字
     */
    public ShareContent setText(String text) {
        this.text = text;
        return this;
    }

    public String getLink() {
        return link;
    }

    /**
     * 分享超级链接
     *
     * @param link 超级链接
     */
    public ShareContent setLink(String link) {
        this.link = link;
        return this;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * 分享页面
     *
     * @param webUrl 分享的页面链接
     */
    public ShareContent setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 分享标题
     *
     * @param title 标题
     */
    public ShareContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public Object getMedia() {
        return media;
    }

    /**
     * 分享图片和分享页面时需要的缩略图
     *
     * @param media 缩略图（本地文件路径或图片url）
     */
    public ShareContent setMedia(Object media) {
        this.media = media;
        return this;
    }

    public com.umeng.socialize.UMShareListener getListener() {
        return listener;
    }

    /**
     * 监听分享结果
     */
    public ShareContent setListener(com.umeng.socialize.UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * 分享拦截器
     *
     * @param interceptor 拦截器
     */
    public ShareContent setInterceptor(ShareInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * 获取缩略图，未设置时使用默认图片
     */
    public Object resolveImage() {
        // Priority order is the set thumbnail, then a non-empty default url, then a non-zero
        // default resource id. For example, media null, default url "" and resId 5 gives 5. The
        // image field is not consulted, and null is returned when nothing applies.
        if (media != null) {
            return media;
        }
        if (!TextUtils.isEmpty(defaultImageUrl)) {
            return defaultImageUrl;
        }
        if (defaultImageResId != 0) {
            return defaultImageResId;
        }
        return null;
    }
}
