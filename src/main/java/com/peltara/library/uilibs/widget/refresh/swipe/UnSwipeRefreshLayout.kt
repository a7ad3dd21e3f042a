/*
 * SwipeRefreshLayout tinted with the primary color that declines every nested scroll and touch
 * event, so a user's gesture never pulls out the spinner.
 */
package com.peltara.library.uilibs.widget.refresh.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peltara.library.uilibs.R

/**
 * 只有效果的下拉刷新
 */
class UnSwipeRefreshLayout : SwipeRefreshLayout {
    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimary)
    }

    /**
     * Returning false refuses nested scrolling, so scrolling in a child never drags the indicator.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
