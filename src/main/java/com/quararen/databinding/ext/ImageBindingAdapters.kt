/*
 * Loads an image URL into an ImageView with Glide, applying optional placeholder and error
 * drawables taken from data binding attributes.
 */
package com.quararen.databinding.ext

import android.databinding.BindingAdapter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quararen.ut.ImageUrlUtils

object ImageBindingAdapters {
    @JvmStatic
    @BindingAdapter(value = ["android:imageUrl", "android:placeHolder", "android:error"], requireAll = false)
    fun loadImage(view: ImageView, url: String?, placeHolder: Drawable?, error: Drawable?) {
        // With requireAll = false any attribute may be missing and then arrives as null; each
        // drawable is set only when present.
        val options = RequestOptions()
        placeHolder?.let {
            options.placeholder(it)
        }
        error?.let {
            options.error(it)
        }
        Glide.with(view.context)
                .load(ImageUrlUtils.formatUrl(url))
                .apply(options)
                .into(view)
    }
}
