/*
 * Settles scroll conflicts for an EditText inside a scrolling parent. lastY carries the previous
 * touch y between events. On each move, the view asks the parent not to intercept while the text
 * can still scroll in the finger's direction, and hands control back otherwise.
 */
package com.peltara.library.uilibs.widget.editText

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * 处理ScrollView中的EditText嵌套的滑动冲突
 *
 */
class IvyEditText : AppCompatEditText {

    private var lastY = 0f

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        event.let {
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = it.y
                }
                MotionEvent.ACTION_UP -> {
                    // Lifting the finger allows interception again, so the next gesture starts
                    // from the parent's default.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_MOVE -> {
                    val currentY = it.y
                    // A finger moving up gives a positive dy, which asks whether the content can
                    // scroll further down. E.g. lastY 300 and currentY 280 give dy 20.
                    val dy = lastY - currentY
                    if (dy != 0f) {
                        if (canScrollVertically(dy.toInt())) {
                            // 如果可以上下滚动,请不要让父视图干扰此视图的touch事件
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                        lastY = currentY
                    }
                }
            }
        }
        // 调用super方法来处理其他手势更改
        return super.onTouchEvent(event)
    }

}
