package com.gallania.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.b.b.b.d;
import com.bumptech.glide.b.b.b.i;
import com.bumptech.glide.b.b.b.l;
import com.bumptech.glide.b.c.g;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.quararen.ut.storage.AppDirectories;
import com.gallania.base.util.ProcessUtil;

import java.io.InputStream;

public class SYGlideModule extends com.bumptech.glide.d.a_2 {

    public void a(Context context, GlideBuilder builder) {

        // The memory cache and bitmap pool below are each set to 1.2 times these defaults,
        // truncated by the int cast. For example, a 40 MB default becomes 48 MB.
        l calculator = new l.a_2(context).a(2.0F).a();
        int defaultMemoryCacheSize = calculator.a();
        int defaultBitmapPoolSize = calculator.b();

        //设置内存缓存大小
        builder.a(new i((int) (defaultMemoryCacheSize * 1.2)));

        //设置较大一些的图片池
        builder.a(new com.bumptech.glide.b.b.a.k((int) (defaultBitmapPoolSize * 1.2)));

        //设置磁盘缓存 大小250M 目录路径
        builder.a(new d(AppDirectories.IMAGE_CACHE_DIR, (long) (250 * 1024 * 1024)));

        // The format is chosen on each call from ProcessUtil. RGB_565 uses 2 bytes per pixel and
        // ARGB_8888 uses 4, so the low-quality path halves bitmap memory.
        com.bumptech.glide.b.b_2 format = ProcessUtil.useHighQualityImage(context) ? com.bumptech.glide.b.b_2.PREFER_ARGB_8888
                : com.bumptech.glide.b.b_2.PREFER_RGB_565;//图片格式

        //设置图片格式
        builder.a(new com.bumptech.glide.f.g().b(format));
    }

    public void a(Context context, Glide registry, Registry glideRegistry) {
        //使用okhttp进行网络访问
        glideRegistry.c(g.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }

    public boolean c() {
        return false;
    }
}
