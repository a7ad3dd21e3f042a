/*
 * Arranges visible children left to right in wrapping rows. onMeasure runs measureInternal, which
 * measures each child and buffers the current row in tViews until the next child would overflow
 * the content width. measureChildren then positions that row, writes absolute bounds into each
 * child's LayoutParams and advances tBottom. onLayout only applies those stored bounds, so it
 * relies on a prior measure pass. Children may instead be rebuilt from a BaseAdapter on every data
 * change.
 */
package com.peltara.library.uilibs.widget.tag

import android.annotation.SuppressLint
import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.peltara.library.uilibs.UIKit
import com.peltara.library.uilibs.Utils

class FlowTagLayout : ViewGroup, UIKit {

    /**
     * Gap added above every row but the first.
     */
    private val mVSpacing: Int = Utils.dp2px(context, 15f)
    private val mHSpacing: Int = Utils.dp2px(context, 12f)
    /**
     * Cap for stretched row gaps; a gap that reaches it falls back to mHSpacing.
     */
    private val mMaxHSpacing: Float = mHSpacing * 1.8F

    private var mWidth = 0
    /**
     * Running bottom of the rows placed so far, starting at paddingTop; it becomes the measured
     * height.
     */
    private var tBottom = 0

    /**
     * Zero means the next row is the first and gets no top gap.
     */
    private var tLineCount = 0

    private val tViews: ArrayList<View> = ArrayList()//一行的view

    private var mAdapter: BaseAdapter? = null

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context?) : super(context){
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Utils.log("\nonMeasure  $widthMeasureSpec,  $heightMeasureSpec")
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        measureInternal(parentWidth, Int.MAX_VALUE)
        // Width comes from super.onMeasure and height from the stacked rows, so the height spec is
        // ignored.
        setMeasuredDimension(measuredWidth, tBottom + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view.visibility == GONE) {
                continue
            }
            // These bounds were written by measureChildren in the last measure pass and are
            // relative to this layout.
            val params = view.layoutParams as LayoutParams
            view.layout(params.mLeft, params.mTop, params.mRight, params.mBottom)
        }
    }

    private fun measureInternal(w: Int, h: Int) {
        mWidth = w - paddingLeft - paddingRight
        tLineCount = 0
        tBottom = paddingTop// 重新计算高度
        tViews.clear()
        var tLeft = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view.visibility == GONE) {
                continue
            }
            measureChild(view, MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.UNSPECIFIED))
            val lp = view.layoutParams as MarginLayoutParams
            val childWidth = view.measuredWidth + lp.leftMargin + lp.rightMargin
            var spacing = if (tLeft == 0) 0 else mHSpacing
            // 当前行放不下时，先排列当前行，再换到新的一行
            if (tLeft + childWidth + spacing > mWidth && !tViews.isEmpty()) {
                measureChildren()
                tLeft = 0
                spacing = 0
            }
            tViews.add(view)
            tLeft += spacing + childWidth
        }
        measureChildren()
    }

    /**
     * 根据记录的View的坐标，分别为子view赋值layoutParams的位置
     */
    private fun measureChildren() {
        val size = tViews.size
        Utils.log(" measureChildren size:$size ")
        if (size == 0) {
            return
        }

        // True for a single view or when any width differs from the first, so only rows of
        // equal-width views get stretched gaps.
        val uniformWidth: Boolean = if (size == 1) { // 只有一个元素时，使用默认间距
            true
        } else {
            // 存在宽度与第一个view不同的view时，使用默认间距
            val position = findPosition { child -> child.measuredWidth != tViews[0].measuredWidth }
            position != -1
        }

        var spacing = 0

        if (uniformWidth) {
            spacing = mHSpacing
        } else {
            // 所有view等宽时，平分该行剩余的水平空间作为间隔
            var childSum = 0
            for (tView in tViews) {
                childSum += tView.measuredWidth
            }
            // Leftover width is split over the gaps, with margins not subtracted: mWidth 300 and
            // three views 80 wide give (300 - 240) / 2 = 30.
            spacing = (mWidth - childSum) / (size - 1)
        }

        // With mHSpacing 30 the cap is 54, so a gap of 30 stays but a gap of 60 becomes 30.
        if (spacing >= mMaxHSpacing) {
            // 间隔过大时退回默认间距
            spacing = mHSpacing
        }

        val vSpace = if (tLineCount == 0) 0 else mVSpacing// 第一行上方不加行间距
        var tLeft = paddingLeft
        var tHeight = 0

        for (j in tViews.indices) {
            val view = tViews[j]
            val lp = view.layoutParams as LayoutParams
            val thisHeight = view.measuredHeight + lp.topMargin + lp.bottomMargin
            if (tHeight < thisHeight) {
                tHeight = thisHeight
            }
            val tx = tLeft + lp.leftMargin + if (j == 0) 0 else spacing
            val ty = tBottom + lp.topMargin + vSpace
            lp.mLeft = tx
            lp.mTop = ty
            lp.mRight = tx + view.measuredWidth
            lp.mBottom = ty + view.measuredHeight
            // The next view starts after this one's right margin; its own left margin and gap are
            // added when its tx is computed.
            tLeft = tx + view.measuredWidth + lp.rightMargin
        }
        // 累加本行最大高度及行间距
        tBottom += tHeight + vSpace
        tViews.clear()
        tLineCount++
    }

    private fun findPosition(predicate: (View) -> Boolean): Int {
        for (i in tViews.indices) {
            if (predicate(tViews[i])) {
                return i
            }
        }
        return -1
    }

    fun setAdapter(adapter: BaseAdapter?) {
        // An observer is registered only for a newly set adapter; each change rebuilds every
        // child.
        if (mAdapter !== adapter) {
            mAdapter = adapter
            if (adapter != null) {
                adapter.registerDataSetObserver(object : DataSetObserver() {
                    override fun onChanged() {
                        notifyDataSetChanged()
                    }
                })
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Drops all children and asks the adapter for a fresh view per item, with no view to reuse; a
     * null adapter leaves the layout empty.
     */
    fun notifyDataSetChanged() {
        val adapter = mAdapter
        removeAllViews()
        val size = adapter?.count ?: 0
        for (i in 0 until size) {
            val v = adapter!!.getView(i, null, this)
            addView(v, generateDefaultLayoutParams())
        }

    }

    /**
     * Adapter views and children added without params get this class's LayoutParams, which
     * onLayout casts to.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    class LayoutParams : MarginLayoutParams {
        // location
        var mLeft: Int = 0
        var mTop: Int = 0
        var mRight: Int = 0
        var mBottom: Int = 0

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {}

        constructor(width: Int, height: Int) : super(width, height) {}

        constructor(source: MarginLayoutParams) : super(source) {}

        constructor(source: ViewGroup.LayoutParams) : super(source) {}
    }
}
