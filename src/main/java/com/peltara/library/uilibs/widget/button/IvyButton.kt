/*
 * Styles a text view as a rounded button whose background comes from XML attributes: a solid
 * color, a two-color gradient, or a stroke outline. The constructor reads the attributes,
 * optionally applies white centered text, and paints the background once. After that, each enable
 * change repaints it with the enabled or disabled colors, and each resize sets the corner radius
 * to the shorter side.
 */
package com.peltara.library.uilibs.widget.button

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorInt
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.UIKit
import com.peltara.library.uilibs.Utils
import com.peltara.library.uilibs.widget.gradient.GradientTextView
import kotlin.math.min

/**
 * 包含一些主要样式的按钮
 *   背景支持单一颜色和渐变颜色；
 *   提供边框线支持
 */
@Deprecated(message = "建议可以使用IvyGradientxxx")
class IvyButton : GradientTextView, UIKit {

    /**
     * 渐变色（或颜色）,起点，默认使用主题色，可配置
     */
    @ColorInt
    private var colorStart = Utils.getColor(context, R.color.theme_green)

    /**
     * Used only when disabled and not in stroke style; defaults to the companion's
     * defaultColorDisabled.
     */
    @ColorInt
    private var colorStartDisabled = defaultColorDisabled

    // 边框宽度
    private var borderWidth = Utils.dp2px(context, 0.5f)

    /**
     * Zero means no end color, so the background falls back to a solid colorStart; an explicit
     * fully transparent end color is treated the same way.
     */
    @ColorInt
    private var colorEnd = 0

    @ColorInt
    private var colorEndDisabled = 0

    private var isStyleStroke = false

    /**
     * Stays false until the constructor has painted once, so setEnabled calls made before then, or
     * on an instance built without attributes, do not repaint.
     */
    private var initFinish = false

    companion object {
        private val defaultColorDisabled = Color.parseColor("#B7B7B7")
    }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Without attributes the constructor stops here, leaving the background unpainted and
        // initFinish false.
        if (context == null) return
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IvyButton)

        colorStart = typedArray.getColor(R.styleable.IvyButton_ivy_color, colorStart)
        colorStartDisabled = typedArray.getColor(R.styleable.IvyButton_ivy_disabled_color, colorStartDisabled)

        colorEnd = typedArray.getColor(R.styleable.IvyButton_ivy_color_end, colorEnd)
        colorEndDisabled = typedArray.getColor(R.styleable.IvyButton_ivy_disabled_end, colorEndDisabled)

        isStyleStroke = typedArray.getBoolean(R.styleable.IvyButton_ivy_style_stroke, false)
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.IvyButton_ivy_stroke_width, borderWidth)

        val defaultStyle = typedArray.getBoolean(R.styleable.IvyButton_ivy_default_style, true)
        typedArray.recycle()

        if (defaultStyle) {
            setRawTextColor(Utils.getColor(context, R.color.white))
            gravity = Gravity.CENTER
        }

        drawStyleColor()

        initFinish = true
    }

    private var cornerSize = 0

    override fun onSizeChanged(w: Int,h: Int,  oldw: Int,oldh: Int) {
        super.onSizeChanged(w,h, oldw, oldh)
        // The radius equals the shorter side, e.g. 300 by 100 px gives 100; it is only reset when
        // that side changes.
        val size = min(w, h)
        if (cornerSize != size) {
            cornerSize = size
            setCornerRadius(cornerSize.toFloat())
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (initFinish) drawStyleColor()
    }

    /**
     * 主要绘制背景样式颜色
     */
    private fun drawStyleColor(){
        // Stroke style sets only the width and colorStart, so its look does not change with the
        // enabled state.
        if (isStyleStroke) {
            setStrokeWidth(borderWidth)
            setStrokeColor(colorStart)
        } else {
            if (isEnabled) {
                if (colorEnd == 0) {
                    setSolidBgColorInt(colorStart)
                } else {
                    setGradientColor(intArrayOf(colorStart, colorEnd))
                }
            } else {
                if (colorEndDisabled == 0) {
                    setSolidBgColorInt(colorStartDisabled)
                } else {
                    setGradientColor(intArrayOf(colorStartDisabled, colorEndDisabled))
                }
            }
        }
    }
}
