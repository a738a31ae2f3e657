/*
 * Declares the Retrofit endpoint that posts an image upload request as the body to
 * user/image/upload and returns the reply as an RxJava Observable observed on the main thread.
 */
package com.quararen.biz.resource.service.image

import com.quararen.lib_annotation.method.MonitorRemoteMethod
import com.quararen.renovace2.RxThread
import com.quararen.renovace2.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import vchat.core.user.ImageUploadRequest
import vchat.core.user.ImageUploadResponse

interface ImageUploadService {
    @ThreadStrategy(observeThread = RxThread.MAIN)
    @POST("user/image/upload")
    @MonitorRemoteMethod
    fun upload(@Body request: ImageUploadRequest): Observable<ImageUploadResponse>
}
