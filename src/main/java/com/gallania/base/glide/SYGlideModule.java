/*
 * Glide app module that enlarges the memory cache and bitmap pool, sets a fixed disk cache, picks
 * the default decode format per device, and routes URL loading through OkHttp.
 */
package com.gallania.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.quararen.ut.storage.AppDirectories;
import com.gallania.base.util.ProcessUtil;

import java.io.InputStream;

@GlideModule
public class SYGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // The base sizes are computed as if caching two screens' worth of pixels.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2.0F).build();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        //设置内存缓存大小
        builder.setMemoryCache(new LruResourceCache((int) (defaultMemoryCacheSize * 1.2)));

        //设置较大一些的图片池
        builder.setBitmapPool(new LruBitmapPool((int) (defaultBitmapPoolSize * 1.2)));

        //设置磁盘缓存 大小250M 目录路径
        builder.setDiskCache(new DiskLruCacheFactory(AppDirectories.IMAGE_CACHE_DIR, (long) (250 * 1024 * 1024)));

        // RGB_565 uses 2 bytes per pixel and has no alpha, which halves memory compared with the 4
        // bytes of ARGB_8888.
        DecodeFormat format = ProcessUtil.useHighQualityImage(context) ? DecodeFormat.PREFER_ARGB_8888
                : DecodeFormat.PREFER_RGB_565;//图片格式

        //设置图片格式
        builder.setDefaultRequestOptions(new RequestOptions().format(format));
    }

    @Override
    public void registerComponents(Context context, Glide registry, Registry glideRegistry) {
        //使用okhttp进行网络访问
        glideRegistry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide does not scan AndroidManifest for older-style modules.
        return false;
    }
}
