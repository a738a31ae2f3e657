/*
 * Contract for the image-loading backend that Images forwards to. It covers setup through init,
 * request submission through start2, URL cache checks, pausing and resuming requests globally or
 * per owner, and memory release.
 */
package com.quararen.imageloader;

import android.content.Context;
import android.view.View;

import com.quararen.imageloader.config.GlobalConfig;
import com.quararen.imageloader.config.ImageRequest;
import com.quararen.imageloader.save.BitmapSaveTask;

public interface ImageLoader {
    void setTransformation(BitmapSaveTask task);

    void init(Context context, GlobalConfig.ConfigBuilder builder);

    void setPlaceholder(int placeholderResId);

    void pauseRequests();

    void resumeRequests();

    void clear(View view);

    void clearMemory();

    void trimMemory();

    <T> void resumeRequests(T owner);

    void start2(ImageRequest request);

    boolean isCached(String url);

    <T> void pauseRequests(T owner);
}
