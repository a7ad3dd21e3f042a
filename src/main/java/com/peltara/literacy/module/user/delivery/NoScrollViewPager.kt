/*
 * A ViewPager whose finger swiping is gated by a flag set through setScroll. The flag starts
 * false, so a new pager ignores swipes until setScroll(true) is called, and these overrides only
 * change how touches are handled.
 */
package com.peltara.literacy.module.user.delivery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager的子类，可控制是否能滑动切换Fragment
 */

class NoScrollViewPager : ViewPager {

    // 设置标志位（isScroll）
    // 标志位（isScroll）= true ->> 可滑动
    // 标志位（isScroll）= false ->> 不可滑动
    private var isScroll: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)


    // 事件分发
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)

    }

    //设置是否能滑动切换Fragment
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev)
        } else {
            // Not intercepting leaves the touch to the child views of the current page.
            return false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (isScroll) {
            return super.onTouchEvent(ev)
        } else {
            // Consuming the event without passing it to ViewPager stops the pager from dragging.
            return true
        }
    }


    //设置是否能控制滑动

    fun setScroll(scroll: Boolean) {
        this.isScroll = scroll
    }


}
