/*
 * Implements every AnimationListener callback as a no-op, so subclasses override only those they
 * need.
 */
package com.peltara.literacy.objects

import android.view.animation.Animation

abstract class SimpleAnimationListener: Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
