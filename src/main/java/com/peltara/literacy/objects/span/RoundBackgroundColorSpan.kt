/*
 * Replaces its text range with a rounded box that holds the text in its own colour and sp size,
 * vertically centred on the surrounding text. bgColor is used as the outline colour; the box is
 * stroked, not filled. getSize reserves the text width plus padding and marginH. draw places the
 * box at x using the same centring sums as the label span, then draws the text in textColor. Paint
 * colour, size, typeface and stroke width are put back after drawing.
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

class RoundBackgroundColorSpan(private val bgColor: Int, val textColor: Int, val textSize : Float, val rawTextSize: Float) : ReplacementSpan(), BaseKitK {
    private val textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, DeviceUtil.displayMetrics())
    private val rawTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, rawTextSize, DeviceUtil.displayMetrics())

    private val roundRadius =  MathUtil.d2p(5.5f)
    private val paddingV =     MathUtil.d2p(1.5f)
    private val paddingH =     MathUtil.d2p(5f)

    private var marginH =   MathUtil.d2p(7f)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        paint ?: throw NullPointerException()
        paint.textSize = textSizePx
        // draw starts the box exactly at x, so the marginH reserved here ends up as space after
        // the box.
        return (paint.measureText(text, start, end).toInt() + 2 * paddingH + marginH  + 0.5).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        //top, y, bottom : 所在行的绘制坐标, 不是 当前 span 的坐标
        canvas ?: return
        paint ?: return
        val rawColor = paint.color
        val rawSize = paint.textSize
        val lastTypeface = paint.typeface
        paint.textSize = rawTextSizePx
        val rawFontMetrics = paint.fontMetrics

        val offSet = y + rawFontMetrics.top + (y + rawFontMetrics.bottom) // 原文字顶部与底部坐标之和
        paint.textSize = textSizePx

        val fontMetrics = paint.fontMetrics
        val baseLine = (offSet - fontMetrics.top - fontMetrics.bottom) / 2 // 标签文字相对原文字垂直居中的基线

        // The box spans the label font's top to bottom around the centred baseline, widened by
        // paddingV above and below and by paddingH on each side of the text.
        val backgroundRect = RectF(x, baseLine + fontMetrics.top - paddingV, x + paint.measureText(text, start, end) + paddingH * 2, baseLine + fontMetrics.bottom + paddingV)

        paint.color = bgColor
        val rawStroke = paint.strokeWidth
        paint.style = Paint.Style.STROKE
        // The outline width is a fixed 2 pixels, not converted from dp.
        paint.strokeWidth = 2f
        paint.isAntiAlias = true
        canvas.drawRoundRect(backgroundRect, roundRadius, roundRadius, paint)

        // The text is drawn filled whatever style the incoming paint had.
        paint.style = Paint.Style.FILL
        paint.strokeWidth = rawStroke
        paint.color = textColor
        paint.typeface = Typeface.DEFAULT
        canvas.drawText(text!!, start, end, x + paddingH, baseLine, paint) // center vertical // start起始点可能不是全文的左上角绘制起始点
        paint.color = rawColor
        paint.textSize = rawSize
        paint.typeface = lastTypeface // 复原Paint
    }
}
