/*
 * Thumbnail scale factors 0.5, 1.0 and 1.5. GlobalConfig.init stores the configured one as
 * GlobalConfig.priority, and the builder default is NORMAL.
 */
package com.quararen.imageloader.config;

/**
 * describe 加载图片优先级
 */
public enum ThumbnailMultiplier {
  //压缩原来的一半
  LOW(0.5f),
  //原比例
  NORMAL(1.0f),
  //放大1.5倍
  HIGH(1.5f);

  ThumbnailMultiplier(float multiplier) {
    this.multiplier = multiplier;
  }

  private float multiplier;

  public float getMultiplier() {
    return multiplier;
  }

}
