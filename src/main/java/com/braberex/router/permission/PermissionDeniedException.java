/*
 * Checked exception whose message names the permission the user did not grant.
 */
package com.braberex.router.permission;

/**
 * 权限拒绝异常
 */
public class PermissionDeniedException extends Exception{

    public PermissionDeniedException(String permission){
        super("user not granted for permission:" + permission);
    }

}
