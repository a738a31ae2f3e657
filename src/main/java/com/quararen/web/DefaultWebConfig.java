/*
 * Supplies the fallback WebView settings that WebManager installs until another provider is set.
 * Its null interface map and null user agent make XWebView skip those steps, while its flags turn
 * on debugging, autoplay and content access.
 */
package com.quararen.web;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.Map;

public class DefaultWebConfig implements WebConfigProvider {

    @Override
    public Map<String, Object> getJavascriptInterfaces(Context mContext) {
        return null;
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public boolean isDebuggingEnabled() {
        return true;
    }

    @Override
    public int getCacheMode() {
        return WebSettings.LOAD_DEFAULT;
    }

    @Override
    public boolean isMediaPlaybackRequiresUserGesture() {
        return false;
    }

    @Override
    public boolean isAllowContentAccess() {
        return true;
    }
}
