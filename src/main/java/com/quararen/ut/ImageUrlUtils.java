package com.quararen.ut;

import android.text.TextUtils;

import com.gallania.base.config.EnvironmentConfig;

/**
 * Turns the image references the server hands out into URLs to load. A reference is either a full
 * URL (kept as it is), an uploaded key "i:&lt;key&gt;" or a path relative to the image host; both
 * of the latter are resolved against the image host.
 */
public class ImageUrlUtils {
    private static final String KEY_PREFIX = "i:";

    private ImageUrlUtils() {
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
        // the image host: the setting image.base.url, else the files/ of the app's configured server
        return System.getProperty("image.base.url", EnvironmentConfig.BASE_URL + "files/") + path;
    }
}
