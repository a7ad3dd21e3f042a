/*
 * Draws a countdown as three boxed numbers, driven by an Android CountDownTimer. start() replaces
 * any running timer, and each tick stores the time left in remainTime and calls invalidate.
 * onMeasure and onDraw both derive the text from remainTime through getTimeText. Sizes come from
 * 12sp text and 3dp padding, and the two colour setters only change paints and redraw.
 */
package com.peltara.library.uilibs.widget.countdown.third

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import com.peltara.library.uilibs.Utils
import kotlin.math.max

/**
 * Countdown shown as "HH:MM:SS": each number white on a rounded box of the time background colour,
 * the ":" between them in the suffix colour. [start] runs it down to zero, then the
 * [OnCountdownEndListener] is told.
 */
class CustomCountView : View {

    interface OnCountdownEndListener {
        fun onEnd(view: CustomCountView?)
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var timer: CountDownTimer? = null
    private var endListener: OnCountdownEndListener? = null

    /** Milliseconds left, as last shown. */
    private var remainTime = 0L

    private val textSize = Utils.sp2px(context, 12f)
    private val boxPadding = Utils.dp2px(context, 3f).toFloat()
    private val suffixWidth = Utils.dp2px(context, 8f).toFloat()
    private val boxRect = RectF()
    private val timePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = this@CustomCountView.textSize
        textAlign = Paint.Align.CENTER
    }
    /**
     * Copies timePaint's size, alignment and anti-aliasing, changing only the colour.
     */
    private val suffixPaint = Paint(timePaint).apply { color = Color.parseColor("#FA6E78") }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FA6E78") }

    /**
     * Counts down [millis] milliseconds, replacing any countdown already running. A time that is
     * already over shows zeros and does not call the listener.
     */
    fun start(millis: Long) {
        timer?.cancel()
        timer = null
        remainTime = max(0L, millis)
        invalidate()
        if (millis <= 0) return
        // With a one-second interval, onTick delivers the time left about once a second, and
        // onFinish sets zero and runs the listener.
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainTime = millisUntilFinished
                invalidate()
            }

            override fun onFinish() {
                // Clearing timer here means a later start() or detach has nothing left to cancel.
                timer = null
                remainTime = 0
                invalidate()
                endListener?.onEnd(this@CustomCountView)
            }
        }.start()
    }

    fun setSuffixTextColor(color: Int) {
        suffixPaint.color = color
        invalidate()
    }

    fun setTimeBgColor(color: Int) {
        bgPaint.color = color
        invalidate()
    }

    fun setOnCountdownEndListener(listener: OnCountdownEndListener?) {
        endListener = listener
    }

    /** The three numbers shown: whole hours, minutes, seconds, each at least two digits. */
    private fun getTimeText(): List<String> {
        // Rounds up to whole seconds, so the display reaches 00:00:00 only at the end: 1500 ms
        // shows as 2 s, 1000 ms as 1 s, and 1 ms as 1 s.
        val seconds = (remainTime + 999) / 1000
        // Hours are not wrapped at 24, so 100 hours prints "100"; 3725 s gives 1, 2 and 5, shown
        // as 01:02:05.
        return listOf(seconds / 3600, seconds / 60 % 60, seconds % 60).map { String.format("%02d", it) }
    }

    /**
     * Each box is the text width plus the padding on both sides; the same padding value is its
     * corner radius in onDraw.
     */
    private fun boxWidth(text: String) = timePaint.measureText(text) + boxPadding * 2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Three boxes plus two suffixWidth gaps for the colons; the width follows the digits shown
        // at measure time.
        val width = getTimeText().sumOf { boxWidth(it).toDouble() }.toFloat() + suffixWidth * 2
        val height = textSize + boxPadding * 2
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((height + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val metrics = timePaint.fontMetrics
        val top = paddingTop.toFloat()
        val bottom = top + textSize + boxPadding * 2
        // ascent is negative, so subtracting ascent and descent from top plus bottom, then
        // halving, centres the glyphs vertically in the box.
        val baseline = (top + bottom - metrics.ascent - metrics.descent) / 2
        var x = paddingLeft.toFloat()
        getTimeText().forEachIndexed { index, text ->
            if (index > 0) {
                // The colon sits at the middle of its gap, since the paint aligns text at its
                // centre.
                canvas.drawText(":", x + suffixWidth / 2, baseline, suffixPaint)
                x += suffixWidth
            }
            val w = boxWidth(text)
            boxRect.set(x, top, x + w, bottom)
            canvas.drawRoundRect(boxRect, boxPadding, boxPadding, bgPaint)
            canvas.drawText(text, x + w / 2, baseline, timePaint)
            x += w
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer without calling the end listener; the last time shown stays in
        // remainTime.
        timer?.cancel()
        timer = null
    }
}
