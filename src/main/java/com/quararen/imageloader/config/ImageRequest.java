/*
 * Describes a single image load. A fluent Builder gathers the source, sizes, caching, bitmap,
 * scaling and animation choices. A terminal call (into, loadWithCache or loadWithSize) copies them
 * into a new ImageRequest and hands it to the loader from GlobalConfig.getConfig() via start2,
 * which then reads the request through its getters. Some getters fill values lazily: getContext
 * falls back to GlobalConfig.appContext, and getWidth/getHeight replace a stored 0 with the target
 * view's measured size or a screen dimension. GlobalConfig.init should run first so these
 * fallbacks and the memory-cache default are set.
 */
package com.quararen.imageloader.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;

import com.quararen.imageloader.LoadCallback;

import java.io.File;

public class ImageRequest {

  private Context context;
  private String url;
  private float thumbnailScale;
  private String filePath;
  private File file;
  private int resourceId;
  private String resourceUrl;
  private String networkUrl;
  private String contentUri;
  private boolean gif;
  private com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation;
  private LoadCallback externalCache;

  private int loadMode;
  private int placeholderResId;
  private int errorResId;
  private int fallbackResId;
  private int paddingX;
  private int paddingY;
  private int paddingZ;

  /**
   * -1 marks unset. The constructor overwrites both with the builder's override size.
   * getWidth/getHeight replace only an exact 0 with a measured or screen size, so -1 is returned
   * unchanged.
   */
  private int width = -1;
  private int height = -1;
  /**
   * Set only through Builder.loadWithSize; otherwise -1.
   */
  private int sizeWidth = -1;
  private int sizeHeight = -1;

    private View target;

    private ResourceListener callback;
    private Bitmap.CompressFormat compressFormat;
    private Bitmap.Config bitmapConfig;

    private DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;

    private ScaleType scaleType;
    private TransformType transformType;

    // 1 = 渐变, 2 = Animation, 3 = ViewPropertyAnimator
    private int animationType;
    //渐变时间
    private int fadeDuration;
    //动画
    private Animation animation;
    private ViewPropertyAnimator viewAnimator;

  /**
   * Set true by loadWithCache and loadWithSize, which deliver through a LoadCallback. into does
   * not set it and records a target view instead.
   */
  private boolean loadRequested;

    private boolean memoryCacheEnabled;

    /**
     * Mutable and reusable: each terminal call snapshots the current fields into a new
     * ImageRequest. Settings made before one call therefore carry over to the next call on the
     * same builder.
     */
    public static class Builder {
      private Context context;
      private String url;
      private String filePath;
      private File file;
      private float thumbnailScale;
      private int resourceId;
      private String contentUri;
      private String resourceUrl;
      private String networkUrl;
      private LoadCallback externalCache;
      private boolean loadRequested;
      private ResourceListener callback;
      private com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation;
      private View target;

      /**
       * Reads GlobalConfig.debugEnabled when the Builder is constructed, so GlobalConfig.init must
       * already have run for the configured flag to apply. Later changes to the static do not
       * affect existing builders.
       */
      private boolean memoryCacheEnabled = GlobalConfig.debugEnabled;

      /**
       * Changed only by checkGif. Sources given as a File or a resource id never set it, and a
       * later non-gif, non-empty string source does not clear a true value.
       */
      private boolean gif = false;
      private int overrideWidth = -1;
      private int overrideHeight = -1;
      private int sizeWidth = -1;
      private int sizeHeight = -1;
      private int paddingX,paddingY,paddingZ;
      /**
       * Defaults: PNG compression, RGB_565 bitmaps, disk caching of all versions, and centre-crop
       * for both scale and transform.
       */
      private Bitmap.CompressFormat compressFormat=Bitmap.CompressFormat.PNG;
      private Bitmap.Config bitmapConfig= Bitmap.Config.RGB_565;
      private DiskCacheStrategy cacheStrategy=DiskCacheStrategy.ALL;
      private ScaleType scaleType= ScaleType.CENTER_CROP;
      private TransformType transformType=TransformType.CENTER_CROP;

