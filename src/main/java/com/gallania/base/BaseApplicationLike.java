/*
 * Tinker application-like base. On create it sets the debug flag, installs the crash handler in
 * the main process only, and publishes the application context. When the base context is attached,
 * it installs MultiDex and starts patch management. The static exitAPP closes all activities and
 * can also end the process.
 */
package com.gallania.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.quararen.toast.ToastUtils;
import com.quararen.frame.stack.ActivityStack;
import com.quararen.ut.AppContextProvider;
import com.quararen.ut.AppUtils;
import com.quararen.ut.debug.DebugConfig;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.gallania.base.crash.CrashHandler;
import com.gallania.base.crash.PatchManager;
import com.gallania.base.util.ProcessUtil;

/**
 * desc: application delegate
 */
public abstract class BaseApplicationLike extends DefaultApplicationLike {

    public BaseApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        // Set first, so code that runs later in onCreate sees the correct debug mode.
        DebugConfig.isDebug = AppUtils.isDebuggable(getApplication());
        // Secondary processes skip the crash handler.
        if(ProcessUtil.isMainProcess(getApplication())) {
            CrashHandler.getInstance().init(getApplication());
        }
        super.onCreate();

        AppContextProvider.init(getApplication());

    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Installed before PatchManager.init, so classes in secondary dex files can be loaded when
        // it runs.
        MultiDex.install(base);
        PatchManager.getInstance().init(this);
    }

    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Shows a toast saying system memory is low, then requests a garbage collection.
        ToastUtils.showToast(getApplication(), "系统内存不足!");
        System.gc();
    }

    /**
     * 关闭所有activity，
     * 如果hasExit == true 同时清除应用上下文并退出进程
     */
    public static void exitAPP(boolean hasExit) {
        ActivityStack.getInstance().finishAll();
        if (hasExit) {
            AppContextProvider.init(null);
            System.exit(0);
        }
    }

}
