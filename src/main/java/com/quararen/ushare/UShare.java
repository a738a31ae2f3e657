/*
 * Static entry point for UMeng sharing and login. init must run first: it stores the context used
 * by getShareApi and the not-installed messages, registers the platform keys and sets
 * ShareContent's default images. Login calls check that the platform app is installed, then
 * delegate to a new OauthHelper. share checks its arguments and installation, then routes a
 * ShareContent to a ShareExecutor as a web page or an image. The initialized flag holds the
 * debugMode argument: when it is true, bad share input throws.
 */
package com.quararen.ushare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

public class UShare {

    private static final String TAG = UShare.class.getSimpleName();

    private static Context context;

    private static ShareSettings shareSettings;

    private static boolean initialized;

    UShare() {
    }

    private static UMShareAPI getShareApi() {
        // Reads the context stored by init, so every call through here depends on init having run.
        return UMShareAPI.get(context);
    }

    /**
     * 初始化友盟分享插件
     *
     * @param context   上下文
     * @param settings  分享设置
     * @param debugMode debugMode 为true时,参数错误直接抛出异常,为false时为普通模式,仅错误提示,不发生crash
     */
    public static void init(Context context, ShareSettings settings, boolean debugMode) {

        //上下文容器
        UShare.context = context;
        //分享设置
        shareSettings = settings;
        //调试模式
        UShare.initialized = debugMode;

        // settings must be non-null, because its getters are called directly, starting here.
        com.umeng.commonsdk.UMConfigure.init(context, settings.getUmengAppKey(), settings.getUmengChannel(), 1, "");
        // Each platform is registered only when its id or key is non-empty, so a blank entry in
        // ShareSettings skips that platform.
        if (!TextUtils.isEmpty(settings.getWeixinAppId())) {
            PlatformConfig.setWeixin(settings.getWeixinAppId(), settings.getWeixinAppSecret());
        }
        if (!TextUtils.isEmpty(settings.getSinaAppKey())) {
            // 微博默认回调地址
            String redirectUrl = "http://sns.whalecloud.com/sina2/callback";
            // A fixed default redirect address is used for Weibo unless settings supply a
            // non-empty one.
            if (!TextUtils.isEmpty(settings.getSinaRedirectUrl())) {
                redirectUrl = settings.getSinaRedirectUrl();
            }
            PlatformConfig.setSinaWeibo(settings.getSinaAppKey(), settings.getSinaAppSecret(), redirectUrl);
        }
        if (!TextUtils.isEmpty(settings.getQqAppId())) {
            PlatformConfig.setQQZone(settings.getQqAppId(), settings.getQqAppKey());
        }

        // The share config is set only when requested, so otherwise the SDK keeps its own default.
        if (settings.isNeedAuthOnGetUserInfo()) {
            UMShareConfig config = new UMShareConfig();
            //设置为每次都授权
            config.isNeedAuthOnGetUserInfo(true);
            getShareApi().setShareConfig(config);
        }

        //设置默认分享图片
        ShareContent.setDefaultImage(settings.getDefaultImageUrl(), settings.getDefaultImageResId());
    }

    public static ShareSettings getShareSettings() {
        return shareSettings;
    }

    /**
     * 判断第三方分享或者登录平台是否安装在当前设备上
     *
     * @param activity 当前Activity
     * @param platform 第三方平台枚举值
     */
    public static boolean isInstalled(Activity activity, com.umeng.socialize.bean.SHARE_MEDIA platform) {

        return getShareApi().isInstall(activity, platform);
    }


    //对应的Activity里面要调用该方法
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK receives activity results only through this call, so the host Activity's
        // onActivityResult must forward them here.
        getShareApi().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 解绑分享, 释放资源
     */
    public static void release(Activity activity) {
        UMShareAPI.get(activity).release();
    }

    /**
     * 删除授权
     */
    public static void deleteAuth(final Activity activity, final com.umeng.socialize.bean.SHARE_MEDIA platform, final AuthCallback callback) {
        // An uninstalled platform is reported through onError with code -1 and a localized message
        // fetched with the init context, without calling the SDK.
        if (!isInstalled(activity, platform)) {
            callback.onError(-1, context.getString(R.string.ushare_platform_not_install));
        } else {
            new OauthHelper().deleteAuth(activity, platform, callback);
        }
    }

    /**
     * 授权
     *
     * @param activity 当前Activity
     * @param platform 第三放平台枚举值
     * @param callback 授权回调
     */
    public static void authorize(final Activity activity, final com.umeng.socialize.bean.SHARE_MEDIA platform, final AuthCallback callback) {
        if (!isInstalled(activity, platform)) {
            callback.onError(-1, context.getString(R.string.ushare_platform_not_install));
        } else {
            new OauthHelper().authorize(activity, platform, callback);
        }
    }

    /**
     * 获取用户平台资料。
     * <p>
     * 注意：获取用户平台资料接口一般在授权后使用
     *
     * @param activity 当前Activity
     * @param platform 第三放平台枚举值
     * @param callback 回调监听器
     */
    public static void fetchPlatformInfo(final Activity activity, final com.umeng.socialize.bean.SHARE_MEDIA platform, final UMAuthListener callback) {

        final String cancelText = activity.getString(R.string.ushare_auth_cancel);

        // The listener goes straight to the SDK, and its events are not converted into
        // AuthCallback.
        getShareApi().getPlatformInfo(activity, platform, callback);
    }

    /**
     * 分享
     *
     * @param activity 当前Activity
     * @param platform 第三放平台枚举值
     * @param content  要分享的内容
     */
    public static void share(final Activity activity, final com.umeng.socialize.bean.SHARE_MEDIA platform, final ShareContent content) {

        // Missing arguments throw in debug mode. Otherwise the method returns with no callback.
        if (activity == null || platform == null || content == null) {
            if (initialized) {
                throw new NullPointerException("UShare: share params must not null");
            } else {
                //普通模式
                return;
            }
        }
        final String notInstallMsg = activity.getString(R.string.ushare_platform_not_install);
        // When the platform is not installed, the content's listener, if any, gets onError with a
        // RuntimeException carrying the localized message, and nothing is shared.
        if (!isInstalled(activity, platform)) {
            if (content.getListener() != null) {
                content.getListener().onError(platform, new RuntimeException(notInstallMsg));
            }
            return;
        }
        // The content's title becomes the share text, and the listener and interceptor are passed
        // on unchanged.
        ShareExecutor executor = new ShareExecutor(activity, platform)
                .setText(content.getTitle())
                .setListener(content.getListener())
                .setInterceptor(content.getInterceptor());

        // 分享页面
        if (content.getWebUrl() != null) {
            // A set webUrl wins over an image. The content's text is passed as the page title and
            // its link as the page description. The thumbnail comes from resolveImage: for
            // example, no media but a default url gives that url.
            executor.shareWebPage(content.getWebUrl(), content.getText(), content.getLink(),
                    content.resolveImage());
        }
        // 分享图片
        else if (content.getImage() != null) {
            // For an image share, the media object is the thumbnail when set, otherwise the image
            // itself is.
            executor.share(content.getImage(),
                    content.getMedia() == null ? content.getImage() : content.getMedia());
        } else {
            // 其他内容分享
            if (initialized) {
                // When neither webUrl nor an image is set, debug mode throws. Otherwise the error
                // is logged and the listener, if present, gets onError.
                throw new NullPointerException("share only support image & web this version");
            } else {
                //普通模式
                Log.e(TAG, "share only support image & web this version");
                if (content.getListener() != null) {
                    content.getListener().onError(platform, new RuntimeException("not supported share content"));
                }
            }
        }
    }
}
