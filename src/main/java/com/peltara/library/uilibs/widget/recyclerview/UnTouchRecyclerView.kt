/*
 * A RecyclerView whose touch handling is off by default. While unTouch is true it neither
 * intercepts nor consumes events, so they fall to children or back to the parent.
 * setTouchEnabled(true) restores normal RecyclerView behaviour.
 */
package com.peltara.library.uilibs.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 包裹RecyclerView，使其不会消耗事件
 */
open class UnTouchRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    /**
     * A new instance ignores touches until setTouchEnabled(true) is called.
     */
    private var unTouch: Boolean = true
    fun setTouchEnabled(touch: Boolean) {
        this.unTouch = !touch
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (unTouch) false else super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN means the rest of that gesture is not delivered here.
        return if (unTouch) false else super.onTouchEvent(e)
    }

}
