package com.quararen.imageloader.config;

/**
 * describe 加载级别
 */
public interface LoaderLevelConstants {
    // 级别低
    int LEVEL_LOW = 0x01;
    // 级别一般
    int LEVEL_MEDIUM = 0x02;
    // 级别高
    int LEVEL_HIGH = 0x03;
}
