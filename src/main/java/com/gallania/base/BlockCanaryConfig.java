/*
 * Settings for BlockCanary main-thread stall detection. It supplies a qualifier built from the
 * app's version, fixed user id and network values, and a fixed monitor duration and block
 * threshold, and it shows notifications only in debug builds.
 */
package com.gallania.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.quararen.ut.AppContextProvider;
import com.quararen.ut.debug.DebugConfig;

import java.util.List;

/**
 * 卡顿检测配置信息
 */
public class BlockCanaryConfig extends BlockCanaryContext {

    private static final String TAG = "AppBlockCanaryContext";

    @Override
    public String provideQualifier() {
        // Stays empty if the package lookup fails, so the caller gets an empty qualifier instead
        // of an exception.
        String qualifier = "";
        try {
            PackageInfo info = AppContextProvider.getContext().getPackageManager().getPackageInfo(AppContextProvider.getContext().getPackageName(), 0);
            // Joins version code, version name and a fixed suffix with underscores; for example,
            // code 12 and name 1.2.0 give "12_1.2.0_" followed by the suffix.
            qualifier += info.versionCode + "_" + info.versionName + "_" + "YYB";
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "provideQualifier exception", e);
        }
        return qualifier;
    }

    @Override
    public String provideUid() {
        return "12345678";
    }

    @Override
    public String provideNetworkType() {
        return "4G";
    }

    @Override
    public int provideMonitorDuration() {
        return 9999;
    }

    @Override
    public int provideBlockThreshold() {
        // A main-thread message that takes longer than this value is reported as a block.
        return 1000;
    }

    @Override
    public boolean displayNotification() {
        // Follows the debug flag set at application start.
        return DebugConfig.isDebug;
    }

    @Override
    public List<String> concernPackages() {
        // Starts from the superclass list and appends one package name to it.
        List<String> whiteList = super.provideWhiteList();

        whiteList.add("com.renritix.videochat");
        return whiteList;
    }

    @Override
    public List<String> provideWhiteList() {
        // Returns the superclass list unchanged.
        List<String> blackList = super.provideWhiteList();
        return blackList;
    }


}
