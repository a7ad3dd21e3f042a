/*
 * Keeps an integer progress between minValue and maxValue and maps it linearly onto a track whose
 * ends are inset by half the thumb, so the thumb never crosses the padding. Every change, from
 * setters or touch, goes through setProgressInternal, which clamps, skips unchanged values,
 * redraws and notifies the listener, with fromUser set only for touches. onDraw and trackTouch
 * share the same track ends, so a touch puts the thumb under the finger, rounded to the nearest
 * step.
 */
package com.peltara.library.uilibs.widget.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.peltara.library.uilibs.Utils
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Horizontal seek bar drawn by itself: a rounded bar of [barHeight] in the normal colour, the part
 * up to the progress in the progress colour and a round thumb of [thumbHeight]. Dragging moves the
 * progress between min and max and reports to the [OnSeekBarChangeListener].
 */
class IvySeekBar : View {

    interface OnSeekBarChangeListener {
        fun onProgressChanged(bar: IvySeekBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(bar: IvySeekBar)
        fun onStopTrackingTouch(bar: IvySeekBar)
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var minValue = 0
    private var maxValue = 100
    /**
     * Stays inside minValue..maxValue after any setter, or equals minValue while the range is
     * empty.
     */
    private var current = 0
    val progress: Int
        get() = current

    /**
     * Defaults are converted from dp once at construction; a new value remeasures, since the
     * wanted height depends on it.
     */
    var barHeight: Float = Utils.dp2px(context, 4f).toFloat()
        set(value) {
            field = value
            requestLayout()
        }
    var thumbHeight: Float = Utils.dp2px(context, 16f).toFloat()
        set(value) {
            field = value
            requestLayout()
        }

    private var listener: OnSeekBarChangeListener? = null
    /**
     * Defaults: light grey track, dark grey fill and thumb.
     */
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val rect = RectF()

    /**
     * Re-clamps the current value to the new range; e.g. progress 80 with max set to 50 becomes
     * 50, reported with fromUser false.
     */
    fun setMin(min: Int) {
        minValue = min
        setProgressInternal(current, false)
    }

    fun setMax(max: Int) {
        maxValue = max
        setProgressInternal(current, false)
    }

    fun setProgress(progress: Int) {
        setProgressInternal(progress, false)
    }

    fun setNormalColor(color: Int) {
        normalPaint.color = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setThumbColor(color: Int) {
        thumbPaint.color = color
        invalidate()
    }

    fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        listener = l
    }

    private fun setProgressInternal(value: Int, fromUser: Boolean) {
        // An empty or inverted range pins progress to minValue; e.g. min 10 and max 5 give 10.
        val clamped = if (maxValue > minValue) min(max(value, minValue), maxValue) else minValue
        // No redraw and no callback for an unchanged value, so repeated moves to the same step are
        // silent.
        if (clamped == current) return
        current = clamped
        invalidate()
        listener?.onProgressChanged(this, current, fromUser)
    }

    /** The thumb's centre runs from half a thumb inside the left edge to half inside the right. */
    private fun trackStart() = paddingLeft + thumbHeight / 2
    /**
     * On a view narrower than its padding plus one thumb this falls below trackStart, and
     * trackTouch then ignores touches.
     */
    private fun trackEnd() = width - paddingRight - thumbHeight / 2

    /**
     * Returns 0 for an empty range, matching the progress pinned to minValue.
     */
    private fun fraction() =
        if (maxValue > minValue) (current - minValue).toFloat() / (maxValue - minValue) else 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Tall enough for the thicker of bar and thumb plus vertical padding; resolveSize lets an
        // exact or smaller parent size win.
        val wanted = (max(barHeight, thumbHeight) + paddingTop + paddingBottom).roundToInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Vertical centre of the padded area; bar and thumb are both centred on it.
        val cy = (paddingTop + height - paddingBottom) / 2f
        val start = trackStart()
        val end = trackEnd()
        val radius = barHeight / 2
        // The full track in the normal colour is drawn first, then the filled part over it.
        rect.set(start, cy - radius, end, cy + radius)
        canvas.drawRoundRect(rect, radius, radius, normalPaint)
        // E.g. a track from 20 to 220 with progress 25 of 0..100 puts the thumb centre at 70.
        val x = start + (end - start) * fraction()
        rect.set(start, cy - radius, x, cy + radius)
        canvas.drawRoundRect(rect, radius, radius, progressPaint)
        canvas.drawCircle(x, cy, thumbHeight / 2, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar does not consume the down, so the gesture goes elsewhere.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this)
                trackTouch(event.x)
            }
            MotionEvent.ACTION_MOVE -> trackTouch(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The final position is applied before the stop callback, so listeners see the end
                // value.
                trackTouch(event.x)
                parent?.requestDisallowInterceptTouchEvent(false)
                listener?.onStopTrackingTouch(this)
            }
        }
        // Consumes every event while enabled, including ones it does not act on.
        return true
    }

    private fun trackTouch(x: Float) {
        val start = trackStart()
        val length = trackEnd() - start
        // A track of zero or negative length has no position to map to.
        if (length <= 0) return
        // Touches beyond either end clamp to 0 or 1.
        val f = min(1f, max(0f, (x - start) / length))
        // E.g. range 0..10 and fraction 0.46 give 4.6, rounded to 5.
        setProgressInternal((minValue + f * (maxValue - minValue)).roundToInt(), true)
    }
}
