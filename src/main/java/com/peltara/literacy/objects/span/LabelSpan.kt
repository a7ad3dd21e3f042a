/*
 * Replaces its text range with a small outlined label whose text is drawn at its own sp size and
 * vertically centred on the surrounding text. getSize reserves room for the label text plus
 * horizontal padding, a left margin and the stroke width. draw works out the same geometry again,
 * strokes a rounded rectangle, then draws the text inside it. Both methods change the shared
 * Paint; draw puts back its colour, size, typeface, style and stroke width afterwards, while
 * getSize leaves the label text size set.
 */
package com.peltara.literacy.objects.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.style.ReplacementSpan
import android.util.TypedValue
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.base.BaseKitK

class LabelSpan(private val color: Int, val textSize : Float, val rawTextSize: Float) : ReplacementSpan(), BaseKitK {
    /**
     * Both sizes are given in sp and turned into pixels once, at construction; rawTextSize is the
     * size of the surrounding text and is used only to centre the label.
     */
    private val textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, DeviceUtil.displayMetrics())
    private val rawTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, rawTextSize, DeviceUtil.displayMetrics())

    private val roundRadius =  MathUtil.d2p(3f)
    private val paddingV =     MathUtil.d2p(0.5f)
    private val paddingH =     MathUtil.d2p(4f)

    private var marginLeft =   MathUtil.d2p(8f)
    private val strokeWidth =  MathUtil.d2p(1f)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        paint ?: throw NullPointerException()
        paint.textSize = textSizePx
        // The width is the label text measured at label size, plus padding on both sides, the left
        // margin and one stroke width, truncated to whole pixels.
        return (paint.measureText(text, start, end).toInt() + 2 * paddingH + marginLeft + strokeWidth + 0.5).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        //top, y, bottom : 所在行的绘制坐标, 不是 当前 span 的坐标
        paint ?: return
        canvas ?: return
        val rawColor = paint.color
        val rawSize = paint.textSize
        val lastTypeface = paint.typeface
        paint.textSize = rawTextSizePx
        val rawFontMetrics = paint.fontMetrics

        // Sum of the original text's top and bottom, e.g. y=100, top=-40, bottom=10 gives
        // 60+110=170, so its midpoint is 85.
        val offSet = y + rawFontMetrics.top + (y + rawFontMetrics.bottom) // 原文字顶部与底部坐标之和
        paint.textSize = textSizePx

        val fontMetrics = paint.fontMetrics
        // Puts the label's vertical midpoint on the original's midpoint: with label top=-20 and
        // bottom=5, baseline=(170+20-5)/2=92.5, so the box text runs from 72.5 to 97.5, centred on
        // 85.
        val baseLine = (offSet - fontMetrics.top - fontMetrics.bottom) / 2 // 标签文字相对原文字垂直居中的基线
        // At the start of a line (x==0) there is no margin, only a stroke-width inset so the
        // outline stays in view; anywhere else the margin keeps the label apart from the text
        // before it.
        val l = if (x == 0f) strokeWidth else x + marginLeft

        val backgroundRect = RectF(l, baseLine + fontMetrics.top - paddingV, l + paint.measureText(text, start, end) + paddingH * 2, baseLine + fontMetrics.bottom + paddingV)

        // The caller's style and stroke are saved here so the text below is drawn with the
        // incoming style, not in stroke mode.
        val rawStroke = paint.strokeWidth
        val lastStyle = paint.style

        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth

        paint.isAntiAlias = true
        canvas.drawRoundRect(backgroundRect, roundRadius, roundRadius, paint)

        paint.style = lastStyle
        paint.strokeWidth = rawStroke
        paint.color = color
        paint.typeface = Typeface.DEFAULT
        canvas.drawText(text!!, start, end, l + paddingH, baseLine, paint) // center vertical // start起始点可能不是全文的左上角绘制起始点
        paint.color = rawColor
        paint.textSize = rawSize
        paint.typeface = lastTypeface // 复原Paint
    }
}
