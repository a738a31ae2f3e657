/*
 * Implements JsonConverter on one Gson instance, either a default one or one the caller supplies.
 * Each fromJson overload returns null for empty input and for malformed JSON, logging the syntax
 * error. Each toJson overload passes the object straight to Gson.
 */
package com.quararen.ut.json;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;
import com.quararen.log.Logger;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 基于google gson的json序列化
 */

public class GsonJsonConverter implements JsonConverter {
    private Gson gson;

    public GsonJsonConverter() {
        gson = new Gson();
    }

    /**
     * Lets callers use a Gson configured with their own settings or type adapters in place of the
     * default one.
     */
    public GsonJsonConverter(@NonNull Gson gson) {
        this.gson = gson;
    }

    @Override
    public <M> M fromJson(String jsonStr, Class<M> clazz) {
        M result = null;
        // TextUtils.isEmpty is true for both null and "", so either one skips parsing and leaves
        // result null.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                result = gson.fromJson(jsonStr, clazz);
            } catch (JsonSyntaxException e) {
                // Only JsonSyntaxException is caught: it is logged and null is returned. Any other exception reaches
                // the caller.
                Logger.warn(e);
            }
        }
        return result;
    }

    @Override
    public <M> M fromJson(String jsonStr, Type type) {
        // Follows the same path as the Class overload, but a Type keeps generic arguments: a
        // List<User> type yields User elements rather than the raw maps that List.class would
        // give.
        M result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                result = gson.fromJson(jsonStr, type);
            } catch (JsonSyntaxException e) {
                Logger.warn(e);
            }
        }
        return result;
    }

    @Override
    public <M> M fromJson(String jsonStr, TypeToken type) {
        M result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                // Parses against the Type returned by type.getType().
                result = gson.fromJson(jsonStr, type.getType());
            } catch (JsonSyntaxException e) {
                Logger.warn(e);
            }
        }
        return result;
    }

    @Override
    public <M> String toJson(M m) {
        // Gson turns a null argument into the text "null".
        return gson.toJson(m);
    }

    @Override
    public <M> String toJson(List<M> m) {
        return gson.toJson(m);
    }

}
