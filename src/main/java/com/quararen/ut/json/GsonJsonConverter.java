package com.quararen.ut.json;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.b.a_2;
import com.google.gson.p;
import com.quararen.log.Logger;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 基于google gson的json序列化
 */

public class GsonJsonConverter implements JsonConverter {
    private Gson gson;

    /**
     * Default converter uses a plain Gson instance with no custom adapters.
     */
    public GsonJsonConverter() {
        gson = new Gson();
    }

    public GsonJsonConverter(@NonNull Gson gson) {
        this.gson = gson;
    }

    @Override
    public <M> M fromJson(String jsonStr, Class<M> clazz) {
        M result = null;
        // Null or empty input returns null without calling gson.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                result = gson.fromJson(jsonStr, clazz);
            } catch (p e) {
                // Only p is caught: it is logged and null is returned. Any other exception reaches
                // the caller.
                Logger.warn(e);
            }
        }
        return result;
    }

    @Override
    public <M> M fromJson(String jsonStr, Type type) {
        M result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                result = gson.fromJson(jsonStr, type);
            } catch (p e) {
                Logger.warn(e);
            }
        }
        return result;
    }

    @Override
    public <M> M fromJson(String jsonStr, a_2 type) {
        M result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                // Parses against the Type returned by type.b().
                result = gson.fromJson(jsonStr, type.b());
            } catch (p e) {
                Logger.warn(e);
            }
        }
        return result;
    }

    @Override
    public <M> String toJson(M m) {
        return gson.toJson(m);
    }

    @Override
    public <M> String toJson(List<M> m) {
        return gson.toJson(m);
    }

}
