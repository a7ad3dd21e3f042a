/*
 * Reports a tap to one stored listener when a touch is lifted close to where it went down, on top
 * of the touch gating inherited from UnTouchRecyclerView. onInterceptTouchEvent clears the
 * recorded press at every ACTION_DOWN. onTouchEvent records the press and checks the lift
 * distance.
 */
package com.peltara.library.uilibs.widget.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.peltara.library.uilibs.UIKit
import com.peltara.library.uilibs.Utils
import kotlin.math.abs

class ClickableRecyclerView : UnTouchRecyclerView, UIKit {
    private var mOnClickListener: OnClickListener? = null
    /**
     * Threshold from Utils.dp2px for 10, tested separately on each axis; both deltas must stay
     * strictly below it.
     */
    private val mTouchSlop = Utils.dp2px(context, 10F)
    /**
     * -1 means no press is recorded; ACTION_UP ignores the gesture while either coordinate holds
     * it.
     */
    private var lastX = -1F
    private var lastY = -1F

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    /**
     * The listener is kept here and not passed to View, so View's own click handling never fires
     * it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        this.mOnClickListener = l
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // If a child takes the DOWN, onTouchEvent never records it, so the cleared values make the
        // later UP fire nothing.
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            lastX = -1F
            lastY = -1F
        }
        return super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val hasClick = mOnClickListener != null

        if (hasClick) {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = e.x
                    lastY = e.y
                }
                MotionEvent.ACTION_UP -> {
                    if (lastX != -1F && lastY != -1F && abs(e.x - lastX) < mTouchSlop
                        && abs(e.y - lastY) < mTouchSlop
                    )
                        mOnClickListener?.onClick(this)
                    lastX = -1F
                    lastY = -1F
                }
            }
        }

        // With a listener set this returns true even when touch is disabled, so the gesture stays
        // here and ACTION_UP arrives.
        return super.onTouchEvent(e) || hasClick
    }
}
