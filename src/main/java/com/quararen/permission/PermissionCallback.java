/*
 * Result callback: onGranted is required; onDenied, with permission and message, is optional.
 */
package com.quararen.permission;

/**
 * Description: 权限回调
 */
public abstract class PermissionCallback {

    public abstract void onGranted();
    public void onDenied(String permission, String rationale) {}

}
