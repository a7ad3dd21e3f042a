/*
 * Extends SmartRefreshLayout so that the refresh listener fires only after user interaction.
 * dragFlag is set by any touch dispatch or end of nested scroll, and cleared by each programmatic
 * autoRefresh or autoLoadMore. setStateRefreshing checks the flag once the header has spun to its
 * full height, and calls onRefresh only if it is set. Programmatic calls therefore show the
 * animation without triggering onRefresh, and animationOnly is always forced to false.
 */
package com.peltara.library.uilibs.widget.refresh.smart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.constant.RefreshState

open class RefreshLoadMoreLayout : SmartRefreshLayout {
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    private var dragFlag = false

    override fun autoRefresh(delayed: Int): Boolean {
        // The requested delay is ignored: refresh starts at once with the rebound duration and a
        // drag rate of 1.
        return autoRefresh(0, mReboundDuration, 1f, false)
    }

    override fun onStopNestedScroll(target: View) {
        dragFlag = true
        return super.onStopNestedScroll(target)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        dragFlag = true
        return super.dispatchTouchEvent(ev)
    }

    override fun autoRefresh(delayed: Int, duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        dragFlag = false
        return super.autoRefresh(delayed, duration, dragRate, false)
    }

    override fun autoLoadMore(delayed: Int, duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        dragFlag = false
        return super.autoLoadMore(delayed, duration, dragRate, false)
    }

    override fun overSpinner() {
        super.overSpinner()
    }

    /**
     * Runs the release callbacks, then animates the spinner to the header height. The listener
     * completes the switch to Refreshing when that animation ends. If animSpinner returns null,
     * the listener is called directly with a throwaway animator, so Refreshing is still reached.
     */
    override fun setStateRefreshing(notify: Boolean) {
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mLastOpenTime = System.currentTimeMillis()
                notifyStateChanged(RefreshState.Refreshing)
                if (mRefreshListener != null) {
                    if (dragFlag) { // 在拖动时更新 refreshing数据
                        mRefreshListener!!.onRefresh(this@RefreshLoadMoreLayout)
                    }
                } else if (mOnMultiPurposeListener == null) {
                    // With no listener of either kind, nothing else would end the refresh, so it
                    // finishes itself after 3000 ms.
                    finishRefresh(3000) //如果没有刷新监听器，但是开启了直接关闭
                }
                // The header's own start-animator callback runs for any header type.
                if (mRefreshHeader != null) {
                    // The max drag height given to callbacks is header height times the max drag
                    // rate; for example, 100 and 2.5 give 250.
                    mRefreshHeader!!.onStartAnimator(
                        this@RefreshLoadMoreLayout,
                        mHeaderHeight, (mHeaderMaxDragRate * mHeaderHeight).toInt()
                    )
                }
                if (mOnMultiPurposeListener != null && mRefreshHeader is RefreshHeader) {
                    mOnMultiPurposeListener!!.onRefresh(this@RefreshLoadMoreLayout)
                    mOnMultiPurposeListener!!.onHeaderStartAnimator(
                        mRefreshHeader as RefreshHeader,
                        mHeaderHeight, (mHeaderMaxDragRate * mHeaderHeight).toInt()
                    )
                }
            }
        }
        // RefreshReleased is announced before the spin starts, so state listeners see it ahead of
        // Refreshing.
        notifyStateChanged(RefreshState.RefreshReleased)
        val animator = mKernel.animSpinner(mHeaderHeight)
        if (animator != null) {
            animator.addListener(listener)
        }
        if (mRefreshHeader != null) {
            mRefreshHeader!!.onReleased(this@RefreshLoadMoreLayout, mHeaderHeight, (mHeaderMaxDragRate * mHeaderHeight).toInt())
        }
        if (mOnMultiPurposeListener != null && mRefreshHeader is RefreshHeader) {
            mOnMultiPurposeListener!!.onHeaderReleased(
                mRefreshHeader as RefreshHeader,
                mHeaderHeight, (mHeaderMaxDragRate * mHeaderHeight).toInt()
            )
        }
        if (animator == null) {
            listener.onAnimationEnd(ValueAnimator())
        }
    }
}
