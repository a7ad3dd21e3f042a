/*
 * Draws text with an outline by keeping a second, hidden TextView built from the same attributes
 * and painting it under this view's own text. That copy's paint uses FILL_AND_STROKE in the stroke
 * color. When the stroke is enabled, layout params, measure, layout and draw are passed to the
 * copy just before this view handles each of them, so both render the same glyphs in the same
 * bounds. The stroke settings come only from XML attributes read in the constructor. With no
 * attrs, or with the show flag false, every override just defers to the superclass.
 */
package com.peltara.library.uilibs.widget.stroke

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import com.peltara.library.uilibs.R

/**
 * 在textView基础上封装描边效果
 */
class StrokeTextView : AppCompatTextView {
    /**
     * Stroke width in pixels, resolved from a dimension attribute; it defaults to 0.
     */
    private var strokeWith = 0f
    /**
     * Gates every override below and is set only in the constructor, so the stroke cannot be
     * switched on later.
     */
    private var showStroke = false
    private var strokeColor = 0
    /**
     * The copy is never added to a parent, so it is measured, laid out and drawn only through the
     * overrides in this class.
     */
    private val backgroundText: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Created before the attributes are read because initBackground writes to its paint.
        backgroundText = TextView(context, attrs, defStyleAttr)
        if (attrs != null) {
            val obtainStyledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.StrokeTextView
            )
            strokeWith = obtainStyledAttributes.getDimension(
                R.styleable.StrokeTextView_ivy_text_stroke_width, 0.0f
            )
            showStroke =
                obtainStyledAttributes.getBoolean(R.styleable.StrokeTextView_ivy_text_stroke_show_state, false)
            strokeColor =
                obtainStyledAttributes.getColor(R.styleable.StrokeTextView_ivy_text_stroke_color, Color.GRAY)
            if (showStroke) {
                initBackground(strokeWith, strokeColor)
            }
            obtainStyledAttributes.recycle()
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (showStroke) {
            backgroundText.layoutParams = params
        }
        super.setLayoutParams(params)
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (showStroke) {
            val paintText = backgroundText.text
            // The text is reassigned only when it differs, so repeated measure passes do not reset
            // it. postInvalidate schedules a redraw so the outline catches up with new text.
            if (paintText == null || paintText != text) {
                backgroundText.text = text
                postInvalidate()
            }
            backgroundText.measure(widthMeasureSpec, heightMeasureSpec)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (showStroke) {
            backgroundText.layout(left, top, right, bottom)
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    protected override fun onDraw(canvas: Canvas) {
        if (showStroke) {
            // The copy is drawn first so this view's fill covers the inner half of the stroke.
            // Only the part outside the glyphs stays visible: for example, a 4px stroke leaves
            // about a 2px ring.
            backgroundText.draw(canvas)
        }
        super.onDraw(canvas)
    }

    /**
     * 初始化描边界面
     *
     * @param strokeWidth 描边宽度
     * @param strokeColor 描边颜色
     */
    private fun initBackground(strokeWidth: Float, @ColorInt strokeColor: Int) {
        backgroundText.paint.strokeWidth = strokeWidth // 描边宽度
        backgroundText.paint.style = Paint.Style.FILL_AND_STROKE // 描边种类
        backgroundText.setTextColor(strokeColor) // 描边颜色
        // Gravity is copied once here. Later setGravity calls on this view do not reach the copy.
        backgroundText.gravity = gravity
    }
}
