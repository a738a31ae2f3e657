/*
 * Adapts the ImageLoader interface onto Glide. init builds a GlideBuilder whose disk cache, memory
 * cache and bitmap pool sizes come from GlobalConfig.ConfigBuilder, then sets Glide's memory
 * category. start2 turns each ImageRequest into RequestOptions through applyOptions and its apply
 * helpers, and picks a model with buildRequest. It then sends the result either to a SimpleTarget
 * that hands the Bitmap to the request's external cache, or into the request's ImageView. The
 * pause, resume and memory methods reach Glide through the given host or through
 * GlobalConfig.appContext, and setTransformation runs a BitmapSaveTask on its own thread.
 */
package com.quararen.imageloader.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quararen.imageloader.ImageLoader;
import com.quararen.imageloader.config.GlobalConfig;
import com.quararen.imageloader.config.ImageRequest;
import com.quararen.imageloader.save.BitmapSaveTask;
import com.quararen.imageloader.save.UrlModelUtil;

/**
 * 描述：使用Glide 实现图片加载
 */

public class GlideImageLoader implements ImageLoader {


    @Override
    public void init(Context context, GlobalConfig.ConfigBuilder configBuilder) {
        GlideBuilder builder = new GlideBuilder();
        if (configBuilder.animateEnabled) {
            // Sizes are in megabytes: a width of 250 gives 1024 * 1024 * 250 = 262,144,000 bytes.
            // The int product wraps negative once width exceeds 2047. animateEnabled chooses the
            // app's internal cache directory; otherwise external storage is preferred.
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024 * 1024 * configBuilder.width));
        } else {
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, 1024 * 1024 * configBuilder.width));
        }
        builder.setMemoryCache(new LruResourceCache(1024 * 1024 * configBuilder.height));
        // The pool is a tenth of the memory cache. The multiplication runs before the integer
        // division, so a height of 20 gives a 20,971,520-byte cache and a 2,097,152-byte pool.
        builder.setBitmapPool(new LruBitmapPool(1024 * 1024 * configBuilder.height / 10));
        // Only a default: start2 always sets a format through applyBitmapFormat, and that takes
        // precedence for every request it builds.
        boolean satisfied = GlobalConfig.hasEnoughMemory(context);
        // Set decode format, 8888 is useful for higher quality, but takes twice the memory of the 4444/565 decode
        // formats
        builder.setDefaultRequestOptions(new RequestOptions().format(satisfied ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565));
        Glide.init(context, builder);
        // Starts at NORMAL so that a priority matching no case still yields a valid category.
        MemoryCategory priority = MemoryCategory.NORMAL;
        switch (configBuilder.priority) {
            case LOW:
                priority = MemoryCategory.LOW;
                break;
            case NORMAL:
                priority = MemoryCategory.NORMAL;
                break;
            case HIGH:
                priority = MemoryCategory.HIGH;
                break;
            default:
                break;
        }
        Glide.get(context).setMemoryCategory(priority);
    }

    /**
     * Options are built once, before branching, so every path applies the same settings. When
     * isLoadRequested is set, the decoded Bitmap goes to the request's external cache instead of a
     * view. Otherwise the request loads as a GIF or as a drawable into an ImageView.
     */
    @Override
    public void start2(final ImageRequest request) {
        RequestManager requestManager = Glide.with(request.getContext());
        RequestOptions options = new RequestOptions();
        applyOptions(request, options);
        if (request.isLoadRequested()) {
            SimpleTarget<Bitmap> target = null;
            // If either size is zero or negative, the no-argument SimpleTarget is used, and Glide
            // loads at original size. For example, 0 x 300 ignores the 300 as well.
            if (request.getSizeWidth() <= 0 || request.getSizeHeight() <= 0) {
                target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        request.getExternalCache().onLoadSuccess(resource);
                    }
                };
            } else {
                //下载指定宽度和高度的图片
                target = new SimpleTarget<Bitmap>(request.getSizeWidth(), request.getSizeHeight()) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        request.getExternalCache().onLoadSuccess(resource);
                    }
                };
            }
            RequestBuilder bitmapRequest = buildRequest(request, requestManager.asBitmap());
            bitmapRequest.apply(options).into(target);
        } else {
            if (request.isGif()) {
                RequestBuilder gifRequest = buildRequest(request, requestManager.asGif());
                // A scale of 0 means no thumbnail. A scale of 0.1 first shows a copy at a tenth of
                // the size while the full image loads.
                if (request.getThumbnailScale() != 0) {
                    gifRequest.thumbnail(request.getThumbnailScale());
                }
                // If the target is not an ImageView, no request is started and nothing is
                // delivered.
                if (request.getTarget() instanceof ImageView){
                    gifRequest.apply(options).into((ImageView) request.getTarget());
                }
            } else {
                RequestBuilder imageRequest = buildRequest(request, requestManager.asDrawable());
                if (request.getThumbnailScale() != 0) {
                    imageRequest.thumbnail(request.getThumbnailScale());
                }
                if (request.getTarget() instanceof ImageView){
                    imageRequest.apply(options).into((ImageView) request.getTarget());
                }
            }
        }
    }

    /**
     * 应用配置
     *
     * @param request ImageRequest
     * @param options RequestOptions
     */
    private void applyOptions(final ImageRequest request, RequestOptions options) {
        // Order matters, because later Glide calls on the same options replace earlier ones. The
        // transform type is set first, applyScaleType then replaces that scaling, and a non-null
        // custom transformation replaces both.
        applyDiskCacheStrategy(request, options);
        options.error(request.getErrorResId());
        options.fallback(request.getFallbackResId());
        options.skipMemoryCache(!request.isMemoryCacheEnabled());
        switch (request.getTransformType()) {
            case FIT_CENTER:
                options.fitCenter();
                break;
            case CENTER_INSIDE:
                options.centerInside();
                break;
            default:
                options.centerCrop();
                break;
        }

        // Both sizes must be positive; 300 x 0 leaves Glide to size from the target.
        if (request.getOverrideWidth() > 0 && request.getOverrideHeight() > 0) {
            options.override(request.getOverrideWidth(), request.getOverrideHeight());
        }
        applyPlaceholder(request, options);
        applyBitmapFormat(request, options);
        applyScaleType(request, options);
        applyTransformation(request, options);
        applyPriority(request, options);
        // The callback receives the finished options before start2 applies them, so any change it
        // makes still takes effect.
        final ImageRequest.ResourceListener listener = request.getCallback();
        if (listener != null) {
            listener.onResourceReady(options);
        }
    }

    /**
     * 设置磁盘缓存策略
     */
    private void applyDiskCacheStrategy(ImageRequest request, RequestOptions options) {
        // Any strategy not listed, including an unset one that reaches default, caches with ALL.
        switch (request.getCacheStrategy()) {
            case NONE:
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case RESOURCE:
                options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
            case DATA:
                options.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
            case AUTOMATIC:
                options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
            default:
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
        }
    }

    /**
     * 设置占位图
     *
     * @param request ImageRequest
     */
    private void applyPlaceholder(ImageRequest request, RequestOptions options) {
        options.placeholder(request.getPlaceholder());
    }

    private void applyBitmapFormat(ImageRequest request, RequestOptions options) {
        // ARGB_4444 is grouped with RGB_565, so both decode as 565; configs not listed fall back
        // to Glide's DEFAULT.
        switch (request.getBitmapConfig()) {
            //8888是更高的内存消耗
            case ARGB_8888:
                options.format(DecodeFormat.PREFER_ARGB_8888);
                break;
            case ARGB_4444:
            case RGB_565:
                options.format(DecodeFormat.PREFER_RGB_565);
                break;
            default:
                options.format(DecodeFormat.DEFAULT);
                break;
        }
    }

    private void applyScaleType(ImageRequest request, RequestOptions options) {
        // Unmatched scale types get centerCrop, the same default as the transform type in
        // applyOptions.
        switch (request.getScaleType()) {
            case FIT_CENTER:
                options.fitCenter();
                break;
            case CENTER_INSIDE:
                options.centerInside();
                break;
            case CIRCLE_CROP:
                options.circleCrop();
                break;
            default:
                options.centerCrop();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void applyTransformation(ImageRequest request, RequestOptions options) {
        // A null transformation leaves the scaling from applyScaleType in place.
        if (request.getTransformation() != null) {
            options.transform(request.getTransformation());
        }
    }

    private void applyPriority(ImageRequest request, RequestOptions options) {
        // loadMode 1 to 4 maps to LOW, NORMAL, HIGH and IMMEDIATE. Any other value, such as 0 or
        // 5, also gets IMMEDIATE.
        switch (request.getLoadMode()) {
            case 1:
                options.priority(Priority.LOW);
                break;
            case 2:
                options.priority(Priority.NORMAL);
                break;
            case 3:
                options.priority(Priority.HIGH);
                break;
            case 4:
                options.priority(Priority.IMMEDIATE);
            default:
                options.priority(Priority.IMMEDIATE);
                break;
        }
    }
    /**
     * 将 ImageRequest 链接生成到 RequestBuilder
     */
    @Nullable
    private RequestBuilder buildRequest(ImageRequest request, RequestBuilder requestBuilder) {
        // Only the first non-empty source is used, in this order: url, filePath, contentUri,
        // positive resourceId, file, networkUrl, resourceUrl. A request with both a url and a file
        // loads only the url. Only url and filePath pass through UrlModelUtil.toModel.
        if (!TextUtils.isEmpty(request.getUrl())) {
            Log.e("TAG", "getUrl : " + request.getUrl());
            return requestBuilder.load(UrlModelUtil.toModel(request.getUrl()));
        }
        if (!TextUtils.isEmpty(request.getFilePath())) {
            Log.e("TAG", "getFilePath : " + request.getFilePath());
            return requestBuilder.load(UrlModelUtil.toModel(request.getFilePath()));
        }
        if (!TextUtils.isEmpty(request.getContentUri())) {
            //使用uri进行加载
            Log.e("TAG", "getContentProvider : " + request.getContentUri());
            return requestBuilder.load(Uri.parse(request.getContentUri()));
        }
        // Zero and negative ids count as unset.
        if (request.getResourceId() > 0) {
            //使用资源 id 进行加载
            Log.e("TAG", "getResId : " + request.getResourceId());
            return requestBuilder.load(Integer.valueOf(request.getResourceId()));
        }
        if (request.getFile() != null) {
            //使用文件进行加载
            Log.e("TAG", "getFile : " + request.getFile());
            return requestBuilder.load(request.getFile());
        }

        if (!TextUtils.isEmpty(request.getNetworkUrl())){
            //使用assertspath进行加载
            Log.e("TAG", "getAssertspath : " + request.getNetworkUrl());
            return requestBuilder.load(request.getNetworkUrl());
        }

        if (!TextUtils.isEmpty(request.getResourceUrl())) {
            //使用 getRawPath 进行加载
            Log.e("TAG", "getRawPath : " + request.getResourceUrl());
            return requestBuilder.load(request.getResourceUrl());
        }

        // Reached when no source is set, so Glide is given getUrl() as it stands: empty or null.
        return requestBuilder.load(request.getUrl());
    }

    @Override
    public void pauseRequests() {
        // Uses the application-level RequestManager, so requests tied to an Activity or Fragment
        // manager are not affected.
        Glide.with(GlobalConfig.appContext).pauseRequests();
    }

    @Override
    public void resumeRequests() {
        Glide.with(GlobalConfig.appContext).resumeRequests();
    }

    /**
     * The host's type selects which RequestManager resumes. Any other object, including null,
     * falls back to the application context.
     */
    @Override
    public <T> void resumeRequests(T t) {
        if (t instanceof Activity) {
            Glide.with((Activity) t).resumeRequests();
        } else if (t instanceof FragmentActivity) {
            Glide.with((FragmentActivity) t).resumeRequests();
        } else if (t instanceof Fragment) {
            Glide.with((Fragment) t).resumeRequests();
        } else if (t instanceof android.support.v4.app.Fragment) {
            Glide.with((android.support.v4.app.Fragment) t).resumeRequests();
        } else if (t instanceof View) {
            Glide.with((View) t).resumeRequests();
        } else {
            Glide.with(GlobalConfig.appContext).resumeRequests();
        }
    }

    /**
     * Same host dispatch as resumeRequests(T), with the null and unknown case going to the
     * application context.
     */
    @Override
    public <T> void pauseRequests(T t) {
        if (t instanceof Activity) {
            Glide.with((Activity) t).pauseRequests();
        } else if (t instanceof FragmentActivity) {
            Glide.with((FragmentActivity) t).pauseRequests();
        } else if (t instanceof Fragment) {
            Glide.with((Fragment) t).pauseRequests();
        } else if (t instanceof android.support.v4.app.Fragment) {
            Glide.with((android.support.v4.app.Fragment) t).pauseRequests();
        } else if (t instanceof View) {
            Glide.with((View) t).pauseRequests();
        } else {
            Glide.with(GlobalConfig.appContext).pauseRequests();
        }
    }

    @Override
    public void clearMemory() {
        // Glide requires clearMemory to run on the main thread; it empties the memory cache and
        // bitmap pool.
        Glide.get(GlobalConfig.appContext).clearMemory();
    }

    @Override
    public void clear(View view) {
        // Cancels any request on the view and frees its resources; view must be non-null, since
        // its context is read first.
        Glide.with(view.getContext()).clear(view);
    }

    @Override
    public void trimMemory() {
        // Forwards to Glide's low-memory handling, which clears the in-memory caches.
        Glide.get(GlobalConfig.appContext).onLowMemory();
    }

    @Override
    public boolean isCached(String url) {
        // Always returns false for any url; no cache lookup is done.
        return false;
    }

    @Override
    public void setPlaceholder(int resId) {
        // resId is passed to Glide's onTrimMemory as the trim level; no placeholder is stored.
        Glide.get(GlobalConfig.appContext).onTrimMemory(resId);
    }

    @Override
    public void setTransformation(BitmapSaveTask bitmapSaveTask) {
        // A separate thread is needed because BitmapSaveTask waits on a Glide future, and Glide
        // rejects that blocking wait on the main thread.
        Thread thread = new Thread(bitmapSaveTask);
        thread.start();
    }
}
