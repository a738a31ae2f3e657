/*
 * Snapshot of device and OS build properties, read from android.os.Build when an instance is
 * constructed. networkType, macAddress, androidId, rooted and imei start unset and are left for
 * callers to fill.
 */
package com.quararen.biz.analysis.model;

import android.os.Build;

public class DeviceInfo {

    public int networkType;

    public String macAddress;

    public String androidId;

    public boolean rooted;

    public String osName = "Android";

    public String buildId = Build.ID;

    public String displayVersion = Build.DISPLAY;

    public String product = Build.PRODUCT;

    public String device = Build.DEVICE;

    public String board = Build.BOARD;

    public String cpuAbi = Build.CPU_ABI;

    public String cpuAbi2 = Build.CPU_ABI2;

    public String manufacturer = Build.MANUFACTURER;

    public String brand = Build.BRAND;

    public String model = Build.MODEL;

    public String bootloader = Build.BOOTLOADER;

    public String radio = Build.RADIO;

    public String hardware = Build.HARDWARE;

    public String serial = Build.SERIAL;

    public String incremental = Build.VERSION.INCREMENTAL;

    public String release = Build.VERSION.RELEASE;

    /**
     * BASE_OS, SECURITY_PATCH and PREVIEW_SDK_INT exist only from API 23. Below that, this field,
     * securityPatch and previewSdkInt hold "-1" or -1; for example, on API 22 baseOs is "-1".
     */
    public String baseOs = Build.VERSION.SDK_INT >= 23 ? Build.VERSION.BASE_OS : "-1";

    public String securityPatch = Build.VERSION.SDK_INT >= 23 ? Build.VERSION.SECURITY_PATCH : "-1";

    public int sdkInt = Build.VERSION.SDK_INT;

    public int previewSdkInt = Build.VERSION.SDK_INT >= 23 ? Build.VERSION.PREVIEW_SDK_INT : -1;

    public String codename = Build.VERSION.CODENAME;

    public String buildType = Build.TYPE;

    public String buildTags = Build.TAGS;

    public String fingerprint = Build.FINGERPRINT;

    public long buildTime = Build.TIME;

    public String buildUser = Build.USER;

    public String buildHost = Build.HOST;

    /**
     * Filled by a method call at construction, unlike the constant reads above it.
     */
    public String radioVersion = Build.getRadioVersion();


    public String imei;

}
