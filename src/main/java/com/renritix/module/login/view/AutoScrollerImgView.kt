/*
 * Shows a wide image resource at full screen height and pans it sideways back and forth, for use
 * as an animated background. setImgRes reads the image's size, stores an exact width spec for
 * onMeasure to force, sets a downsampled bitmap, and then posts the animation setup so the
 * laid-out width is known. Detaching from the window cancels the animation.
 */
package com.renritix.module.login.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import com.quararen.frame.stack.ActivityStack

class AutoScrollerImgView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

    private var animator: ObjectAnimator? = null
    private var imgRes = 0
    /**
     * Stays -1 until setImgRes runs, so until then onMeasure uses the parent's width spec.
     */
    private var measureSpec = -1
    fun setImgRes(imgRes: Int) {
        this.imgRes = imgRes
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        // Because inJustDecodeBounds is true, this reads only outWidth and outHeight and returns
        // no bitmap.
        BitmapFactory.decodeResource(resources, imgRes, opts)
        var imgHeight = opts.outHeight
        var imgWith = opts.outWidth
        // Width that keeps the image's aspect ratio at full screen height
        val targetHeight: Int = (ActivityStack.screenHeight / (imgHeight.toFloat() / imgWith)).toInt()
        // For example, a 2000x1000 image on a 1920px-high screen gives 1920 / 0.5 = 3840px wide.
        measureSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
        Log.d("DrawAllocation", " wwww  " + targetHeight)
        opts.inJustDecodeBounds = false
        // 降低图片从资源decode开销
        opts.inSampleSize = 2
        setImageBitmap(BitmapFactory.decodeResource(resources, imgRes, opts))
        invalidate()
        // Posted so that width is read after layout, when the forced width has been applied.
        post(Runnable {
            imgWith = width
            // This is how far the image overflows the screen. The animation slides the view left
            // by this amount and back again, 8 seconds each way.
            val bigWith = imgWith - ActivityStack.screenWidth
            animator = ObjectAnimator.ofFloat(this@AutoScrollerImgView, "translationX", 0f, -bigWith.toFloat())
            animator?.repeatCount = ObjectAnimator.INFINITE
            animator?.repeatMode = ObjectAnimator.REVERSE
            animator?.duration = 8000
            animator?.start()
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An EXACTLY spec built from a non-negative size is positive, so this is true only after
        // setImgRes.
        if (measureSpec > 0) {
            Log.d("DrawAllocation", MeasureSpec.getSize(measureSpec).toString() + "   " + MeasureSpec.getSize(
                    heightMeasureSpec))
            super.onMeasure(measureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
