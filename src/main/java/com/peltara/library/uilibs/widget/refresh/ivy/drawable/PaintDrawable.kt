/*
 * Gives drawing subclasses one shared anti-aliased fill paint, so alpha and colour filter set on
 * the drawable apply to everything they draw, each change followed by a redraw request.
 */
package com.peltara.library.uilibs.widget.refresh.ivy.drawable

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Base of the footer's arrow and progress drawables: one anti-aliased paint, in the footer's text
 * colour, that the subclass draws with and that alpha and colour filter go to.
 */
abstract class PaintDrawable : Drawable() {
    protected val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // Opaque grey by default; subclasses can recolour mPaint since it is protected.
        color = Color.parseColor("#FF555555")
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Always reported translucent, whatever the paint's alpha.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
