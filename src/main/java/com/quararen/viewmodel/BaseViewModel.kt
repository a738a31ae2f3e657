/*
 * Base for AndroidViewModels that own a service proxy. At construction it walks the superclass
 * chain to the first concrete class given as a generic argument, passes that class to
 * Renovace.create and stores the result in model. It also holds message and loading LiveData for
 * views, plus an init hook that runs once per instance.
 */
package com.quararen.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.quararen.renovace2.Renovace
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * viewModel基类
 */
abstract class BaseViewModel<T>(application: Application) :
    AndroidViewModel(application) {

    /**
     * 获取 retrofit-ModelInterface create by renovace2
     */
    val model: T = Renovace.create(TypeResolver.resolveTypeClass(javaClass) as Class<T>)

    /**
     * 错误提示信息
     */
    var message = MutableLiveData<String?>()

    /**
     * 加载状态
     */
    var loading = MutableLiveData<Boolean>()

    /**
     * Runs after model, message and loading are set but before any subclass property initializers,
     * so an init override must not read subclass fields.
     */
    init {
        init()
    }

    protected open fun init() {

    }

    companion object TypeResolver {
            /**
             * A wildcard argument yields its first upper bound, so ? extends Foo gives Foo.
             */
            fun getTypeArgument(index: Int, type: ParameterizedType): Type {
                val types = type.actualTypeArguments
                if (index < 0 || index >= types.size) {
                    throw IllegalArgumentException(
                        "Index $index not in " +
                            "range [0,${types.size})" + " for $type"
                    )
                }

                val gType = types[index]
                if (gType is WildcardType) {
                    return gType.upperBounds[0]
                }

                return gType
            }

            /**
             * 获取类的泛型类型
             */
            fun getTypeArgument(index: Int, cls: Class<*>): Type? {
                val type = cls.genericSuperclass
                if (type is ParameterizedType) {
                    return getTypeArgument(index, type)
                }
                return null
            }

            /**
             * For NimViewModel the direct superclass is not generic, so this recurses and finds
             * NimApi in BaseNimApiServiceViewModel's BaseViewModel<NimApi>. Reaching a class with
             * no superclass returns null.
             */
            fun resolveTypeClass(cls: Class<*>): Class<*>? {
                var clazz = getDirectTypeArgumentClass(cls)
                if (cls.superclass != null) {
                    if (clazz == null) {
                        clazz = resolveTypeClass(cls.superclass)
                    }
                } else {
                    clazz = null
                }

                return clazz
            }

            /**
             * Only raw Class arguments count; type variables and parameterized types are skipped.
             */
            fun getDirectTypeArgumentClass(cls: Class<*>): Class<*>? {
                val genericSuperclass = cls.genericSuperclass

                if (genericSuperclass is ParameterizedType) {
                    val actualTypeArguments = genericSuperclass.actualTypeArguments
                    for (type in actualTypeArguments) {
                        if (type is Class<*>) {
                            return type
                        }
                    }
                }
                return null
            }
    }
}
