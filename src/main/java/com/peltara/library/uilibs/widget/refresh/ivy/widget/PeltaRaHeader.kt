/*
 * Draws a pull-to-refresh header of fixed height that turns vertical scroll deltas from
 * PeltaRaRefreshLayout into its own offset, kept in mScrollY, and mirrors that offset onto the
 * layout through the Callback. Drags are clamped or damped in onScroll, and on release
 * onDragStateChanged either starts a refresh and settles at the header height or settles back to
 * zero. Settling is animated by ViewScroller, whose listener feeds each step back through
 * doScroll. attachToLayout must run before any scroll, since most paths use mCallback.
 */
package com.peltara.library.uilibs.widget.refresh.ivy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.peltara.library.uilibs.Executors
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.UIKit
import com.peltara.library.uilibs.Utils
import com.peltara.library.uilibs.widget.refresh.ivy.IHeader
import com.peltara.library.uilibs.widget.refresh.ivy.PeltaRaRefreshLayout
import com.peltara.library.uilibs.widget.refresh.ivy.tool.ViewScroller
import io.reactivex.functions.Consumer
import kotlin.math.max
import kotlin.math.min

class PeltaRaHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IHeader, UIKit {
    private val mHeight = Utils.dp2px(context, 110f)
    private var mMaxDragLength = (mHeight * 2.75f)

    /**
     * Offset of the header; it stays at or below zero, and a negative value means the content is
     * pulled down by that many pixels.
     */
    private var mScrollY: Int = 0
    private var mStartRefreshTime: Long = 0
    private lateinit var mCallback: PeltaRaRefreshLayout.Callback
    private var mRefreshing: Boolean = false
    private var mIsSettling: Boolean = false
    /**
     * Held only while a settle is running, then called once with 1 if refreshing or 0 if not.
     */
    private var mSettlingFinishConsumer: Consumer<Int>? = null
    private val viewScroller = ViewScroller(this)
    private val imageView: ImageView

    private var mMinRefreshDuration: Int = 650
    /**
     * A refresh still running after this many milliseconds is ended by autoFinish.
     */
    private var mMaxRefreshDuration: Long = 19000L

    private val onScrollListener: ViewScroller.OnScrollListener =
        object : ViewScroller.OnScrollListener {
            override fun onStart(scroller: ViewScroller) {
                mCallback.tryStopScrollChild()
                mIsSettling = true
            }

            override fun onScroll(scroller: ViewScroller, delta: Int) {
                doScroll(delta)
            }

            // Applies whatever distance the animation did not deliver, so mScrollY ends exactly at
            // finalY.
            override fun onFinish(
                scroller: ViewScroller, finalY: Int,
                unconsumedVelocity: Int
            ) {
                mIsSettling = false
                mSettlingFinishConsumer?.accept(if (mRefreshing) 1 else 0)
                mSettlingFinishConsumer = null
                mCallback.tryStopScrollChild()
                doScroll(finalY - mScrollY)
            }
        }

    init {
        View.inflate(context, R.layout.layout_dad_header, this)
        imageView = findViewById<ImageView>(R.id.ivRefresh)!!
        viewScroller.setOnScrollListener(onScrollListener)
    }

    override fun setMaxDragLength(length: Int) {
        mMaxDragLength = length.toFloat()
    }

    override fun setMaxDragLengthMultiplier(multiplier: Float) {
        setMaxDragLength((mHeight * multiplier).toInt())
    }

