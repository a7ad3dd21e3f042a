/*
 * Replaces the item-change animation of DefaultItemAnimator with a 2.5-second cross-fade, while
 * add, remove and move animations still come from DefaultItemAnimator. The old item view fades out
 * as the new one fades in, both in one AnimatorSet. When the set ends or is cancelled, the
 * listener restores the old view's alpha and reports both holders and the whole run as finished.
 */
package com.peltara.literacy.weex.module.test.recycler

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.base.BaseKitK

/**
 * describe：淡入淡出动画 --- 测试
 */
class AlphaAnimator : DefaultItemAnimator(), BaseKitK {

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
        log("animateChange")
        // Given only the end value 0, the animator starts from the view's current alpha.
        val oldAnim = ObjectAnimator.ofFloat<View>(oldHolder.itemView, View.ALPHA, 0f)
        val newAnim = ObjectAnimator.ofFloat<View>(newHolder.itemView, View.ALPHA, 0f, 1f)
        AnimatorSet().apply {
            playTogether(oldAnim, newAnim)
            duration = 2500

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    log("onAnimationEnd")
                    // The old view may be recycled and shown again, so it must not stay at alpha
                    // 0.
                    oldHolder.itemView.alpha = 1f
                    // The boolean marks which holder was the old item: false for the new holder,
                    // true for the old one.
                    dispatchChangeFinished(newHolder, false)
                    dispatchChangeFinished(oldHolder, true)
                    dispatchAnimationsFinished()
                }

                override fun onAnimationCancel(animation: Animator) {
                    log("onAnimationCancel")
                    oldHolder.itemView.alpha = 1f
                    dispatchChangeFinished(newHolder, false)
                    dispatchChangeFinished(oldHolder, true)
                    dispatchAnimationsFinished()
                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            start()
        }
        // Returning true reports that this call set up an animation for the change.
        return true
    }
}
