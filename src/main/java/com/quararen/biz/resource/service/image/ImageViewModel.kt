/*
 * Gets an upload key and token from the server, then sends a local file to Qiniu with them.
 * uploadAvatar and uploadImage differ only in bucket. Each one requests one token and attaches a
 * one-shot observer to uploadLiveData, which removes itself on success or error.
 */
package com.quararen.biz.resource.service.image

import android.app.Application
import android.support.v4.app.FragmentActivity
import com.quararen.qiniu.QiniuUploader
import com.quararen.qiniu.UploadListener
import com.quararen.viewmodel.callback.ToastObserver
import java.io.File
import vchat.core.user.ImageUploadRequest
import vchat.core.user.ImageUploadResponse

class ImageViewModel(application: Application) : BaseImageServiceViewModel(application) {

    fun uploadAvatar(activity: FragmentActivity, file: File, callback: UploadListener) {
        startUpload(1, "avatar")
        uploadWithNextToken(activity, file, callback)
    }

    fun uploadImage(activity: FragmentActivity, file: File, callback: UploadListener) {
        startUpload(1, "image")
        uploadWithNextToken(activity, file, callback)
    }

    /**
     * Uploads the file with the token of the next response. The observer stops after that
     * response, so a later upload's token reaches only that upload.
     */
    private fun uploadWithNextToken(activity: FragmentActivity, file: File, callback: UploadListener) {
        // lateinit lets the lambdas refer to the observer they are passed to, so it can remove
        // itself.
        lateinit var observer: ToastObserver<ImageUploadResponse>
        observer = ToastObserver(activity, {
            uploadLiveData.removeObserver(observer)
            it?.let {
                // Only the first entry is read, which matches the count of 1 that both callers
                // request.
                val key = it.token[0].key
                val token = it.token[0].token
                QiniuUploader.getInstance().upload(key, token, file, callback)
            }
        }, { uploadLiveData.removeObserver(observer) })
        uploadLiveData.observe(activity, observer)
    }

    /**
     * Called alone, this only fills uploadLiveData, and no file is uploaded unless an observer
     * like the one above is attached.
     */
    fun startUpload(num: Int, bucket: String) {
        val request = ImageUploadRequest.Builder()
            .setBucket(bucket)
            .setNum(num)
            .build()
        upload2(request)
    }
}
