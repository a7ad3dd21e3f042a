/*
 * Feeds vertical drags on this WebView into nested scrolling. A down starts a vertical nested
 * scroll. On each move the parent may consume part of the delta first, the WebView scrolls with
 * the remainder, and whatever it could not scroll is reported back to the parent. Any other action
 * ends the nested scroll. Each event is copied and shifted by the view's accumulated movement in
 * the window, because the parent can move this view mid-gesture. The default style is the
 * platform's webViewStyle attribute.
 */
package com.peltara.literacy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * A WebView that takes part in nested scrolling, so a page inside a NestedScrollView or
 * CoordinatorLayout scrolls together with the views around it.
 */
class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild {

    private val helper = NestedScrollingChildHelper(this)
    /**
     * Previous event's y in view coordinates, adjusted whenever the parent moves the view.
     */
    private var lastY = 0
    /**
     * Scratch arrays shared by every move event; only the vertical entry, index 1, is used.
     */
    private val consumed = IntArray(2)
    private val offset = IntArray(2)
    /**
     * Reset to 0 on each down, then grows by every window offset the parent reports during the
     * gesture.
     */
    private var nestedOffsetY = 0

    init {
        isNestedScrollingEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val e = MotionEvent.obtain(event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        e.offsetLocation(0f, nestedOffsetY.toFloat())
        val y = event.y.toInt()
        var handled: Boolean
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                handled = super.onTouchEvent(e)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. For example, y going from 300 to 290 gives dy
                // 10; the parent may take part of it first, and only the rest reaches the WebView.
                var dy = lastY - y
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1]
                    e.offsetLocation(0f, -offset[1].toFloat())
                    nestedOffsetY += offset[1]
                }
                lastY = y - offset[1]
                val oldScrollY = scrollY
                handled = super.onTouchEvent(e)
                val scrolled = scrollY - oldScrollY
                // Passes the scroll the WebView made and the part it left over, so the parent can
                // take over at the end of the page.
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                    lastY -= offset[1]
                    nestedOffsetY += offset[1]
                }
            }
            else -> {
                // Up, cancel and every other action reach the WebView first, then stop the nested
                // scroll.
                handled = super.onTouchEvent(e)
                stopNestedScroll()
            }
        }
        // Returns the obtained copy to the MotionEvent pool; the event passed in stays as it was.
        e.recycle()
        return handled
    }

    /**
     * These overrides pass each nested scrolling call to helper, which holds the parent and its
     * state.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) = helper.setNestedScrollingEnabled(enabled)
    override fun isNestedScrollingEnabled(): Boolean = helper.isNestedScrollingEnabled
    override fun startNestedScroll(axes: Int): Boolean = helper.startNestedScroll(axes)
    override fun stopNestedScroll() = helper.stopNestedScroll()
    override fun hasNestedScrollingParent(): Boolean = helper.hasNestedScrollingParent()
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
                                      offsetInWindow: IntArray?): Boolean =
        helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        helper.dispatchNestedFling(velocityX, velocityY, consumed)
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        helper.dispatchNestedPreFling(velocityX, velocityY)
}
