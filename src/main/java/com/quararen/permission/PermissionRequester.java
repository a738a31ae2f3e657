/*
 * Requests Android runtime permissions through RxPermissions, bound to a fragment or activity at
 * construction, and reports each outcome to a PermissionCallback. Single requests report grant or
 * denial with either the formatted denial tip or a caller message, and an error from the request
 * stream counts as a denial. Multi-permission requests walk an iterator one permission at a time,
 * skip those already granted, and ask for the next only after the previous was granted, so the
 * first refusal ends the chain and onGranted fires once every item is granted or the collection is
 * empty.
 */
package com.quararen.permission;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Description: 运行时权限申请工具
 */
public final class PermissionRequester {

    /**
     * Set by both constructors, so non-null once the object exists.
     */
    private RxPermissions rxPermissions = null;


    public PermissionRequester(@NonNull Fragment fragment) {
        rxPermissions = new RxPermissions(fragment);
    }

    public PermissionRequester(@NonNull FragmentActivity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    /**
     * 申请单个权限
     * @param permission 权限项
     * @param callback 结果回调
     */
    public void request(@NonNull final String permission, final PermissionCallback callback) {
        // The request emits a Boolean that is true only when the permission is granted.
        rxPermissions.request(permission).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    if (callback != null) {
                        // The tip comes from PermissionHelper, so PermissionHelper.init must have
                        // run.
                        callback.onDenied(permission, PermissionHelper.getFormattedString(R.string.permissions_denied_tips));
                    }
                } else {
                    if (callback != null) {
                        callback.onGranted();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A stream error is reported the same way as a refusal.
                if (callback != null) {
                    callback.onDenied(permission, PermissionHelper.getFormattedString(R.string.permissions_denied_tips));
                }
            }
        });
    }

    /**
     * 申请单个权限
     * @param permission 权限项
     * @param message 权限说明
     * @param callback 结果回调
     */
    public void requestWithMessage(@NonNull final String permission, @NonNull final String message, final PermissionCallback callback) {
        // Same flow as request, but the caller's message is passed on refusal and on error.
        rxPermissions.request(permission).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    if (callback != null) {
                        callback.onDenied(permission, message);
                    }
                } else {
                    if (callback != null) {
                        callback.onGranted();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    callback.onDenied(permission, message);
                }
            }
        });
    }

    /**
     * 申请多个权限，按权限的key-value定义顺序申请，第一个被拒绝时取消申请，并返回被拒绝的权限项及提示信息。
     * @param permissions 权限项以及相应的提示信息
     * @param callback 结果回调
     */
    public void requestAll(@NonNull final Map<String, String> permissions, final PermissionCallback callback) {
        // Order follows the map's iteration order: a LinkedHashMap keeps insertion order, a
        // HashMap has no fixed order.
        requestEntries(permissions.entrySet().iterator(), callback);
    }

    public void requestEntries(@NonNull final Iterator<Map.Entry<String, String>> permissionEntries, final PermissionCallback callback) {

        // Reached with an empty map, or after every entry was granted; onGranted fires once.
        if (!permissionEntries.hasNext()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }

        // Final so the consumers below can use this entry after the iterator has moved on.
        final Map.Entry<String, String> entry = permissionEntries.next();
        // An already granted permission shows no dialog and recurses at once, one stack frame per
        // such entry.
        if (rxPermissions.isGranted(entry.getKey())) {
            requestEntries(permissionEntries, callback);
        } else {
            // Example: entries A granted, B and C not: A is skipped and B requested; if B is
            // refused, onDenied gets B and B's message and C is never asked; if granted, C is
            // requested from inside this consumer.
            rxPermissions.request(entry.getKey()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        if (callback != null) {
                            callback.onDenied(entry.getKey(), entry.getValue());
                        }
                    } else {
                        // The same iterator carries on across asynchronous steps, so the caller
                        // must leave the map unchanged until a callback fires.
                        requestEntries(permissionEntries, callback);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callback != null) {
                        callback.onDenied(entry.getKey(), entry.getValue());
                    }
                }
            });
        }
    }

    /**
     * 申请多个权限，按权限的顺序申请，第一个被拒绝时取消申请，并返回被拒绝的权限项。
     * @param permissions 权限
     * @param callback 结果回调
     */
    public void requestAll(@NonNull final Set<String> permissions, final PermissionCallback callback) {
        // Follows the set's iteration order, as with the map version.
        requestNames(permissions.iterator(), callback);
    }

    /**
     * Same walk as requestEntries, but each refusal or error reports the formatted denial tip
     * instead of a per-permission message.
     */
    public void requestNames(@NonNull final Iterator<String> permissionNames, final PermissionCallback callback) {

        if (!permissionNames.hasNext()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }

        final String permission = permissionNames.next();
        if (rxPermissions.isGranted(permission)) {
            requestNames(permissionNames, callback);
        } else {
            rxPermissions.request(permission).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        if (callback != null) {
                            // Stops the chain at the first refused permission; later names are
                            // never requested.
                            callback.onDenied(permission, PermissionHelper.getFormattedString(R.string.permissions_denied_tips));
                        }
                    } else {
                        requestNames(permissionNames, callback);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callback != null) {
                        callback.onDenied(permission, PermissionHelper.getFormattedString(R.string.permissions_denied_tips));
                    }
                }
            });
        }
    }
}
