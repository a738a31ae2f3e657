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

import com.bumptech.glide.b.b.a.k;
import com.bumptech.glide.b.b.b.f;
import com.bumptech.glide.b.b.b.h;
import com.bumptech.glide.b.b.b.i;
import com.bumptech.glide.b.b_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f.a.l;
import com.bumptech.glide.f.g;
import com.bumptech.glide.m;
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
        e_2 builder = new e_2();
        if (configBuilder.animateEnabled) {
            builder.a(new f(context, 1024 * 1024 * configBuilder.width));
        } else {
            builder.a(new h(context, 1024 * 1024 * configBuilder.width));
        }
        builder.a(new i(1024 * 1024 * configBuilder.height));
        builder.a(new k(1024 * 1024 * configBuilder.height / 10));
        boolean satisfied = GlobalConfig.hasEnoughMemory(context);
        // Set decode format, 8888 is useful for higher quality, but takes twice the memory of the 4444/565 decode
        // formats
        builder.a(new g().b(satisfied ? b_2.PREFER_ARGB_8888 : b_2.PREFER_RGB_565));
        d_2.a(context, builder);
        com.bumptech.glide.h priority = com.bumptech.glide.h.NORMAL;
        switch (configBuilder.priority) {
            case LOW:
                priority = com.bumptech.glide.h.LOW;
                break;
            case NORMAL:
                priority = com.bumptech.glide.h.NORMAL;
                break;
            case HIGH:
                priority = com.bumptech.glide.h.HIGH;
                break;
            default:
                break;
        }
        d_2.b(context).a(priority);
    }

    @Override
    public void start2(final ImageRequest request) {
        m requestManager = d_2.c(request.getContext());
        g options = new g();
        applyOptions(request, options);
        if (request.isLoadRequested()) {
            l target = null;
            if (request.getSizeWidth() <= 0 || request.getSizeHeight() <= 0) {
                target = new l<Bitmap>() {
                    @Override
                    public void a(Bitmap resource, com.bumptech.glide.f.b.f<? super Bitmap> glideAnimation) {
                        request.getExternalCache().onLoadSuccess(resource);
                    }
                };
            } else {
                //下载指定宽度和高度的图片
                target = new l<Bitmap>(request.getSizeWidth(), request.getSizeHeight()) {
                    @Override
                    public void a(Bitmap resource, com.bumptech.glide.f.b.f<? super Bitmap> glideAnimation) {
                        request.getExternalCache().onLoadSuccess(resource);
                    }
                };
            }
            com.bumptech.glide.l bitmapRequest = buildRequest(request, requestManager.j());
            bitmapRequest.a(options).a(target);
        } else {
            if (request.isGif()) {
                com.bumptech.glide.l gifRequest = buildRequest(request, requestManager.k());
                if (request.getThumbnailScale() != 0) {
                    gifRequest.a(request.getThumbnailScale());
                }
                if (request.getTarget() instanceof ImageView){
                    gifRequest.a(options).a((ImageView) request.getTarget());
                }
            } else {
                com.bumptech.glide.l imageRequest = buildRequest(request, requestManager.l());
                if (request.getThumbnailScale() != 0) {
                    imageRequest.a(request.getThumbnailScale());
                }
                if (request.getTarget() instanceof ImageView){
                    imageRequest.a(options).a((ImageView) request.getTarget());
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
    private void applyOptions(final ImageRequest request, g options) {
        applyDiskCacheStrategy(request, options);
        options.f(request.getErrorResId());
        options.g(request.getFallbackResId());
        options.h(request.isSkipMemoryCache());
        switch (request.getCropType()) {
            case FIT_CENTER:
                options.o();
                break;
            case CENTER_INSIDE:
                options.q();
                break;
            default:
                options.m();
                break;
        }

        if (request.getOverrideWidth() > 0 && request.getOverrideHeight() > 0) {
            options.b(request.getOverrideWidth(), request.getOverrideHeight());
        }
        applyPlaceholder(request, options);
        applyBitmapFormat(request, options);
        applyScaleType(request, options);
        applyTransformation(request, options);
        applyPriority(request, options);
        final ImageRequest.ResourceListener listener = request.getResourceListener();
        if (listener != null) {
            listener.onApplyOptions(options);
        }
    }

    /**
     * 设置磁盘缓存策略
     */
    private void applyDiskCacheStrategy(ImageRequest request, g options) {
        switch (request.getDiskCacheStrategy()) {
            case NONE:
                options.b(com.bumptech.glide.b.b.i.b);
                break;
            case RESOURCE:
                options.b(com.bumptech.glide.b.b.i.d);
                break;
            case DATA:
                options.b(com.bumptech.glide.b.b.i.c);
                break;
            case AUTOMATIC:
                options.b(com.bumptech.glide.b.b.i.e);
                break;
            default:
                options.b(com.bumptech.glide.b.b.i.a);
                break;
        }
    }

    /**
     * 设置占位图
     *
     * @param request ImageRequest
     */
    private void applyPlaceholder(ImageRequest request, g options) {
        options.b(request.getPlaceholder());
    }

    private void applyBitmapFormat(ImageRequest request, g options) {
        switch (request.getBitmapConfig()) {
            //8888是更高的内存消耗
            case ARGB_8888:
                options.b(b_2.PREFER_ARGB_8888);
                break;
            case ARGB_4444:
            case RGB_565:
                options.b(b_2.PREFER_RGB_565);
                break;
            default:
                options.b(b_2.d);
                break;
        }
    }

    private void applyScaleType(ImageRequest request, g options) {
        switch (request.getScaleType()) {
            case FIT_CENTER:
                options.o();
                break;
            case CENTER_INSIDE:
                options.q();
                break;
            case CIRCLE_CROP:
                options.s();
                break;
            default:
                options.m();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void applyTransformation(ImageRequest request, g options) {
        if (request.getTransformation() != null) {
            options.b(request.getTransformation());
        }
    }

    private void applyPriority(ImageRequest request, g options) {
        switch (request.getLoadMode()) {
            case 1:
                options.b(com.bumptech.glide.j.LOW);
                break;
            case 2:
                options.b(com.bumptech.glide.j.NORMAL);
                break;
            case 3:
                options.b(com.bumptech.glide.j.HIGH);
                break;
            case 4:
                options.b(com.bumptech.glide.j.IMMEDIATE);
            default:
                options.b(com.bumptech.glide.j.IMMEDIATE);
                break;
        }
    }
    /**
     * 将 ImageRequest 链接生成到 RequestBuilder
     */
    @Nullable
    private com.bumptech.glide.l buildRequest(ImageRequest request, com.bumptech.glide.l requestBuilder) {
        if (!TextUtils.isEmpty(request.getUrl())) {
            Log.e("TAG", "getUrl : " + request.getUrl());
            return requestBuilder.b(UrlModelUtil.toModel(request.getUrl()));
        }
        if (!TextUtils.isEmpty(request.getFilePath())) {
            Log.e("TAG", "getFilePath : " + request.getFilePath());
            return requestBuilder.b(UrlModelUtil.toModel(request.getFilePath()));
        }
        if (!TextUtils.isEmpty(request.getContentUri())) {
            //使用uri进行加载
            Log.e("TAG", "getContentProvider : " + request.getContentUri());
            return requestBuilder.b(Uri.parse(request.getContentUri()));
        }
        if (request.getResourceId() > 0) {
            //使用资源 id 进行加载
            Log.e("TAG", "getResId : " + request.getResourceId());
            return requestBuilder.b(Integer.valueOf(request.getResourceId()));
        }
        if (request.getFile() != null) {
            //使用文件进行加载
            Log.e("TAG", "getFile : " + request.getFile());
            return requestBuilder.b(request.getFile());
        }

        if (!TextUtils.isEmpty(request.getNetworkUrl())){
            //使用assertspath进行加载
            Log.e("TAG", "getAssertspath : " + request.getNetworkUrl());
            return requestBuilder.b(request.getNetworkUrl());
        }

        if (!TextUtils.isEmpty(request.getResourceUrl())) {
            //使用 getRawPath 进行加载
            Log.e("TAG", "getRawPath : " + request.getResourceUrl());
            return requestBuilder.b(request.getResourceUrl());
        }

        return requestBuilder.b(request.getUrl());
    }

    @Override
    public void pauseRequests() {
        d_2.c(GlobalConfig.appContext).d();
    }

    @Override
    public void resumeRequests() {
        d_2.c(GlobalConfig.appContext).f();
    }

    @Override
    public <T> void load(T t) {
        if (t instanceof Activity) {
            d_2.a((Activity) t).e();
        } else if (t instanceof FragmentActivity) {
            d_2.a((FragmentActivity) t).e();
        } else if (t instanceof Fragment) {
            d_2.a((Fragment) t).e();
        } else if (t instanceof android.support.v4.app.Fragment) {
            d_2.a((android.support.v4.app.Fragment) t).e();
        } else if (t instanceof View) {
            d_2.a((View) t).e();
        } else {
            d_2.c(GlobalConfig.appContext).e();
        }
    }

    @Override
    public <T> void preload(T t) {
        if (t instanceof Activity) {
            d_2.a((Activity) t).b();
        } else if (t instanceof FragmentActivity) {
            d_2.a((FragmentActivity) t).b();
        } else if (t instanceof Fragment) {
            d_2.a((Fragment) t).b();
        } else if (t instanceof android.support.v4.app.Fragment) {
            d_2.a((android.support.v4.app.Fragment) t).b();
        } else if (t instanceof View) {
            d_2.a((View) t).b();
        } else {
            d_2.c(GlobalConfig.appContext).b();
        }
    }

    @Override
    public void clearMemory() {
        d_2.b(GlobalConfig.appContext).h();
    }

    @Override
    public void clear(View view) {
        d_2.c(view.getContext()).a(view);
    }

    @Override
    public void trimMemory() {
        d_2.b(GlobalConfig.appContext).g();
    }

    @Override
    public boolean isCached(String url) {
        return false;
    }

    @Override
    public void setPlaceholder(int resId) {
        d_2.b(GlobalConfig.appContext).onTrimMemory(resId);
    }

    @Override
    public void setTransformation(BitmapSaveTask bitmapSaveTask) {
        Thread thread = new Thread(bitmapSaveTask);
        thread.start();
    }
}
