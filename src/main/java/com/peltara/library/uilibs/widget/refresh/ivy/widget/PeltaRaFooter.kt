/*
 * Draws a load-more footer under a scrolling child and turns pull-up gestures into a footer offset
 * kept in mScrollY, which it mirrors onto the layout through the Callback given to attachToLayout.
 * onScroll and onDragStateChanged decide how far the footer moves and whether loading starts.
 * startLoadMore and stopLoadMore toggle mRefreshing, while ViewScroller animates the settling and
 * reports each step to doScroll. setState swaps the arrow, spinner and text for states 0 to 4.
 * attachToLayout must run before scroll, drag or refresh calls, since most paths use mCallback.
 */
package com.peltara.library.uilibs.widget.refresh.ivy.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.peltara.library.uilibs.UIKit
import com.peltara.library.uilibs.Utils
import com.peltara.library.uilibs.widget.refresh.ivy.IFooter
import com.peltara.library.uilibs.widget.refresh.ivy.PeltaRaRefreshLayout.Callback
import com.peltara.library.uilibs.widget.refresh.ivy.drawable.ArrowDrawable
import com.peltara.library.uilibs.widget.refresh.ivy.drawable.ProgressDrawable
import com.peltara.library.uilibs.widget.refresh.ivy.tool.ViewScroller

import kotlin.math.max
import kotlin.math.min

class PeltaRaFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IFooter, UIKit {
    private val textLoading = "加载中..."
    private val textPullToLoadMore = "上拉加载更多"
    private val textReleaseToLoadMore = "释放立即加载"
    private val textNoMoreData = "没有更多了~"

    /**
     * Fixed footer height in pixels; onMeasure forces it, and it is also the pull distance that
     * arms loading.
     */
    private val mHeight = Utils.dp2px(context, 60f)

    /**
     * Drag ceiling used for damping in onScroll and returned by getMaxBackgroundHeight: 2.8 times
     * mHeight, e.g. 504 when mHeight is 180.
     */
    private val mMaxDragLength = mHeight * 2.8f

    /** 是否是自动加载 */
    private var mAutoLoadMore = true

    /** 最大刷新持续时间 */
    private var mMaxRefreshDuration = 19000L

    /** 最小的刷新持续时间 */
    private var mMinRefreshDuration = 600

    /** 最小的刷新持续时间Auto */
    private var mMinRefreshDurationForAuto = 240

    /**
     * Current footer offset; doScroll keeps it at zero or above, and zero means fully hidden.
     */
    private var mScrollY = 0
    /**
     * Last fling velocity, reset to zero when a drag starts; a positive value when loading ends
     * makes onRefreshStateChanged stop the child's scroll.
     */
    private var mLastVelocity = 0f
    /**
     * True while viewScroller animates; onScroll then moves nothing, and doScroll skips the reset
     * to state 0.
     */
    private var mIsSettling = false
    private var mRefreshing = false
    private var mStartRefreshTime = 0L
    /**
     * Time until which no-more-data stays in force, or -1 when cleared; isNoMoreData compares it
     * with the current clock.
     */
    private var mNoMoreDataTime = -1L
    /**
     * Sticky no-more-data mark, cleared each time the footer offset returns to zero.
     */
    private var mNoDataFlag = false

    private lateinit var mCallback: Callback

    /**
     * Links viewScroller to the footer offset: onFinish scrolls by whatever remains to reach
     * finalY, so mScrollY ends exactly there.
     */
    private val onScrollListener = object : ViewScroller.OnScrollListener {
        override fun onStart(scroller: ViewScroller) {
            mCallback.tryStopScrollChild()
            mIsSettling = true
        }

        override fun onScroll(scroller: ViewScroller, delta: Int) {
            doScroll(delta)
        }

        override fun onFinish(scroller: ViewScroller, finalY: Int, unconsumedVelocity: Int) {
            mIsSettling = false
            doScroll(finalY - mScrollY)
        }
    }

    private val viewScroller = ViewScroller(this).apply {
        setOnScrollListener(onScrollListener)
    }

    private val imageView: ImageView
    private val textView: TextView
    /**
     * Current visual state for setState: 0 hidden, 1 arrow rotated 180, 2 arrow at 0, 3 spinner, 4
     * no-more-data text.
     */
    private var mState = 0

    init {
        val density = context.resources.displayMetrics.density

        gravity = Gravity.CENTER
        imageView = ImageView(context)
        textView = TextView(context)

        textView.setTextColor(Color.parseColor("#FF555555"))
        textView.text = textLoading

        // Icon is a 22dp square with an 8dp gap before the text.
        val iconLP = LayoutParams((22 * density).toInt(), (22 * density).toInt()).apply {
            rightMargin = (density * 8).toInt()
        }
        val textLP = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(imageView, iconLP)
        addView(textView, textLP)
    }

