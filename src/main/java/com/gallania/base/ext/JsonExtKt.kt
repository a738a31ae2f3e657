/*
 * Wraps a JSONObject's string form in an OkHttp request body, using MediaTypes.contentType as the
 * default media type.
 */
package com.gallania.base.ext

import com.gallania.base.config.MediaTypes
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

fun JSONObject.toJsonRequestBody(mediaType: String = MediaTypes.contentType): RequestBody =
        RequestBody.create(MediaType.parse(mediaType), this.toString())
