/*
 * Draws a horizontal progress bar: a background track with a filled bar on top whose right edge
 * follows a 0-to-1 progress value. onSizeChanged computes the track path, inset bounds, corner
 * radius and the span the filled edge can travel, and onDraw uses them to rebuild only the filled
 * path from progressValue. Progress is set either at once or through a ValueAnimator that feeds
 * progressValue frame by frame while realValue holds the target. Cancelling, ending and detaching
 * all snap the display to realValue.
 */
package com.peltara.library.uilibs.widget.progessbar

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.UIKit
import com.peltara.library.uilibs.Utils

class IvyProgressBar : View, UIKit {

    /**
     * 动画
     */
    private var animator: ValueAnimator? = null

    /**
     * 是否是圆形
     */
    private var isCircular = true

    /**
     * 实际要显示的值(本次设置的值)
     */
    private var realValue = 0f

    /**
     * 当前显示的值(包含动画中的值)
     */
    private var progressValue = 0f

    /**
     * 进度为0时进度条最右侧坐标
     */
    private var progressMinRight = 0f

    /**
     * 进度从0到1时进度条右侧移动的距离
     */
    private var progressLength = 0f

    /**
     * 进度条的边到控件的边的距离
     */
    var progressPadding = 0f

    /**
     * 界限的左边坐标
     */
    private var boundLeft = 0f

    /**
     * 界限的顶部坐标
     */
    private var boundTop = 0f

    /**
     * 界限的右侧坐标
     */
    private var boundRight = 0f

    /**
     * 界限的底部坐标
     */
    private var boundBottom = 0f

    /**
     * 圆角半径
     */
    private var radius = 0f

    /**
     * 已完成的进度条颜色
     */
    var progressColor = Utils.getColor(this.context, R.color.theme_green)
        set(value) {
            field = value
            // The paint keeps its own copy of the color, so the setter must pass it on for the
            // next draw to use it.
            progressPaint.color = value
        }

    /**
     * 未完成的进度条颜色
     */
    var normalColor = Color.parseColor("#80000000")
        set(value) {
            field = value
            // Same as progressColor: the track paint only changes through this setter.
            normalPaint.color = value
        }

    private var progressBar = RectF()

    /**
     * Rebuilt from progressBar on every onDraw.
     */
    private var progressPath: Path = Path()

    private var normalBar = RectF()

    /**
     * Built only in onSizeChanged, so its shape follows isCircular as it was at the last size
     * change.
     */
    private var normalPath: Path = Path()

    /**
     * The paint starts with the property's default; the color setters update it afterwards,
     * including the XML values read in the constructor.
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = progressColor }

    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = normalColor }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Without attributes the defaults stand: rounded shape and zero inset.
        if (context == null || attrs == null)
            return
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.IvyProgressBar)
        // Assigning through the setters also updates both paints, which already exist at this
        // point.
        progressColor =
            typeArray.getColor(R.styleable.IvyProgressBar_ivy_progress_color, progressColor)
        normalColor =
            typeArray.getColor(R.styleable.IvyProgressBar_ivy_normal_color, normalColor)
        isCircular = typeArray.getBoolean(R.styleable.IvyProgressBar_ivy_is_circular, isCircular)
        progressPadding =
            typeArray.getDimension(R.styleable.IvyProgressBar_ivy_progress_padding, progressPadding)
        typeArray.recycle()
    }

    /**
     * 是否是圆形
     */
    fun isCircular(): Boolean {
        return isCircular
    }

    /**
     * 设置是否是圆形
     */
    fun setCircular(isCircular: Boolean) {
        // Only the filled bar reads this at draw time, and nothing is invalidated here; the track
        // path picks the change up at the next size change.
        this.isCircular = isCircular
    }

    /**
     * 根据比例直接设置进度(0到1之间)
     * @param value
     */
    fun setProgress(value: Float) {
        // Out-of-range values are ignored, leaving the current progress and any running animation
        // as they are.
        if (value < 0f || value > 1f)
            return
        // Stops a running animation first, or its updates would keep overwriting progressValue.
        cancelProgressSmooth()
        realValue = value
        progressValue = value
        invalidate()
    }

