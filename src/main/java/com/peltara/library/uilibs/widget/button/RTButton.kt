/*
 * Styles a text view as a rounded button from a fixed set of preset styles chosen by an XML
 * attribute. initData maps the style to color resource ids and flags, then paints the background.
 * After that, each enable change repaints it and each resize sets the corner radius to the shorter
 * side.
 */
package com.peltara.library.uilibs.widget.button

import android.content.Context
import android.util.AttributeSet
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.Utils
import com.peltara.library.uilibs.widget.gradient.GradientTextView
import kotlin.math.min

/**
 * 包含一些固定的主要样式的按钮
 *   绿色、橙色、白色、自定义（基础类）
 */
@Deprecated("建议之后进行统一修改")
class RTButton : GradientTextView {

    /**
     * Set only by the red style; selects the two-color gradient path.
     */
    private var isGradient = false
    /**
     * Set only by the green-border style; outlines the button instead of filling it.
     */
    private var isBorder = false
    /**
     * These four resource fields default to the green set, which the green and green-border styles
     * keep unchanged.
     */
    private var res_start_enabled = R.color.btn_green
    private var res_start_disabled = R.color.btn_green_disabled
    private var res_end_enabled = R.color.green_end
    private var res_end_disabled = R.color.green_end_light

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initData(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initData(context, attrs)
    }

    private var mStyle = STYLE_GREEN

    private fun initData(context: Context?, attrs: AttributeSet?) {
        if (context == null) return
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RTButton)
        // An unknown value, say 9, matches no branch below and is painted with the green defaults,
        // since only STYLE_NONE skips painting.
        mStyle = typedArray.getInt(R.styleable.RTButton_rt_btn_style, STYLE_GREEN)
        typedArray.recycle()

        when (mStyle) {
            STYLE_NONE -> {
            }
            STYLE_GREEN -> {
            }
            // Red, orange and white reuse their enabled colors when disabled, so toggling enabled
            // leaves their look unchanged.
            STYLE_RED -> {
                isGradient = true
                res_start_enabled = R.color.red_start
                res_end_enabled = R.color.red_end
                res_start_disabled = R.color.red_start
                res_end_disabled = R.color.red_end
            }
            STYLE_ORANGE -> {
                res_start_enabled = R.color.btn_orange
                res_start_disabled = R.color.btn_orange
            }
            STYLE_WHITE -> {
                res_start_enabled = R.color.white
                res_start_disabled = R.color.white
            }
            STYLE_GREEN_BORDER -> {
                isBorder = true
            }
        }

        drawStyleColor()

        initFinish = true
    }

    private var cornerSize = 0

    /**
     * Stays false when no attributes are given, because initData returns early; setEnabled then
     * never repaints.
     */
    private var initFinish = false

    override fun onSizeChanged(w: Int,h: Int,  oldw: Int,oldh: Int) {
        super.onSizeChanged(w,h, oldw, oldh)
        Utils.log("RTButton", "onSizeChanged $w, $h, $oldw, $oldh")
        // The radius equals the shorter side, e.g. 200 by 80 px gives 80, and is only reapplied
        // when that side changes.
        val size = min(w, h)
        if (cornerSize != size) {
            cornerSize = size

            Utils.log("RTButton", "height: $height")
            setCornerRadius(cornerSize.toFloat())
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (initFinish) {
            drawStyleColor()
        }
    }

    /**
     * 主要绘制背景样式颜色
     */
    private fun drawStyleColor(){

        // STYLE_NONE leaves all background styling to the base class.
        if (mStyle == STYLE_NONE) return

        if (isBorder) {
            setStrokeWidth(Utils.dp2px(context, 0.5f))
            // Only the green-border style reaches here and it keeps the green default, so the
            // outline is that color at half a dp.
            setStrokeColor(resources.getColor(res_start_enabled))
        } else {
            if (isGradient) {
                if (isEnabled) {
                    setGradientColorResources(intArrayOf(res_start_enabled, res_end_enabled))
                } else {
                    setGradientColorResources(intArrayOf(res_start_disabled, res_end_disabled))
                }
            } else {
                if (isEnabled) {
                    setSolidBgColor(res_start_enabled)
                } else {
                    setSolidBgColor(res_start_disabled)
                }
            }
        }
    }

    companion object{
        const val STYLE_NONE = 0
        const val STYLE_GREEN = 1
        const val STYLE_RED = 2
        const val STYLE_ORANGE = 3
        const val STYLE_WHITE = 4
        const val STYLE_GREEN_BORDER = 5
    }

}