    override fun attachToLayout(callback: Callback) {
        mCallback = callback
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always mHeight, whatever the parent's spec.
        val newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    /**
     * 设置最小的刷新持续时间
     */
    override fun setMinRefreshDuration(durationMs: Int) {
        mMinRefreshDuration = durationMs
    }

    /**
     * 设置最小的刷新持续时间Auto
     */
    override fun setMinRefreshDurationForAuto(durationMs: Int) {
        mMinRefreshDurationForAuto = durationMs
    }

    /**
     * 是否正在刷新
     */
    override fun isRefreshing(): Boolean {
        return mRefreshing
    }

    override fun getMaxBackgroundHeight(): Int {
        return mMaxDragLength.toInt()
    }

    /**
     * 设置是否没有更多的数据的时间
     */
    override fun setNoMoreData(noMore: Boolean, duration: Int) {
        assert(duration >= 0)
        // The mark lasts duration ms from now; passing false clears only the time and leaves
        // mNoDataFlag until the next pull start or return to zero.
        mNoMoreDataTime = if (noMore) System.currentTimeMillis() + duration else -1
        if (noMore) {
            mNoDataFlag = true
            setState(4)
        }
    }

    /**
     * 设置是否是自动加载
     */
    override fun setAutoLoadMore(auto: Boolean) {
        mAutoLoadMore = auto
    }

    override fun canScroll(direction: Int, type: Int): Boolean {
        // && binds tighter, so this is true while the footer is out, or when pulling up (positive
        // direction) and the child cannot scroll further that way.
        return mScrollY > 0 || direction > 0 && !mCallback.canScrollVertically(direction)
    }

    override fun onScroll(dy: Int, type: Int): Int {
        if (dy == 0)
            return 0
        if (mIsSettling)
            // While settling, positive dy is reported as 0 and negative dy is returned whole,
            // without moving the footer.
            return if (dy >= 0) 0 else dy

        // 根据上拉的位置,计算更加精准的dy值
        val currLength = mScrollY
        val realDy = if (dy < 0) {
            // Pushing down is clamped so the offset cannot drop below zero, e.g. offset 30 and dy
            // -50 give -30.
            max(0, currLength + dy) - currLength
        } else if (mRefreshing) {
            // While loading, the footer cannot be pulled past mHeight.
            min(mHeight, currLength + dy) - currLength
        } else if (type == 1) {// type == 1 为惯性滑动
            0// 惯性滑动不拉出footer
        } else if (currLength >= mHeight) {
            // Past mHeight the pull is damped by the remaining share of mMaxDragLength: with
            // mHeight 180 (max 504), offset 252 and dy 20 give 10, and at 504 or beyond the result
            // is 0.
            max(0, ((mMaxDragLength - currLength) / mMaxDragLength * dy).toInt())
        } else dy

        // 这次上拉没有拉动,然后也不需要拉出更多,那么停止滑动Child
        if (type == 1 && realDy == 0) {
            mCallback.tryStopScrollChild()
        }

        // On the first movement away from zero, the flag is recomputed from the time window alone.
        if (mScrollY == 0 && realDy != 0) {
            // 上拉开始,则重置"没有更多的数据"标识, 如果noMoreDataTime >= 当前时间, 则设置flag为true
            mNoDataFlag = mNoMoreDataTime >= System.currentTimeMillis()
        }

        if (realDy != 0) {
            doScroll(realDy)
        }
        // With auto-load on, any visible offset starts loading at once; otherwise a touch drag
        // (type 0) only updates the arrow, switching to state 2 once the offset reaches mHeight.
        return if (currLength + realDy > 0 && mAutoLoadMore && !mRefreshing && !isNoMoreData()) {
            startLoadMore()
            realDy
        } else {
            if (type == 0 && !mRefreshing && !isNoMoreData()) {
                setState(if (currLength + realDy >= mHeight) 2 else 1)
            }
            realDy
        }
    }

    /**
     * 执行滚动,改变mScrollY的值
     */
    private fun doScroll(dy: Int) {
        // Reaching zero snaps the layout to 0 instead of scrolling by dy, and, unless loading or
        // settling, resets the visuals and releases the callback.
        mScrollY = max(0, mScrollY + dy)
        if (mScrollY == 0) {
            mNoDataFlag = false
            mCallback.scrollTo(0)
            if (!mRefreshing && !mIsSettling) {
                setState(0)
                mCallback.release()
            }
        } else {
            mCallback.scrollBy(dy)
        }
    }

    /**
     * 是否有没有更多了的标识, 或者没有更多了的时间比当前时间还要大
     */
    private fun isNoMoreData(): Boolean {
        // True if the mark is set or its time window has not yet passed.
        return mNoDataFlag || mNoMoreDataTime >= System.currentTimeMillis()
    }

    override fun onFling(velocity: Float): Boolean {
        // Records the velocity and reports the fling as handled only while settling.
        return mIsSettling.also {
            mLastVelocity = velocity
        }
    }

    override fun onDragStateChanged(isDragging: Boolean): Boolean {
        // 开始拉动
        if (isDragging) {
            mLastVelocity = 0f
            return false
        } else if (mScrollY == 0 || mRefreshing || mIsSettling)
            return false

        // 结束拉动
        if (mScrollY >= mHeight && !isNoMoreData()) {
            if (!mRefreshing) {
                startLoadMore()
            }
            viewScroller.scrollToFast(mScrollY, mHeight)
        } else if (!mRefreshing) {
            viewScroller.scrollToFast(mScrollY, 0)
        }
        return true
    }

    /**
     * 刷新状态变更通知
     */
    override fun onRefreshStateChanged(refreshing: Boolean) {
        // 通知结束刷新, 至少满足最小刷新持续时间后再停止
        if (!refreshing && mRefreshing) {
            removeCallbacks(autoFinish)
            // 自动刷新的最小的刷新持续时间和非自动刷新的持续时间分开计算
            val minDuration = if (mAutoLoadMore) mMinRefreshDurationForAuto else mMinRefreshDuration
            if (mScrollY > 0 && mLastVelocity > 0) {
                mCallback.tryStopScrollChild()
            }
            // Waits until the minimum duration since mStartRefreshTime has passed, but always at
            // least 100 ms: with minDuration 600, 200 ms elapsed gives 400, and 550 ms elapsed
            // gives 100.
            postDelayed({
                stopLoadMore()
            }, max(100L, minDuration + mStartRefreshTime - System.currentTimeMillis()))
        }
    }

    /**
     * 开始加载更多
     */
    private fun startLoadMore() {
        // 已经在刷新中了，就直接返回
        if (mRefreshing)
            return
        // Arms autoFinish so that loading ends by itself after mMaxRefreshDuration if completion
        // is never reported.
        removeCallbacks(autoFinish)
        postDelayed(autoFinish, mMaxRefreshDuration)
        mStartRefreshTime = System.currentTimeMillis()
        mRefreshing = true
        setState(3)
        mCallback.onLoadMore(this)
    }

    /**
     * 停止加载更多
     */
    private fun stopLoadMore() {
        // 并没有刷新在进行, 则直接返回
        if (!mRefreshing)
            return

        mRefreshing = false
        if (mScrollY == 0) {
            // With the footer hidden, doScroll(0) only runs the reset to state 0 and the release.
            doScroll(0)
        } else if (mCallback.canScrollVertically(mScrollY)) {
            // 让子View消耗掉已滚动的距离
            if (!mCallback.isDragging()) {
                mCallback.tryScrollChild(mScrollY)
            }
            // The footer is removed at once in this branch, whether or not the child took over the
            // distance.
            doScroll(-mScrollY)
        } else if (!mCallback.isDragging() || !mNoDataFlag) {// 非拖动中或未标识没有更多数据时回滚
            // Otherwise it animates back to zero, except while dragging with the no-more-data mark
            // set.
            viewScroller.scrollTo(mScrollY, 0)
        }
    }

    /**
     * 刷新的一些状态
     */
    private fun setState(state: Int) {
        // Repeated states are ignored, so the arrow animation does not restart on every scroll
        // step.
        if (mState == state)
            return

        // Any running rotation and animatable drawable are stopped before switching.
        if (mRotationAnimator != null) {
            mRotationAnimator!!.cancel()
        }
        mRotationAnimator = null
        val oldDrawable = imageView.drawable as? Animatable
        oldDrawable?.stop()

        setVisibility(state != 4 && state != 0, imageView)

        when (state) {
            0 -> {
                imageView.setImageDrawable(null)
            }
            1 -> {
                // Coming from state 2 the arrow rotation is animated; from any other state the
                // drawable is replaced and the rotation set directly.
                if (mState == 2) {
                    mRotationAnimator = imageView.animate().rotation(180f)
                } else {
                    imageView.setImageDrawable(ArrowDrawable())
                    imageView.rotation = 180f
                }
                textView.text = textPullToLoadMore
            }
            2 -> {
                if (mState == 1) {
                    mRotationAnimator = imageView.animate().rotation(0f)
                } else {
                    imageView.setImageDrawable(ArrowDrawable())
                    imageView.rotation = 0f
                }
                textView.text = textReleaseToLoadMore
            }
            3 -> {
                // The spinner is started here and stopped by the next setState call.
                imageView.setImageDrawable(ProgressDrawable())
                (imageView.drawable as Animatable).start()
                textView.text = textLoading
            }
            4 -> {
                textView.text = textNoMoreData
            }
        }

        mState = state
    }

    /**
     * Pending arrow rotation, kept so that setState can cancel it.
     */
    private var mRotationAnimator: ViewPropertyAnimator? = null

    /**
     * Ends loading as if completion had been reported; startLoadMore posts it after
     * mMaxRefreshDuration.
     */
    private val autoFinish = Runnable {
        onRefreshStateChanged(false)
    }
}
