/*
 * Finds the presenter class named in a screen's generic superclass by walking up the class chain.
 * Each level checks its type arguments for a BasePresenter subtype, and the walk stops at
 * FinalMvpActivity, MvpFragment or Object.
 */
package com.quararen.frame.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 通过泛型解析获取类型
 */


class PresenterTypeResolver {
    public static Class findPresenterClass(Class mvpActivityClass) {
        Class presenterClass = null;
        // The framework bases declare P only as a type variable, so nothing concrete can be found
        // at or above them.
        if (mvpActivityClass.equals(FinalMvpActivity.class)) {
            return null;
        }
        if (mvpActivityClass.equals(MvpFragment.class)) {
            return null;
        }

        if (mvpActivityClass.equals(Object.class)) {
            return null;
        }
        presenterClass = getPresenterFromSuperclass(mvpActivityClass);
        // If this level names no presenter, the parent is tried. For example, Bar extends Foo, and
        // Foo extends FinalBindMvpActivity<LoginPresenter, FooBinding>: Bar gives null, Foo gives
        // LoginPresenter.
        if (presenterClass == null)
            return findPresenterClass(mvpActivityClass.getSuperclass());
        return presenterClass;

    }

    public static Class getPresenterFromSuperclass(Class mvpActivityClass) {

        Type genericSuperclass = mvpActivityClass.getGenericSuperclass();
        // A raw superclass such as plain Foo carries no type arguments to inspect.
        if (!(genericSuperclass instanceof ParameterizedType)) {
            return null;

        }
        Type[] args = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
        for (Type arg : args) {
            // Type variables like P and parameterized arguments like Some<X> are not Class
            // instances, so they are skipped.
            if (arg instanceof Class) {
                Class argCls = (Class) arg;
                // Skips non-presenter arguments such as the binding type, so argument order does
                // not matter.
                if (!BasePresenter.class.isAssignableFrom(argCls)) {
                    continue;
                }

                // the first presenter-typed argument decides; the abstract base itself yields none
                if (argCls.equals(BasePresenter.class))
                    return null;
                return argCls;
            }
        }
        return null;
    }


}
