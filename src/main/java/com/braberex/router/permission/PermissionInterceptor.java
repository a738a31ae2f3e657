package com.braberex.router.permission;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.braberex.router.permission.annotation.Permission;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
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
public class PermissionInterceptor implements IInterceptor {

    private static final String TAG = "PermissionInterceptor";

    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        // ARouter hands the context of the navigation on the postcard
        final Context context = postcard == null ? null : postcard.getContext();
        // With a null callback, nothing is done at all.
        if (callback != null){
            // Each early exit below hands the postcard to callback.onContinue without requesting
            // any permission. This applies when there is no FragmentActivity context, no
            // destination class, no @Permission annotation, or an empty permission list.
            if (postcard == null || context == null || !(context instanceof FragmentActivity)){
                callback.onContinue(postcard);
                LogManager.getPrinter(TAG).i("postcard is empty or context is not Activity");
                return;
            }
            Class clz = postcard.getDestination();
            if (clz == null){
                callback.onContinue(postcard);
                LogManager.getPrinter(TAG).i("destination class is null");
                return;
            }
            Permission permission = (Permission) clz.getAnnotation(Permission.class);
            if (permission == null){
                callback.onContinue(postcard);
                LogManager.getPrinter(TAG).d("no permission annotation");
                return;
            }
            String[] permissions = permission.value();
            if (permissions.length == 0){
                callback.onContinue(postcard);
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
                            // Once all permissions are granted, this makes the same callback.onContinue
                            // call as the early exits.
                            callback.onContinue(postcard);
                        }

                        @Override
                        public void onDenied(String permission, String policy) {
                            super.onDenied(permission, policy);
                            // Listeners are told first, then callback.onInterrupt receives an exception
                            // naming the denied permission.
                            PermissionListenerRegistry.getInstance().notifyPermissionDenied((FragmentActivity) context, permission);
                            callback.onInterrupt(new PermissionDeniedException(permission));
                        }
                    });
                }
            });

        }
    }

    @Override
    public void init(Context context) {

    }
}
