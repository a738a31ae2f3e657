/*
 * Holds the sharing configuration as plain fields that have getters only; the nested Builder is
 * the only way to set them. Each builder method fills one group of fields and returns the builder
 * for chaining, and build returns the settings object.
 */
package com.quararen.ushare;

/**
 * 分享设置: the Umeng key and channel, the platform keys, and the default share image.
 * Built once and handed to {@link UShare#init}.
 */
public class ShareSettings {

    private String umengAppKey;
    private String umengChannel;
    private String weixinAppId;
    private String weixinAppSecret;
    private String sinaAppKey;
    private String sinaAppSecret;
    private String sinaRedirectUrl;
    private String qqAppId;
    private String qqAppKey;
    /**
     * False unless the builder sets it.
     */
    private boolean needAuthOnGetUserInfo;
    private String defaultImageUrl;
    /**
     * 0 when defaultImage was never called.
     */
    private int defaultImageResId;

    /**
     * Private, so instances come only from Builder, which as a nested class writes the fields
     * directly.
     */
    private ShareSettings() {
    }

    public String getUmengAppKey() {
        return umengAppKey;
    }

    public String getUmengChannel() {
        return umengChannel;
    }

    public String getWeixinAppId() {
        return weixinAppId;
    }

    public String getWeixinAppSecret() {
        return weixinAppSecret;
    }

    public String getSinaAppKey() {
        return sinaAppKey;
    }

    public String getSinaAppSecret() {
        return sinaAppSecret;
    }

    public String getSinaRedirectUrl() {
        return sinaRedirectUrl;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getQqAppKey() {
        return qqAppKey;
    }

    public boolean isNeedAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public int getDefaultImageResId() {
        return defaultImageResId;
    }

    public static class Builder {

        /**
         * Each builder creates one instance up front; build hands out this same object, not a
         * copy, so setter calls after build still change it.
         */
        private final ShareSettings settings = new ShareSettings();

        /**
         * Groups that are never set stay null; e.g. calling only qq leaves every other key field
         * null.
         */
        public Builder umeng(String appKey, String channel) {
            settings.umengAppKey = appKey;
            settings.umengChannel = channel;
            return this;
        }

        public Builder weixin(String appId, String appSecret) {
            settings.weixinAppId = appId;
            settings.weixinAppSecret = appSecret;
            return this;
        }

        public Builder sina(String appKey, String appSecret, String redirectUrl) {
            settings.sinaAppKey = appKey;
            settings.sinaAppSecret = appSecret;
            settings.sinaRedirectUrl = redirectUrl;
            return this;
        }

        public Builder qq(String appId, String appKey) {
            settings.qqAppId = appId;
            settings.qqAppKey = appKey;
            return this;
        }

        public Builder needAuthOnGetUserInfo(boolean need) {
            settings.needAuthOnGetUserInfo = need;
            return this;
        }

        /**
         * Sets both image fields together, so a later call replaces both of them.
         */
        public Builder defaultImage(String url, int resId) {
            settings.defaultImageUrl = url;
            settings.defaultImageResId = resId;
            return this;
        }

        public ShareSettings build() {
            return settings;
        }
    }
}
