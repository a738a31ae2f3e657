package com.quararen.imageloader.config;

/**
 * describe 图片磁盘缓存策略
 */
public enum DiskCacheStrategy {
  // 缓存所有版本的图片
  ALL(0),
  // 不缓存
  NONE(1),
  // 仅缓存原图
  DATA(2),
  // 仅缓存最终的图片
  RESOURCE(3),
  // 由GLide自己选择加载策略
  AUTOMATIC(4);

  private int value;

  /**
   * The keys 0 to 4 follow declaration order, so each equals the constant's ordinal().
   */
  DiskCacheStrategy(int key) {
    this.value = key;
  }

}
