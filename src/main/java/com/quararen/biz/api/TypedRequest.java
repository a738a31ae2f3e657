/*
 * Resolves the type for a request from the subclass's first type argument, wrapping it in
 * ApiResult when the target is Result.
 */
package com.quararen.biz.api;

import com.quararen.renovace2.TypeResolver;
import com.quararen.renovace2.TypeTarget;
import com.quararen.renovace2.util.TypeUtils;

import java.lang.reflect.Type;

import com.quararen.biz.api.model.ApiResult;

/**
 * 指定result泛型
 */

public abstract class TypedRequest<R> extends TypeResolver<R> {

    public TypedRequest() {
    }

    @Override
    public Type resolveType(TypeTarget target) {
        Type type = TypeUtils.getFirstTypeArgument(getClass());
        // Example: a subclass of TypedRequest<User> yields ApiResult<User> for Result and plain
        // User for any other target.
        switch(target) {
            case Result:
                type = TypeUtils.newParameterizedType(ApiResult.class, type);
                break;
            default:
                break;
        }

        return type;
    }
}
