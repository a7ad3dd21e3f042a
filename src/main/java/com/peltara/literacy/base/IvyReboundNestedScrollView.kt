/*
 * Gives a NestedScrollView a bounce at its bottom end. When the single child can scroll no further
 * down and the finger moves up, the child is shifted by translationY and animated back to 0 on
 * release. onInterceptTouchEvent decides when to take the gesture from the child and asks
 * ancestors not to steal vertical drags; onTouchEvent then applies and releases the offset. Both
 * handlers share mDownX, mDownY and isIntercept. innerView is set only in onFinishInflate, so
 * without it both handlers fall through to NestedScrollView. Horizontal orientation skips the
 * bounce.
 */
package com.peltara.literacy.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import com.example.platformcore.app.AppConfig

/**
 * 可切换方向的弹性滑动控件
 *
 * 使用方法:
 * 1. IvyReboundNestedScrollView 中只允许添加一个子 view（即一个根布局），当然他可以是一个 RecyclerView
 *
 * 注意事项:
 *  1. 必须采用 xml 文件声明使用控件，否则 onFinishInflate 方法无法被调用，子 view 无法找到
 * */

class IvyReboundNestedScrollView : NestedScrollView {
    //子View
    var innerView: View? = null

    //是否允许重置
    var isNeedReset = false

    //重置需要距离，超过该距离,手指松开后不会回弹
    var resetDistance = Integer.MAX_VALUE

    /** 是否拦截事件 */
    var isIntercept = false

    /** 是否触摸 */
    private var isTouch = false
    var mDownX = 0
    var mDownY = 0
    /**
     * Stays 0 unless assigned, so in onInterceptTouchEvent any vertical move larger than the
     * horizontal one passes the slop test.
     */
    var mTouchSlop = 0

    // 阻力系数
    var resistance = 1f

    // 滑动方向，默认垂直
    var orientation = LinearLayout.VERTICAL

    //回弹时间
    var mReboundDuration = 500L

    //速度插值器
    var mInterpolator = AccelerateDecelerateInterpolator()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val view: View? = innerView
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {

                mDownX = event.x.toInt()
                mDownY = event.y.toInt()

            }
            MotionEvent.ACTION_MOVE -> { //若是指定的方向才切换
                if (orientation == LinearLayout.HORIZONTAL)
                    return super.onTouchEvent(event)
                // The first MOVE only rebases mDownY to the current y, so the offset is measured
                // from where dragging began, not from the DOWN point.
                if (!isTouch) {
                    mDownY = event.y.toInt()
                    isTouch = true
                } else {
                    //计算滑动距离
                    val distance = (event.y - (mDownY / resistance))
                    //大于零手指向下滑动，判断是否可以继续滑动
                    if (view == null) return super.onTouchEvent(event)
                    // The child is moved only when distance is negative, the child cannot scroll
                    // further down, and scrollY is within 20 px of its end. Example: resistance 1,
                    // mDownY 400 and y 340 give distance -60, so translationY becomes -60 and the
                    // event is consumed.
                    if ((!view.canScrollVertically(-1) && distance > 0)
                        || !(view.canScrollVertically(1) || distance >= 0 || scrollY < (view.measuredHeight - this.height - 20))
                    ) {
                        if (distance < 0) {
                            view.translationY = distance
                            return true
                        }
                    }

                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { //同onInterceptTouchEvent

                if (orientation == LinearLayout.HORIZONTAL)
                    return super.onTouchEvent(event)
                isTouch = false
                if (view == null) return super.onTouchEvent(event)
                val distance = if (view != null) view.translationY else 0F
                // resetDistance defaults to Integer.MAX_VALUE, so any upward offset springs back
                // unless a smaller limit is set, exceeded, and isNeedReset is false. For example,
                // an offset of -60 animates to 0 over 500 ms.
                if (distance < 0 && (Math.abs(distance) < resetDistance || isNeedReset)) {
                    view?.animate()?.translationY(0F)?.setDuration(mReboundDuration)?.interpolator = mInterpolator
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 基本标准:判断用户可以操作即可
     * 需求细分:
     *  1.如果一个区域一个滑动不能同时触发向上和向下的滑动，则直接分析哪一个方向符合要求即可
     *  2.如果一个区域一个滑动可以向上和向下滑动滑动，则需要考虑同上情况和控件时能继续滑动的问题
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val view = innerView ?: return super.onInterceptTouchEvent(ev)
        when (ev?.action) {
        // 1.在按下的时候因为刚开始只能在一个方向滑动，所以只要分析一个方向代码就可以了
            MotionEvent.ACTION_DOWN -> {
                // Stops a running rebound so a new touch starts from the child's current offset.
                view.clearAnimation()
                mDownX = ev.x.toInt()
                mDownY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val dX = ev.x - mDownX
                val dY = ev.y - mDownY
                if (orientation == LinearLayout.HORIZONTAL) return super.onInterceptTouchEvent(ev)
                //2.分析滑动响应和是否能继续滑动处理能获取事件
                if (Math.abs(dY) > mTouchSlop && Math.abs(dY) > Math.abs(dX)) {
                    // On an upward drag at the bottom end, this view intercepts so the following
                    // moves reach onTouchEvent, which applies the bounce.
                    if (!view.canScrollVertically(1) && dY < 0
                        && scrollY >= (view.measuredHeight - this.height - 20)
                    ) {
                        return true
                    } else {
                        // Otherwise every ancestor is told not to intercept, keeping the vertical
                        // drag inside this view; isIntercept records that this must be undone on
                        // release.
                        var parent: ViewParent? = parent
                        while (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            isIntercept = true
                            parent = parent.parent
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isIntercept) {
                    var parent: ViewParent? = parent
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        parent = parent.parent
                    }
                }
                // Resets the shared touch state for the next gesture.
                isIntercept = false
                mDownX = 0
                mDownY = 0
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        when {
            // Only the first child is used. Without a child, debug builds show a toast and
            // innerView stays null.
            childCount > 0 -> innerView = getChildAt(0)
            AppConfig.isDebug() -> Toast.makeText(context, "IvyReboundLayout must have child view", Toast.LENGTH_SHORT).show()
        }
    }
}
