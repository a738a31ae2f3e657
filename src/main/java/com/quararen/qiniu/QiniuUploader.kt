package com.quararen.qiniu

import com.gallania.base.config.EnvironmentConfig
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import org.json.JSONObject
import java.io.File
import java.net.URI

class QiniuUploader private constructor() {

    /**
     * Built lazily, so the configuration is only created when the first upload runs.
     */
    private val uploadManager:UploadManager by lazy{
        // Files over 1 MiB are sent in 512 KiB pieces. For example, a 3 MiB file is sent as 6
        // pieces.
        // 上传地址取自设置 EnvironmentConfig.UPLOAD_URL
        val upload = URI(EnvironmentConfig.UPLOAD_URL)
        val option = Configuration.Builder().chunkSize(512 * 1024)//分片上传时，每片的大小
            .putThreshhold(1024 * 1024)// 启用分片上传阀值
            .connectTimeout(10)// 链接超时
            .useHttps(upload.scheme == "https")// 是否使用https上传域名
            .responseTimeout(60)// 服务器响应超时
            .zone(FixedZone(arrayOf(upload.authority))).build()

        UploadManager(option)
    }

    companion object UploaderFactory {
        fun getInstance(): QiniuUploader {
            return SingletonHolder.uploader
        }
    }

    /**
     * This holder is initialised on the first getInstance call, and JVM class initialisation
     * creates the uploader only once.
     */
    private object SingletonHolder {
        val uploader = QiniuUploader()
    }

    /**
     * upload file
     * @param key file key
     * @param token token
     * @param file upload file
     * @param listener the listener of upload file
     */
    fun upload(key: String, token: String, file: File, listener: UploadListener?){
        this.uploadManager.put(file, key, token,
                UploadCompletionHandler(listener), null)
    }

    private class UploadCompletionHandler(val listener: UploadListener?) :
            UpCompletionHandler {
        override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
            if (info.isOK) {
                // The key is assumed non-null on success. A null key here throws a
                // NullPointerException.
                listener?.onSuccess(key!!)
            } else {
                // The key, info and response are joined with CRLF. A null part prints as "null".
                listener?.onError(info.statusCode,
                        (key
                                + ",\r\n "
                                + info
                                + ",\r\n "
                                + response))
            }
        }
    }
}
