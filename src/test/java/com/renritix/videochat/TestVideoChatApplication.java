package com.renritix.videochat;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.support.v4.content.FileProvider;

import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's part of an app start (robolectric.properties names this class): the app itself, with
 * the content providers of its manifest created before its onCreate, as a device does; Robolectric
 * leaves them to the test. Each start is a new process, so FileProvider's static cache of each
 * authority's roots (an earlier start's data folder) goes too.
 */
public class TestVideoChatApplication extends VideoChatApplication {

    @Override
    public void onCreate() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            for (ProviderInfo info : getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).newInstance();
                provider.attachInfo(this, info);
                for (String authority : info.authority.split(";")) {
                    ShadowContentResolver.registerProviderInternal(authority, provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
