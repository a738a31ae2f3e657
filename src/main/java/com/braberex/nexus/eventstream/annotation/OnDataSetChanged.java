package com.braberex.nexus.eventstream.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据发生变化
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnDataSetChanged {

    /**
     * 事件的上下文
     */
    String group() default "event_group_global";
}
