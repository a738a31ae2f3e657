/*
 * Static entry point for the networking layer. init or initWithType stores the base URL and debug
 * flag, then initializes Renovace with a client config class. After that, the get, post, delete,
 * put, patch and upload factories return request builders bound to OkHttpConfig, and request runs
 * a builder. The static baseUrl, debug and config fields are shared state read by OkHttpConfig and
 * CommonParamsInterceptor, so init, and setConfig where used, belong before the first request.
 */
package com.quararen.biz.api;

import android.content.Context;

import com.quararen.renovace2.HttpResult;
import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.ResponseInterceptor;
import com.quararen.renovace2.client.HttpClientConfig;
import com.quararen.renovace2.request.BodyRequestBuilder;
import com.quararen.renovace2.request.DeleteRequestBuidler;
import com.quararen.renovace2.request.GetRequestBuidler;
import com.quararen.renovace2.request.PostRequestBuilder;
import com.quararen.renovace2.request.PutRequestBuidler;
import com.quararen.renovace2.request.RequestBuilder;
import com.quararen.renovace2.request.UploadRequestBuidler;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 请求客户端
 */

public class ApiClient {


    // 服务器地址
    static String baseUrl;
    /**
     * Read by OkHttpConfig.configure to decide whether to add logging and whether to leave proxies
     * enabled; it stays false until init sets it.
     */
    static boolean debug = false;
    // 客户端配置
    static ClientConfig config = new ClientConfig() {

        // Default config used until setConfig replaces it: both ids are "0", toId is 0, token and
        // sid are empty, and getExtraParams returns null, so CommonParamsInterceptor sends neither
        // smdev nor cv.
        @Override
        public String getCid() {
            return "0";
        }

        @Override
        public String getAppId() {
            return "0";
        }

        @Override
        public int getToId() {
            return 0;
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public String getSid() {
            return "";
        }

        @Override
        public String getChannel() {
            return "placeholder_error";
        }

        @Override
        public Map<String, Object> getExtraParams() {
            return null;
        }

    };

    /**
     * 初始化客户端
     * <p>
     *
     * @param context
     * @param base
     */
    public static void init(Context context, String base, boolean isDebug) {
        initWithType(context, base, OkHttpConfig.class, isDebug);
    }

    /**
     * 初始化客户端
     * <p>
     *
     * @param context
     * @param base
     * @param configCls 指定 Config 类型，用于自定义一些配置
     */
    public static void initWithType(Context context, String base,
                                    Class<? extends HttpClientConfig> configCls, boolean isDebug) {
        // Both fields are assigned before Renovace.init, so anything init does with configCls
        // already sees the new base URL and debug flag.
        baseUrl = base;
        debug = isDebug;
        Renovace.init(context, configCls, debug);
    }

    /**
     * 注册拦截器
     *
     * @param intercepor
     */
    public static void register(ResponseInterceptor intercepor) {
        Renovace.addResponseInterceptor(intercepor);
    }


    /**
     * 取消注册拦截器
     *
     * @param intercepor
     */
    public static void unregister(ResponseInterceptor intercepor) {
        Renovace.removeResponseInterceptor(intercepor);
    }

    /**
     * 清空缓存
     */
    public static void clearCache() {
        Renovace.getCache().clear();
    }

    /**
     * Get 请求
     *
     * @param url 请求url
     * @return {@link GetRequestBuidler}
     */
    public static GetRequestBuidler get(String url) {
        // Passes OkHttpConfig.class rather than any class given to initWithType; the other
        // factories below do the same.
        return (GetRequestBuidler) Renovace.get(OkHttpConfig.class).url(url);
    }

    /**
     * Post 请求体请求
     *
     * @param url 请求url
     * @return {@link PostRequestBuilder}
     */
    public static PostRequestBuilder post(String url) {
        return (PostRequestBuilder) Renovace.post(OkHttpConfig.class).url(url);
    }

    /**
     * Delete 请求
     *
     * @param url 请求url
     * @return {@link DeleteRequestBuidler}
     */
    public static DeleteRequestBuidler delete(String url) {
        return Renovace.delete(OkHttpConfig.class).url(url);
    }

    /**
     * Put 请求体请求
     *
     * @param url 请求url
     * @return {@link PutRequestBuidler}
     */
    public static PutRequestBuidler put(String url) {
        return Renovace.put(OkHttpConfig.class).url(url);
    }


    /**
     * Patch 请求
     *
     * @param url 请求url
     */
    public static BodyRequestBuilder patch(String url) {
        return Renovace.body(OkHttpConfig.class).url(url);
    }

    /**
     * 上传文件
     *
     * @param url 上传的url地址
     * @return {@link UploadRequestBuidler}
     */
    public static UploadRequestBuidler upload(String url) {
        return Renovace.upload(OkHttpConfig.class).url(url);
    }

    public static <T> Observable<T> request(RequestBuilder builder, Class<T> type) {
        // Asks the builder for HttpResult as the wrapper class and type as the payload class.
        return builder.request(HttpResult.class, type);
    }


    public static void setConfig(ClientConfig config) {
        // The channel is read only when CommonParamsInterceptor is constructed, so a config set
        // afterwards changes every parameter except channel.
        ApiClient.config = config;
    }




}
