/*
 * Helper that the activity base classes own and forward calls to. It holds the host activity
 * through a weak reference, applies a theme chosen by annotation, adapts screen density, and turns
 * lifecycle callbacks into events on one subject. The host creates it in initialize() and then
 * calls the dispatch methods from its own onStart through onDestroy. bindToLifecycle filters that
 * same subject, so a stream ends when its chosen event is pushed. Resume and pause also resume or
 * pause image requests and report to the analysis manager.
 */
package com.gallania.base;

import android.arch.lifecycle.Lifecycle;
import android.support.annotation.NonNull;

import com.quararen.biz.analysis.AnalysisManager;
import com.quararen.frame.FinalActivity;
import com.quararen.imageloader.Images;
import com.quararen.log.Logger;
import com.quararen.permission.PermissionRequester;
import com.gallania.base.annotation.Theme;
import com.gallania.base.callback.EventBusHelper;
import com.gallania.base.city.ConfigCache;
import com.gallania.base.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;

class ActivityDelegate implements LifecycleHost{

    /**
     * Created on the first getPermissionHelper call and then reused for as long as the delegate
     * lives.
     */
    private PermissionRequester permissionHelper;

    /**
     * A hot subject: a subscriber sees only events pushed after it subscribes, and nothing is
     * replayed.
     */
    private PublishSubject<Lifecycle.Event> lifecycleSubject = PublishSubject.create();
    /**
     * Weak so the delegate does not keep a finished activity reachable; once it is cleared,
     * ensureHost throws.
     */
    WeakReference<FinalActivity> hostRef;

    ActivityDelegate(FinalActivity host) {
        this.hostRef = new WeakReference<FinalActivity>(host);
    }

    private void ensureHost() {
        if (hostRef == null || hostRef.get() == null) {
            throw new IllegalArgumentException("host lost");
        }
    }

    @Override
    public void applyTheme() {
        ensureHost();
        Class<?> clz = hostRef.get().getClass();
        // The annotation value is mapped through ConfigCache using the host's package name. A
        // lookup that yields 0 leaves the current theme in place; any other id is passed to
        // setTheme.
        if (clz.isAnnotationPresent(Theme.class)) {
            Theme theme = clz.getAnnotation(Theme.class);
            if (theme != null) {
                int resId = ConfigCache.getInstance().getValue(theme.value(), hostRef.get().getPackageName());
                if (resId != 0) {
                    hostRef.get().setTheme(resId);
                }
            }
        }
    }

    void adaptDensity(int orientation) {
        ensureHost();
        // -1 means no density adaption
        if (orientation != -1) {
            DensityUtil.adaptToOrientation(hostRef.get(), orientation);
        }
    }

    /**
     * The start is logged and emitted on the subject.
     */
    void dispatchStart() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_START);
        Logger.verbose("onStart: " + hostRef.get().getClass(),new Object[0]);
    }

    void dispatchResume() {
        ensureHost();
        lifecycleSubject.onNext(Lifecycle.Event.ON_RESUME);
        Images.resumeRequests(hostRef.get());
        AnalysisManager.getInstance().onResume(hostRef.get());
        Logger.verbose("onresume: " + hostRef.get().getClass(),new Object[0]);
    }

    void dispatchPause() {
        ensureHost();
        lifecycleSubject.onNext(Lifecycle.Event.ON_PAUSE);
        Images.pauseRequests(hostRef.get());
        AnalysisManager.getInstance().onPause(hostRef.get());
        Logger.verbose("onPause: " + hostRef.get().getClass(),new Object[0]);
    }

    void dispatchStop() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_STOP);
    }

    void dispatchDestroy() {
        // Start, resume, pause, stop and destroy are pushed into the subject. A transformer bound to
        // any other event therefore never ends its stream.
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
    }


    @Override
    public PermissionRequester getPermissionHelper() {
        ensureHost();
        // Built on first use, so the requester is bound to the host only when needed; later calls
        // return the same instance.
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(hostRef.get());
        }
        return permissionHelper;
    }

    @Override
    public int getOrientation() {
        // -1 is the value adaptDensity treats as "skip".
        return -1;
    }


    @Override
    @CheckReturnValue
    public <T> LifecycleTransformer<T> bindToLifecycle(@NonNull final Lifecycle.Event event) {
        // Only events equal to the requested one pass. For example, a stream bound to ON_PAUSE is
        // not ended by ON_START or ON_RESUME.
        Observable<Lifecycle.Event> objectObservable = lifecycleSubject.filter(new Predicate<Lifecycle.Event>() {
            @Override
            public boolean test(Lifecycle.Event lifecycleEvent) throws Exception {
                return event.equals(lifecycleEvent);
            }
        });
        return new LifecycleTransformer<T>(objectObservable);
    }

    @Override
    public void registerEventBus(Object obj) {
        // The registration check comes first, so registering an object that is already registered,
        // or unregistering one that is not, does nothing.
        if (!EventBusHelper.getDefault().isRegistered(obj)) {
            EventBusHelper.getDefault().register(obj);
        }
    }

    @Override
    public void unregisterEventBus(Object obj) {
        if (EventBusHelper.getDefault().isRegistered(obj)) {
            EventBusHelper.getDefault().unregister(obj);
        }
    }

}
