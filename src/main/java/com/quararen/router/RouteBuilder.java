package com.quararen.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.SparseArray;

import com.alibaba.android.arouter.d.a_2;
import com.alibaba.android.arouter.facade.Postcard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Fluent wrapper around one Postcard. Every with method changes that same postcard and returns
 * this builder, so calls can be chained before passing it to Router.navigate.
 */
public class RouteBuilder {

    private Postcard postcard;
    private RouteListener callback;

    public RouteBuilder(String path) {
        postcard = a_2.a().a(path);
    }

    public RouteBuilder(Uri uri) {
        postcard = a_2.a().a(uri);
    }

    /**
     * Unlike the path and uri constructors, this builds the Postcard directly instead of going
     * through a_2.a().
     */
    public RouteBuilder(String path, String group) {
        postcard = new Postcard(path, group);
    }

    public RouteBuilder(String path, String group, Uri uri, Bundle bundle) {
        postcard = new Postcard(path, group, uri, bundle);
    }

    /**
     * 路由跳转监听
     */
    public RouteBuilder setCallback(RouteListener callback) {
        // Kept on the builder, not on the postcard. Router.navigate reads it and wraps it in a
        // CallbackAdapter. Null means no outcome is reported.
        this.callback = callback;
        return RouteBuilder.this;
    }

    public RouteListener getCallback() {
        return callback;
    }

    public RouteBuilder withObject(Object obj) {
        postcard.a(obj);
        return this;
    }

    /**
     * Takes no key, unlike withInt(key, value) further down.
     */
    public RouteBuilder withInt(int value) {
        postcard.a(value);
        return this;
    }

    public RouteBuilder withFlags(int flags) {
        postcard.c(flags);
        return this;
    }

    public RouteBuilder withUri(Uri uri) {
        postcard.a(uri);
        return this;
    }

    /**
     * 打标签
     */
    public RouteBuilder withTag(Object tag) {
        postcard.b(tag);
        return this;
    }

    /**
     * 以新任务栈跳转目标
     */
    public RouteBuilder withNewTask(boolean b) {
        postcard.b(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    /**
     * 携带多个参数
     *
     * @param map 参数表
     */
    public RouteBuilder withMap(Map<String, String> map) {
        // A null map leaves the postcard unchanged. Each value is stored as a string under its
        // key, so {"id":"7"} becomes a Bundle holding the string "7" under "id". Router.navigate
        // passes the parsed query through here.
        if (map != null) {
            Set<String> keys = map.keySet();
            Bundle dataBundle = new Bundle();
            for (String key : keys) {
                dataBundle.putString(key, map.get(key));
            }
            postcard.a(dataBundle);
        }
        return RouteBuilder.this;
    }


    /**
     * 路由跳转地址
     *
     * @param url 跳转地址
     */
    public RouteBuilder withPath(String url) {
        this.postcard.a(url);

        return RouteBuilder.this;
    }

    /**
     * 携带参数 Bundle
     */
    public RouteBuilder withBundle(Bundle extras) {
        this.postcard.a(extras);
        return RouteBuilder.this;
    }

    /**
     * 添加 option
     */
    public RouteBuilder withOptions(int options) {
        this.postcard.b(options);
        return RouteBuilder.this;
    }


    /**
     * Java picks the a(key, value) overload by the static type of value. Calling withObject with a
     * String, or casting an argument, can therefore reach a different overload than the matching
     * typed method.
     */
    public RouteBuilder withObject(@Nullable String key, @Nullable Object value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withString(@Nullable String key, @Nullable String value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withBoolean(@Nullable String key, boolean value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withShort(@Nullable String key, short value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withInt(@Nullable String key, int value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withLong(@Nullable String key, long value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withDouble(@Nullable String key, double value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withByte(@Nullable String key, byte value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withChar(@Nullable String key, char value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withFloat(@Nullable String key, float value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withCharSequence(@Nullable String key, @Nullable CharSequence value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withParcelable(@Nullable String key, @Nullable Parcelable value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    /**
     * The separate names b, c and d are needed here. After erasure, ArrayList of Integer, String
     * and CharSequence are one parameter type, so they cannot share an overload.
     */
    public RouteBuilder withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        postcard.b(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        postcard.c(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        postcard.d(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withSerializable(@Nullable String key, @Nullable Serializable value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withByteArray(@Nullable String key, @Nullable byte[] value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withShortArray(@Nullable String key, @Nullable short[] value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withCharArray(@Nullable String key, @Nullable char[] value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withFloatArray(@Nullable String key, @Nullable float[] value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withBundleExtra(@Nullable String key, @Nullable Bundle value) {
        postcard.a(key, value);
        return RouteBuilder.this;
    }


    public RouteBuilder withTransition(int enterAnim, int exitAnim) {
        postcard.a(enterAnim, exitAnim);
        return RouteBuilder.this;
    }

    /**
     * Lint rejects calls to this from code that can run below API 16.
     */
    @RequiresApi(16)
    public RouteBuilder withOptionsCompat(ActivityOptionsCompat activityOptionsCompat) {
        postcard.a(activityOptionsCompat);
        return RouteBuilder.this;
    }


    /**
     * 获取当前的路由地址
     */
    @Override
    public String toString() {
        return postcard.toString();
    }

    /**
     * 获取跳转对象
     */
    public Postcard getPostcard() {
        // Returns the live postcard, not a copy, so changes made through it affect this route.
        return postcard;
    }

}
