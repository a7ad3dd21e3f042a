/*
 * Builds android.view.animation objects for view transitions: a combined scale-and-move between
 * two screen rectangles, a uniform scale, a fade, an endless centered spin, and slides in from or
 * out to a Gravity edge. Each factory returns a new, unstarted Animation, and the object keeps no
 * state between calls. merge groups animations so they play together. concat chains them by
 * shifting each one's startOffset past the ones before it, so it reads each animation's duration
 * at the moment of the call.
 */
package com.example.platformcore.utils.anim

import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

object AnimUtil {
    /**
     * Moves and scales a view between its own bounds and a start rectangle, with locations given
     * as [x, y] arrays (for example from getLocationOnScreen). When isStartFrame is true it goes
     * from the view's own bounds to the start rectangle; otherwise it plays the same path in
     * reverse.
     */
    fun loadFrameAnimation(
        startLocation: IntArray,
        startWidth: Int,
        startHeight: Int,
        endLocation: IntArray,
        endWidth: Int,
        endHeight: Int,
        isStartFrame: Boolean
    ): Animation {
        // Takes the larger of the width and height ratios, so the scaled view fully covers the
        // start rectangle. For example, start 200x100 and end 100x100 gives max(2, 1) = 2.
        val scale =
            Math.max(startWidth.toFloat() / endWidth, startHeight.toFloat() / endHeight)
        // This is the offset from the center of the end rectangle to the center of the start
        // rectangle. For example, start x 0 with width 200 has center 100, and end x 300 with
        // width 100 has center 350, so translationX = -250.
        val translationX =
            startLocation[0] + startWidth.toFloat() / 2 - (endLocation[0] + endWidth.toFloat() / 2)
        val translationY =
            startLocation[1] + startHeight.toFloat() / 2 - (endLocation[1] + endHeight.toFloat() / 2)
        val scaleAnim: ScaleAnimation
        val translationAnim: TranslateAnimation
        if (isStartFrame) {
            // 进入动画
            scaleAnim = ScaleAnimation(
                1.0f,
                scale,
                1.0f,
                scale,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            translationAnim =
                TranslateAnimation(
                    Animation.ABSOLUTE,
                    0.0f,
                    Animation.ABSOLUTE,
                    translationX,
                    Animation.ABSOLUTE,
                    0.0f,
                    Animation.ABSOLUTE,
                    translationY
                )
        } else {
            // 退出动画
            scaleAnim = ScaleAnimation(
                scale,
                1.0f,
                scale,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            translationAnim =
                TranslateAnimation(
                    Animation.ABSOLUTE,
                    translationX,
                    Animation.ABSOLUTE,
                    0.0f,
                    Animation.ABSOLUTE,
                    translationY,
                    Animation.ABSOLUTE,
                    0.0f
                )
        }
        // Passing true makes the children share the set's interpolator. The 380 ms duration set on
        // the group is also applied to both the scale and the translate.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnim)
        animationSet.addAnimation(translationAnim)
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.duration = 380
        return animationSet
    }

    /**
     * Scales equally on both axes around the view's center. No duration is set here, so the caller
     * must set one.
     */
    fun loadScaleAnimation(scale: Float): Animation {
        return ScaleAnimation(
            1.0f,
            scale,
            1.0f,
            scale,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
    }

    /**
     * The pivots are fractions of the view's own size; 0.5, 0.5 is the center and 0, 0 is the
     * top-left corner.
     */
    fun loadScaleAnimation(
        fromScale: Float,
        toScale: Float,
        duration: Long,
        pivotXValue: Float = 0.5f,
        pivotYValue: Float = 0.5f
    ): ScaleAnimation {
        val animation = ScaleAnimation(
            fromScale,
            toScale,
            fromScale,
            toScale,
            Animation.RELATIVE_TO_SELF,
            pivotXValue,
            Animation.RELATIVE_TO_SELF,
            pivotYValue
        )
        animation.duration = duration
        return animation
    }

    fun loadAlphaAnimation(fromAlpha: Float, toAlpha: Float, duration: Long): AlphaAnimation {
        val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha)
        alphaAnimation.duration = duration
        return alphaAnimation
    }

    /**
     * 加载绕中心匀速旋转动画
     */
    fun loadRotationAnimation(duration: Long, repeatCount: Int = -1): Animation {
        // Spins a full 0 to 360 degrees around the view's center. The default repeatCount of -1
        // equals Animation.INFINITE, so the spin does not stop on its own.
        val rotate = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        //设置动画持续时间
        rotate.duration = duration
        /*设置重复模式*/
        rotate.repeatMode = Animation.RESTART
        //设置循环次数
        rotate.repeatCount = repeatCount
        //匀速
        val lirInterpolator = LinearInterpolator()
        rotate.interpolator = lirInterpolator

        return rotate
    }

    /**
     * 创建一个入场动画
     *
     * @param fromPosition 入场方向 src [android.view.Gravity]
     * @param value     正数
     */
    fun loadAppearAnimation(
        duration: Long,
        fromPosition: Int,
        value: Float = 1f
    ): Animation {
        // value is a fraction of the view's own width or height. With value 1, the view starts
        // exactly one full size off its final place on the chosen side and then slides to 0. LEFT
        // and START are separate Gravity constants, so both are matched.
        return when (fromPosition) {
            Gravity.LEFT, Gravity.START ->
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -value,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f
                )
            Gravity.TOP ->
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -value,
                    Animation.RELATIVE_TO_SELF, 0f
                )
            Gravity.RIGHT, Gravity.END ->
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, value,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f
                )
            Gravity.BOTTOM ->
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, value,
                    Animation.RELATIVE_TO_SELF, 0f
                )
            else -> {
                // Any other gravity throws, including CENTER and combined flags such as LEFT or
                // TOP.
                throw UnsupportedOperationException("")
            }
        }.apply {
            this.duration = duration
        }
    }

    /**
     * 创建一个出场动画
     *
     * @param toPosition 出场方向 src [android.view.Gravity]
     * @param value     正数
     */
    fun loadDisappearAnimation(
        duration: Long,
        toPosition: Int,
        value: Float = 1f
    ): Animation {
        // This mirrors loadAppearAnimation: the view starts at its place and ends value times its
        // own size past the chosen edge.
        return when (toPosition) {
            Gravity.LEFT, Gravity.START ->
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -value,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f
                )
            Gravity.TOP ->
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -value
                )
            Gravity.RIGHT, Gravity.END ->
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, value,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f
                )
            Gravity.BOTTOM ->
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, value
                )
            else -> {
                // Any other gravity throws here as well, including CENTER or combined gravity
                // flags.
                throw UnsupportedOperationException("")
            }
        }.apply {
            this.duration = duration
        }
    }

    /**
     * 合并动画
     */
    fun merge(vararg animations: Animation): AnimationSet {
        // Passing false lets each child keep its own interpolator, and all children start at the
        // same time.
        return AnimationSet(false).apply {
            animations.forEach { addAnimation(it) }
        }
    }

    /**
     * 连接动画
     */
    fun concat(vararg animations: Animation): AnimationSet {
        return AnimationSet(false).apply {
            // offset is the running total of the previous durations plus 1 ms per animation. For
            // example, durations 300 and 200 give the second animation a startOffset of 301, and
            // the total ends at 502. The arguments themselves are changed.
            var offset = 0L
            animations.forEach {
                // The first animation keeps whatever startOffset it already had.
                if (offset != 0L) {
                    it.startOffset = offset
                }
                // With fill enabled and fillBefore off, a later child does not apply its starting
                // transformation while it waits for its offset, so it does not override the child
                // that is currently playing.
                it.fillBefore = false
                it.isFillEnabled = true
                addAnimation(it)
                offset += (it.duration + 1L)
            }
        }
    }
}
