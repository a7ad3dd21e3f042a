/*
 * An image span that draws its drawable vertically centred on the text instead of resting it on
 * the baseline.
 */
package com.peltara.literacy.objects.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

class CenteredImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        val fm: Paint.FontMetricsInt? = paint?.fontMetricsInt
        // This is the midpoint of ascent and descent, minus half the drawable's height. With
        // y=100, ascent=-40 and descent=10 the midpoint is 85, so a 30px drawable starts at 70.
        val transY: Int = (y + (fm?.descent ?: 0) + y + (fm?.ascent ?: 0)) / 2 - drawable.bounds.bottom / 2
        canvas?.save()
        canvas?.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas?.restore()
    }
}
