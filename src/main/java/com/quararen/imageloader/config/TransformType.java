/*
 * Bitmap fit and crop choices; ImageRequest defaults to CENTER_CROP.
 */
package com.quararen.imageloader.config;

public enum TransformType {
  FIT_CENTER,
  CENTER_INSIDE,
  CENTER_CROP,
  CIRCLE_CROP
}
