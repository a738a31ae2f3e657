/*
 * Builds Retrofit service interfaces that share one OkHttpClient. init stores the context, the
 * HttpClientConfig class and the debug flag. create then takes that config's base URL, builds the
 * client from it on first use, and caches one Retrofit per base URL. Config classes are created by
 * reflection once and kept in a map, so each class acts as a singleton. Bodies are written and
 * responses read with one shared Gson. The call adapters subscribe on the io scheduler and, for
 * methods annotated with ThreadStrategy, deliver results on the chosen thread. init must come
 * before create, otherwise client() throws.
 */
package com.quararen.renovace2;

import android.content.Context;

import com.google.gson.Gson;
import com.quararen.renovace2.client.ClientConfig;
import com.quararen.renovace2.client.HttpClientConfig;
import com.quararen.renovace2.request.BodyRequestBuilder;
import com.quararen.renovace2.request.DeleteRequestBuidler;
import com.quararen.renovace2.request.GetRequestBuidler;
import com.quararen.renovace2.request.PostRequestBuilder;
import com.quararen.renovace2.request.PutRequestBuidler;
import com.quararen.renovace2.request.UploadRequestBuidler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 门面：按 init 指定的配置创建接口，请求体以 json 发送、响应以 json 解析。
 * 请求在 io 线程执行，标注了 {@link ThreadStrategy} 的方法在其指定线程回调结果。
 */
public class Renovace {

    /**
     * Media type of every body built by toRequestBody.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Eager singleton; retrofit() uses its Gson for the converter, so responses are parsed the
     * same way toRequestBody writes bodies.
     */
    private static final Renovace instance = new Renovace();

    /**
     * Set by init; configCls also picks the client and the default base URL used by create(Class).
     */
    private static Context context;
    private static Class<? extends HttpClientConfig> configCls;
    private static boolean debug;

    /**
     * One instance per config class, created on the first getConfig call and kept across init
     * calls, since init clears only the client and the Retrofit cache.
     */
    private static final Map<Class<?>, ClientConfig> configs = new ConcurrentHashMap<>();
    /**
     * 已创建的 Retrofit（按服务器地址），clear 后按当前配置重新创建
     */
    private static final Map<String, Retrofit> cache = new ConcurrentHashMap<>();
    /**
     * Built from configCls on first use by client(); init resets it to null so a later init with
     * another config gets a new client.
     */
    private static OkHttpClient client;
    /**
     * Copy-on-write list: interceptors can be added or removed from any thread, and a reader
     * iterating it sees a fixed snapshot.
     */
    private static final List<ResponseInterceptor> responseInterceptors = new CopyOnWriteArrayList<>();

    private final Gson gson = new Gson();

    public static void init(Context ctx, Class<? extends HttpClientConfig> cls, boolean isDebug) {
        // Keeps the application context when there is one, so a passed Activity is not held by the
        // static field.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        configCls = cls;
        debug = isDebug;
        // Dropping the client and the cached Retrofits makes the next create use the new config
        // class and debug setting.
        client = null;
        cache.clear();
    }

    public static Renovace getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Same value as getContext.
     */
    public static Context get() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Returns the live map, not a copy; removing an entry makes the next create for that URL build
     * a new Retrofit.
     */
    public static Map<String, Retrofit> getCache() {
        return cache;
    }

