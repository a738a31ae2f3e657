/*
 * Collects a request's method, config class, relative url, headers and params, and sends itself
 * through RequestDispatcher to get an Observable of the raw ResponseBody. The request and execute
 * overloads parse that body with Gson. One parses it as a wrapper parameterized by the payload
 * class and unwraps its data; the other parses it straight into the given class. R is the concrete
 * builder type, so a chained url call keeps subclass methods available.
 */
package com.quararen.renovace2.request;

import com.google.gson.Gson;
import com.quararen.renovace2.HttpResult;
import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.client.ClientConfig;
import com.quararen.renovace2.request.dispatch.RequestDispatcher;
import com.quararen.renovace2.util.TypeUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * 请求构建基类：请求类型、配置（服务器地址）、url、请求头和参数
 */
public abstract class RequestBuilder<R extends RequestBuilder> {

    private final RequestType method;
    private final Class<? extends ClientConfig> clientConfigCls;
    private String url;
    /**
     * Both maps keep insertion order; callers fill them through the getters, which return the live
     * maps.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Object> params = new LinkedHashMap<>();

    public RequestBuilder(RequestType method, Class<? extends ClientConfig> clientConfigCls) {
        this.method = method;
        this.clientConfigCls = clientConfigCls;
    }

    @SuppressWarnings("unchecked")
    public R url(String url) {
        this.url = url;
        return (R) this;
    }

    public RequestType getMethod() {
        return method;
    }

    /**
     * Resolved on every call from the shared config instance for the class.
     */
    public String getBaseUrl() {
        return Renovace.getConfig(clientConfigCls).baseUrl();
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Observable<ResponseBody> request() {
        return new RequestDispatcher().send(this);
    }

    /**
     * 响应按 wrapperCls&lt;type&gt; 解析，返回其中的数据
     */
    public <T> Observable<T> request(Class<? extends HttpResult> wrapperCls, Class<T> type) {
        // Builds wrapperCls<type>, e.g. HttpResult<User> from HttpResult.class and User.class, so
        // Gson fills data with the payload type.
        final java.lang.reflect.Type resultType = TypeUtils.newParameterizedType(wrapperCls, type);
        return request().map(new Function<ResponseBody, T>() {
            @Override
            public T apply(ResponseBody body) throws Exception {
                try {
                    HttpResult<T> result = new Gson().fromJson(body.charStream(), resultType);
                    return result.getData();
                } finally {
                    body.close();
                }
            }
        });
    }

    /**
     * 响应体直接按 type 解析
     */
    public <T> Observable<T> execute(final Class<T> type) {
        return request().map(new Function<ResponseBody, T>() {
            @Override
            public T apply(ResponseBody body) throws Exception {
                try {
                    return new Gson().fromJson(body.charStream(), type);
                } finally {
                    body.close();
                }
            }
        });
    }
}
