/*
 * Forwards each JsonConverter call to a replaceable inner converter, which is a GsonJsonConverter
 * by default. It checks for empty input again before delegating, so a null or empty string never
 * reaches the inner converter.
 */
package com.quararen.ut.json;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class JsonDelegate implements JsonConverter {
    private JsonConverter converter;

    JsonDelegate() {
        setConverter(new GsonJsonConverter());
    }

    /**
     * Takes effect on the next call. The converter must not be null, because every method here
     * calls it without a check.
     */
    public void setConverter(JsonConverter converter) {
        this.converter = converter;
    }

    @Override
    public <M> M fromJson(String jsonStr, Class<M> clazz) {
        return !TextUtils.isEmpty(jsonStr) ? converter.fromJson(jsonStr,clazz) :null;
    }

    @Override
    public <M> M fromJson(String jsonStr, Type type) {
        return !TextUtils.isEmpty(jsonStr) ? converter.fromJson(jsonStr,type) :null;
    }

    @Override
    public <M> M fromJson(String jsonStr, @NonNull TypeToken type) {
        return !TextUtils.isEmpty(jsonStr) ? converter.fromJson(jsonStr,type) :null;
    }

    @NotNull
    @Override
    public <M> String toJson(M m) {
        return converter.toJson(m);
    }

    @Override
    public <M> String toJson(List<M> m) {
        return converter.toJson(m);
    }
}
