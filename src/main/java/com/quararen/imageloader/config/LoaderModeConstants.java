/*
 * Four numbered load-mode constants with values 1 to 4.
 */
package com.quararen.imageloader.config;

/**
 * describe 加载模式
 */
public interface LoaderModeConstants {

  int MODE_ONE = 0x01;

  int MODE_TWO = 0x02;

  int MODE_THREE = 0x03;

  int MODE_FOUR = 0x04;
}
