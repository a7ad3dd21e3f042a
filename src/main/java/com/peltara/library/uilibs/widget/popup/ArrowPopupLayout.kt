/*
 * Draws a filled, shadowed bubble around its first child: a rounded rectangle matching that
 * child's bounds, with an optional arrow pointing out of the top or bottom edge. onDraw builds one
 * Path counterclockwise from the top edge, inserting arrow segments from drawArrowForBottom or
 * drawArrowForTop between the corner arcs. The path is filled by a paint carrying contentColor and
 * a shadow layer. The Path and RectF are cached and reused on every draw. setCornerRadius,
 * setArrowPosition and setArrowSize only store fields without invalidating, so their changes show
 * at the next draw.
 */
package com.peltara.library.uilibs.widget.popup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.peltara.library.uilibs.Utils
import kotlin.math.max
import kotlin.math.min

class ArrowPopupLayout : FrameLayout {
    private val mShadowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mPath: Path? = null
    private var mRectF: RectF? = null

    /**
     * 内容区域填充颜色
     */
    @ColorInt
    private var contentColor: Int = Color.WHITE

    /**
     * 阴影颜色
     */
    @ColorInt
    private var shadowColor: Int = Color.parseColor("#999999")
    private var shadowRadius: Float = Utils.dp2px(context, 8f).toFloat()
    private var cornerRadius: Float = Utils.dp2px(context, 10f).toFloat()
    private var arrowWidth: Float = Utils.dp2px(context, 16f).toFloat()
    private var arrowHeight: Float = Utils.dp2px(context, 14f).toFloat()
    /**
     * An arrow is drawn only for exactly Gravity.TOP or Gravity.BOTTOM. Any other value, including
     * combined flags, leaves a plain rounded rectangle.
     */
    private var arrowGravity: Int = Gravity.BOTTOM
    /**
     * Stays -1 until setArrowPosition. With that value, both the top and bottom arrows clamp to
     * the left end of the straight edge.
     */
    private var arrowX = -1
    private var arrowY = -1

    constructor(context: Context) : super(context) {
        mShadowPaint.style = Paint.Style.FILL
        // FrameLayout otherwise skips onDraw, and the bubble is drawn only there.
        setWillNotDraw(false)
        applyPaint()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mShadowPaint.style = Paint.Style.FILL
        setWillNotDraw(false)
        applyPaint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        mShadowPaint.style = Paint.Style.FILL
        setWillNotDraw(false)
        applyPaint()
    }

    /**
     * 设置阴影颜色
     *
     * @param color 阴影颜色
     */
    fun setShadowColor(@ColorInt color: Int) {
        shadowColor = color
        mShadowPaint.color = color
        // applyPaint resets the paint color to contentColor and rebuilds the shadow layer with the
        // new shadowColor, so the fill itself stays contentColor.
        applyPaint()
    }

    /**
     * 设置阴影半径(展开)
     *
     * @param radius 阴影宽度, 单位px
     */
    fun setShadowRadius(radius: Float) {
        shadowRadius = radius
        applyPaint()
    }

    /**
     * 设置圆角半径
     *
     * @param radius 圆角半径
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    /**
     * 设置箭头位置
     *
     * @param gravity 箭头位置：上/下
     * @param x       箭头X坐标, 单位px
     * @param y       箭头Y坐标, 单位px
     */
    fun setArrowPosition(gravity: Int, x: Int, y: Int) {
        arrowGravity = gravity
        arrowX = x
        arrowY = y
    }

    /**
     * 设置箭头尺寸
     *
     * @param width  箭头宽度
     * @param height 箭头高度
     */
    fun setArrowSize(width: Float, height: Float) {
        this.arrowWidth = width
        this.arrowHeight = height
    }

