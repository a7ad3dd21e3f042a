/*
 * Draws a dotted circle by stamping a small capsule every 30 pixels along a circle of diameter 3
 * times the view width, centred on the left edge. Only the circle's right part falls inside the
 * view. Style 0 puts the circle's bottom on the view's bottom, and style 1 puts its top on the
 * view's top. Any other style draws nothing.
 */
package com.peltara.literacy.module.school.system

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class PathEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : View(context, attrs, defStyleAttr) {

    private var mPaint: Paint? = null
    private val pathContent: Path = Path()
    private var pathRectF = RectF()
    private var contentLeftRectF = RectF()
    private var contentRightRectF = RectF()
    private var mRectF: RectF? = null
    private var mPath_4: Path? = null
    /**
     * The default of -1 draws nothing until setStyle picks 0 or 1. setStyle does not invalidate,
     * so a new style appears on the next redraw.
     */
    private var lineStyle = -1

    init {
        init()
    }

    fun setStyle(style: Int) {
        this.lineStyle = style
    }

    private fun init() {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.strokeWidth = 10f
        mPaint?.isDither = true
        mPaint?.color = Color.parseColor("#99FFDC6E")
        mPaint?.strokeJoin = Paint.Join.ROUND
        mPath_4 = Path()

        // Rounded capsule shape stamped repeatedly along the drawn path
        contentLeftRectF.set(0f, 0f, 12f, 12f)
        // These arcs and lines outline a capsule 24 wide and 12 tall, with half-circle ends of
        // diameter 12.
        pathContent.addArc(contentLeftRectF, 90f, 180f)
        pathContent.lineTo(18f, 0f)
        contentRightRectF.set(12f, 0f, 24f, 12f)
        pathContent.addArc(contentRightRectF, -90f, 180f)
        pathContent.lineTo(6f, 12f)
        pathContent.close()

        // With an advance of 30 and a 24-wide stamp, stamps sit 6 apart. ROTATE turns each stamp
        // to follow the circle's direction.
        val effect = PathDashPathEffect(pathContent, 30f, 0f, PathDashPathEffect.Style.ROTATE)
        mPaint!!.pathEffect = effect
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (lineStyle) {
            0 -> {
                pathRectF.set(-1.5f * width, (height - 3f * width), 1.5f * width, height.toFloat())
            }
            1 -> {
                pathRectF.set(-1.5f * width, 0f, 1.5f * width, (3f * width))
            }
        }
        if (lineStyle == 0 || lineStyle == 1) {
            mPath_4?.reset()
            mPath_4?.addArc(pathRectF, 0f, 360f)
            canvas.drawPath(mPath_4!!, mPaint!!)
        }
    }
}
