/*
 * Retrofit interface whose methods each take a complete URL and per-call headers, so one instance
 * serves any endpoint. Every call returns the raw ResponseBody in an Observable and leaves parsing
 * to the caller.
 */
package com.quararen.renovace2;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 通用请求接口，供 RequestDispatcher 按请求类型调用
 */
public interface HttpApi {

    /**
     * Params go into the query string; delete below does the same.
     */
    @GET
    Observable<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers,
                                 @QueryMap Map<String, Object> params);

    /**
     * Params are sent form-encoded in the body; put below works alike.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers,
                                  @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @PUT
    Observable<ResponseBody> put(@Url String url, @HeaderMap Map<String, String> headers,
                                 @FieldMap Map<String, Object> params);

    @DELETE
    Observable<ResponseBody> delete(@Url String url, @HeaderMap Map<String, String> headers,
                                    @QueryMap Map<String, Object> params);

    /**
     * Streaming keeps Retrofit from reading the whole body into memory, so large downloads are
     * read from the stream, which the caller must close.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * The body is sent as given, with its own content type.
     */
    @POST
    Observable<ResponseBody> postBody(@Url String url, @HeaderMap Map<String, String> headers,
                                      @Body RequestBody body);

    @Multipart
    @POST
    Observable<ResponseBody> uploadFiles(@Url String url, @HeaderMap Map<String, String> headers,
                                         @Part List<MultipartBody.Part> parts);

    /**
     * Sends the RequestBody as a part named file, followed by one prebuilt part.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @HeaderMap Map<String, String> headers,
                                        @Part("file") RequestBody body, @Part MultipartBody.Part part);
}
