/*
 * Draws a pill-shaped progress bar where process is a percentage with 100 as full. setProcess
 * stores the value and invalidates; a value of zero or below draws nothing. The paint, rects and
 * path are fields reused on every draw: a left half-disc, a middle rectangle and a right half-disc
 * ending at lastX.
 */
package com.peltara.literacy.module.school.eng.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.example.platformcore.BaseKit

/**
 *  @description:进度完成几率
 */

class ProgressCompletationView : View, BaseKit {
    /**
     * Internal writes skip setProcess, so they do not invalidate.
     */
    internal var process = 0f
    private var ratio = 0f
    private var centerV = 0f
    private var lastX = 0f

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val leftArc = RectF()
    private val centerRect = RectF()
    private val rightArc = RectF()
    private val path = Path()

    /**
     * 设置进度百分比
     * @param value 进度百分比，100为满
     */
    fun setProcess(value: Float) {
        this.process = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (process <= 0f) return super.onDraw(canvas)

        // Example: width 400, height 20, process 50 gives lastX 200 and centerV 10. The left arc
        // box is 0..20, the rectangle is 10..190 and the right arc box is 180..200.
        ratio = process / 100f
        lastX = ratio * width
        centerV = height / 2f
        paint.color = Color.parseColor("#00B097")
        paint.style = Paint.Style.FILL
        paint.strokeJoin = Paint.Join.ROUND

        if (ratio > 0f) {
            path.reset()
            // 绘制左侧弧形（90 - 270度的半圆区域）
            leftArc.set(0f, 0f, centerV * 2f, height.toFloat())
            path.addArc(leftArc, 90f, 180f)
            // At or below one diameter, the right arc uses the same box as the left, giving a full
            // circle at the start; for example, process 1 on width 400 gives lastX 4, yet a 20 px
            // circle is drawn.
            if (lastX > 2 * centerV) {
                // 填充中间矩形区域，中间矩形的left为centerV，right为lastX - centerV
                centerRect.set(centerV, 0f, lastX - centerV, height.toFloat())
                // The rectangle is drawn before the path, and both are filled in the same colour.
                canvas?.drawRect(centerRect, paint)
                // 绘制右侧弧形（270 - 90度的半圆区域）
                rightArc.set(lastX - 2 * centerV, 0f, lastX, height.toFloat())
                path.addArc(rightArc, -90f, 180f)
                canvas?.drawPath(path, paint)
            } else {
                // lastX较小时，右侧弧形区域调整范围再绘制右侧半圆
                rightArc.set(0f, 0f, centerV * 2f, height.toFloat())
                path.addArc(rightArc, -90f, 180f)
                canvas?.drawPath(path, paint)
            }
        }
    }
}
