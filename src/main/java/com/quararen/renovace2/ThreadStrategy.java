/*
 * Runtime method annotation read by Renovace's call adapter, which observes Observable results on
 * observeThread, the main thread by default.
 */
package com.quararen.renovace2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口方法的线程策略：请求在 io 线程执行，结果在 observeThread 上回调
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ThreadStrategy {

    RxThread observeThread() default RxThread.MAIN;
}
