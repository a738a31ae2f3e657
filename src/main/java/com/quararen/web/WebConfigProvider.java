package com.quararen.web;

import android.content.Context;

import java.util.Map;

/**
 * Settings of every XWebView, registered with WebManager.setConfigProvider. The app's provider
 * (WebConfigProviderImpl) and DefaultWebConfig each override a part; the rest keeps these defaults.
 */
public interface WebConfigProvider {

    /** Objects to add to the page as JavaScript interfaces, by name; null for none. */
    default Map<String, Object> getJavascriptInterfaces(Context context) {
        return null;
    }

    String getUserAgent();

    default boolean isDebuggingEnabled() {
        return isDebug();
    }

    default boolean isDebug() {
        return false;
    }

    int getCacheMode();

    default boolean isMediaPlaybackRequiresUserGesture() {
        return true;
    }

    default boolean isAllowContentAccess() {
        return true;
    }

    default boolean isCacheEnabled() {
        return true;
    }

    default Map<String, Object> getExtraHeaders(Context context) {
        return null;
    }

    default boolean shouldShowProgress() {
        return false;
    }
}