    private fun applyPaint() {
        mShadowPaint.strokeWidth = 0f
        mShadowPaint.color = contentColor
        // The shadow has zero offset, so it spreads evenly on all sides with a blur of
        // shadowRadius.
        mShadowPaint.setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) return
        // Only the first child's bounds shape the bubble; with no child, nothing is drawn.
        val currentShowView = getChildAt(0) ?: return
        val left = currentShowView.left
        val top = currentShowView.top
        val right = currentShowView.right
        val bottom = currentShowView.bottom
        // Hardware-accelerated canvases before API 28 ignore shadow layers on shapes. The view
        // therefore switches to a software layer once and keeps it.
        if (layerType != LAYER_TYPE_SOFTWARE) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        //逆时针绘制, 箭头绘制过程中往反方向画
        val path = getPath().also { path ->
            //左上
            path.moveTo(left + cornerRadius, top.toFloat())
            // Each corner is swept by -90 degrees, so the outline runs counterclockwise: left
            // side, bottom edge, right side, top edge.
            path.arcTo(
                getRectF(
                    left.toFloat(),
                    top.toFloat(),
                    left + 2 * cornerRadius,
                    top + 2 * cornerRadius
                ), -90f, -90f,
                false
            )
            //左下
            path.lineTo(left.toFloat(), bottom - cornerRadius)
            path.arcTo(
                getRectF(
                    left.toFloat(), bottom - 2 * cornerRadius,
                    left + 2 * cornerRadius, bottom.toFloat()
                ), 180f, -90f, false
            )
            //中下
            if (arrowGravity == Gravity.BOTTOM) {
                // The bottom-left arc leaves the pen at (left + cornerRadius, bottom). The next
                // arcTo joins with a straight line from wherever the arrow segments end.
                drawArrowForBottom(path, left, top, right, bottom)
            }
            //右下
            path.arcTo(
                getRectF(
                    right - 2 * cornerRadius, bottom - 2 * cornerRadius,
                    right.toFloat(), bottom.toFloat()
                ), 90f, -90f, false
            )
            //右上
            path.lineTo(right.toFloat(), top + cornerRadius)
            path.arcTo(
                getRectF(
                    right - 2 * cornerRadius, top.toFloat(),
                    right.toFloat(), top + 2 * cornerRadius
                ), 0f, -90f, false
            )
            //中上
            if (arrowGravity == Gravity.TOP) {
                // The pen starts at (right - cornerRadius, top) and moves leftward. close() then
                // returns to the starting point at left + cornerRadius.
                drawArrowForTop(path, left, top, right, bottom)
            }
            path.close()
        }
        canvas.drawPath(path, mShadowPaint)
    }

    /**
     * 如果箭头位置指定在上方, 则将箭头绘制到上方
     */
    private fun drawArrowForTop(drawablePath: Path, left: Int, top: Int, right: Int, bottom: Int) {
        val tOffset: Float = 0.65f
        val start = left + cornerRadius
        val end = right - cornerRadius
        val y = top.toFloat()
        val maxArrowCenter = arrowWidth / 2
        // Running right to left, xPos is the arrow's right base: arrowX plus half the width,
        // clamped to start + arrowWidth..end. With left 0, right 200, cornerRadius 10, arrowWidth
        // 16 and arrowX 100, this gives max(26, min(190, 108)) = 108, so positionStart is 92.
        val xPos = max(start + arrowWidth, min(end, arrowX + maxArrowCenter))
        val positionStart = xPos - arrowWidth
        val controlPoint = xPos - maxArrowCenter * tOffset
        controlPoint.let {
            if (xPos < end) {
                drawablePath.lineTo(xPos, y)
            }
            drawablePath.lineTo(it, y - arrowHeight * tOffset)
            // positionStart + xPos - it mirrors the control point across the arrow center: 92 +
            // 108 - 102.8 = 97.2. The curved tip bulges above top.
            drawablePath.quadTo(positionStart + maxArrowCenter, y - arrowHeight, positionStart + xPos - it, y - arrowHeight * tOffset)
        }
        drawablePath.lineTo(positionStart, y)
        if (positionStart > start) {
            drawablePath.lineTo(start, y)
        }
    }

    /**
     * 如果箭头位置指定在下方, 则将箭头绘制到下方
     */
    private fun drawArrowForBottom(drawablePath: Path, left: Int, top: Int, right: Int, bottom: Int) {
        val tOffset: Float = 0.65f
        val start = left + cornerRadius
        val end = right - cornerRadius
        // The arrow lies up to arrowHeight below the child's bounds. It shows only where the
        // layout leaves that much space below the child.
        val y = bottom.toFloat()
        val maxArrowCenter = arrowWidth / 2
        // xPos is the arrow's left base, centered on arrowX and clamped to the straight part of
        // the edge. With the same numbers, xPos = max(10, min(174, 92)) = 92 and positionEnd is
        // 108.
        val xPos = max(start, min(end - arrowWidth, arrowX - maxArrowCenter))
        val positionEnd = xPos + arrowWidth
        val controlPoint = xPos + maxArrowCenter * tOffset
        controlPoint.let {
            // When the arrow already sits at the start of the straight edge, the joining line is
            // skipped.
            if (xPos > start) {
                drawablePath.lineTo(xPos, y)
            }
            // Each side runs straight to 65% of arrowHeight, reaching x = 97.2 in the example. A
            // quadratic curve then rounds the tip through a control point at full height; its peak
            // reaches 0.25·0.65 + 0.5 + 0.25·0.65 = 82.5% of arrowHeight. Its end point, 92 + 10.8
            // = 102.8, mirrors the start.
            drawablePath.lineTo(controlPoint, y + arrowHeight * tOffset)
            drawablePath.quadTo(xPos + maxArrowCenter, y + arrowHeight, xPos + maxArrowCenter * 1.35f, y + arrowHeight * tOffset)
        }
        drawablePath.lineTo(positionEnd, y)
        if (positionEnd < end) {
            drawablePath.lineTo(end, y)
        }
    }

    /**
     * 获取基础Path
     */
    private fun getPath(): Path {
        // One Path is reset before each build, so after the first frame onDraw does not allocate a
        // new path.
        return mPath?.also { it.reset() } ?: Path().also {
            mPath = it
        }
    }

    /**
     * 获取基础RectF
     */
    private fun getRectF(left: Float, top: Float, right: Float, bottom: Float): RectF {
        // One RectF is overwritten for each arc; every arcTo reads it before the next call changes
        // it.
        return mRectF?.also { it.set(left, top, right, bottom) } ?: RectF(left, top, right, bottom).also {
            mRectF = it
        }
    }
}
