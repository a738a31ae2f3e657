/*
 * Sets up ARouter and routes URLs through it. init registers the generated route tables, starts
 * ARouter and creates the interceptor list; addInterceptor and navigate depend on that list, so
 * init must run first. navigate checks a RouteBuilder, splits its path into a bare path plus query
 * extras via parseQueryParams, and lets the first working Interceptor2 rewrite the Postcard.
 * dispatch then hands the Postcard to ARouter with a request code taken from the tag. The
 * navigateTo, navigateWithParam and getService shortcuts call ARouter directly, skipping
 * interceptors and query parsing.
 */
package com.quararen.router;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Router {

    public final static String KEY_PARAMS = "pincerouter_key_params";

    private static final String TAG = "PRouter";
    /**
     * Held weakly so that registering does not keep an interceptor alive. The list is null until
     * init, and cleared entries are pruned only as applyInterceptors walks it.
     */
    private static List<WeakReference<Interceptor2>> interceptors;

    public static void init(Application application) {
        initWithDebug(application, false);
    }

    public static void initWithDebug(Application application, boolean isDebug) {
        // A null application does nothing, leaving interceptors null, so later addInterceptor
        // calls are dropped.
        if (application != null) {
            if (isDebug) {
                ARouter.openLog();
                ARouter.openDebug();
            }
            registerRouteTables();
            ARouter.init(application);
            // Each successful call makes a fresh list, dropping any interceptors added before it.
            interceptors = new ArrayList<>(4);
        }
    }


    /**
     * Hands ARouter the route, interceptor and provider tables that arouter-compiler generated for this app
     * (module name "app") and the ones arouter-api ships, through LogisticsCenter.register(String), the call
     * the arouter-register plugin writes into ARouter's loadRouterMap. ARouter otherwise looks for them by
     * scanning the installed dex files. Must run before ARouter.init, which loads the interceptors.
     */
    private static void registerRouteTables() {
        String[] tables = {"Root$$app", "Interceptors$$app", "Providers$$app", "Root$$arouterapi", "Providers$$arouterapi"};
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : tables) {
                String name = "com.alibaba.android.arouter.routes.ARouter$$" + table;
                try {
                    Class.forName(name);
                } catch (ClassNotFoundException e) {
                    // not generated: the build holds no route, interceptor or provider of that kind
                    continue;
                }
                register.invoke(null, name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void addInterceptor(Interceptor2 interceptor2) {
        // Duplicates are detected against live references only, so the same instance is not added
        // twice while it is still reachable.
        if (interceptor2 != null && interceptors != null && !containsRef(interceptors, interceptor2)) {
            interceptors.add(new WeakReference<Interceptor2>(interceptor2));
        }
    }

    private static boolean containsRef(List list, Object obj) {
        for (Object o : list) {
            if (!(o instanceof WeakReference)) {
                continue;
            }
            WeakReference ref = (WeakReference) o;
            // Compares with == rather than equals, so two equal but distinct interceptors are both
            // kept; cleared references never match.
            if (ref.get() != null && ref.get() == obj) {
                return true;
            }
        }
        return false;
    }

    private static Postcard applyInterceptors(Postcard postcard) {
        // With interceptors still null before init this throws NullPointerException. navigate
        // catches it as a PRESLOVE_ERROR; interceptUrl does not.
        Iterator<WeakReference<Interceptor2>> iterator = interceptors.iterator();
        while (iterator.hasNext()) {
            WeakReference<Interceptor2> interceptor = iterator.next();
            if (interceptor.get() == null) {
                iterator.remove();
                continue;
            }
            Interceptor2 interceptor2 = interceptor.get();
            try {
                // The returned Postcard replaces the input and is what navigate dispatches, so an
                // interceptor may rewrite it or return a different object.
                postcard = interceptor2.intercept(postcard);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            // Only the first interceptor that returns normally is applied. Example: with [cleared,
            // A throws, B, C], the cleared entry is removed, A is logged and skipped, B's result
            // is returned and C is never called.
            break;
        }
        return postcard;
    }


    public static void navigate(Context context, @NonNull RouteBuilder builder) {
        Postcard postcard = builder.getPostcard();
        // Checked before any parsing: an empty or null path reports PRESLOVE_ERROR "url null"
        // without touching ARouter.
        if (TextUtils.isEmpty(postcard.getPath())) {
            if (builder.getCallback() != null) {
                builder.getCallback().onError(RouteListener.ErrorType.PRESLOVE_ERROR, "url null");
            }
            return;
        }
        if (context == null) {
            if (builder.getCallback() != null) {
                builder.getCallback().onError(RouteListener.ErrorType.PRESLOVE_ERROR, "context null");
            }
            return;
        }
        try {
            Uri uri = Uri.parse(postcard.getPath());
            postcard.setUri(uri);
            // the routes are looked up by path alone; the query goes into the extras below
            postcard.setPath(uri.getPath());
            //解析url携带的参数，添加到携带对象内。
            Map<String, String> paramsMap = parseQueryParams(uri);
            builder.withMap(paramsMap);

            Postcard postcard1 = applyInterceptors(postcard);

            // With no listener ARouter gets a null callback, so lost or interrupted routes go
            // unreported.
            NavigationCallback callbackAdapter = builder.getCallback() == null ? null : new CallbackAdapter(builder.getCallback());

            dispatch(context, postcard1, callbackAdapter);
        } catch (Exception e) {
            // Any exception from parsing, the interceptors or dispatch lands here, and the
            // listener hears only the fixed message "uri error".
            if (builder.getCallback() != null) {
                builder.getCallback().onError(RouteListener.ErrorType.PRESLOVE_ERROR, "uri error");
            }
        }
    }

    public static void navigate(Context context, String url) {
        // Shortcut with no listener, so every failure is silent.
        navigate(context, new RouteBuilder(url));
    }

    /**
     * parse the query params of the uri
     *
     * @param uri uri
     * @return map
     */
    public static HashMap<String, String> parseQueryParams(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Uses the still-encoded query so that "&" and "=" inside encoded values do not split
        // pairs; each part is decoded exactly once below.
        String queryStr = uri.getEncodedQuery();
        if (TextUtils.isEmpty(queryStr)) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>(8);
        try {
            //url=之后的全部内容整体解码，作为url参数的值
            int startIndex = queryStr.startsWith("url=") ? 0 : queryStr.indexOf("&url=") + 1;
            if (queryStr.startsWith("url=") || startIndex > 0) {
                String param = queryStr.substring(startIndex + 4);
                params.put("url", URLDecoder.decode(param, "UTF-8"));
                queryStr = queryStr.substring(0, startIndex);
            }
            if (queryStr.length() > 0) {
                String[] pairs = queryStr.split("&");
                for (String pair : pairs) {
                    final int idx = pair.indexOf("=");
                    // Pairs with no "=", an empty name ("=x") or an empty value ("x=") are
                    // skipped, and a repeated name keeps its last value.
                    if (idx > 0 && idx < pair.length() - 1) {
                        final String name = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                        final String value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                        params.put(name, value);
                    }
                }
            }
        } catch (Exception e) {
            // A decoding failure stops parsing but still returns the pairs read so far.
            e.printStackTrace();
        }
        return params;
    }


    private static void dispatch(Context context, Postcard postcard, NavigationCallback callback) {
        // an Integer tag is the request code the caller's onActivityResult waits for
        int requestCode = postcard.getTag() instanceof Integer ? (Integer) postcard.getTag() : -1;
        // ARouter takes a tag still set after its interceptors for the exception that stopped them
        postcard.setTag(null);
        // A requestCode of -1 asks ARouter for a plain start rather than one that waits for a
        // result.
        ARouter.getInstance().navigation(context, postcard, requestCode, callback);
    }


    public static Object navigateWithParam(Context context, String path, Object param) {
        // Bypasses the interceptors, query parsing and dispatch: param stays as the tag ARouter
        // sees, and navigation's result is returned as is.
        return ARouter.getInstance().build(path).setTag(param).navigation(context);
    }

    public static Object navigateTo(Context context, String path) {
        return ARouter.getInstance().build(path).navigation(context);
    }

    public static Object getService(String path) {
        // No context is passed, which is the form ARouter uses to fetch a provider registered
        // under path; no interceptors are applied.
        return ARouter.getInstance().build(path).navigation();
    }

    public static void interceptUrl(String url) {
        Postcard postcard = new Postcard();
        postcard.setUri(Uri.parse(url));
        // Only the uri is set. The interceptors run for their side effects, and the Postcard they
        // return is discarded.
        applyInterceptors(postcard);
    }

}
