/*
 * Finds the first concrete class argument of a class's generic superclass, walking up the
 * hierarchy until one is found.
 */
package com.gallania.base.util

import java.lang.reflect.ParameterizedType

object GenericTypeUtil {
    fun findGenericClass(cls: Class<*>): Class<*>? {
        var type = getTypeArgument(cls)
        if (type == null) {
            type = findGenericClass(cls.superclass)
        }
        return type
    }

    fun getTypeArgument(cls: Class<*>): Class<*>? {
        val type = cls.genericSuperclass

        return if (type is ParameterizedType) {
            // For example, Foo extends Base<String, List<Int>> yields String; type variables and
            // parameterized arguments are skipped.
            type.actualTypeArguments
                    ?.filter { it is Class<*> }
                    ?.map { it as Class<*> }
                    ?.firstOrNull()
        } else {
            null
        }
    }
}
