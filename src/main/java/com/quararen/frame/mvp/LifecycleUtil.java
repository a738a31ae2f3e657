/*
 * Resolves an Android Lifecycle for an MVP view, whether it is a support activity, a support
 * fragment or a View. A View is resolved through its Context via getLifecycle3. Any other input,
 * null included, either throws or logs and returns null, depending on DebugConfig.isDebug.
 */
package com.quararen.frame.mvp;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quararen.log.Logger;
import com.quararen.ut.debug.DebugConfig;


public class LifecycleUtil {
    /**
     * Resolves the Lifecycle from a FragmentActivity, a support Fragment or a View's context.
     * Anything else, null included, throws if DebugConfig.isDebug is set, or else logs and returns
     * null.
     */
    public static Lifecycle getLifecycle2(MvpView view){
        Lifecycle lifecycle = null;
        Object object = view;
        // FragmentActivity and support Fragment expose getLifecycle directly; a View has no
        // lifecycle of its own, so its host context is used instead.
        if(object instanceof FragmentActivity){
            lifecycle =((FragmentActivity) object).getLifecycle();
        }else if(object instanceof Fragment){
            lifecycle =((Fragment) object).getLifecycle();
        }else if(object instanceof View){
            // A View whose context is not itself a FragmentActivity, such as a wrapped context,
            // ends in getLifecycle3's failure branch.
            Context context = ((View)object).getContext();
            lifecycle = getLifecycle3(context);
        }else{
            if (DebugConfig.isDebug) {
                throw new RuntimeException("lifecycle is null, check your Activity or Fragment");
            }else{
                Logger.error("lifecycle is null, check your Activity or Fragment");
            }
        }
        return lifecycle;
    }

    /**
     * Only a FragmentActivity context has a Lifecycle here; any other context, or null, takes the
     * throw-or-log branch.
     */
    public static Lifecycle getLifecycle3(Context object){
        Lifecycle lifecycle = null;
        if(object instanceof FragmentActivity){
            lifecycle =((FragmentActivity) object).getLifecycle();
        }else{
            if (DebugConfig.isDebug) {
                throw new RuntimeException("lifecycle is null, check your Activity or Fragment");
            }else{
                Logger.error("lifecycle is null, check your Activity or Fragment");
            }
        }
        return lifecycle;
    }
}