      //渐变时间
      public int fadeDuration;
      //动画
      public int animationType;
      /**
       * These public fields can be written directly, skipping the setters that keep animationType
       * in step. Type 1 pairs with fadeDuration, 2 with animation and 3 with viewAnimator.
       */
      public Animation animation;
      public ViewPropertyAnimator viewAnimator;

      private int loadMode;
      private int placeholderResId;
      private int errorResId;

      public Builder(Context context) {
        this.context = context;
      }


      public Builder setMemoryCacheEnabled(boolean memoryCacheEnabled) {
        this.memoryCacheEnabled = memoryCacheEnabled;
        return this;
      }

      public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
      }

      public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
        return this;
      }

      public Builder setThumbnailScale(float thumbnailScale) {
        this.thumbnailScale = thumbnailScale;
        return this;
      }



      /**
       * Sets true when the string ends with the exact, case-sensitive suffix gif: a.gif matches,
       * a.GIF does not. Sets false for null or empty input, and otherwise leaves the previous
       * value.
       */
      private void checkGif(String url){

        if(TextUtils.isEmpty(url)){
          gif=false;
        }else if(url.endsWith("gif")){
          gif=true;
        }
      }



      /**
       * Loads a url or path (String), a File, a resource id (Integer) or a Uri.
       */
      public Builder load(Object source) {
        // Dispatches by runtime type: a File goes to setFile and an Integer to setResourceId.
        // Anything else, including a Uri, goes to setUrl via toString, and null goes to
        // setUrl(null), which also resets gif to false.
        if (source instanceof File) {
          return setFile((File) source);
        }
        if (source instanceof Integer) {
          return setResourceId((Integer) source);
        }
        if (source instanceof Uri) {
          return setUrl(source.toString());
        }
        return setUrl(source == null ? null : source.toString());
      }

      public Builder setPlaceholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
      }

      public Builder setError(int errorResId) {
        this.errorResId = errorResId;
        return this;
      }

      public Builder setUrl(String url) {
        this.url = url;
        checkGif(url);
        return this;
      }


      /**
       * Four cases. Null or empty stores an empty string. A file: prefix is stored without
       * checking existence or gif. A plain path that does not exist only logs an error and keeps
       * the previous filePath. An existing path is stored and checked for gif.
       */
      public Builder setFilePath(String filePath){

        if(TextUtils.isEmpty(filePath)){
          this.filePath="";
        }else if(filePath.startsWith("file:")){
          this.filePath = filePath;
        }else if(!new File(filePath).exists()){
          Log.e("imageloader","文件不存在");
        }else{
          this.filePath = filePath;
          checkGif(filePath);
        }
        return this;
      }

      public Builder setFile(File file) {
        this.file = file;
        return this;
      }


      public Builder setResourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
      }


      /**
       * Only content: URIs are stored; any other string is not kept but is still passed to
       * checkGif. A null uri throws NullPointerException from startsWith.
       */
      public Builder setContentUri(String uri) {

        if(uri.startsWith("content:")){
          this.contentUri = uri;
        }else {
          checkGif(uri);
        }
        return this;
      }


      public Builder setResourceUrl(String resourceUrl){
          this.resourceUrl = resourceUrl;
        checkGif(resourceUrl);
        return this;
      }


      /**
       * checkGif runs after the assignment, so it sees the same value as url.
       */
      public Builder setNetworkUrl(String url){
          this.networkUrl = url;
        checkGif(networkUrl);
        return this;
      }


      public Builder setTransformation(com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
          this.transformation = transformation;
        return this;
      }

      /**
       * Records the target view, then builds and submits immediately. The request reads this view
       * later for its measured size when width or height is 0.
       */
      public void into(View imageView) {
          this.target = imageView;
        new ImageRequest(this).submit();
      }


      /**
       * Submits with no target view, carrying the callback and loadRequested=true for the loader
       * to read.
       */
      public void loadWithCache(LoadCallback cache){
        this.externalCache =cache;
        loadRequested=true;
        new ImageRequest(this).submit();
      }


      /**
       * Both sizes pass through SizeUtil.convert before being stored in sizeWidth/sizeHeight,
       * which are kept separate from the override size.
       */
      public void loadWithSize(int width, int height,LoadCallback cache){
        this.sizeWidth=com.quararen.imageloader.save.SizeUtil.convert(width);
        this.sizeHeight=com.quararen.imageloader.save.SizeUtil.convert(height);
        this.externalCache =cache;
        loadRequested=true;
        new ImageRequest(this).submit();
      }


      /**
       * The converted values become the request's width and height; both stay at -1 unless this is
       * called.
       */
      public Builder setOverrideSize(int overrideWidth, int overrideHeight) {
        this.overrideWidth = com.quararen.imageloader.save.SizeUtil.convert(overrideWidth);
        this.overrideHeight = com.quararen.imageloader.save.SizeUtil.convert(overrideHeight);
        return this;
      }


      public Builder setPaddingX(int offsetX) {
        this.paddingX = offsetX;
        return this;
      }


      public Builder setPaddingY(int offsetY) {
        this.paddingY = offsetY;
        return this;
      }


      public Builder setPaddingZ(int paddingZ) {
        this.paddingZ = paddingZ;
        return this;
      }


      public Builder setCacheStrategy(DiskCacheStrategy strategy) {
          this.cacheStrategy = strategy;
        return this;
      }

      public Builder setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
      }

      public Builder setTransformType(TransformType transformType) {
        this.transformType = transformType;
        return this;
      }

      /**
       * fadeIn, setAnimation and setViewAnimator each overwrite animationType, so the last one
       * called decides which effect the request carries. Values set by earlier calls remain in
       * their fields.
       */
      public Builder fadeIn(int duration) {
        this.animationType = 1;
        this.fadeDuration=duration;
        return this;
      }


    public Builder setViewAnimator(ViewPropertyAnimator viewAnimator) {
      this.animationType = 3;
      this.viewAnimator = viewAnimator;
      return this;
    }

    public Builder setAnimation(Animation animation) {
      this.animationType = 2;
      this.animation = animation;
      return this;
    }

    public Builder setLoadMode(int loadMode){
        this.loadMode=loadMode;
      return this;
    }

    public Builder setCallback(ResourceListener callback){
        this.callback=callback;
      return this;
    }

    }

    public boolean isLoadRequested() {
      return loadRequested;
    }

    public Context getContext() {
        // Falls back to GlobalConfig.appContext and caches it in the field; returns null if
        // neither was set.
        if(context==null){
          context=GlobalConfig.appContext;
        }
      return context;
    }

    public int getPaddingZ() {
    return paddingZ;
    }

    public String getContentUri() {
    return contentUri;
    }

    public String getFilePath() {
    return filePath;
    }

    public File getFile() {
    return file;
    }


    public int getPaddingX() {
      return paddingX;
    }

    public int getPaddingY() {
      return paddingY;
    }


    public int getResourceId() {
    return resourceId;
    }

    public String getResourceUrl() {
    return resourceUrl;
    }

    public String getNetworkUrl() {
    return networkUrl;
    }

    public Bitmap.CompressFormat getCompressFormat() {
    return compressFormat;
    }

    public Bitmap.Config getBitmapConfig() {
    return bitmapConfig;
    }


    public DiskCacheStrategy getCacheStrategy() {
    return cacheStrategy;
    }

    public ScaleType getScaleType() {
    return scaleType;
    }

    public TransformType getTransformType() {
    return transformType;
    }

    public com.bumptech.glide.load.resource.bitmap.BitmapTransformation getTransformation() {
    return transformation;
    }

    public View getTarget() {
    return target;
    }

    public String getUrl() {
    return url;
    }

    public int getHeight() {
     // Lazy fill for an exact 0: try the target's measured height, and if that is also 0 (no
     // target, or not yet measured) use GlobalConfig.getTargetWidth(). For example, a measured
     // view 480 px high gives 480, which is cached for later calls.
     if(height ==0){
       if(target !=null){
         height =target.getMeasuredHeight();
       }
       if(height ==0){
         height = GlobalConfig.getTargetWidth();
       }
     }

    return height;
    }

    public int getWidth() {
      // Mirror of getHeight: measured width first, then GlobalConfig.getTargetHeight() as the
      // screen fallback.
      if(width ==0){
        if(target !=null){
          width =target.getMeasuredWidth();
        }
        if(width ==0){
          width = GlobalConfig.getTargetHeight();
        }
      }
      return width;
    }

    public int getSizeWidth() {
    return sizeWidth;
    }

    public int getSizeHeight() {
    return sizeHeight;
    }

    public int getAnimationType() {
    return animationType;
    }

    public int getFadeDuration() {
      return fadeDuration;
    }

    public Animation getAnimation() {
    return animation;
    }

    public ViewPropertyAnimator getViewAnimator() {
      return viewAnimator;
    }

    public int getPlaceholder() {
      return placeholderResId;
    }

    public int getErrorResId() {
      return errorResId;
    }

    public int getFallbackResId() {
      return fallbackResId;
    }

    /**
     * Returns the same field as getWidth but without the lazy fill, so it can be -1 or 0 where
     * getWidth would substitute a size; getOverrideHeight behaves likewise.
     */
    public int getOverrideWidth() {
      return width;
    }

    public int getOverrideHeight() {
      return height;
    }

    public int getLoadMode() {
      return loadMode;
    }

    public boolean isMemoryCacheEnabled() {
    return memoryCacheEnabled;
    }

    public LoadCallback getExternalCache() {
    return externalCache;
    }

    public float getThumbnailScale() {
    return thumbnailScale;
    }

    public boolean isGif() {
    return gif;
    }

    public ResourceListener getCallback() {
    return callback;
    }

    /**
     * Copies every builder field. Object fields such as target, file, callback and the animators
     * are shared references, so the builder and the request point at the same objects.
     */
    public ImageRequest(Builder builder) {
      this.context = builder.context;
      this.url = builder.url;
      this.thumbnailScale = builder.thumbnailScale;

      this.filePath = builder.filePath;
      this.file = builder.file;
      this.resourceId = builder.resourceId;
      this.resourceUrl = builder.resourceUrl;

      this.networkUrl = builder.networkUrl;
      this.contentUri = builder.contentUri;

      this.memoryCacheEnabled = builder.memoryCacheEnabled;
      this.target = builder.target;
      this.width = builder.overrideWidth;
      this.height = builder.overrideHeight;

      this.sizeWidth = builder.sizeWidth;
      this.sizeHeight = builder.sizeHeight;
      this.compressFormat = builder.compressFormat;
      this.bitmapConfig = builder.bitmapConfig;

      this.cacheStrategy = builder.cacheStrategy;
      this.scaleType = builder.scaleType;
      this.transformType = builder.transformType;

      this.fadeDuration=builder.fadeDuration;
      this.animationType = builder.animationType;
      this.viewAnimator = builder.viewAnimator;
      this.animation = builder.animation;

      this.loadMode = builder.loadMode;
      this.placeholderResId = builder.placeholderResId;
      this.errorResId = builder.errorResId;
      this.paddingX = builder.paddingX;
      this.paddingY = builder.paddingY;
      this.paddingZ = builder.paddingZ;
      this.loadRequested = builder.loadRequested;
      this.gif = builder.gif;
      this.transformation =builder.transformation;
      this.externalCache = builder.externalCache;
      this.callback=builder.callback;
    }

    /**
     * Hands the request to the shared loader; getConfig creates it as a GlideImageLoader on first
     * use if GlobalConfig.init has not done so.
     */
    private void submit() {
      GlobalConfig.getConfig().start2(this);
    }

  /**
   * Receives a Glide RequestOptions, not this package's RequestOptions class.
   */
  public interface ResourceListener{

    void onResourceReady(com.bumptech.glide.request.RequestOptions resource);
  }
}
