/*
 * Package-private, fluent holder of image-load settings, covering many of the same choices as
 * ImageRequest but without a builder. Each setter stores its argument without validation and
 * returns this for chaining, and each getter returns the stored value. getContext and
 * getWidth/getHeight apply the same lazy fallbacks as ImageRequest, reading
 * GlobalConfig.appContext and the screen-size helpers, so GlobalConfig.init should run first.
 * ResourceCallback takes the place of ImageRequest.ResourceListener.
 */
package com.quararen.imageloader.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;

import com.quararen.imageloader.LoadCallback;

import java.io.File;

class RequestOptions {
  private ResourceCallback callback;
  private LoadCallback externalCache;
  private com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation;
  private boolean gif;

  private String url;
  private File file;
  private int resourceId;
  private String filePath;
  private String contentUri;
  private String secondaryUrl;
  private float thumbnailScale;

  private Context context;
  private boolean animated;
  private View view;

  /**
   * -1 marks unset. Only an explicit 0 from setWidth/setHeight makes the getters measure the view
   * or fall back to a screen dimension; -1 is returned as is.
   */
  private int width =-1;
  private int height =-1;

  /**
   * The offsets also start at -1, unlike quality, rotation and radius, which start at 0.
   */
  private int offsetX = -1;
  private int offsetY = -1;

  private int quality;
  private int rotation;
  private int radius;

  private Animation animation;
  private ViewPropertyAnimator viewAnimator;


  private int placeholderResId;
  private int errorResId;
  private int fallbackResId;

  /**
   * Same defaults as ImageRequest.Builder: PNG compression, RGB_565 bitmaps, caching of all
   * versions, and centre-crop for both scale and transform.
   */
  private Bitmap.CompressFormat compressFormat=Bitmap.CompressFormat.PNG;
  private Bitmap.Config bitmapConfig= Bitmap.Config.RGB_565;

  private DiskCacheStrategy cacheStrategy=DiskCacheStrategy.ALL;
  private ScaleType scaleType= ScaleType.CENTER_CROP;
  private TransformType transformType=TransformType.CENTER_CROP;

  /**
   * Fills a null context from GlobalConfig.appContext on the first call and keeps it. If init has
   * not run, both are null and null is returned.
   */
  public Context getContext() {
    if(context==null){
      context= GlobalConfig.appContext;
    }
    return context;
  }

  public RequestOptions setContext(Context context) {
    this.context = context;
    return this;
  }

  public boolean isAnimated() {
    return animated;
  }

  public RequestOptions setAnimated(boolean animated) {
    this.animated = animated;
    return this;
  }

  public String getUrl() {
    return url;
  }

  /**
   * Unlike ImageRequest.Builder.setUrl, no GIF detection happens here; gif changes only through
   * setGif.
   */
  public RequestOptions setUrl(String url) {
    this.url = url;
    return this;
  }

  public float getThumbnailScale() {
    return thumbnailScale;
  }

  public RequestOptions setThumbnailScale(float thumbnailScale) {
    this.thumbnailScale = thumbnailScale;
    return this;
  }

  public String getSecondaryUrl() {
    return secondaryUrl;
  }

  public RequestOptions setSecondaryUrl(String secondaryUrl) {
    this.secondaryUrl = secondaryUrl;
    return this;
  }

  public File getFile() {
    return file;
  }

  public RequestOptions setFile(File file) {
    this.file = file;
    return this;
  }

  public int getResourceId() {
    return resourceId;
  }

  public RequestOptions setResourceId(int resourceId) {
    this.resourceId = resourceId;
    return this;
  }

  public String getTag() {
    return tag;
  }

  public RequestOptions setTag(String tag) {
    this.tag = tag;
    return this;
  }

  public String getFilePath() {
    return filePath;
  }

  public RequestOptions setFilePath(String filePath) {
    this.filePath = filePath;
    return this;
  }

  public String getContentUri() {
    return contentUri;
  }

  public RequestOptions setContentUri(String contentUri) {
    this.contentUri = contentUri;
    return this;
  }

  public boolean isGif() {
    return gif;
  }

  public RequestOptions setGif(boolean gif) {
    this.gif = gif;
    return this;
  }

  public View getView() {
    return view;
  }

  public RequestOptions setView(View view) {
    this.view = view;
    return this;
  }

  /**
   * Example: after setWidth(0), a view measured 320 px wide yields 320, which is cached. If the
   * view is absent or unmeasured (0), the value becomes GlobalConfig.getTargetHeight(). Once
   * filled, later calls return the cached value without measuring again.
   */
  public int getWidth() {
    if(width ==0){
      if(view !=null){
        width =view.getMeasuredWidth();
      }
      if(width ==0){
        width = GlobalConfig.getTargetHeight();
      }
    }
    return width;
  }