    /**
     * 设置进度(0到1之间)
     * @param value 要设置的进度值
     * @param durationMilliSeconds 通过动画设置进度的总时长
     */
    fun setProgress(value: Float, durationMilliSeconds: Long) {
        if (value < 0f || value > 1f)
            return
        // A full bar and durations of 30 ms or less skip the animation; e.g. value 0.5 with 20 ms
        // jumps straight to 0.5.
        if (value == 1f || durationMilliSeconds <= 30) {
            setProgress(value)
            return
        }
        setProgressSmooth(value, durationMilliSeconds)
    }

    /**
     * Example: w=200, h=20, no view padding, progressPadding=2 gives track 0..200 by 0..20, bounds
     * 2..198 by 2..18, square 16, progressMinRight 18, progressLength 180 and radius 8. The filled
     * bar is never shorter than one square, so at progress 0 a round bar shows as a circle.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //进度条界限左侧坐标
        val left = paddingLeft.toFloat()
        //进度条界限顶侧坐标
        val top = paddingTop.toFloat()
        //进度条界限右侧坐标
        val right = w - paddingRight.toFloat()
        //进度条界限底侧坐标
        val bottom = h - paddingBottom.toFloat()
        //进度条界限
        normalBar.set(left, top, right, bottom)

        //左边实际坐标
        boundLeft = left + progressPadding
        //顶部实际坐标
        boundTop = top + progressPadding
        //右侧实际坐标
        boundRight = right - progressPadding
        //底侧实际坐标
        boundBottom = bottom - progressPadding

        //去掉上下两边(上下各progressPadding距离)，剩余的长度(正方形)
        val square = boundBottom - boundTop
        //进度为0时右侧坐标：左侧坐标加一个正方形的边长
        progressMinRight = boundLeft + square
        //进度条右侧可移动的长度(与实际值无关)
        progressLength = boundRight - boundLeft - square
        //圆角半径
        radius = square / 2f

        normalPath.reset()
        if (isCircular) {
            // The track is rounded with its full height, while the filled bar uses the inset
            // height through the radius field.
            val radius = normalBar.height() / 2f
            normalPath.addRoundRect(normalBar, radius, radius, Path.Direction.CW)
        } else {
            normalPath.addRect(normalBar, Path.Direction.CW)
        }
    }

    /**
     * With the numbers above, progressValue 0.5 gives actualRight = 18 + 0.5 × 180 = 108, and 1
     * gives 198, the inset right edge.
     */
    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            super.onDraw(canvas)
            return
        }
        //最右侧实际坐标
        val actualRight = progressMinRight + progressValue * progressLength
        //设置进度条实际坐标
        progressBar.set(boundLeft, boundTop, actualRight, boundBottom)
        progressPath.reset()
        if (isCircular) {
            progressPath.addRoundRect(progressBar, radius, radius, Path.Direction.CW)
        } else {
            progressPath.addRect(progressBar, Path.Direction.CW)
        }

        // The track is drawn first so the filled bar paints over it.
        canvas.drawPath(normalPath, normalPaint)
        canvas.drawPath(progressPath, progressPaint)
    }

    /**
     * 通过动画设置当前进度值
     * @param value
     * @param durationMilliSeconds 动画时长
     */
    private fun setProgressSmooth(value: Float, durationMilliSeconds: Long) {
        // Cancel comes first because the old animator's end callback sets animator to null and
        // jumps to realValue, and that must happen before the new animator is stored.
        cancelProgressSmooth()
        // Starts from the value on screen, so interrupting an animation continues from where it
        // stood rather than from the last target.
        animator = ValueAnimator.ofFloat(progressValue, value)
        animator?.duration = durationMilliSeconds
        animator?.addUpdateListener { animation -> setProgressValueInternal(animation.animatedValue as Float) }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // ValueAnimator also calls this after a cancel, so every stop lands exactly on
            // realValue.
            override fun onAnimationEnd(animation: Animator) {
                animator = null
                setProgressValueInternal(realValue)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // Set before start so the end callback and onDetachedFromWindow snap to the new target.
        realValue = value
        animator?.start()
    }

    /**
     * 设置进度值并刷新
     */
    private fun setProgressValueInternal(value: Float) {
        progressValue = value
        invalidate()
    }

    /**
     * 取消动画设置进度
     */
    private fun cancelProgressSmooth() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation and shows the target value, so the bar is settled when the view is
        // attached again.
        cancelProgressSmooth()
        setProgressValueInternal(realValue)
    }
}
