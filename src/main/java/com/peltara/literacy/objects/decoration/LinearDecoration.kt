/*
 * Reserves and optionally paints the gaps of a one-direction RecyclerView list. getItemOffsets
 * puts a gap before each item except the first and excluded positions, plus outer margins. onDraw
 * fills those same gaps with one color. Both methods derive the per-position gap from spacing, the
 * four margins and exclude, so a rule changed in one but not the other leaves painted bands out of
 * line with the reserved space. One Rect is reused for every band, and drawMargin paints the
 * cross-axis side bands before the gap loop.
 */
package com.peltara.literacy.objects.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * 线性列表间距辅助类(默认为竖直方向)
 */
open class LinearDecoration(
    /**
     * 每项之间的间隔
     */
    val spacing: Int,
    val orientation: Int = RecyclerView.VERTICAL,
    @ColorInt private val color: Int = 0)
    : RecyclerView.ItemDecoration() {

    /**
     * Outer margins. Along the list axis they apply only before the first item and after the last
     * one; across the axis they apply to every item.
     */
    var leftMargin = 0
    var topMargin = 0
    var bottomMargin = 0
    var rightMargin = 0
    /**
     * 不需要设置间隔的项的索引
     */
    private var exclude: IntArray? = null
    /**
     * When false, onDraw skips the side bands and the first and last margin bands and paints only
     * the gaps between items; getItemOffsets reserves the margins either way.
     */
    var drawMargin = true

    /**
     * Scratch rectangle, created on the first colored draw and then reused for every band.
     */
    private var mRect: Rect? = null
    private var mPaint: Paint? = null

    /**
     * 四周间隔
     */
    fun setMargin(l: Int, t: Int, r: Int, b: Int) {
        leftMargin = l
        topMargin = t
        rightMargin = r
        bottomMargin = b
    }

    fun setExclude(exclude: IntArray?) {
        this.exclude = exclude
    }

    /**
     * Vertical example with spacing 8, topMargin 16, bottomMargin 4 and 3 items: position 0 gets
     * top 16, position 1 gets top 8, and position 2 gets top 8 and bottom 4. An excluded position
     * gets top 0. The last item is found through state.itemCount.
     */
    override fun getItemOffsets(out: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val childCount = state.itemCount
        val left: Int
        val top: Int
        val right: Int
        val bottom: Int
        if (orientation == RecyclerView.VERTICAL) {
            // Position 0 is tested before exclude, so excluding 0 changes nothing and the first
            // item always gets topMargin.
            top = if (position == 0) topMargin else if (exclude?.contains(position) == true) 0 else spacing
            bottom = if (position == childCount - 1) bottomMargin else 0
            left = leftMargin
            right = rightMargin
        } else {
            top = topMargin
            bottom = bottomMargin
            // Horizontal mirror of the vertical case: the gap goes left of each item, and the top
            // and bottom margins apply to every item.
            left = if (position == 0) leftMargin else if (exclude?.contains(position) == true) 0 else spacing
            right = if (position == childCount - 1) rightMargin else 0
        }

        out.set(left, top, right, bottom)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A color of 0 turns off all painting, but the offsets still apply.
        if (color != 0 && (drawMargin || spacing > 0)) {
            val rect = mRect ?: Rect().also { mRect = it }
            val paint = mPaint
                ?: Paint(Paint.ANTI_ALIAS_FLAG).also {
                    it.color = color
                }
            if (orientation == RecyclerView.VERTICAL) {
                // drawMargin rewrites the Rect's left and right edges, so the gap band's
                // horizontal extent has to be set after it.
                drawMargin(rect, paint, parent, c)
                // Gap bands cover only the width between the side margins, so they do not overlap
                // the side bands.
                rect.right = parent.width - parent.paddingRight - rightMargin
                rect.left = parent.paddingLeft + leftMargin
                val childCount = state.itemCount
                // Only attached children are visited, so only the gaps of views currently laid out
                // are painted.
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val position = parent.getChildAdapterPosition(child)
                    // The band after the last item is clipped at the bottom padding edge. For
                    // example, child.bottom 990, bottomMargin 20 and content edge 1000 give a
                    // 10-pixel band.
                    if (position == childCount - 1 && drawMargin && bottomMargin > 0) {
                        rect.top = child.bottom
                        rect.bottom = min(parent.height - parent.paddingBottom,
                            child.bottom + bottomMargin)
                        if (!rect.isEmpty) {
                            c.drawRect(rect, paint)
                        }
                    }
                    // Same gap rule as getItemOffsets, except that the first item's top margin is
                    // painted only when drawMargin is true.
                    val padding = if (position == 0) {
                        if (drawMargin) topMargin else 0
                    } else if (exclude?.contains(position) == true) 0 else spacing
                    if (padding == 0) continue
                    // Clamped to the top padding so the band of a child scrolled partly out of
                    // view is not painted into the padding; an empty result is skipped.
                    rect.top = max(child.top - padding, parent.paddingTop)
                    rect.bottom = child.top
                    if (!rect.isEmpty) {
                        c.drawRect(rect, paint)
                    }
                }
            } else {
                // Same steps with the axes swapped: top and bottom bands first, then a band left
                // of each child and one right of the last item.
                drawMargin(rect, paint, parent, c)
                rect.bottom = parent.height - parent.paddingBottom - bottomMargin
                rect.top = parent.paddingTop + topMargin
                val childCount = state.itemCount
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val position = parent.getChildAdapterPosition(child)
                    if (position == childCount - 1 && drawMargin && rightMargin > 0) {
                        rect.left = child.right
                        rect.right = min(parent.width - parent.paddingRight,
                            child.right + rightMargin)
                        if (!rect.isEmpty) {
                            c.drawRect(rect, paint)
                        }
                    }
                    val padding = if (position == 0) {
                        if (drawMargin) leftMargin else 0
                    } else if (exclude?.contains(position) == true) 0 else spacing
                    if (padding == 0) continue
                    rect.left = max(child.left - padding, parent.paddingLeft)
                    rect.right = child.left
                    if (!rect.isEmpty) {
                        c.drawRect(rect, paint)
                    }
                }
            }
        }
    }

    /**
     * 绘制边距
     */
    private fun drawMargin(rect: Rect?, paint: Paint?, parent: RecyclerView, canvas: Canvas) {
        if (drawMargin) {
            if (orientation == RecyclerView.VERTICAL && (leftMargin > 0 || rightMargin > 0)) {
                rect!!.top = parent.paddingTop
                rect.bottom = parent.height - parent.paddingBottom
                if (leftMargin > 0) {
                    rect.left = parent.paddingLeft
                    rect.right = rect.left + leftMargin
                    canvas.drawRect(rect, paint!!)
                }
                if (rightMargin > 0) {
                    rect.right = parent.width - parent.paddingRight
                    rect.left = rect.right - rightMargin
                    canvas.drawRect(rect, paint!!)
                }
            }
            if (orientation != RecyclerView.VERTICAL && (topMargin > 0 || bottomMargin > 0)) {
                rect!!.left = parent.paddingLeft
                rect.right = parent.width - parent.paddingRight
                if (topMargin > 0) {
                    rect.top = parent.paddingTop
                    rect.bottom = rect.top + topMargin
                    canvas.drawRect(rect, paint!!)
                }
                if (bottomMargin > 0) {
                    rect.bottom = parent.height - parent.paddingBottom
                    rect.top = rect.bottom - bottomMargin
                    canvas.drawRect(rect, paint!!)
                }
            }
        }
    }
}
