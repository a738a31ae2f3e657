/*
 * Callback for one upload's outcome: the stored key, or an error code and message.
 */
package com.quararen.qiniu

interface UploadListener {
    fun onSuccess(key: String)
    fun onError(errorCode: Int, message: String)

}
