/*
 * A RecyclerView that stops its parent from intercepting touches during a gesture. When a nested
 * pre-scroll asks for horizontal movement the list can't make, it sends the parent a synthetic
 * cancel event. The item touch listener records the latest touch position in lastX/lastY, and the
 * delayed cancel event uses that position.
 */
package com.peltara.literacy.module.school.eng

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.peltara.library.uilibs.widget.refresh.ivy.tool.ScrollHelper

class BookTextRecyclerView : RecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        addOnItemTouchListener(object : OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                lastX = e.x
                lastY = e.y
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Claim the gesture at its start so the parent can't take it over; the
                        // claim is released on up or cancel below.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {}
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL,
                    -> {
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false never takes over the event stream, so the list scrolls as usual
                // and this listener goes on seeing later events.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    private var lastX = 0f
    private var lastY = 0f

    private val scrollHelper = ScrollHelper()

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int,
    ): Boolean {
        // Only a nonzero horizontal delta that the helper reports the list can't scroll schedules
        // the cancel; vertical-only scrolls go straight to the base call.
        if (dx != 0 && !scrollHelper.canRecyclerViewScroll(this, false, dx)) {
            // send a cancel event to the parent
            postDelayed({
                // The event is built 10 ms later, at the last recorded touch position, with no
                // meta state.
                val now = SystemClock.uptimeMillis()
                val ev = MotionEvent.obtain(
                    now,
                    now,
                    MotionEvent.ACTION_CANCEL,
                    lastX,
                    lastY,
                    0
                )
                (parent as? View)?.dispatchTouchEvent(ev)
            }, 10)
        }
        // The base nested-scroll dispatch runs in every case, whether or not a cancel was
        // scheduled.
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }
}
