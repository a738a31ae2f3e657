package com.renritix.videochat;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.gallania.base.BaseApplicationLike;
import com.gallania.base.config.EnvironmentConfig;
import com.quararen.biz.api.ApiClient;
import com.quararen.biz.resource.SessionStore;
import com.quararen.imageloader.Images;
import com.quararen.log.LogManager;
import com.quararen.permission.PermissionHelper;
import com.quararen.router.Router;
import com.quararen.ushare.ShareSettings;
import com.quararen.ushare.UShare;
import com.quararen.ut.debug.DebugConfig;
import com.renritix.videochat.bootstrap.HttpClientConfig;

/**
 * The app's start-up, run by {@link VideoChatApplication}: initialises each part of the app.
 */
public class VideoChatApplicationLike extends BaseApplicationLike {

    public VideoChatApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                    long applicationStartElapsedTime, long applicationStartMillisTime,
                                    Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application app = getApplication();
        LogManager.configure(logConfig());
        Router.initWithDebug(app, DebugConfig.isDebug);
        PermissionHelper.init(app);
        ApiClient.initWithType(app, EnvironmentConfig.BASE_URL, HttpClientConfig.class, DebugConfig.isDebug);
        SessionStore.restoreAll();
        Images.init(app);
        UShare.init(app, shareSettings(app), false);
    }

    /** Logs to logcat; everything in a debug build, warnings and errors otherwise. */
    private static LogManager.LogConfig logConfig() {
        LogManager.LogConfig config = new LogManager.LogConfig() {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag, @NonNull String message) {
                return isLoggable(priority, tag);
            }

            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return DebugConfig.isDebug || priority >= Log.WARN;
            }
        };
        config.enableLogcat = true;
        config.tag = "vchat";
        return config;
    }

    private static ShareSettings shareSettings(Application app) {
        return new ShareSettings.Builder()
                .umeng(app.getString(R.string.umeng_app_key), app.getString(R.string.umeng_channel))
                .weixin(app.getString(R.string.weixin_app_id), app.getString(R.string.weixin_app_secret))
                .qq(app.getString(R.string.qq_app_id), app.getString(R.string.qq_app_key))
                .sina(app.getString(R.string.sina_app_key), app.getString(R.string.sina_app_secret), null)
                .defaultImage(null, R.drawable.default_head)
                .build();
    }
}
