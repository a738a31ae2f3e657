/*
 * Slides a view in or out along Y with a 500 ms eased animation, moving toward the top edge when
 * gravity is TOP and toward the bottom edge otherwise. show and hide set the shown and hidden
 * flags, so a repeated call in the same direction is ignored. If an animation is still running,
 * resetAnimation cancels it and makes the view visible before the opposite slide starts. The
 * listeners set animating on start and clear it on end, and on cancel they reset the cancelled
 * direction's flag so that direction can be requested again.
 */
package com.renritix.videochat.main.recommend

import android.animation.Animator
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.view.Gravity
import android.view.View
import android.view.ViewPropertyAnimator

class ViewSlider(val view: View, var gravity: Int) {

    private var shown = false
    private var hidden = false
    private var animating = false
    var currentAnimator: ViewPropertyAnimator? = null

    private val interpolator = FastOutSlowInInterpolator()

    fun show() {
        if (!shown) {
            resetAnimation()
            slideIn()
        }
    }

    fun hide() {
        if (!hidden) {
            resetAnimation()
            slideOut()
        }
    }

    /**
     * Only acts while an animation is running; cancelling triggers that animator's
     * onAnimationCancel, which clears its shown or hidden flag.
     */
    private fun resetAnimation() {
        if (animating) {
            view.clearAnimation()
            currentAnimator?.cancel()
            animating = false
            view.visibility = View.VISIBLE
        }
    }

    private fun slideOut() {
        hidden = true
        shown = false
        currentAnimator = view.animate()
                .translationY((if (gravity == Gravity.TOP) -view.height else view.height).toFloat())
                .setInterpolator(interpolator)
                .setDuration(500L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // INVISIBLE keeps the view's layout space, so other views do not shift
                        // when it hides.
                        view.visibility = View.INVISIBLE
                        animating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        hidden = false
                    }

                    override fun onAnimationStart(animation: Animator) {
                        animating = true
                    }
                })
        currentAnimator?.start()
    }

    private fun slideIn() {
        shown = true
        hidden = false
        currentAnimator = view.animate()
                .translationY(0f)
                .setInterpolator(interpolator)
                .setDuration(500L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        shown = false
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // The view is made visible when the animation starts so that the slide-in
                        // can be seen even after a finished slide-out left it invisible.
                        view.visibility = View.VISIBLE
                        animating = true
                    }
                })
        currentAnimator?.start()
    }

}
