/*
 * A spinner of twelve capsule spokes around the centre, each drawn with rising alpha and rotated
 * in 30-degree jumps. start() registers this drawable as the update listener and runs the
 * repeating animator. Each update snaps the angle and invalidates. stop() removes the listeners
 * and cancels. The spoke path is rebuilt only when the bounds size changes.
 */
package com.peltara.library.uilibs.widget.refresh.ivy.drawable

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.Animatable
import android.view.animation.LinearInterpolator
import kotlin.math.max

class ProgressDrawable : PaintDrawable(), Animatable, AnimatorUpdateListener {
    protected var mProgressDegree = 0
    protected var mPath: Path = Path()
    protected var mHeight = 0
    protected var mWidth = 0
    /**
     * The animator runs from 30 to 3600, which is ten turns in 10000 ms, or one turn per second,
     * then restarts.
     */
    protected var mValueAnimator: ValueAnimator = ValueAnimator.ofInt(
        DEGREE_PER_STEP, 360 * 10
    )

    init {
        mValueAnimator.duration = 5000L * 2
        mValueAnimator.interpolator = LinearInterpolator()
        mValueAnimator.repeatCount = ValueAnimator.INFINITE
        mValueAnimator.repeatMode = ValueAnimator.RESTART
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Integer division snaps the angle to a multiple of 30, so 47 becomes 30 and 95 becomes
        // 90. The spinner therefore jumps one spoke at a time.
        mProgressDegree = (animation.animatedValue as Int / DEGREE_PER_STEP * DEGREE_PER_STEP)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        val w = bounds.width()
        val h = bounds.height()
        // The bar radius is a twentieth of the width, at least 1; w = 100 gives 5.
        val thickness = max(1, w / 20)
        if (mWidth != w || mHeight != h) {
            mPath.reset()
            // The capsule lies on the horizontal midline near the right edge. Its end circles sit
            // at w−t and w−5t, joined by a rect 2t tall. For w = 100 it spans x from 70 to 100.
            mPath.addCircle(
                (w - thickness).toFloat(), (h / 2).toFloat(), thickness.toFloat(), Path.Direction.CW
            )
            mPath.addRect(
                (w - thickness * 5).toFloat(),
                (h / 2 - thickness).toFloat(),
                (w - thickness).toFloat(),
                (h / 2 + thickness).toFloat(),
                Path.Direction.CW
            )
            mPath.addCircle(
                (w - thickness * 5).toFloat(),
                (h / 2).toFloat(),
                thickness.toFloat(),
                Path.Direction.CW
            )
            mWidth = w
            mHeight = h
        }
        canvas.save()
        val px = (w / 2).toFloat()
        val py = (h / 2).toFloat()
        canvas.rotate(mProgressDegree.toFloat(), px, py)
        for (i in 0..11) {
            // Alpha grows by 17 per spoke, starting at 85.
            mPaint.alpha = (i + 5) * 17
            // The rotation comes before the draw, so even the first spoke sits 30 degrees past
            // mProgressDegree.
            canvas.rotate(DEGREE_PER_STEP.toFloat(), px, py)
            canvas.drawPath(mPath, mPaint)
        }
        canvas.restore()
    }

    override fun start() {
        if (!mValueAnimator.isRunning) {
            // The listener is re-added on each start because stop removes all update listeners.
            mValueAnimator.addUpdateListener(this)
            mValueAnimator.start()
        }
    }

    override fun stop() {
        if (mValueAnimator.isRunning) {
            mValueAnimator.removeAllListeners()
            mValueAnimator.removeAllUpdateListeners()
            mValueAnimator.cancel()
        }
    }

    override fun isRunning(): Boolean {
        return mValueAnimator.isRunning
    }

    companion object {
        private const val DEGREE_PER_STEP = 30
    }
}
