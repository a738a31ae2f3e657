/*
 * Holds process-wide image-loading settings as static fields. init copies a ConfigBuilder's values
 * into them and records the screen size once. It then initialises the shared loader, which
 * getConfig creates lazily as a GlideImageLoader. Other code reads the statics directly:
 * ImageRequest uses appContext and the screen-size helpers as fallbacks, and debugEnabled as its
 * memory-cache default. init is therefore expected to run before any request is built.
 */
package com.quararen.imageloader.config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.quararen.imageloader.glide.GlideImageLoader;

public class GlobalConfig {

    public static Context appContext;

    public static int defaultWidth;

    public static int defaultHeight;

    /**
     * 1024*1024*1024 = 1073741824 bytes, and that product fits in int before it is widened to
     * long. hasEnoughMemory compares against this value, and init overwrites it from the builder.
     */
    public static long minAvailMemory = 1024 * 1024 * 1024;

    public static boolean fadeEnabled = false;

    public static String defaultTag;

    public static boolean debugEnabled=false;

    //缩略图默认比例
    public static ThumbnailMultiplier priority;

    /**
     * Captured once in init from the default display and not refreshed on rotation, which is why
     * the target-size helpers read the current orientation at call time.
     */
    private static int screenWidth;
    private static int screenHeight;

    private static com.quararen.imageloader.ImageLoader imageConfig;

    GlobalConfig(Context context) {
    }

    public static void init(Context context, ConfigBuilder configBuilder) {

        appContext = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        defaultWidth = configBuilder.width;
        defaultHeight = configBuilder.height;

        priority = configBuilder.priority;
        // fadeDuration is not copied into a static here; the loader receives it only inside the
        // configBuilder passed to it below.
        minAvailMemory = configBuilder.minAvailMemory;

        fadeEnabled = configBuilder.animateEnabled;
        debugEnabled=configBuilder.debugEnabled;


        // Runs last, so the loader's init sees the statics already set above; it also creates the
        // GlideImageLoader if getConfig has not been called yet.
        getConfig().init(context, configBuilder);
    }

    private static Handler handler;
    /**
     * Lazily creates one Handler bound to the main looper on the first call and returns that same
     * instance afterwards.
     */
    public static Handler getHandler() {

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static com.quararen.imageloader.ImageLoader getConfig() {
        if (imageConfig == null) {
            imageConfig = new GlideImageLoader();
        }
        return imageConfig;
    }

    /**
     * The comparison is strictly greater: with the default threshold, exactly 1073741824 bytes
     * available returns false.
     */
    public static boolean hasEnoughMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info.availMem > minAvailMemory;
    }

    /**
     * Chooses between the two init-time screen dimensions by appContext's current orientation, so
     * init must have run first. In landscape it returns the smaller, in portrait the larger, and
     * otherwise screenHeight.
     */
    public static int getTargetWidth() {
        if(appContext.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
            return   screenHeight < screenWidth ?screenHeight: screenWidth;
        }else if(appContext.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            return screenHeight>screenWidth?screenHeight: screenWidth;
        }
        return  screenHeight;
    }

    public static int getTargetHeight() {
        if(appContext.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            return screenHeight>screenWidth?screenHeight: screenWidth;
        }else if(appContext.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            return   screenHeight < screenWidth ?screenHeight: screenWidth;
        }
        return  screenWidth;
    }

    public static class ConfigBuilder {

        public int width = 250;
        public int height = 100;
        public long fadeDuration = 1000;
        public long minAvailMemory = 1024 * 1024 * 1024;
        public boolean debugEnabled=false;
        public ThumbnailMultiplier priority=ThumbnailMultiplier.NORMAL;
        public boolean animateEnabled = true;

        public ConfigBuilder setWidth(int width){
            this.width=width;
            return this;
        }

        public ConfigBuilder setHeight(int height){
            this.height=height;
            return this;
        }

        public ConfigBuilder setFadeDuration(long duration){
            this.fadeDuration=duration;
            return this;
        }

        public ConfigBuilder setPriority(ThumbnailMultiplier priority){
            this.priority=priority;
            return this;
        }

        public ConfigBuilder setAnimateEnabled(boolean isEnabled){
            this.animateEnabled=isEnabled;
            return this;
        }

        public ConfigBuilder setDebugEnabled(boolean isEnabled){
            this.debugEnabled=isEnabled;
            return this;
        }

        public ConfigBuilder() {
        }
    }
}
