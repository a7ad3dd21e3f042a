/*
 * Runs one-shot pop animations on a view's scale, each built as an AnimatorSet that plays its
 * parts together. dialogScaleAnim also fades alpha from 0.6 to 1 over 400 ms. scaleAnim takes
 * three keyframes and reports completion through a callback.
 */
package com.peltara.literacy.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object ViewAnimUtil {

    fun dialogScaleAnim(view: View) {
        val animatorSet = AnimatorSet()
        // The scale overshoots from 0.8 to 1.2 and then settles at 1, all within the 400 ms.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8F, 1.2F, 1F).setDuration(400)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8F, 1.2F, 1F).setDuration(400)
        val fade = ObjectAnimator.ofFloat(view, "alpha", 0.6F, 1.0F).setDuration(400)
        animatorSet.playTogether(scaleX, scaleY, fade)
        animatorSet.start()
    }

    fun scaleAnim(view: View,
                  start: Float = 0.8F,
                  middle: Float = 1.1F,
                  end: Float = 1F,
                  endCallback: () -> Unit) {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", start, middle, end).setDuration(300)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", start, middle, end).setDuration(300)
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // AnimatorSet also calls onAnimationEnd after a cancel, so the callback runs whether
            // the animation finishes or is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                endCallback()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animatorSet.start()
    }
}
