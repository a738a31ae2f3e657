package com.braberex.nexus.eventstream.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件响应方法注解。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnEvent {

    /**
     * 事件名，事件管道匹配规则
     */
    String value();

    /**
     * 事件的上下文
     */
    String group() default "event_group_global";
}
