/*
 * Contract shared by the activity bases. It covers ending Rx streams at a lifecycle event,
 * event-bus registration, theme application, a permission helper, and the density orientation
 * mode. LifecycleTransformer ends a stream when its lifecycle source emits.
 */
package com.gallania.base;

import android.arch.lifecycle.Lifecycle;
import android.support.annotation.NonNull;

import com.quararen.permission.PermissionRequester;
import com.gallania.base.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public interface LifecycleHost {

    /**
     * 参考RxLifecycle 实现，
     * source 发出事件时结束上游订阅
     *
     * @param <T>
     */
    class LifecycleTransformer<T> implements ObservableTransformer<T,T> {
        /**
         * Any emission ends the upstream; the emitted values themselves are ignored.
         */
        final Observable<?> source;

        LifecycleTransformer(@NonNull Observable<?> observable){
            this.source = observable;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // takeUntil completes the upstream at the first item from source; for example, a
            // source filtered to ON_PAUSE completes it at the first pause after subscription.
            return upstream.takeUntil(source);
        }

    }


    /***
     * 在指定生命周期事件发生时解除订阅，参考RxLifecycle
     *
     * @param event
     * @param <T>
     * @return
     */
    <T> LifecycleTransformer<T> bindToLifecycle(@NonNull Lifecycle.Event event);

    /**
     * event bus register
     *
     * @param obj
     */
    void registerEventBus(Object obj);


    /**
     * event bus unRegister
     *
     * @param obj
     */
    void unregisterEventBus(Object obj);


    void applyTheme();


    PermissionRequester getPermissionHelper();


    /**
     * Passed to density adaptation by the bases that perform it; -1 skips adaptation.
     */
    @DensityUtil.OrientationMode
    int getOrientation();
}
