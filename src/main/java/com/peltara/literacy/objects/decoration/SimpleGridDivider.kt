/*
 * Spaces and colors a grid of spanCount columns. getItemOffsets works from adapter position: it
 * splits hSpacing across the columns and adds vSpacing above every row except the first. onDraw
 * walks the attached children by index. It paints a band across the padded width above the first
 * child of each later row, and a rectangle between horizontally adjacent children of a row. One
 * Rect and one Paint are reused for all drawing.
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
 * @name : SimpleGridDivider
 * grid分割线
 */
class SimpleGridDivider(
    private val spanCount: Int, private val hSpacing: Int, private val vSpacing: Int,
    @ColorInt private val colorInt: Int = 0
) : RecyclerView.ItemDecoration(), BaseKitK {


    private val mRect = Rect()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = colorInt
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A colorInt of 0 skips painting only; the offsets from getItemOffsets still create the
        // gaps.
        if (colorInt == 0) {
            return
        }

        // preView is the previous child in the current row. Resetting it at column 0 keeps a fill
        // from joining the end of one row to the start of the next.
        var preView: View? = null
        for (i in 0 until parent.childCount) {
            // Row and column here come from child index, not adapter position.
            val row = i / spanCount
            val clomn = i % spanCount
            val view = parent.getChildAt(i)
            if (clomn == 0) {
                preView = null
            }
            if (row != 0 && clomn == 0 && vSpacing > 0) {
                mRect.left = parent.paddingLeft
                mRect.right = parent.width - parent.paddingRight
                mRect.top = view.top - vSpacing
                mRect.bottom = view.top
                c.drawRect(mRect, mPaint)
            }
            if (hSpacing > 0) {
                if (preView != null) {
                    mRect.left = preView.right
                    mRect.right = view.left
                    mRect.top = view.top
                    mRect.bottom = view.bottom
                    c.drawRect(mRect, mPaint)
                }
                // The previous child is tracked only when hSpacing is positive, because only
                // horizontal fills use it.
                preView = view
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        // For spanCount 3, position 4 gives row 1 and column 1, so that item gets vSpacing on top.
        val row = pos / spanCount
        val clomn = pos % spanCount
        val top = if (row == 0) 0 else vSpacing
        // The spacing is split by spanCount so neighbouring offsets add up to hSpacing. For
        // hSpacing 30 and three columns: column 0 gets right 20, a middle column 10 and 10, the
        // last column left 20. Each gap is then 30.
        outRect.set(clomn * hSpacing / spanCount,
            top,
            hSpacing - (clomn + 1) * hSpacing / spanCount,
            0)
    }


}