  public RequestOptions setWidth(int width) {
    this.width = width;
    return this;
  }

  /**
   * Same lazy fill as getWidth, but the screen fallback is GlobalConfig.getTargetWidth().
   */
  public int getHeight() {
    if(height ==0){
      if(view !=null){
        height =view.getMeasuredHeight();
      }
      if(height ==0){
        height = GlobalConfig.getTargetWidth();
      }
    }
    return height;
  }

  public RequestOptions setHeight(int height) {
    this.height = height;
    return this;
  }

  public int getOffsetX() {
    return offsetX;
  }

  public RequestOptions setOffsetX(int offsetX) {
    this.offsetX = offsetX;
    return this;
  }

  public int getOffsetY() {
    return offsetY;
  }

  public RequestOptions setOffsetY(int offsetY) {
    this.offsetY = offsetY;
    return this;
  }

  public int getQuality() {
    return quality;
  }

  public RequestOptions setQuality(int quality) {
    this.quality = quality;
    return this;
  }

  public int getRotation() {
    return rotation;
  }

  public RequestOptions setRotation(int rotation) {
    this.rotation = rotation;
    return this;
  }

  public int getRadius() {
    return radius;
  }

  public RequestOptions setRadius(int radius) {
    this.radius = radius;
    return this;
  }

  public Animation getAnimation() {
    return animation;
  }

  public RequestOptions setAnimation(Animation animation) {
    this.animation = animation;
    return this;
  }

  public ViewPropertyAnimator getViewAnimator() {
    return viewAnimator;
  }

  public RequestOptions setViewAnimator(ViewPropertyAnimator viewAnimator) {
    this.viewAnimator = viewAnimator;
    return this;
  }

  public int getPlaceholderResId() {
    return placeholderResId;
  }

  public RequestOptions setPlaceholderResId(int placeholderResId) {
    this.placeholderResId = placeholderResId;
    return this;
  }

  public int getErrorResId() {
    return errorResId;
  }

  public RequestOptions setErrorResId(int errorResId) {
    this.errorResId = errorResId;
    return this;
  }

  public int getFallbackResId() {
    return fallbackResId;
  }

  public RequestOptions setFallbackResId(int fallbackResId) {
    this.fallbackResId = fallbackResId;
    return this;
  }

  public Bitmap.CompressFormat getCompressFormat() {
    return compressFormat;
  }

  public RequestOptions setCompressFormat(Bitmap.CompressFormat compressFormat) {
    this.compressFormat = compressFormat;
    return this;
  }

  public Bitmap.Config getBitmapConfig() {
    return bitmapConfig;
  }

  public RequestOptions setBitmapConfig(Bitmap.Config bitmapConfig) {
    this.bitmapConfig = bitmapConfig;
    return this;
  }

  public DiskCacheStrategy getCacheStrategy() {
    return cacheStrategy;
  }

  public RequestOptions setCacheStrategy(DiskCacheStrategy cacheStrategy) {
    this.cacheStrategy = cacheStrategy;
    return this;
  }

  public ScaleType getScaleType() {
    return scaleType;
  }

  public RequestOptions setScaleType(ScaleType scaleType) {
    this.scaleType = scaleType;
    return this;
  }

  public TransformType getTransformType() {
    return transformType;
  }

  public RequestOptions setTransformType(TransformType transformType) {
    this.transformType = transformType;
    return this;
  }

  public com.bumptech.glide.load.resource.bitmap.BitmapTransformation getTransformation() {
    return transformation;
  }

  public RequestOptions setTransformation(
      com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
    this.transformation = transformation;
    return this;
  }

  public LoadCallback getExternalCache() {
    return externalCache;
  }

  public RequestOptions setExternalCache(
      LoadCallback externalCache) {
    this.externalCache = externalCache;
    return this;
  }

  /**
   * Paired with setCallback; nothing in this class invokes it. It receives Glide's RequestOptions,
   * a different type from this class despite the shared simple name.
   */
  public static interface ResourceCallback{
    void onResourceReady(com.bumptech.glide.request.RequestOptions resource);
  }

  public ResourceCallback getCallback() {
    return callback;
  }

  public RequestOptions setCallback(ResourceCallback callback) {
    this.callback = callback;
    return this;
  }

  /**
   * Backs getTag/setTag; it is declared last but works like the other fields and starts as null.
   */
  private String tag;
}
