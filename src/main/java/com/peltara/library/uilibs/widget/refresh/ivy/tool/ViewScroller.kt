/*
 * Animates a single vertical value frame by frame for a host view and hands each frame's change to
 * a listener, without moving anything itself. scrollTo, scrollToFast and fling set up an
 * OverScroller, call onStart, record the start position and post this Runnable. Each run reads the
 * new position, reports the step through onScroll and reposts itself until the scroller finishes,
 * then calls onFinish. stop cancels pending posts and aborts the animation without calling
 * onFinish.
 */
package com.peltara.library.uilibs.widget.refresh.ivy.tool

import android.view.View
import android.widget.OverScroller

import androidx.core.view.ViewCompat

import kotlin.math.abs

class ViewScroller(private val view: View) : Runnable {
    private val overScroller = OverScroller(view.context)
    private var mOnScrollListener: OnScrollListener? = null
    private var mLastY = 0

    private val speedNormal: Float
    private val speedFast: Float

    init {
        val context = view.context ?: throw IllegalStateException("ViewScroller: view must host a context")
        // Speeds are in pixels per millisecond: 0.2 dp/ms normally and 1.6 times that when fast.
        speedNormal = context.resources.displayMetrics.density * 0.2f
        speedFast = speedNormal * 1.6f
    }

    fun setOnScrollListener(l: OnScrollListener?) {
        this.mOnScrollListener = l
    }

    override fun run() {
        if (overScroller.computeScrollOffset()) {
            val currY = overScroller.currY
            // The listener receives the change since the last frame, so the reported steps add up
            // to the total travel.
            val yDiff = currY - mLastY
            mLastY = currY

            mOnScrollListener?.run {
                onScroll(this@ViewScroller, yDiff)
            }

            if (!overScroller.isFinished) {
                postOnAnimation()
            } else {
                mOnScrollListener?.run {
                    onFinish(this@ViewScroller, currY, overScroller.currVelocity.toInt())
                }
            }
        }
    }

    private fun postOnAnimation() {
        // Removing first leaves at most one pending post, so restarting mid-animation does not
        // double the frame callbacks.
        view.removeCallbacks(this)
        ViewCompat.postOnAnimation(view, this)
    }

    private fun startScroll(start: Int, delta: Int, speed: Float) {
        // Example: at density 3 the normal speed is 0.6 px/ms, so a 300 px scroll lasts 500 ms, or
        // 312 ms when fast. A delta of 0 gives a duration of 0.
        val duration = (abs(delta) / speed).toInt()
        overScroller.startScroll(0, start, 0, delta, duration)
        mOnScrollListener?.onStart(this)
        mLastY = start
        postOnAnimation()
    }

    fun scrollTo(start: Int, to: Int) {
        startScroll(start, to - start, speedNormal)
    }

    fun scrollToFast(start: Int, to: Int) {
        startScroll(start, to - start, speedFast)
    }

    /**
     * min and max bound where the fling may settle, and over allows that many pixels of overscroll
     * past them.
     */
    fun fling(start: Int, velocity: Int, min: Int, max: Int, over: Int = 0) {
        overScroller.fling(0, start, 0, velocity, 0, min, 0, max, 0, over)
        mOnScrollListener?.onStart(this)
        mLastY = start
        postOnAnimation()
    }

    fun stop() {
        view.removeCallbacks(this)
        overScroller.abortAnimation()
    }

    interface OnScrollListener {
        fun onStart(scroller: ViewScroller)
        fun onScroll(scroller: ViewScroller, delta: Int)
        /**
         * unconsumedVelocity carries the scroller's current velocity at the moment it finished.
         */
        fun onFinish(scroller: ViewScroller, finalY: Int, unconsumedVelocity: Int)
    }
}
