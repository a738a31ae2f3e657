package com.quararen.ut;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.quararen.ut.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value cache kept in the SharedPreferences file of its name, so each name is a namespace of
 * its own and the values outlive the process. Strings, ints, longs, booleans and floats are stored
 * as such; any other object as its JSON.
 */
public class CacheStore {
    private static final Map<String, CacheStore> stores = new HashMap<>();

    private final String name;

    private CacheStore(String name) {
        this.name = name;
    }

    public static synchronized CacheStore of(String name) {
        CacheStore store = stores.get(name);
        if (store == null) {
            store = new CacheStore(name);
            stores.put(name, store);
        }
        return store;
    }

    private SharedPreferences preferences() {
        return AppContextProvider.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, JsonUtils.toJson(value));
        }
        editor.apply();
    }

    public String get(String key) {
        return getString(key);
    }

    /**
     * Reads back an object stored as JSON; null when the key is missing or its JSON doesn't fit.
     */
    public <T> T get(String key, TypeToken<T> type) {
        return JsonUtils.fromJson(getString(key), type);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public long getLong(String key) {
        return preferences().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void clear() {
        preferences().edit().clear().apply();
    }
}
