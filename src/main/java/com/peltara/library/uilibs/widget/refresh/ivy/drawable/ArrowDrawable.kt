/*
 * Draws a filled downward arrow sized to the drawable bounds, using the paint from PaintDrawable.
 * The outline is rebuilt only when the bounds size changes.
 */
package com.peltara.library.uilibs.widget.refresh.ivy.drawable

import android.graphics.Canvas
import android.graphics.Path
import kotlin.math.sin

class ArrowDrawable : PaintDrawable() {
    private val mPath = Path()
    private var mWidth = 0
    private var mHeight = 0
    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val w = bounds.width()
        val h = bounds.height()
        // The cached size lets draw reuse the path until the bounds change.
        if (mWidth != w || mHeight != h) {
            // The shaft width is 30/225 of the width in integer math. For example, w = 225 gives
            // 30 and w = 90 gives 12.
            val thickness = w * 30 / 225
            mPath.reset()
            val back = (thickness * sin(45 / 180f * Math.PI)).toFloat()
            // back ≈ 0.707·thickness sets how far the head's inner edge sits from its outer
            // corner. v ≈ 1.414·thickness sets how far above the tip the shaft meets the head. For
            // thickness 30 these are about 21.2 and 42.4.
            val v = (thickness / sin(45 / 180f * Math.PI)).toFloat()
            // The tip is at bottom centre, and the head's outer corners are at mid-height on the
            // left and right edges.
            mPath.moveTo((w / 2).toFloat(), h.toFloat())
            mPath.lineTo(0f, (h / 2).toFloat())
            mPath.lineTo(back, (h / 2 - back).toFloat())
            mPath.lineTo(
                (w / 2 - thickness / 2).toFloat(), (h - v - thickness / 2).toFloat()
            )
            mPath.lineTo((w / 2 - thickness / 2).toFloat(), 0f)
            mPath.lineTo((w / 2 + thickness / 2).toFloat(), 0f)
            mPath.lineTo((w / 2 + thickness / 2).toFloat(), (h - v - thickness / 2).toFloat())
            mPath.lineTo((w - back).toFloat(), (h / 2 - back).toFloat())
            mPath.lineTo(w.toFloat(), (h / 2).toFloat())
            mPath.close()
            mWidth = w
            mHeight = h
        }
        canvas.drawPath(mPath, mPaint)
    }
}
