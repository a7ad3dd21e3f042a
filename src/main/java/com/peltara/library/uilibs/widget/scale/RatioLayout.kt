/*
 * Sizes a FrameLayout so that its content area (the measured size minus four content paddings)
 * keeps a width-to-height ratio set in XML or in code. The constructor reads the ratio, the
 * alignment flag, the paddings and a minimum height from styled attributes. onMeasure then derives
 * one edge from the other, and measures twice when the driving edge is not given exactly. Each
 * setter stores its value and calls requestLayout so that the next measure pass uses it.
 */
package com.peltara.library.uilibs.widget.scale

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.UIKit

/**
 *
 * 跟随父容器尺寸，指定宽高比的容器
 *
 * ivy_align_vertical alignVertical 在不确定父容器尺寸的情况下
 *  若是垂直对齐 取父容器高度以保证铺满 若是水平对齐，取父容器的宽度以保证铺满
 *
 *
 * ivy_ratio | ivy_ratio_width | ivy_ratio_height
 * ratio 优先级最高
 * ratio 没有时 使用ratio_width和ratio_height 计算宽高比
 * ratio 和 ratioWidth , ratioHeight 都没有的时候 你设置啥我不管
 *
 * content_padding_vertical 纵向内容边距
 * content_padding_horizontal 横向内容边距
 * content_padding_bottom
 * content_padding_top
 * content_padding_left
 * content_padding_right
 */
class RatioLayout : FrameLayout, UIKit {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        // Without attributes every field keeps its initial value, so ratio stays -1 and the layout
        // measures like a plain FrameLayout.
        if (context != null && attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout)
            alignVertical = ta.getBoolean(R.styleable.RatioLayout_ivy_align_vertical, alignVertical)

            // check ratio first
            ratio = ta.getFloat(R.styleable.RatioLayout_ivy_ratio, ratio)
            // The ratio attribute wins. Only when it is absent or not positive are ivy_ratio_width
            // and ivy_ratio_height used, and both must be above zero; for example, 16 and 9 give
            // about 1.78.
            if (ratio <= 0) { // check size
                val ratioWidth = ta.getFloat(R.styleable.RatioLayout_ivy_ratio_width, -1f)
                if (ratioWidth > 0) {
                    val ratioHeight = ta.getFloat(R.styleable.RatioLayout_ivy_ratio_height, -1f)
                    if (ratioHeight > 0) {
                        ratio = ratioWidth / ratioHeight
                    }
                }
            }
            // Each side padding falls back to its axis value, so content_padding_horizontal sets
            // both left and right unless either is given on its own; all values are pixel floats.
            val padding = ta.getDimension(R.styleable.RatioLayout_content_padding_horizontal, 0f)
            contentPaddingLeft =
                ta.getDimension(R.styleable.RatioLayout_content_padding_left, padding)
            contentPaddingRight =
                ta.getDimension(R.styleable.RatioLayout_content_padding_right, padding)
            val padding1 = ta.getDimension(R.styleable.RatioLayout_content_padding_vertical, 0f)
            contentPaddingTop =
                ta.getDimension(R.styleable.RatioLayout_content_padding_top, padding1)
            contentPaddingBottom =
                ta.getDimension(R.styleable.RatioLayout_content_padding_bottom, padding1)
            // This value comes from content_min_height, and onMeasure applies it only when the
            // width drives the height.
            minHeight = ta.getDimension(R.styleable.RatioLayout_content_min_height, 0f)
            ta.recycle()
        }
    }

    private var ratio = -1f
    private var alignVertical: Boolean = false
    private var contentPaddingLeft = 0f
    private var contentPaddingRight = 0f
    private var contentPaddingTop = 0f
    private var contentPaddingBottom = 0f


    private var minHeight: Float = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A ratio of zero or below turns the ratio logic off, and the parent's specs are used
        // unchanged.
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (!alignVertical) {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                // For example, an exact width of 1000, left plus right of 40, ratio 2 and top plus
                // bottom of 20 give (960 / 2) + 20 = 500; toInt drops any fraction.
                val wantHeight =
                    (MeasureSpec.getSize(widthMeasureSpec) - contentPaddingLeft - contentPaddingRight) / ratio + contentPaddingTop + contentPaddingBottom
                super.onMeasure(
                    widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        if (wantHeight < minHeight) minHeight.toInt() else wantHeight.toInt(),
                        MeasureSpec.EXACTLY
                    )
                )
            } else {
                // The width is not fixed, so a first pass finds measuredWidth and a second pass
                // forces the derived height as EXACTLY.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                val wantHeight =
                    (measuredWidth - contentPaddingLeft - contentPaddingRight) / ratio + contentPaddingTop + contentPaddingBottom
                super.onMeasure(
                    widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        if (wantHeight < minHeight) minHeight.toInt() else wantHeight.toInt(),
                        MeasureSpec.EXACTLY
                    )
                )
            }
        } else {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                // This mirrors the width case: an exact height of 400 with no padding and ratio
                // 1.5 gives a width of 600, and minHeight is not consulted here.
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(
                        ((MeasureSpec.getSize(heightMeasureSpec) - contentPaddingTop - contentPaddingBottom) * ratio + contentPaddingLeft + contentPaddingRight).toInt(),
                        MeasureSpec.EXACTLY
                    ),
                    heightMeasureSpec
                )
            } else {
                // The second pass fixes only the width; the parent's height spec is passed through
                // again.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(
                        ((measuredHeight - contentPaddingTop - contentPaddingBottom) * ratio + contentPaddingLeft + contentPaddingRight).toInt(),
                        MeasureSpec.EXACTLY
                    ),
                    heightMeasureSpec
                )
            }
        }
    }

    fun setRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }

    fun setAlignVertical(alignVertical: Boolean) {
        this.alignVertical = alignVertical
        requestLayout()
    }

    /**
     * These values are in pixels and enter only the size arithmetic in onMeasure.
     */
    fun setContentPadding(l: Float, t: Float, r: Float, b: Float) {
        contentPaddingLeft = l
        contentPaddingTop = t
        contentPaddingRight = r
        contentPaddingBottom = b
        requestLayout()
    }
}
