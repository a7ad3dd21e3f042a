/*
 * Advances the pager one page at a time every scrollInterval milliseconds through a chain of
 * Handler posts, and stops on the last page without wrapping. start and stop set stopFlag, which
 * makes resume do nothing. Window attach and detach, and touch down and up, pause and resume the
 * chain. setScrollable(false) makes the pager ignore swipes.
 */
package com.peltara.library.uilibs.widget.viewpager

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.peltara.library.uilibs.Utils

/**
 * 自动滚动的Viewpager
 */
class AutoScrollPager : ViewPager {
    private var pagerHandler: Handler? = null
    /**
     * Once stop sets this, attach and touch-up cannot restart scrolling until start clears it.
     */
    private var stopFlag = false
    private var mScrollable = true
    /**
     * Read each time resume runs, so a new value applies from the next scheduled step.
     */
    var scrollInterval = 3000L
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun start() {
        stopFlag = false
        resume()
    }

    fun stop() {
        stopFlag = true
        pause()
    }

    fun setScrollable(mScrollable: Boolean) {
        this.mScrollable = mScrollable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
       return if (!mScrollable)
           false
        else
            super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
       return if (!mScrollable)
            false
        else
            super.onTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        if (isInEditMode) return
        Utils.log(javaClass.simpleName,"onAttachedToWindow")
        super.onAttachedToWindow()
        resume()
    }

    override fun onDetachedFromWindow() {
        if (isInEditMode) return
        Utils.log(javaClass.simpleName,"onDetachedFromWindow")
        super.onDetachedFromWindow()
        pause()
        // The next resume creates a new Handler.
        pagerHandler = null
    }

    private fun resume(interval: Long = scrollInterval) {
        if (stopFlag) return//如果此时停止就不能执行resume操作
        if (pagerHandler == null) {
            pagerHandler = Handler()
        } else {
            // Clearing pending posts keeps at most one advance queued, so repeated resume calls
            // from attach and touch-up do not stack.
            pagerHandler?.removeCallbacksAndMessages(null)
        }
        adapter?.let { adapter ->
            if (currentItem < adapter.count - 1) {
                pagerHandler?.postDelayed({
                    if (stopFlag) return@postDelayed
                    setCurrentItem(currentItem + 1)
                    resume()
                }, interval)
            }
        }
    }

    private fun pause() {
        pagerHandler?.removeCallbacksAndMessages(null)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // View.getHandler is non-null only while attached, so touches before attach do not touch
        // the timer.
        handler?.let {
            when(ev!!.action) {
                MotionEvent.ACTION_DOWN -> pause()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> resume()
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
