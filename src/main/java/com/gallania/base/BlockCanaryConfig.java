package com.gallania.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.quararen.ut.AppContextProvider;
import com.quararen.ut.debug.DebugConfig;

import java.util.List;

/**
 * 卡顿检测配置信息
 */
public class BlockCanaryConfig extends com.github.a.a.b_2 {

    private static final String TAG = "AppBlockCanaryContext";

    @Override
    public String c() {
        // If the package lookup fails, this returns an empty string and only logs the error.
        String qualifier = "";
        try {
            PackageInfo info = AppContextProvider.getContext().getPackageManager().getPackageInfo(AppContextProvider.getContext().getPackageName(), 0);
            // The result has the form versionCode_versionName_YYB, for example 12_1.2.0_YYB.
            qualifier += info.versionCode + "_" + info.versionName + "_" + "YYB";
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "provideQualifier exception", e);
        }
        return qualifier;
    }

    @Override
    public String d() {
        return "12345678";
    }

    @Override
    public String e() {
        return "4G";
    }

    @Override
    public int f() {
        return 9999;
    }

    @Override
    public int g() {
        return 1000;
    }

    @Override
    public boolean j() {
        // Follows the debug flag that BaseApplicationLike sets at startup.
        return DebugConfig.isDebug;
    }

    @Override
    public List<String> k() {
        List<String> whiteList = super.m();

        whiteList.add("com.renritix.videochat");
        return whiteList;
    }

    @Override
    public List<String> m() {
        List<String> blackList = super.m();
        blackList.add("com.renritix.videochat");
        return blackList;
    }


}
