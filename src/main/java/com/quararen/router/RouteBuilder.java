/*
 * Wraps one ARouter Postcard and an optional RouteListener in a fluent builder: each with* method
 * writes into the Postcard and returns the same builder, so calls chain. Nothing is sent from
 * here. Router.navigate later reads both back through getPostcard and getCallback, rewrites the
 * path, uri and extras, and hands the Postcard to ARouter. The tag set by withObject or withTag
 * doubles as the request code when it is an Integer.
 */
package com.quararen.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.SparseArray;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class RouteBuilder {

    /**
     * The single Postcard every method mutates. It is set once in a constructor and never
     * replaced, so getPostcard hands out this same object, and navigate's changes to its uri, path
     * and tag stay visible on it afterwards.
     */
    private Postcard postcard;
    /**
     * Optional. When it is null, navigate reports nothing and passes no NavigationCallback to
     * ARouter.
     */
    private RouteListener callback;

    public RouteBuilder(String path) {
        // Goes through the ARouter singleton, so ARouter has to be initialised (Router.init)
        // before this constructor runs.
        postcard = ARouter.getInstance().build(path);
    }

    public RouteBuilder(Uri uri) {
        postcard = ARouter.getInstance().build(uri);
    }

    /**
     * Unlike the path and uri constructors, this builds the Postcard directly instead of going
     * through ARouter.getInstance().
     */
    public RouteBuilder(String path, String group) {
        postcard = new Postcard(path, group);
    }

    public RouteBuilder(String path, String group, Uri uri, Bundle bundle) {
        // Like the two-string constructor, this builds the Postcard directly, here from all four
        // parts, with bundle as its starting extras.
        postcard = new Postcard(path, group, uri, bundle);
    }

    /**
     * 路由跳转监听
     */
    public RouteBuilder setCallback(RouteListener callback) {
        // Stored only. navigate uses it for its own early errors and wraps it in a CallbackAdapter
        // for ARouter's outcome.
        this.callback = callback;
        return RouteBuilder.this;
    }

    public RouteListener getCallback() {
        return callback;
    }

    public RouteBuilder withObject(Object obj) {
        // Writes the same tag field as withTag, so whichever runs last wins; an Integer here
        // becomes the request code in Router.dispatch.
        postcard.setTag(obj);
        return this;
    }

    public RouteBuilder withInt(int value) {
        // Sets the Postcard's navigation timeout, not an extra; withInt(key, value) is the form
        // that adds an int extra.
        postcard.setTimeout(value);
        return this;
    }

    public RouteBuilder withFlags(int flags) {
        // Postcard.withFlags sets the flags outright, so calling it after withNewTask or
        // withOptions drops the flags those added.
        postcard.withFlags(flags);
        return this;
    }

    public RouteBuilder withUri(Uri uri) {
        // navigate always overwrites the uri with one parsed from the path, so a uri set here does
        // not survive into navigation.
        postcard.setUri(uri);
        return this;
    }

    /**
     * 打标签
     */
    public RouteBuilder withTag(Object tag) {
        // Example: withTag(100) makes dispatch pass 100 as the request code, while a String tag
        // yields -1.
        postcard.setTag(tag);
        return this;
    }

    /**
     * 以新任务栈跳转目标
     */
    public RouteBuilder withNewTask(boolean b) {
        // false leaves the flags as they are rather than clearing FLAG_ACTIVITY_NEW_TASK.
        if (b) {
            postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return this;
    }

    /**
     * 携带多个参数
     *
     * @param map 参数表
     */
    public RouteBuilder withMap(Map<String, String> map) {
        // A null map is a no-op. navigate relies on this, because parseQueryParams returns null
        // for a uri with no query.
        if (map != null) {
            Set<String> keys = map.keySet();
            Bundle dataBundle = new Bundle();
            for (String key : keys) {
                // Every value is stored as a String extra, so {"id":"5"} arrives as the String
                // "5", not an int.
                dataBundle.putString(key, map.get(key));
            }
            // The whole fresh Bundle is handed to Postcard.with rather than merged in key by key.
            postcard.with(dataBundle);
        }
        return RouteBuilder.this;
    }


    /**
     * 路由跳转地址
     *
     * @param url 跳转地址
     */
    public RouteBuilder withPath(String url) {
        // The path may still carry a scheme and query: navigate parses it as a Uri, keeps only the
        // path part and turns the query into extras.
        this.postcard.setPath(url);

        return RouteBuilder.this;
    }

    /**
     * 携带参数 Bundle
     */
    public RouteBuilder withBundle(Bundle extras) {
        // Hands the caller's Bundle to the Postcard as a whole, the same call withMap makes with
        // its own Bundle.
        this.postcard.with(extras);
        return RouteBuilder.this;
    }

    /**
     * 添加 option
     */
    public RouteBuilder withOptions(int options) {
        // ORs options into the Intent flags, the same way withNewTask adds FLAG_ACTIVITY_NEW_TASK.
        this.postcard.addFlags(options);
        return RouteBuilder.this;
    }


    /**
     * This and the key/value overloads below each forward to the Postcard method for that type,
     * which puts one typed extra under key.
     */
    public RouteBuilder withObject(@Nullable String key, @Nullable Object value) {
        postcard.withObject(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withString(@Nullable String key, @Nullable String value) {
        postcard.withString(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withBoolean(@Nullable String key, boolean value) {
        postcard.withBoolean(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withShort(@Nullable String key, short value) {
        postcard.withShort(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withInt(@Nullable String key, int value) {
        postcard.withInt(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withLong(@Nullable String key, long value) {
        postcard.withLong(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withDouble(@Nullable String key, double value) {
        postcard.withDouble(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withByte(@Nullable String key, byte value) {
        postcard.withByte(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withChar(@Nullable String key, char value) {
        postcard.withChar(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withFloat(@Nullable String key, float value) {
        postcard.withFloat(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withCharSequence(@Nullable String key, @Nullable CharSequence value) {
        postcard.withCharSequence(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withParcelable(@Nullable String key, @Nullable Parcelable value) {
        postcard.withParcelable(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        postcard.withParcelableArray(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        postcard.withParcelableArrayList(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        postcard.withSparseParcelableArray(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        postcard.withIntegerArrayList(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        postcard.withStringArrayList(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        postcard.withCharSequenceArrayList(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withSerializable(@Nullable String key, @Nullable Serializable value) {
        postcard.withSerializable(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withByteArray(@Nullable String key, @Nullable byte[] value) {
        postcard.withByteArray(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withShortArray(@Nullable String key, @Nullable short[] value) {
        postcard.withShortArray(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withCharArray(@Nullable String key, @Nullable char[] value) {
        postcard.withCharArray(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withFloatArray(@Nullable String key, @Nullable float[] value) {
        postcard.withFloatArray(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        postcard.withCharSequenceArray(key, value);
        return RouteBuilder.this;
    }

    public RouteBuilder withBundleExtra(@Nullable String key, @Nullable Bundle value) {
        // Nests value as a single extra under key, whereas withBundle hands a whole Bundle to the
        // Postcard.
        postcard.withBundle(key, value);
        return RouteBuilder.this;
    }


    public RouteBuilder withTransition(int enterAnim, int exitAnim) {
        // Both animation resource ids are stored on the Postcard for ARouter to apply when it
        // starts the activity.
        postcard.withTransition(enterAnim, exitAnim);
        return RouteBuilder.this;
    }

    @RequiresApi(16)
    public RouteBuilder withOptionsCompat(ActivityOptionsCompat activityOptionsCompat) {
        // Stores the activity options that ARouter passes along at launch. The API 16 requirement
        // matches the platform level where activity options became available.
        postcard.withOptionsCompat(activityOptionsCompat);
        return RouteBuilder.this;
    }


    /**
     * 获取当前的路由地址
     */
    @Override
    public String toString() {
        // Delegates to Postcard.toString, so after navigate it reflects the rewritten path and
        // uri.
        return postcard.toString();
    }

    /**
     * 获取跳转对象
     */
    public Postcard getPostcard() {
        // Returns the live Postcard, not a copy; Router.navigate mutates it in place.
        return postcard;
    }

}
