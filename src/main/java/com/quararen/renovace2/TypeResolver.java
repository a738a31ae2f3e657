/*
 * Lets subclasses supply a reflective Type for either TypeTarget.
 */
package com.quararen.renovace2;

import java.lang.reflect.Type;

/**
 * 按目标解析请求结果的类型
 */
public abstract class TypeResolver<R> {

    public abstract Type resolveType(TypeTarget target);
}
