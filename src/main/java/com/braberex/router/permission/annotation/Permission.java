/*
 * A type-level annotation kept at runtime, so reflection can read the permission names listed on a
 * route target class.
 */
package com.braberex.router.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由目标页面需要的运行时权限，由 PermissionInterceptor 在跳转前申请
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Permission {
    String[] value();
}
