/*
 * Reflection helpers: read a class's first superclass type argument, or build a parameterized type
 * with Gson's TypeToken for parsing generic JSON.
 */
package com.quararen.renovace2.util;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {

    /**
     * 类的父类的第一个泛型参数，父类没有泛型参数时为 Object
     */
    public static Type getFirstTypeArgument(Class<?> cls) {
        Type type = cls.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // Only the direct superclass is checked; e.g. class A extends B<String> gives String.
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    public static Type newParameterizedType(Class<?> raw, Type... args) {
        return TypeToken.getParameterized(raw, args).getType();
    }
}
