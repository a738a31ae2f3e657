/*
 * Declares the one operation RequestDispatcher implements: send a builder and get back an
 * Observable of the response.
 */
package com.quararen.renovace2.request.dispatch;

import com.quararen.renovace2.request.RequestBuilder;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

public interface  RequestService {

    <T> Observable<T> send(@NonNull RequestBuilder baseRequestBuilder);


}
