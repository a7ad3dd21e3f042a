/*
 * Dims the whole view with a translucent black layer and cuts a rounded rectangle out of it, so
 * the content underneath shows through one highlighted spot. The inflated ivGuide image sits next
 * to that spot. setHighlightLocation places the hole, moves the image and redraws, and setRound
 * changes the corner radius. A tap inside the hole runs the setGuideClick callback, and a tap
 * elsewhere goes to the view's ordinary click listener.
 */
package com.peltara.literacy.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import com.peltara.literacy.R
import kotlin.math.abs

class CourseGuideView : FrameLayout {
    companion object {
        const val DEFAULT_BACKGROUND_COLOR = 0x66000000
        const val DEFAULT_ROUND = 10f
    }

    private val mPaint = Paint()
    private var mGuide: ImageView? = null
    private val mRectF = RectF()
    private var downX = 0f
    private var downY = 0f
    private var touchSlop = 0
    private var clickGuide: (() -> Unit)? = null

    internal var round = DEFAULT_ROUND

    fun setRound(round: Float) {
        this.round = round
        invalidate()
    }

    fun getImageView() :ImageView? {
        return mGuide
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mPaint.isAntiAlias = true
        //设置重叠的模式
        //当两个图像相交时出现交集部分按照该模式进行混合
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // CLEAR erases pixels in whatever it draws into. The view therefore gets its own hardware
        // layer, so the erase stays within this view's dimmed layer and does not reach what is
        // drawn below it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        //ViewGroup 默认不绘制，需要开启才会调用 onDraw
        setWillNotDraw(false)

        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        LayoutInflater.from(context).inflate(R.layout.course_guide_view, this)
        mGuide = findViewById(R.id.ivGuide)
    }

    fun setGuideClick(click: (() -> Unit)? = null): Unit {
        clickGuide = click
    }

    fun setHighlightLocation(leftMargin: Float, topMargin: Float, width: Float, height: Float) {
        mRectF.set(leftMargin, topMargin, leftMargin + width, topMargin + height)

        //调整 guide 位置
        val width = width / 3f
        val height = height * 3 / 5
        val lp = mGuide?.layoutParams as? FrameLayout.LayoutParams
        lp?.topMargin = (topMargin + height).toInt()
        lp?.leftMargin = (leftMargin + width).toInt()
        mGuide?.layoutParams = lp

        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val x = event.x
                val y = event.y
                val deltaX = abs(x - downX)
                val deltaY = abs(y - downY)

                // Only a tap that moves less than the system touch slop on both axes counts here.
                // Longer moves fall through to the default handling unchanged.
                if (deltaX < touchSlop && deltaY < touchSlop) {
                    //没有超过移动阈值
                    if (mRectF.contains(x, y)) {
                        //在指定矩形内，直接消耗掉
                        clickGuide?.invoke()
                        return true
                    } else {
                        performClick()
                        // super then handles a cancel, which clears the pressed state without a second click.
                        event.action = MotionEvent.ACTION_CANCEL
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The dim colour is drawn first and the rectangle is cleared out of it afterwards. In the
        // reverse order the colour would cover the hole.
        canvas?.drawColor(DEFAULT_BACKGROUND_COLOR)
        drawHighlight(canvas)
    }

    private fun drawHighlight(canvas: Canvas?) {
        canvas?.drawRoundRect(mRectF, round, round, mPaint)
    }

}
