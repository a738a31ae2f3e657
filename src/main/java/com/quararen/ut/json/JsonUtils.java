/*
 * Static entry point for JSON work. All calls go through one shared JsonDelegate, so setConverter
 * changes the backend for all later calls.
 */
package com.quararen.ut.json;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {
    /**
     * Created once when the class loads; because the constructor is private, these static methods
     * are the only way to reach it.
     */
    private static JsonDelegate delegate =  new JsonDelegate();

    private JsonUtils() {
    }

    public static void setConverter(JsonConverter converter){
        delegate.setConverter(converter);
    }

    public static <M> M fromJson(String jsonStr, Class<M> clazz) {
        // Null or empty input returns null here, before the delegate is called.
        return !TextUtils.isEmpty(jsonStr) ? delegate.fromJson(jsonStr, clazz) : null;
    }

    public static <M> M fromJson(String jsonStr, Type type) {
        return !TextUtils.isEmpty(jsonStr) ? delegate.fromJson(jsonStr, type) : null;
    }

    public static <M> M fromJson(String jsonStr, @NonNull TypeToken type) {
        return !TextUtils.isEmpty(jsonStr) ? delegate.fromJson(jsonStr, type) : null;
    }

    public static <M> String toJson(M m) {
        return delegate.toJson(m);
    }

    public static <M> String toJson(List<M> m) {
        return delegate.toJson(m);
    }
}
