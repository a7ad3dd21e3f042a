/*
 * Smooth-scrolls a LinearLayoutManager at a speed scaled by how far the target is, relative to
 * wholePosition. Callers set wholePosition and currentPosition before each scroll. Each call
 * builds a LinearSmoothScroller that snaps the target to the start.
 */
package com.peltara.literacy.base

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 *  原理：如果是滑动多个条目，最后一个条目，我们需要先快后慢。
 *  很好实现，先快速滑动接近这个条目，然后最具惯性最后一次滑动尽量平稳滑动
 * */

class ScrollSpeedLinearLayoutManger(private val contxt: Context) : LinearLayoutManager(contxt) {

    private var MILLISECONDS_PER_INCH = 0f

    var wholePosition = 1
    var currentPosition = 0

    init {
        val resources = contxt.resources
        // This value is divided by displayMetrics.density in calculateSpeedPerPixel, so the base
        // factor works out to 0.8 when the densities match.
        MILLISECONDS_PER_INCH = resources.displayMetrics.density * 0.8f
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        //先定义一个scroller，最后调用smoothScrollToPosition的时候就用这个scroller
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                // Farther targets give a larger ratio, fewer milliseconds per pixel and so a
                // faster scroll; wholePosition 0 gives ratio 0. Example: wholePosition 10,
                // currentPosition 0 and position 5 give ratio 0.1 and factor 0.7.
                val ratio = if(wholePosition == 0) 0f else (Math.abs(currentPosition - position).toFloat() / wholePosition) * 0.2f
                val scaleRatio = super.calculateSpeedPerPixel(displayMetrics) *
                        ((MILLISECONDS_PER_INCH / (displayMetrics?.density ?: 1f)) - ratio)
                Log.d(TAG, "MILLISECONDS_PER_INCH is: $MILLISECONDS_PER_INCH div is: ${MILLISECONDS_PER_INCH / (displayMetrics?.density ?: 1f)}" +
                        "mius is: ${MILLISECONDS_PER_INCH / (displayMetrics?.density ?: 1f) - ratio}" +
                        "  ratio is: $ratio position is: $position wholePosition is: $wholePosition currentPosition is: $currentPosition scaleRatio is: $scaleRatio")
                // If the product is non-positive or above 1 ms per pixel, the speed falls back to
                // 0.5 ms per pixel.
                return if(scaleRatio <=0 || scaleRatio > 1f) 0.5f else scaleRatio
            }

            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    companion object {
        private const val TAG = "ScrollSpeed"
    }
}
