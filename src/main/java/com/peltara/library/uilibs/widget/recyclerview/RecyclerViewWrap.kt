/*
 * A RecyclerView that never steals a gesture from its children; it only handles touches that no
 * child consumes.
 */
package com.peltara.library.uilibs.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 包裹RecyclerView，使其不会消耗事件
 */
class RecyclerViewWrap : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    /**
     * Always false, even once a drag starts.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
