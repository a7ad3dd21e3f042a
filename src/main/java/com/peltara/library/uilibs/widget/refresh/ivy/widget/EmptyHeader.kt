/*
 * Provides an invisible header for PeltaRaRefreshLayout that lets the content be pulled past its
 * top edge with growing resistance and then springs back, without ever starting a refresh. It
 * mirrors the footer: mScrollY is kept at or below 0, pulls are negative deltas and pushes back
 * are positive. onScroll damps and clamps each delta before doScroll moves the layout.
 * onDragStateChanged hands the return to ViewScroller, whose listener drives the settling steps.
 * attachToLayout must be called before any scroll, since mCallback is set only there.
 */
package com.peltara.library.uilibs.widget.refresh.ivy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.peltara.library.uilibs.Utils
import com.peltara.library.uilibs.widget.refresh.ivy.IHeader
import com.peltara.library.uilibs.widget.refresh.ivy.PeltaRaRefreshLayout
import com.peltara.library.uilibs.widget.refresh.ivy.tool.ViewScroller

import kotlin.math.min

class EmptyHeader : View, IHeader {

    /**
     * Upper bound of the pull in pixels. It is overwritten by the measured height when the layout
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

        // The flag is cleared first so that a final step reaching 0 also releases the layout in
        // doScroll.
        override fun onFinish(scroller: ViewScroller, scrollY: Int, yVelocity: Int) {
            mIsSettling = false
            doScroll(scrollY - mScrollY)
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Without an exact height, the view takes mMaxDragLength as its height. With one, that height
     * becomes the damping limit.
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
     * At rest the header only claims downward pulls (negative direction) that the content cannot
     * follow. Once pulled out, it claims both directions.
     */
    override fun canScroll(direction: Int, touchType: Int): Boolean {
        if (mScrollY == 0) {
            if (direction < 0) {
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

        // During the spring-back, further pulls give 0, and pushes back are returned unchanged
        // without moving the header.
        if (mIsSettling) {
            return if (scrollY <= 0) {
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
        // Pushing back stops at 0. With mScrollY -30 and scrollY 50, distance is 0, so 30 is
        // consumed. Pulling shrinks with the room left. With a limit of 600, mScrollY -300 and
        // scrollY -20, -20*300/600 gives -10, and at the limit it gives 0.
        unConsume = if (scrollY > 0) {
            val distance = min(0, scrollY + mScrollY)
            distance - mScrollY
        } else {
            // damped by how far the header is already pulled out
            min(0, scrollY * (mScrollY + mMaxDragLength) / mMaxDragLength)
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
     * Only a release while the header is pulled out and not yet settling animates it back to 0.
     * Returning true reports that the header handled it.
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
     * Hitting 0 snaps the layout back and releases it, except while settling, when the release
     * waits for the step after settling ends.
     */
    private fun doScroll(unConsume: Int) {
        mScrollY = min(0, mScrollY + unConsume)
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
