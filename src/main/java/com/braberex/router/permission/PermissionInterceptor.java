package com.braberex.router.permission;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.braberex.router.permission.annotation.Permission;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.quararen.log.LogManager;
import com.quararen.permission.PermissionCallback;
import com.quararen.permission.PermissionRequester;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 权限请求拦截器
 */
@Interceptor(priority = 1)
public class PermissionInterceptor implements com.alibaba.android.arouter.facade.e.a_2 {

    private static final String TAG = "PermissionInterceptor";

    @Override
    public void a(final Context context, final Postcard postcard, final com.alibaba.android.arouter.facade.a.a_2 callback) {
        // With a null callback, nothing is done at all.
        if (callback != null){
            // Each early exit below hands context and postcard to callback.a without requesting
            // any permission. This applies when there is no FragmentActivity context, no
            // destination class, no @Permission annotation, or an empty permission list.
            if (postcard == null || context == null || !(context instanceof FragmentActivity)){
                callback.a(context, postcard);
                LogManager.getPrinter(TAG).i("postcard is empty or context is not Activity");
                return;
            }
            Class clz = postcard.t();
            if (clz == null){
                callback.a(context, postcard);
                LogManager.getPrinter(TAG).i("destination class is null");
                return;
            }
            Permission permission = (Permission) clz.getAnnotation(Permission.class);
            if (permission == null){
                callback.a(context, postcard);
                LogManager.getPrinter(TAG).d("no permission annotation");
                return;
            }
            String[] permissions = permission.value();
            if (permissions.length == 0){
                callback.a(context, postcard);
                LogManager.getPrinter(TAG).i("permissions is empty");
                return;
            }
            // The set drops duplicate permission names before the request.
            final Set<String> permissionSet = new HashSet<>(6);
            permissionSet.addAll(Arrays.asList(permissions));
            ((FragmentActivity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The permission request is run through the activity's runOnUiThread.
                    new PermissionRequester((FragmentActivity)context).requestAll(permissionSet, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Once all permissions are granted, this makes the same callback.a
                            // call as the early exits.
                            callback.a(context, postcard);
                        }

                        @Override
                        public void onDenied(String permission, String policy) {
                            super.onDenied(permission, policy);
                            // Listeners are told first, then callback.a receives an exception
                            // naming the denied permission.
                            PermissionListenerRegistry.getInstance().notifyPermissionDenied((FragmentActivity) context, permission);
                            callback.a(new PermissionDeniedException(permission));
                        }
                    });
                }
            });

        }
    }

    @Override
    public void a(Context context) {

    }
}
