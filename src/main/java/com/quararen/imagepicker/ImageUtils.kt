package com.quararen.imagepicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import java.io.File

/**
 * Paths and intents of the image picker. [ImagePickProvider] calls [init] at process start; the
 * files live under the app's cache folder "imagepicker", which the provider's paths xml shares.
 */
object ImageUtils {

    private lateinit var appContext: Context

    /**
     * 选图结果回调
     */
    interface ImagePickCallback<T> {
        fun onResult(result: T)
    }

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /** The FileProvider authority that [ImagePickProvider] is registered under. */
    @JvmStatic
    fun authority(): String = appContext.packageName + ".imagepicker.provider"

    private fun newPath(prefix: String, suffix: String): String {
        val dir = File(appContext.cacheDir, "imagepicker")
        dir.mkdirs()
        return File(dir, prefix + System.currentTimeMillis() + suffix).absolutePath
    }

    @JvmStatic
    fun newCameraPath(): String = newPath("camera_", ".jpg")

    @JvmStatic
    fun newCropPath(): String = newPath("crop_", ".jpg")

    @JvmStatic
    fun compressDestination(): String = newPath("avatar_", ".jpg")

    private fun shareUri(context: Context, path: String): Uri =
        FileProvider.getUriForFile(context, authority(), File(path))

    /** 拍照: the camera writes the picture to [path]. */
    @JvmStatic
    fun cameraIntent(context: Context, path: String): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, shareUri(context, path))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

    /** 相册 */
    @JvmStatic
    fun galleryIntent(): Intent =
        Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")

    /** 裁剪: a square crop of [src], written to [cropPath]. */
    @JvmStatic
    fun cropIntent(context: Context, src: Uri, cropPath: String): Intent =
        Intent("com.android.camera.action.CROP")
            .setDataAndType(src, "image/*")
            .putExtra("crop", "true")
            .putExtra("aspectX", 1)
            .putExtra("aspectY", 1)
            .putExtra("outputX", 480)
            .putExtra("outputY", 480)
            .putExtra("return-data", false)
            .putExtra("outputFormat", "JPEG")
            .putExtra(MediaStore.EXTRA_OUTPUT, shareUri(context, cropPath))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
}
