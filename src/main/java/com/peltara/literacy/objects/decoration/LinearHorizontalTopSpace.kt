/*
 * Adds horizontal gaps before RecyclerView items and fills some of them with colorInt.
 * getItemOffsets gives adapter position 0 a left gap of paddingLeft, every other item a left gap
 * of space, and the last adapter item a right gap of paddingRight. onDraw paints the left gaps of
 * the first and last attached children, plus the right gap after the last adapter item. Each
 * painted area spans the parent's height inside its vertical padding. mRect and mPaint are reused
 * on every draw.
 */
package com.peltara.literacy.objects.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.base.BaseKitK

/**
 * Horizontal item spacing; the gaps at the first and last visible items are filled with colorInt.
 */
class LinearHorizontalTopSpace(
    private val space: Int = 0,
    private val paddingLeft:Int = 0,
    private val paddingRight:Int = 0,
    @ColorInt private val colorInt: Int = 0
) : RecyclerView.ItemDecoration(), BaseKitK {

    private val mRect = Rect()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = colorInt
    }


    /**
     * A negative space turns all offsets off. With three items, position 0 gets left paddingLeft,
     * position 1 gets left space, and position 2 gets left space and right paddingRight.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (space < 0) return
        val pos = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(
            if (pos == 0) paddingLeft else space, 0,
            if(pos == count - 1) paddingRight else 0, 0)
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A colorInt of 0 is fully transparent, so nothing is painted, although the gaps from
        // getItemOffsets still apply.
        if (colorInt == 0 || space < 0) return
        // Top and bottom are set once because every painted rectangle shares the same vertical
        // band.
        mRect.top = parent.paddingTop
        mRect.bottom = parent.height - parent.paddingBottom
        for (i in 0 until parent.childCount) {
            if(i == 0 || i == parent.childCount - 1) {
                val childView = parent.getChildAt(i)
                var spaceValue = if (i == 0) paddingLeft else  space
                mRect.left = childView.left - spaceValue
                mRect.right = childView.left
                c.drawRect(mRect, mPaint)

                if(paddingRight > 0) {
                    val pos = parent.getChildAdapterPosition(childView)
                    val count = parent.adapter?.itemCount ?: 0
                    // This matches the paddingRight offset that getItemOffsets gives only to the
                    // last adapter position.
                    if (pos == count - 1) {
                        mRect.left = childView.right
                        mRect.right = childView.right + paddingRight
                        c.drawRect(mRect, mPaint)
                    }
                }
            }
        }
    }




}
