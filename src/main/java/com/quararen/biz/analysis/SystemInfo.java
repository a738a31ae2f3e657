/*
 * Builds semicolon-separated text from Android system services. One helper lists the names of the
 * device's sensors and the other lists the package names of installed apps. Each entry is followed
 * by "; ", so any non-empty result ends with that separator.
 */
package com.quararen.biz.analysis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;

class SystemInfo {
    SystemInfo() {
    }

    public static String getSensorNames(Context context) {
        StringBuilder builder = new StringBuilder();
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sm == null) {
            return builder.toString();
        }
        // Type -1 is Sensor.TYPE_ALL, so every sensor is listed. A missing service or list gives
        // an empty string.
        List<Sensor> sensorList = sm.getSensorList(-1);
        if (sensorList == null) {
            return builder.toString();
        }
        for (Sensor sensor : sensorList) {
            if (sensor != null) {
                builder.append(sensor.getName()).append("; ");
            }
        }
        return builder.toString();
    }

    public static String getInstalledPackageNames(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        StringBuilder builder = new StringBuilder();
        for (PackageInfo pkg : packages) {
            builder.append(pkg.packageName).append("; ");
        }
        return builder.toString();
    }
}
