/*
 * Turns a RequestBuilder into an RxJava Observable of raw response bodies by choosing the HttpApi
 * call that matches the builder's method. Each branch builds an HttpApi for the builder's base URL
 * through Renovace.create, then passes the relative URL and headers, plus params, a request body
 * or multipart parts depending on the method. The Body and UploadFile branches cast the builder to
 * a subclass, so a builder reporting those methods must be that subclass or a ClassCastException
 * is thrown.
 */
package com.quararen.renovace2.request.dispatch;

import com.quararen.renovace2.HttpApi;
import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.request.BodyRequestBuilder;
import com.quararen.renovace2.request.RequestBuilder;
import com.quararen.renovace2.request.UploadRequestBuidler;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class RequestDispatcher implements RequestService {

    @Override
    public Observable<ResponseBody> send(RequestBuilder requestBuilder) {

        // A null builder gets Observable.never() instead of an exception, so a subscriber receives
        // no item, error or completion.
        if (requestBuilder == null) {
            return Observable.never();
        }

        // This starting value is what is returned when the method matches no case and falls into
        // the empty default, so an unhandled method also never emits.
        Observable<ResponseBody> baseObservable = Observable.never();

        switch (requestBuilder.getMethod()) {
            case Get:
                baseObservable = Renovace.create(requestBuilder.getBaseUrl(), HttpApi.class).get(
                        requestBuilder.getUrl(),
                        requestBuilder.getHeaders(),
                        requestBuilder.getParams());
                break;
            case Post:
                baseObservable = Renovace.create(requestBuilder.getBaseUrl(), HttpApi.class).post(
                        requestBuilder.getUrl(),
                        requestBuilder.getHeaders(),
                        requestBuilder.getParams());
                break;
            case Put:
                baseObservable = Renovace.create(requestBuilder.getBaseUrl(), HttpApi.class).put(
                        requestBuilder.getUrl(),
                        requestBuilder.getHeaders(),
                        requestBuilder.getParams());
                break;
            case Delete:
                baseObservable = Renovace.create(requestBuilder.getBaseUrl(), HttpApi.class).delete(
                        requestBuilder.getUrl(),
                        requestBuilder.getHeaders(),
                        requestBuilder.getParams());
                break;
            // Download sends only the URL and headers; any params on the builder are ignored here.
            case Download:
                baseObservable = Renovace.create(requestBuilder.getBaseUrl(), HttpApi.class).download(
                        requestBuilder.getUrl(),
                        requestBuilder.getHeaders());
                break;
            case Body:
                baseObservable = Renovace.create(requestBuilder.getBaseUrl(), HttpApi.class).postBody(
                        requestBuilder.getUrl(),
                        requestBuilder.getHeaders(),
                        ((BodyRequestBuilder) requestBuilder).getRequestBody());
                break;
            case UploadFile:
                // One HttpApi instance serves both upload calls below.
                HttpApi httpApi = Renovace.create(requestBuilder.getBaseUrl(), HttpApi.class);
                UploadRequestBuidler uploadRequestBuidler = (UploadRequestBuidler) requestBuilder;

                // With several files the parts from buildParts are sent through uploadFiles;
                // otherwise uploadFile gets both the request body from toRequestBody and the
                // single part from buildPart.
                if (uploadRequestBuidler.hasMultipleFiles()) {
                    baseObservable = httpApi.uploadFiles(
                            requestBuilder.getUrl(),
                            requestBuilder.getHeaders(),
                            uploadRequestBuidler.buildParts());
                } else {
                    baseObservable = httpApi.uploadFile(
                            requestBuilder.getUrl(),
                            requestBuilder.getHeaders(),
                            uploadRequestBuidler.toRequestBody(),
                            uploadRequestBuidler.buildPart());
                }
                break;
            default:
        }

        return baseObservable;
    }
}
