package com.quararen.imageloader.save;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.File;

/**
 * 把图片地址转换成 Glide 加载的 model
 */
public class UrlModelUtil {

    private UrlModelUtil() {
    }

    /**
     * http(s) addresses become a GlideUrl, a plain path a File, any other address (file:, content:, ...) a Uri.
     */
    public static Object toModel(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return new File(url);
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return new GlideUrl(url);
        }
        return uri;
    }
}
