/*
 * Draws a horizontal fill bar whose length is process/max of the view width, with a rounded right
 * end. setProcess and setMax only store their values and do not invalidate, so the caller must
 * trigger the redraw. onDraw recomputes the ratio, the vertical centre and the end x on every
 * pass, then fills a rectangle plus, in the middle range, a half-disc cap.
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

class CourseCompleteStateBar : View, BaseKit {
    private var process = 0
    private var max = 0
    private var ratio = 0f
    private var centerV = 0f
    private var lastX = 0f

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setProcess(process: Int = 0) {
        this.process = process
    }

    fun setMax(max: Int = 0) {
        this.max = max
    }

    override fun onDraw(canvas: Canvas) {
        // A negative process or a max below 1 gives ratio 0, so nothing is drawn.
        if (process >= 0 && max >= 1){
            ratio = process.toFloat() / max.toFloat()
        }else{
            ratio = 0f
        }
        centerV = height.toFloat() / 2
        lastX = width.toFloat() * ratio


        val paint = Paint().apply {
            this.color = Color.parseColor("#60D8B9")
            this.style = Paint.Style.FILL
            this.strokeJoin = Paint.Join.ROUND
        }

        val path = Path()
        if (ratio > 0) {
            val middleRect = RectF()
            // Below 1% or above 99% a plain rectangle is drawn with no cap; for example, process 1
            // of max 200 gives 0.005.
            if (ratio < 0.01 || ratio > 0.99){
                middleRect.set(0f,0f,lastX, height.toFloat())
            }else{
                // Example: width 300, height 20, ratio 0.5 gives lastX 150 and centerV 10. The
                // rectangle spans 0..140, and the arc from -90 sweeping 180 degrees in the box
                // 130..150 is filled as the right half-disc.
                if (lastX > centerV) {
                    middleRect.set(0f, 0f, lastX - centerV, height.toFloat())
                    path.addArc(
                        RectF(
                            lastX - 2 * centerV,
                            0f,
                            lastX,
                            height.toFloat()
                        ), -90f, 180f
                    )
                    canvas?.drawPath(path, paint)
                } else {
                    // While the end does not reach past the radius there is no room for a cap, so
                    // only the rectangle is filled.
                    middleRect.set(0f, 0f, lastX, height.toFloat())
                }
            }
            canvas?.drawRect(middleRect, paint)
        }
    }
}
