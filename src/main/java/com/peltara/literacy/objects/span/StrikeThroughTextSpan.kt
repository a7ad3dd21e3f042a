/*
 * A replacement span that draws its text range in bgColor at textSize and strikes through it with
 * a 2px line placed by rawTextSize, the size of the surrounding text. getSize reports the width
 * measured at textSizePx, and draw measures at the same size, so the line covers exactly the
 * reserved width. draw saves the paint's color, text size and typeface and puts them back after
 * drawing.
 */
package com.peltara.literacy.objects.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.util.TypedValue
import android.util.TypedValue.COMPLEX_UNIT_SP

import com.example.platformcore.BaseKit
import com.example.platformcore.utils.device.DeviceUtil

/**
 * 自定义SpannableString 用于画删除线，并可修改原文本框的字体大小(删除线下方文本大小也会响应修改)
 */
class StrikeThroughTextSpan(private val bgColor: Int,
                            val textColor: Int,
                            val textSize:Float,
                            val rawTextSize:Float): ReplacementSpan(), BaseKit {

    /**
     * Both sizes are converted from sp to pixels once, using the display metrics at construction
     * time.
     */
    private val textSizePx = TypedValue.applyDimension(COMPLEX_UNIT_SP, textSize, DeviceUtil.displayMetrics())
    private val rawTextSizePx = TypedValue.applyDimension(COMPLEX_UNIT_SP, rawTextSize, DeviceUtil.displayMetrics())

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            paint!!.textSize = textSizePx
            // 返回当前文字长度
            return paint.measureText(text, start, end).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (paint != null&&canvas !=null) {
            val color = paint.color
            val textSize = paint.textSize
            val typeface = paint.typeface
            //设置删除线的字体大小
            paint.textSize = textSizePx
            //绘制删除线下方文本，Span之前的文本颜色、大小
            var textStartY = y.toFloat()
            paint.color = bgColor
            val strokeWidth = paint.strokeWidth
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2f
            paint.isAntiAlias = true
            // The line sits half the raw text size above the baseline. For example, rawTextSize
            // 14sp at a scaled density of 2 gives 28px, so the line is drawn 14px above y.
            val strikeLineY =
                y - rawTextSizePx/2f
            canvas.drawLine(x, strikeLineY, x + paint.measureText(text, start, end), strikeLineY, paint)
            paint.style = Paint.Style.FILL
            paint.strokeWidth = strokeWidth
            // The text is drawn at the baseline y passed in.
            canvas.drawText(text!!, start, end, x, textStartY, paint)
            paint.color = color
            paint.textSize = textSize
            paint.typeface = typeface
        }
    }
}
