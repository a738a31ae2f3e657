package com.quararen.ut;

import android.text.TextUtils;

/**
 * Turns the image references the server hands out into URLs to load. A reference is either a full
 * URL (kept as it is), an uploaded key "i:&lt;key&gt;" or a path relative to the image host; both
 * of the latter are resolved against the image host.
 */
public class ImageUrlUtils {
    private static final String KEY_PREFIX = "i:";

    /** the image host; the setting image.base.url points it elsewhere (default: this machine) */
    private static String baseUrl = System.getProperty("image.base.url", "http://127.0.0.1:8360/");

    private ImageUrlUtils() {
    }

    /**
     * Sets the image host, e.g. "http://img.example/"; a missing trailing slash is added.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /**
     * A null or empty reference comes back unchanged.
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        String path = url.startsWith(KEY_PREFIX) ? url.substring(KEY_PREFIX.length()) : url;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return baseUrl + path;
    }
}
