/*
 * Holds the body for a Body-type request. Each setter replaces the stored RequestBody and returns
 * the builder so calls can be chained, and the last setter called wins. The JSON string and object
 * setters first convert their input into a RequestBody.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.client.ClientConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 构建带请求体的请求，请求体可以是RequestBody、json字符串或者json对象
 */
public class BodyRequestBuilder extends RequestBuilder<BodyRequestBuilder> {

    private RequestBody requestBody;

    public BodyRequestBuilder(Class<? extends ClientConfig> clientConfigCls) {
        super(RequestType.Body, clientConfigCls);
    }

    public BodyRequestBuilder setRequestBody(RequestBody body) {
        this.requestBody = body;
        return this;
    }

    /**
     * 传递json字符串
     */
    public BodyRequestBuilder setJsonString(String json) {
        // The string is wrapped unchanged under the application/json; charset=utf-8 media type.
        return setRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
    }

    /**
     * 传递json object对象
     */
    public BodyRequestBuilder setJsonObject(Object json) {
        // The shared Renovace instance does the conversion from object to body.
        return setRequestBody(Renovace.getInstance().toRequestBody(json));
    }

    /**
     * Short alias that behaves exactly like setJsonObject.
     */
    public BodyRequestBuilder body(Object json) {
        return setJsonObject(json);
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }
}