    /**
     * When no settle is running, the listener is called at once instead of being stored.
     */
    fun setOnSettlingFinishListener(l: Consumer<Int>?) {
        if (mIsSettling) {
            mSettlingFinishConsumer = l
        } else {
            l?.accept(if (mRefreshing) 1 else 0)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun attachToLayout(callback: PeltaRaRefreshLayout.Callback) {
        mCallback = callback
    }

    override fun isRefreshing(): Boolean {
        return mRefreshing
    }

    override fun getMaxBackgroundHeight(): Int {
        return mMaxDragLength.toInt()
    }

    override fun setMinRefreshDuration(durationMs: Int) {
        mMinRefreshDuration = durationMs
    }

    /**
     * At rest, the header takes only downward pulls that the child cannot scroll itself; once it
     * is pulled open, it takes every direction.
     */
    override fun canScroll(direction: Int, type: Int): Boolean {
        return if (mScrollY >= 0) {
            (direction < 0) && !mCallback.canScrollVertically(direction)
        } else true
    }

    /**
     * Returns the part of dy the header consumed; a positive dy is never allowed to move the
     * offset above zero.
     */
    override fun onScroll(dy: Int, type: Int): Int {
        var dy = dy
        if (dy == 0) return 0
        if (mIsSettling) {
            return if (dy <= 0) 0 else dy
        }

        val scrollY = mScrollY
        if (dy > 0) {
            // Example: scrollY -30 and dy 50 give min(0, 20) + 30 = 30, so only 30 pixels are
            // consumed.
            dy = min(0, scrollY + dy) - scrollY
        } else {
            // Example of the damping: with mHeight 300 and mMaxDragLength 825, scrollY -300 and dy
            // -10 give 525 / 825 × -10, which truncates to -6.
            if (!mRefreshing) {
                // Type 1 is treated as non-touch (fling) input and cannot open a header that is
                // not refreshing.
                if (type == 1) {
                    dy = 0
                } else if (-scrollY >= mHeight) {
                    // past the header height the drag is damped towards mMaxDragLength
                    dy = (min(0, ((scrollY + mMaxDragLength) / mMaxDragLength * dy).toInt()))
                }
            } else {
                // While refreshing, the pull stops at -mHeight, e.g. scrollY -280 and dy -50 give
                // -300 + 280 = -20.
                dy = max(-mHeight, scrollY + dy) - scrollY
            }
        }
        // A fling that yields nothing is stopped so the child does not keep sending it.
        if (type == 1 && dy == 0) {
            mCallback.tryStopScrollChild()
        }

        if (dy != 0) {
            doScroll(dy)
        }
        return dy
    }

    override fun onFling(velocity: Float): Boolean {
        return mIsSettling
    }

    /**
     * Back at zero, the animation stops and the layout is released, except during a refresh or a
     * settle.
     */
    private fun doScroll(dy: Int) {
        mScrollY = Math.min(0, mScrollY + dy)

        if (mScrollY == 0) {
            stopAnimation()
            mCallback.scrollTo(0)
            if (!mRefreshing && !mIsSettling) {
                mCallback.release()
            }
        } else {
            startAnimation()
            mCallback.scrollBy(dy)
        }
    }

    /**
     * Returns true when the release starts a settle, which happens only if the header is open and
     * neither refreshing nor settling.
     */
    override fun onDragStateChanged(isDragging: Boolean): Boolean {
        if (isDragging) {
            return false
        } else if (mScrollY != 0 && !mRefreshing && !mIsSettling) {
            if (-mScrollY >= mHeight) {
                if (!mRefreshing) {
                    startRefresh()
                }
                viewScroller.scrollToFast(mScrollY, -mHeight)

            } else if (!mRefreshing) {
                viewScroller.scrollTo(mScrollY, 0)
            }
            return true
        }
        return false
    }

    /**
     * Keeps the spinner visible for at least mMinRefreshDuration. Example: a refresh started 200
     * ms ago with a minimum of 650 waits 455 ms.
     */
    override fun onRefreshStateChanged(refreshing: Boolean) {
        val minRefreshDuration = this.mMinRefreshDuration
        if (!refreshing && mRefreshing) {
            removeCallbacks(autoFinish)
            if (System.currentTimeMillis() - mStartRefreshTime >= minRefreshDuration) {
                stopRefresh()
            } else {
                postDelayed({
                    stopRefresh()
                }, (mStartRefreshTime + minRefreshDuration - System.currentTimeMillis() + 5))
            }
        }
    }


    /**
     * Arms autoFinish before notifying the callback, so a refresh that never reports back still
     * ends.
     */
    private fun startRefresh() {
        if (mRefreshing) {
            return
        }
        removeCallbacks(autoFinish)
        postDelayed(autoFinish, mMaxRefreshDuration)
        mStartRefreshTime = System.currentTimeMillis()
        mRefreshing = true
        mCallback.onRefresh(this)
    }

    /**
     * Animates back to zero when the header is open; when already closed, doScroll(0) runs the
     * release path directly.
     */
    private fun stopRefresh() {
        if (!mRefreshing) {
            return
        }
        mRefreshing = false
        if (mScrollY == 0) {
            doScroll(0)
        } else {
            mCallback.tryStopScrollChild()
            viewScroller.scrollTo(mScrollY, 0)
        }
    }


    private val autoFinish = Runnable {
        onRefreshStateChanged(false)
    }

    /**
     * Read again inside the Executors block and in the subscriber, so a stop that happens while
     * the drawable is loading prevents it from being shown.
     */
    @Volatile
    private var isAnimationRunning = false

    @SuppressLint("CheckResult")
    private fun startAnimation() {
        if (isAnimationRunning) {
            return
        }
        isAnimationRunning = true
        val drawableSingle = Executors.execute {
            if (isAnimationRunning) {
                Utils.getDrawable(context, R.drawable.refresh_ivy_anim) as AnimationDrawable
            } else {
                null
            }
        }
        drawableSingle.subscribe {
            if (isAnimationRunning && it != null) {
                imageView.setImageDrawable(it)
                it.start()
            }
        }
    }

    /**
     * Clearing the image drops the drawable, so the next startAnimation loads a fresh one.
     */
    private fun stopAnimation() {
        if (!isAnimationRunning) {
            return
        }
        isAnimationRunning = false
        val drawable = imageView.drawable as? AnimationDrawable
        drawable?.stop()
        imageView.setImageDrawable(null)
    }
}
