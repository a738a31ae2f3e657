/*
 * Process-wide singleton that keeps weakly held permission-denied listeners and calls each live
 * one when a denial is reported. Each listener is added only once, by identity, and listeners
 * already collected are pruned while notifying.
 */
package com.braberex.router.permission;

import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 请求权限中心
 */
public class PermissionListenerRegistry {

    private static final PermissionListenerRegistry INSTANCE = new PermissionListenerRegistry();

    /**
     * Weak references let registered listeners be garbage-collected without being removed
     * explicitly.
     */
    private List<WeakReference<PermissionListener>> listeners;

    public static PermissionListenerRegistry getInstance() {
        return INSTANCE;
    }

    private PermissionListenerRegistry(){
        listeners = new ArrayList<>(4);
    }

    public void addListener(PermissionListener listener){
        // A listener already held is not added twice, and null is ignored.
        if (!containsReference(listeners, listener) && listener!=null)
            listeners.add(new WeakReference<>(listener));
    }

    public void notifyPermissionDenied(FragmentActivity activity, String permission){
        Iterator<WeakReference<PermissionListener>> iterator = listeners.iterator();
        while (iterator.hasNext()){
            WeakReference<PermissionListener> ref = iterator.next();
            // Cleared references are dropped as they are met, so the list shrinks only during
            // notification.
            if (ref.get() == null){
                iterator.remove();
            }
            PermissionListener listener = ref.get();
            if (listener != null){
                listener.onPermissionDenied(activity, permission);
            }
        }
    }

    private static boolean containsReference(List list, Object obj){
        for (Object item : list){
            if (item instanceof WeakReference){
                WeakReference weak = (WeakReference)item;
                // Comparison is by identity, not equals.
                if (weak.get() != null && weak.get() == obj){
                    return true;
                }
            }
        }
        return false;
    }

    public interface PermissionListener{
        void onPermissionDenied(FragmentActivity activity, String permission);
    }
}
