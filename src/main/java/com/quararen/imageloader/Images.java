/*
 * Static facade over the image loader. init hands a config builder to GlobalConfig, and the with
 * overloads start an ImageRequest.Builder from a context taken from a context, fragment or view.
 * Every other method forwards to whatever loader GlobalConfig.getConfig() returns.
 */
package com.quararen.imageloader;

import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.quararen.imageloader.config.GlobalConfig;
import com.quararen.imageloader.config.ImageRequest;
import com.quararen.imageloader.save.BitmapSaveTask;

public class Images {
    /**
     * Read at the moment init(Context) runs, so changing it beforehand changes the value that init
     * passes to setWidth.
     */
    public static int fadeDuration = 250;

    public Images() {
    }

    public static void init(Context context) {
        // The application context, not the caller's context, is what reaches GlobalConfig.init.
        init(context.getApplicationContext(), (new GlobalConfig.ConfigBuilder()).setWidth(fadeDuration).setHeight(100).setFadeDuration(1024L));
    }

    public static void init(Context context, GlobalConfig.ConfigBuilder configBuilder) {
        GlobalConfig.init(context, configBuilder);
    }

    public static ImageLoader getLoader() {
        // Looked up again on every call, and each forwarding method below goes through here.
        return GlobalConfig.getConfig();
    }

    public static ImageRequest.Builder with(Context context) {
        return new ImageRequest.Builder(context);
    }

    public static ImageRequest.Builder with(Fragment fragment) {
        // getActivity() returns null for a fragment not attached to an activity, and that null is
        // handed to the builder.
        return new ImageRequest.Builder(fragment.getActivity());
    }

    public static ImageRequest.Builder with(android.support.v4.app.Fragment fragment) {
        return new ImageRequest.Builder(fragment.getActivity());
    }

    public static ImageRequest.Builder with(View view) {
        return new ImageRequest.Builder(view.getContext());
    }

    public static void setPlaceholder(int placeholderResId) {
        getLoader().setPlaceholder(placeholderResId);
    }

    public static void pauseRequests() {
        getLoader().pauseRequests();
    }

    public static void resumeRequests() {
        getLoader().resumeRequests();
    }

    public static <T> void resumeRequests(T owner) {
        getLoader().resumeRequests(owner);
    }

    public static <T> void pauseRequests(T owner) {
        getLoader().pauseRequests(owner);
    }

    public static void clear(View view) {
        getLoader().clear(view);
    }

    public static void clearMemory() {
        getLoader().clearMemory();
    }

    public static void trimMemory() {
        getLoader().trimMemory();
    }

    public static void setTransformation(BitmapSaveTask transformation) {
        getLoader().setTransformation(transformation);
    }
}
