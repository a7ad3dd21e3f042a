/*
 * Provides an invisible footer for PeltaRaRefreshLayout that lets the content be pulled past its
 * bottom edge with growing resistance and then springs back, without ever starting a refresh. The
 * layout passes scroll deltas to onScroll, which tracks the pull in mScrollY (never below 0) and
 * moves the layout through the callback in doScroll. When the drag ends, onDragStateChanged starts
 * a ViewScroller animation back to 0, and its listener marks the settling phase and feeds each
 * step to doScroll. attachToLayout must run first, because every other path uses mCallback.
 */
package com.peltara.library.uilibs.widget.refresh.ivy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.peltara.library.uilibs.Utils
import com.peltara.library.uilibs.widget.refresh.ivy.IFooter
import com.peltara.library.uilibs.widget.refresh.ivy.PeltaRaRefreshLayout
import com.peltara.library.uilibs.widget.refresh.ivy.tool.ViewScroller

import kotlin.math.max

class EmptyFooter : View, IFooter {

    /**
     * Upper bound of the pull in pixels. It is replaced by the measured height whenever the layout
     * gives this view an exact height.
     */
    private var mMaxDragLength = Utils.dp2px(context, 200F)

    private var mIsSettling = false
    private var mScrollY = 0
    private lateinit var mCallback: PeltaRaRefreshLayout.Callback

    private val viewScroller = ViewScroller(this)
    private val onScrollListener = object : ViewScroller.OnScrollListener {

        override fun onStart(scroller: ViewScroller) {
            mCallback.tryStopScrollChild()
            mIsSettling = true
        }

        override fun onScroll(scroller: ViewScroller, scrollY: Int) {
            doScroll(scrollY)
        }

        // Settling is cleared before the final step so that, if that step lands on 0, doScroll
        // also releases the layout.
        override fun onFinish(scroller: ViewScroller, scrollY: Int, yVelocity: Int) {
            mIsSettling = false
            doScroll(scrollY - mScrollY)
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Without an exact height, the view sizes itself to mMaxDragLength. With one, that height
     * becomes the drag limit used for damping.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxDragLength, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            mMaxDragLength = measuredHeight
        }
    }

    override fun attachToLayout(callback: PeltaRaRefreshLayout.Callback) {
        mCallback = callback
        viewScroller.setOnScrollListener(onScrollListener)
    }

    /**
     * At rest the footer only claims upward pulls (positive direction) that the content can no
     * longer follow. Once pulled out, it claims every direction so it can be pushed back.
     */
    override fun canScroll(direction: Int, touchType: Int): Boolean {
        if (mScrollY == 0) {
            if (direction > 0) {
                return !mCallback.canScrollVertically(direction)
            }
            return false
        }
        return true
    }

    override fun onScroll(scrollY: Int, touchType: Int): Int {
        if (scrollY == 0) {
            return 0
        }

        // While the spring-back runs, further pulls are refused, and pushes back are returned as
        // they are without moving the footer.
        if (mIsSettling) {
            return if (scrollY >= 0) {
                0
            } else {
                scrollY
            }
        }

        // non-touch (fling) scroll
        if (touchType == 1) {
            mCallback.tryStopScrollChild()
            return 0
        }

        val unConsume: Int
        // Pushing back is clamped so that mScrollY stops at 0. With mScrollY 30 and scrollY -50,
        // distance is 0, so -30 is consumed. Pulling is scaled by the room left. With a limit of
        // 600, mScrollY 300 and scrollY 20, 20*300/600 gives 10. At the limit it gives 0.
        unConsume = if (scrollY < 0) {
            val distance = max(0, scrollY + mScrollY)
            distance - mScrollY
        } else {
            // damped by how far the footer is already pulled out
            max(0, scrollY * (mMaxDragLength - mScrollY) / mMaxDragLength)
        }
        if (unConsume != 0) {
            doScroll(unConsume)
        }
        return unConsume
    }

    override fun onFling(velocity: Float): Boolean {
        return mIsSettling
    }

    override fun onRefreshStateChanged(refresh: Boolean) {

    }

    /**
     * Only a release while the footer is pulled out and not already settling starts the animation
     * back to 0. Returning true reports that this view took over.
     */
    override fun onDragStateChanged(isDragging: Boolean): Boolean {
        if (!isDragging) {
            if (mScrollY != 0 && !mIsSettling) {
                viewScroller.scrollToFast(mScrollY, 0)
                return true
            }
        }
        return false
    }

    /**
     * Reaching 0 snaps the layout to its origin and releases it. During the animation, the release
     * waits for the step that follows the end of settling.
     */
    private fun doScroll(unConsume: Int) {
        mScrollY = max(0, mScrollY + unConsume)
        if (mScrollY == 0) {
            mCallback.scrollTo(0)
            if (!mIsSettling) {
                mCallback.release()
            }
        } else {
            mCallback.scrollBy(unConsume)
        }
    }

}
