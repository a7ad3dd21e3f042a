/*
 * Adds horizontal gaps between the items of a RecyclerView row and, when a nonzero color is given,
 * paints them. getItemOffsets reserves paddingLeft before position 0, space before every other
 * item and paddingRight after the last one. onDraw paints a band left of each attached child and
 * one after the last item, reusing a single Rect and Paint.
 */
package com.peltara.literacy.objects.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.base.BaseKitK

class LinearHorizontalSpace(
    private val space: Int = 0,
    private val paddingLeft: Int = 0,
    private val paddingRight: Int = 0,
    @ColorInt private val colorInt: Int = 0
) : RecyclerView.ItemDecoration(), BaseKitK {

    private val mRect: Rect = Rect()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = colorInt
    }

    override fun getItemOffsets(out: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With space at 0 or less no offsets are set at all, so paddingLeft and paddingRight are
        // ignored as well.
        if (space <= 0) return

        val position = parent.getChildAdapterPosition(view)
        // The last position comes from the adapter's item count; with no adapter the count is
        // taken as 0.
        val childCount = parent.adapter?.itemCount ?: 0
        val left: Int = if (position == 0) paddingLeft else space
        val right = if (position == childCount - 1) paddingRight else 0
        out.set(left, 0, right, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (colorInt != 0 && space > 0) {
            mRect.top = parent.paddingTop
            mRect.bottom = parent.height - parent.paddingBottom
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // Here the first attached child, rather than adapter position 0, gets the band
                // that is paddingLeft wide.
                val space = if (i == 0) paddingLeft else space
                mRect.left = child.left - space
                mRect.right = child.left
                canvas.drawRect(mRect, mPaint)
                // 增加最后一个添加后的右侧边缘
                if (paddingRight > 0){
                    val position = parent.getChildAdapterPosition(child)
                    val childCount = parent.adapter?.itemCount ?: 0
                    if (position == childCount - 1){
                        mRect.left = child.right
                        mRect.right = child.right + paddingRight
                        canvas.drawRect(mRect, mPaint)
                    }
                }
            }
        }
    }

}
