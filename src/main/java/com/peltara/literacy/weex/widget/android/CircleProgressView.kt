/*
 * Draws a ring as two arcs: a completed arc that starts at startAngle and sweeps progress × 360
 * degrees, and a remaining arc that covers the rest of the circle, each with its own color and
 * alpha. The setters store a value and call invalidate only when it changes, and onDraw reads
 * those fields on each frame. An optional CountDownTimer moves the progress on every 50 ms tick.
 * stopAnimation cancels the timer and resets progress to 0; it runs before each new animation and
 * when the view is detached.
 */
package com.peltara.literacy.weex.widget.android

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.global.Enums
import kotlin.math.min

class CircleProgressView : View {
    /**起始角度*/
    private var startAngle = -90f

    /**当前进度,百分比[0-1]*/
    private var progress:Float = 0f
    /**弧线宽度*/
    private var arcWidth = MathUtil.d2p(3f)
    /**未完成部分的颜色*/
    @ColorInt
    private var colorNormal= Color.RED
    /**已完成部分的颜色*/
    @ColorInt
    private var colorProgress= Enums.theme_green
    /**未完成部分的透明度[0-1]*/
    private var alphaNormal = 1f
    /**已完成部分的透明度[0-1]*/
    private var alphaProgress = 1f

    /**
     * Reused by onDraw, which sets its bounds on every frame instead of allocating a new
     * rectangle.
     */
    private val rectF = RectF()

    /**画笔*/
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Starts from the default arcWidth, and setArcWidthPx keeps it in step afterwards.
        strokeWidth = arcWidth
    }


    fun setStartAngle(angle: Float) {
        if (startAngle!=angle){
            startAngle = angle
            invalidate()
        }
    }

    fun setColorNormal(@ColorInt color: Int) {
        if (colorNormal!=color){
            colorNormal = color
            invalidate()
        }
    }

    fun setAlphaNormal(alpha: Float) {
        if (alphaNormal!=alpha){
            alphaNormal = alpha
            invalidate()
        }
    }

    fun setColorProgress(@ColorInt color: Int) {
        if (colorProgress!=color){
            colorProgress = color
            invalidate()
        }
    }

    fun setAlphaProgress(alpha: Float) {
        if (alphaProgress!=alpha){
            alphaProgress = alpha
            invalidate()
        }
    }

    /**设置当前进度,百分比[0-1]*/
    fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        // Values above 1 are clamped, so 1.2 becomes 1 and the completed arc never sweeps more
        // than a full turn.
        val updatedProgress=progress.coerceAtMost(1f)
        if (this.progress!=updatedProgress){
            this.progress = updatedProgress
            invalidate()
        }
    }

    fun setStrokeCap(cap: Paint.Cap) {
        paint.strokeCap = cap
    }

    /**
     * Holds the running animation, or null when none is running.
     */
    private var mTimer: CountDownTimer?=null

    /**
     * 已过期，不再使用
     * 开始动画
     * @param durationMs 动画时长
     * */
    @Deprecated("")
    @JvmOverloads
    fun startAnimationProgress(durationMs: Long, onEnd:((Int)->Unit)?=null) {
        // Cancels any earlier timer so two timers never drive progress at once; this also resets
        // progress to 0.
        stopAnimation()
        mTimer = object : CountDownTimer(durationMs,50){

            override fun onFinish() {
                onEnd?.invoke(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                // The fraction of time elapsed becomes the progress: with durationMs 1000 and 750
                // ms left, progress is 0.25.
                setProgress(((durationMs - millisUntilFinished) * 1.0 / durationMs).toFloat())
            }
        }
        mTimer!!.start()
    }

    /**结束播放*/
    fun stopAnimation() {
        mTimer?.cancel()
        mTimer = null
        // Leaves the ring showing an empty completed arc.
        setProgress(0f)
    }

    /**
     * 设置弧线宽度
     * @param width dp
     * */
    fun setArcWidth(width: Float) {
        // Converts dp to px with MathUtil.d2p, then takes the same path as a width given in
        // pixels.
        setArcWidthPx(MathUtil.d2p(width))
    }
    /**
     * 设置弧线宽度
     * @param widthInPx
     * */
    fun setArcWidthPx(widthInPx: Float) {
        if (widthInPx!=arcWidth){
            arcWidth = widthInPx
            paint.strokeWidth=arcWidth
        }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        if (canvas==null)return
        val centerX=width/2f
        val centerY=height/2f
        // The radius is inset by half the stroke so the stroke stays inside the view: a 100×80
        // view with arcWidth 10 gives min(45, 35) = 35.
        val radius=min(centerX-arcWidth/2f,centerY-arcWidth/2f)
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        val endAngle=startAngle
        // Sweep in degrees, so a progress of 0.25 gives 90.
        val currentAngle=360f*progress

        //画已完成进度
        paint.color = colorProgress
        // Alpha is set after color because setting the color also replaces the paint's alpha; the
        // 0–1 value is scaled to 0–255.
        paint.alpha=(255f*alphaProgress).toInt()
        canvas.drawArc(rectF, endAngle, currentAngle, false, paint)

        //画未完成进度
        paint.color = colorNormal
        paint.alpha=(255f*alphaNormal).toInt()
        // The remaining arc starts where the completed arc ends: with a start of -90 and a sweep
        // of 90 it starts at 0 and sweeps 270.
        canvas.drawArc(rectF, (endAngle + currentAngle) % 360f, 360f - currentAngle, false, paint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer so it no longer updates a detached view.
        stopAnimation()
    }
}
