package com.quararen.ut.json;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @desc 与json序列化相关的操作
 */

public interface JsonConverter {
    <M> M fromJson(String jsonStr, Class<M> clazz);

    <M> M fromJson(String jsonStr, Type type);

    <M> M fromJson(String jsonStr, TypeToken type);

    <M> String toJson(M m);

    <M> String toJson(List<M> m);
}
