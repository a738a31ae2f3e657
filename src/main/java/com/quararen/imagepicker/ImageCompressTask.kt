package com.quararen.imagepicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import java.io.File
import java.io.FileOutputStream

/**
 * 图片压缩: scales the image at the given path down to at most [maxSide] pixels a side and writes it
 * as a JPEG to the destination, off the main thread; the callback gets the destination path on the
 * main thread (nothing when the image can't be read).
 */
class ImageCompressTask(context: Context) : AsyncTask<String, Void, String?>() {

    private val maxSide = 1080
    private val quality = 80
    private var destination: String? = null
    private var callback: ImageUtils.ImagePickCallback<String>? = null

    fun setDestination(destination: String): ImageCompressTask {
        this.destination = destination
        return this
    }

    fun setCallback(callback: ImageUtils.ImagePickCallback<String>): ImageCompressTask {
        this.callback = callback
        return this
    }

    override fun doInBackground(vararg params: String?): String? {
        val source = params.firstOrNull() ?: return null
        val dest = destination ?: return null
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(source, opts)
        var sample = 1
        while (opts.outWidth / (sample * 2) >= maxSide || opts.outHeight / (sample * 2) >= maxSide) {
            sample *= 2
        }
        opts.inJustDecodeBounds = false
        opts.inSampleSize = sample
        val bitmap = BitmapFactory.decodeFile(source, opts) ?: return null
        val side = Math.max(bitmap.width, bitmap.height)
        val scaled = if (side > maxSide) {
            Bitmap.createScaledBitmap(bitmap, bitmap.width * maxSide / side, bitmap.height * maxSide / side, true)
        } else bitmap
        File(dest).parentFile?.mkdirs()
        FileOutputStream(dest).use { scaled.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return dest
    }

    override fun onPostExecute(result: String?) {
        if (result != null) {
            callback?.onResult(result)
        }
    }
}
