package com.renritix.videochat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.gallania.base.BaseApplicationLike;
import com.gallania.base.BlockCanaryConfig;
import com.gallania.base.config.EnvironmentConfig;
import com.quararen.biz.api.ApiClient;
import com.github.moduth.blockcanary.BlockCanary;
import com.quararen.biz.resource.SessionStore;
import com.quararen.getui.PushCallback;
import com.quararen.getui.PushHelper;
import com.quararen.getui.model.PushInfo;
import com.quararen.getui.model.PushPayload;
import com.quararen.imageloader.Images;
import com.quararen.log.LogManager;
import com.quararen.log.Logger;
import com.quararen.mta.MtaTracker;
import com.quararen.nim.NimManager;
import com.quararen.permission.PermissionHelper;
import com.quararen.router.Router;
import com.quararen.ushare.ShareSettings;
import com.quararen.ushare.UShare;
import com.quararen.ut.AppUtils;
import com.quararen.ut.debug.DebugConfig;
import com.renritix.module.anchor.AnchorInformationViewModel;
import com.renritix.videochat.bootstrap.HttpClientConfig;
import com.renritix.videochat.bootstrap.NimConfigProviderImpl;
import com.renritix.videochat.bootstrap.NimUserInfoProvider;
import com.renritix.videochat.module.video.finish.FinishViewModel;
import com.renritix.videochat.module.video.avchat.AVChatProfile;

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
        if (DebugConfig.isDebug) {
            // 卡顿检测
            BlockCanary.install(app, new BlockCanaryConfig()).start();
        }
        LogManager.configure(logConfig());
        Router.initWithDebug(app, DebugConfig.isDebug);
        DataBindingUtil.setDefaultComponent(bindingComponent());
        PermissionHelper.init(app);
        ApiClient.initWithType(app, EnvironmentConfig.BASE_URL, HttpClientConfig.class, DebugConfig.isDebug);
        SessionStore.restoreAll();
        Images.init(app);
        NimManager.Companion.getInstance().init(app, app.getString(R.string.nim_app_key),
                new NimConfigProviderImpl(), new NimUserInfoProvider());
        UShare.init(app, shareSettings(app), false);
        PushHelper.init(app, pushCallback(app));
        MtaTracker.init(app, app.getString(R.string.mta_app_key), DebugConfig.isDebug);
        AVChatProfile.getInstance().observeIncomingCall(true);
    }

    /** The binding adapters that the bindings reach through their component. */
    private static DataBindingComponent bindingComponent() {
        return new DataBindingComponent() {
            @Override
            public AnchorInformationViewModel.Companion a() {
                return AnchorInformationViewModel.Companion;
            }

            @Override
            public FinishViewModel.ImageBinder b() {
                return FinishViewModel.ImageBinder;
            }
        };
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

    /** A tapped push opens the app's entrance, then the push's url through the router. */
    private static PushCallback pushCallback(final Application app) {
        return new PushCallback() {
            @Override
            public Class getActivityClass() {
                return AppUtils.notificationEntrance(app);
            }

            @Override
            public void openUrl(Context context, Uri parse, PushInfo info) {
                Router.navigate(context, parse.toString());
            }

            @Override
            public void onPushReceived(Context context, PushPayload pushPayload, String taskId, String messageId) {
                Logger.tag("push").info("received " + taskId + "/" + messageId);
            }

            @Override
            public void onPushClicked(Context context, PushPayload payload, String taskId, String messageId) {
                Logger.tag("push").info("clicked " + taskId + "/" + messageId);
            }

            @Override
            public boolean shouldJump() {
                return true;
            }

            @Override
            public int getLargeIconRes() {
                return R.drawable.default_head;
            }

            @Override
            public int getSmallIconRes() {
                return R.drawable.default_head;
            }

            @Override
            public void onNotificationShown() {
            }
        };
    }
}