    /**
     * Looks up the config or creates it by reflection, so the class needs an accessible
     * no-argument constructor; any failure is rethrown as IllegalArgumentException naming the
     * class.
     */
    public static ClientConfig getConfig(Class<? extends ClientConfig> cls) {
        ClientConfig config = configs.get(cls);
        if (config == null) {
            try {
                config = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + cls, e);
            }
            configs.put(cls, config);
        }
        return config;
    }

    /**
     * Synchronized, so the client is built once even when several threads call create together;
     * throws until init has set a config class.
     */
    private static synchronized OkHttpClient client() {
        if (configCls == null) {
            throw new IllegalStateException("Renovace.init has not been called");
        }
        if (client == null) {
            // The cast holds because init accepts only HttpClientConfig subclasses; the config
            // instance is the same one getConfig returns to other callers.
            client = ((HttpClientConfig) getConfig(configCls)).createClient();
        }
        return client;
    }

    /**
     * Returns the Retrofit cached under this exact base URL string, and on a miss builds one with
     * the shared client, the shared Gson converter and ThreadCallAdapterFactory.
     */
    private static Retrofit retrofit(String baseUrl) {
        Retrofit retrofit = cache.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create(instance.gson))
                    .addCallAdapterFactory(new ThreadCallAdapterFactory())
                    .build();
            cache.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * 按 init 指定配置的服务器地址创建接口
     */
    public static <T> T create(Class<T> service) {
        // Called first so a missing init fails with IllegalStateException; otherwise
        // getConfig(null) would reach ConcurrentHashMap.get(null) and throw NullPointerException.
        client();
        return create(getConfig(configCls).baseUrl(), service);
    }

    public static <T> T create(String baseUrl, Class<T> service) {
        return retrofit(baseUrl).create(service);
    }

    /**
     * Serializes any object with the shared Gson into a UTF-8 JSON request body.
     */
    public RequestBody toRequestBody(Object object) {
        return RequestBody.create(JSON, gson.toJson(object));
    }

    public static void addResponseInterceptor(ResponseInterceptor interceptor) {
        responseInterceptors.add(interceptor);
    }

    public static void removeResponseInterceptor(ResponseInterceptor interceptor) {
        responseInterceptors.remove(interceptor);
    }

    public static List<ResponseInterceptor> getRespCodeinteceptorList() {
        return responseInterceptors;
    }

    /**
     * Each of these factories returns a new builder for the given config class.
     */
    public static GetRequestBuidler get(Class<? extends ClientConfig> cls) {
        return new GetRequestBuidler(cls);
    }

    public static PostRequestBuilder post(Class<? extends ClientConfig> cls) {
        return new PostRequestBuilder(cls);
    }

    public static PutRequestBuidler put(Class<? extends ClientConfig> cls) {
        return new PutRequestBuidler(cls);
    }

    public static DeleteRequestBuidler delete(Class<? extends ClientConfig> cls) {
        return new DeleteRequestBuidler(cls);
    }

    public static BodyRequestBuilder body(Class<? extends ClientConfig> cls) {
        return new BodyRequestBuilder(cls);
    }

    public static UploadRequestBuidler upload(Class<? extends ClientConfig> cls) {
        return new UploadRequestBuidler(cls);
    }

    /**
     * RxJava2 适配：请求在 io 线程同步执行，ThreadStrategy 指定的线程上回调
     */
    private static class ThreadCallAdapterFactory extends CallAdapter.Factory {

        /**
         * Retrofit's RxJava2 factory created with the io scheduler, so every call it adapts
         * subscribes on io.
         */
        private final RxJava2CallAdapterFactory delegate =
                RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // The delegate decides whether it handles the return type; null means it is not an Rx
            // type, and Retrofit then tries its other factories.
            final CallAdapter<Object, ?> adapter =
                    (CallAdapter<Object, ?>) delegate.get(returnType, annotations, retrofit);
            if (adapter == null) {
                return null;
            }
            ThreadStrategy strategy = null;
            // Scans the method's annotations for ThreadStrategy; without one, the delegate's
            // adapter is returned unchanged and results stay on the io thread.
            for (Annotation annotation : annotations) {
                if (annotation instanceof ThreadStrategy) {
                    strategy = (ThreadStrategy) annotation;
                }
            }
            if (strategy == null) {
                return adapter;
            }
            final RxThread thread = strategy.observeThread();
            // The wrapper keeps the delegate's response type and adds observeOn only to Observable
            // results; Flowable, Single and the other types pass through unchanged.
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(retrofit2.Call<Object> call) {
                    Object adapted = adapter.adapt(call);
                    if (adapted instanceof Observable) {
                        return ((Observable<?>) adapted).observeOn(thread.scheduler());
                    }
                    return adapted;
                }
            };
        }
    }
}
