/*
 * Draws a player time bar as stacked horizontal layers: a background track, the buffered part, a
 * "limit area" that marks the furthest position reached, and the played progress, plus an optional
 * scrubber. Player updates arrive through setDuration, setPosition and setBufferedPosition, which
 * turn positions into 0..1 fractions. onSizeChanged turns those fractions into pixel geometry that
 * onDraw then paints. Touch handling lets the user drag only up to the furthest reached position,
 * and registered OnScrubListeners are told when a drag starts, moves and stops. While a drag is in
 * progress, player-driven progress and limit updates are ignored, and duration must be set before
 * any position has an effect.
 */
package com.peltara.literacy.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.math.MathUtils

import com.example.platformcore.Toolkit
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.ui.TimeBar.OnScrubListener
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.global.Enums

import java.util.concurrent.CopyOnWriteArraySet

class IvyTimeBar : View, TimeBar, BaseKitK {
    /**
     * When true, every layer is drawn as a rounded rectangle whose corner radius equals the bar
     * height; when false, plain rectangles are drawn.
     */
    var isCircular = true

    /**
     * The setter also copies the colour into scrubberColor, so the scrubber follows the progress
     * colour unless scrubberColor is assigned afterwards. The constructor reads scrubberColor from
     * XML after progressColor for this reason.
     */
    var progressColor = Enums.theme_color
        set(value) {
            field = value
            progressPaint.color = value
            scrubberColor = field
        }

    var normalColor = Color.parseColor("#80000000")
        set(value) {
            field = value
            normalPaint.color = value
        }

    var bufferedColor = Color.WHITE
        set(value) {
            field = value
            bufferedPaint.color = value
        }

    var limitAreaColor = Color.parseColor("#FFFFFF")
        set(value) {
            field = value
            limitAreaPaint.color = value
        }

    var scrubberColor = Enums.theme_color
        set(value) {
            field = value
            scrubberPaint.color = value
        }

    /**
     * Both stay at FLOAT_UNSET unless XML supplies them; an unset barHeight makes the bar fill the
     * padded view height in onSizeChanged.
     */
    var scrubberSize = -1f
    var barHeight = -1f
    var showBufferBar = true
    var showLimitArea = false

    private var boundLeft = 0f
    private var boundRight = 0f
    private var boundTop = 0f
    private var boundBottom = 0f
    private var barCenterY = 0f
    private var radius = 0f
    private var scrubberRadius = 0f
    private var progressLength = 0f
    private var progressMinRight = 0f
    private var progressMaxRight = 0f

    /**
     * Each is a fraction of progressLength in 0..1, for the played, buffered and furthest-reached
     * portions respectively.
     */
    private var progressValue = 0f
    private var bufferedValue = 0f
    private var limitAreaValue = 0f

    private var scrubbing = false
    /**
     * Furthest position, in the player's time units, ever accepted by setLimitAreaPosition. It
     * only grows, and a touch that maps past it cannot start or continue a drag.
     */
    private var maxLimitArea = 0L
    private var scrubberDrawable: Drawable? = null

    companion object {
        private const val FLOAT_UNSET = -1f
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        normalPaint.color = normalColor
        bufferedPaint.color = bufferedColor
        limitAreaPaint.color = limitAreaColor
        progressPaint.color = progressColor
        scrubberPaint.color = scrubberColor
        // Without attributes, the defaults above, already pushed into the paints, stay in effect.
        if (context == null || attrs == null) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.IvyTimeBar)
        // Assigning through the property setters also updates each matching Paint.
        progressColor = a.getColor(R.styleable.IvyTimeBar_progressColor, progressColor)
        normalColor = a.getColor(R.styleable.IvyTimeBar_normalColor, normalColor)
        bufferedColor = a.getColor(R.styleable.IvyTimeBar_bufferedColor, bufferedColor)
        limitAreaColor = a.getColor(R.styleable.IvyTimeBar_limitAreaColor, limitAreaColor)
        scrubberColor = a.getColor(R.styleable.IvyTimeBar_scrubberColor, scrubberColor)
        scrubberSize = a.getDimension(R.styleable.IvyTimeBar_scrubberSize, scrubberSize)
        barHeight = a.getDimension(R.styleable.IvyTimeBar_barHeight, barHeight)
        showBufferBar = a.getBoolean(R.styleable.IvyTimeBar_showBufferBar, showBufferBar)
        showLimitArea = a.getBoolean(R.styleable.IvyTimeBar_showLimitArea, showLimitArea)
        isCircular = a.getBoolean(R.styleable.IvyTimeBar_isCircular, isCircular)
        a.recycle()
    }

    /**
     * Ignored while the user is dragging, so external ticks cannot pull the handle away from the
     * finger.
     */
    fun setProgress(progress: Float) {
        setProgressInternal(progress, false)
    }

    fun setScrubberDrawable(drawable: Drawable) {
        this.scrubberDrawable = drawable
        invalidate()
    }

    /**
     * Every accepted progress change is also offered as a limit candidate, so the limit area grows
     * along with normal playback.
     */
    private fun setProgressInternal(progress: Float, ignoreScrubbing: Boolean) {
        if (!ignoreScrubbing && scrubbing) return
        progressValue = progress
        setLimitAreaPosition(this.getPosition())
        invalidate()
    }

    private var normalBar = RectF()
    private var progressBar = RectF()
    private var bufferedBar = RectF()
    private var limitAreaBar = RectF()

    private var normalPath = Path()
    private var progressPath = Path()
    private var bufferedPath = Path()
    private var limitAreaPath = Path()

    private var normalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bufferedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var scrubberPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var limitAreaPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val listeners: CopyOnWriteArraySet<OnScrubListener> =
        CopyOnWriteArraySet<OnScrubListener>()

    /**
     * Example: width 200, height 10, no padding, barHeight unset, scrubberSize 20 gives boundLeft
     * 1, boundRight 199, a bar width of 198, radius 10, maxRadius 20, progressMinRight 21 and
     * progressLength 178. A fraction f therefore ends at x = 21 + 178f.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        boundLeft = paddingLeft.toFloat() + 1
        boundRight = w.toFloat() - paddingRight.toFloat() - 1
        if (barHeight == FLOAT_UNSET) {
            boundTop = paddingTop.toFloat()
            boundBottom = h.toFloat() - paddingBottom.toFloat()
            barCenterY = (boundTop + boundBottom) / 2f
        } else {
            // With an explicit height, the bar is centred in the space between top and bottom
            // padding.
            barCenterY = (h.toFloat() + paddingTop.toFloat() - paddingBottom.toFloat()) / 2f
            boundTop = barCenterY - barHeight / 2
            boundBottom = barCenterY + barHeight / 2
        }
        normalBar.set(boundLeft, boundTop, boundRight, boundBottom)
        radius = normalBar.height()
        scrubberRadius = scrubberSize / 2
        // The larger of bar height and scrubber size is reserved on the left, so even at zero
        // progress the filled part is wide enough to hold the playhead.
        val maxRadius = radius.coerceAtLeast(scrubberSize)
        progressMinRight = boundLeft + maxRadius
        progressMaxRight = normalBar.width()
        progressLength = progressMaxRight - maxRadius
        normalPath.reset()

        if (isCircular) {
            normalPath.addRoundRect(normalBar, radius, radius, Path.Direction.CW)
        } else {
            normalPath.addRect(normalBar, Path.Direction.CW)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            super.onDraw(canvas)
            return
        }
        // Layers are painted back to front (track, buffered, limit area, progress), so progress
        // always stays visible on top.
        canvas.drawPath(normalPath, normalPaint)
        if (showBufferBar) {
            // Same mapping as the progress layer: progressMinRight plus progressLength times the
            // fraction.
            val barRight: Float = progressMinRight + progressLength * bufferedValue
            bufferedBar.set(boundLeft, boundTop, barRight, boundBottom)
            if (isCircular) {
                bufferedPath.reset()
                bufferedPath.addRoundRect(bufferedBar, radius, radius, Path.Direction.CW)
                canvas.drawPath(bufferedPath, bufferedPaint)
            } else {
                canvas.drawRect(bufferedBar, bufferedPaint)
            }

        }
        if (showLimitArea) {
            val barRight: Float = progressMinRight + progressLength * limitAreaValue
            limitAreaBar.set(boundLeft, boundTop, barRight, boundBottom)
            if (isCircular) {
                limitAreaPath.reset()
                limitAreaPath.addRoundRect(limitAreaBar, radius, radius, Path.Direction.CW)
                canvas.drawPath(limitAreaPath, limitAreaPaint)
            } else {
                canvas.drawRect(limitAreaBar, limitAreaPaint)
            }
        }
        val barRight: Float = progressMinRight + progressLength * progressValue
        progressBar.set(boundLeft, boundTop, barRight, boundBottom)
        if (isCircular) {
            progressPath.reset()
            progressPath.addRoundRect(progressBar, radius, radius, Path.Direction.CW)
            canvas.drawPath(progressPath, progressPaint)
        } else {
            canvas.drawRect(progressBar, progressPaint)
        }
        // The playhead is anchored to the right edge of the progress layer.
        drawPlayhead(canvas, barRight, barCenterY)
    }

    private fun drawPlayhead(canvas: Canvas, x: Float, centerY: Float) {
        // No playhead is drawn until a positive duration is known.
        if (this.duration <= 0) {
            return
        }
        if (scrubberDrawable != null) {
            // The drawable keeps its current size and is placed so that its right edge sits at x,
            // with its left edge clamped to 0 and the drawable centred vertically on the bar.
            val rect = scrubberDrawable!!.bounds ?: Rect()
            var left: Int = x.toInt() - rect.width()
            if (left < 0) {
                left = 0
            }
            val right: Int = left + rect.width()
            scrubberDrawable?.setBounds(
                left, centerY.toInt() - rect.height() / 2, right, centerY.toInt() + rect.height() / 2
            )
            scrubberDrawable?.draw(canvas)
        } else if (scrubberSize > barHeight) {//如果可滑动球比进度条高度高，才绘制圆点
            // The circle is centred one radius left of the progress end, so it sits inside the
            // filled part.
            canvas.drawCircle(x - scrubberRadius, centerY, scrubberRadius, scrubberPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            // The touch x is converted to a time: the offset from progressMinRight is clamped to
            // 0..progressLength, then scaled by duration / progressLength. Example: progressLength
            // 178, duration 178000, x 110 gives offset 89 and time 89000, which is accepted only
            // if it is at most maxLimitArea. A refused touch still sends onScrubStop to the
            // listeners.
            MotionEvent.ACTION_DOWN -> {
                // Scrubbing may only start inside the already reached limit area
                if (MathUtils.clamp(
                        event.x - progressMinRight, 0f, progressLength
                    ) * this.duration / progressLength <= maxLimitArea
                ) {
                    updateProgressValue(event.x)
                    startScrubbing()
                } else {
                    stopScrubbing(false)
                }
                // Returning true and blocking parent interception keeps the MOVE and UP events of
                // this gesture coming to this view.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (scrubbing) {
                    // Moves that map past the limit are skipped, so the handle stays at the last
                    // allowed spot while the finger keeps going.
                    if (MathUtils.clamp(
                            event.x - progressMinRight, 0f, progressLength
                        ) * this.duration / progressLength <= maxLimitArea
                    ) {
                        updateProgressValue(event.x)
                        for (listener in listeners) {
                            listener.onScrubMove(this, getPosition())
                        }
                    }
                }
                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (scrubbing) {
                    // The hint toast appears only when the release point is beyond the limit but
                    // before the end. Releasing at the very end is silent.
                    if (MathUtils.clamp(
                            event.x - progressMinRight, 0f, progressLength
                        ) * this.duration / progressLength > maxLimitArea && MathUtils.clamp(
                            event.x - progressMinRight, 0f, progressLength
                        ) * this.duration / progressLength < this.duration
                    ) {
                        Toolkit.toast("学习过的内容才可以快进，后面的内容还没有学习哦~")
                    }
                    // ACTION_CANCEL is reported to the listeners as canceled = true.
                    stopScrubbing(event.actionMasked == MotionEvent.ACTION_CANCEL)
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
                return super.onTouchEvent(event)
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }

    private fun updateProgressValue(x: Float) {
        // Passes true because this call is the drag itself and must get past the scrubbing guard.
        setProgressInternal(MathUtils.clamp(x - progressMinRight, 0f, progressLength) / progressLength, true)
    }

    private fun startScrubbing() {
        scrubbing = true
        for (listener in listeners) {
            listener.onScrubStart(this, getPosition())
        }
    }

    private fun stopScrubbing(canceled: Boolean) {
        scrubbing = false
        for (listener in listeners) {
            listener.onScrubStop(this, getPosition(), canceled)
        }
    }

    /**
     * Returns C.TIME_UNSET while duration is unknown or negative; otherwise the progress fraction
     * times duration, truncated toward zero.
     */
    private fun getPosition(): Long {
        return if (this.duration == C.TIME_UNSET || this.duration < 0) {
            C.TIME_UNSET
        } else {
            (progressValue * this.duration).toLong()
        }
    }

    /**
     * The stored duration wins whenever it is non-zero. The limit advances only for a larger
     * positive position, and the fraction is capped at 1. Example: duration 60000 and position
     * 30000 give 0.5; a later position of 20000 changes nothing.
     */
    fun setLimitAreaPosition(position: Long, duration: Long = this.duration) {
        if (scrubbing) {
            return
        }
        var curDuration: Long = duration
        if (this.duration != 0L) {
            curDuration = this.duration
        }
        if (position > 0L && this.duration != C.TIME_UNSET && curDuration > 0L && position > maxLimitArea) {
            maxLimitArea = position
            limitAreaValue = maxLimitArea.coerceAtMost(curDuration).toFloat() / curDuration
        }
        invalidate()
    }

    fun getLimitAreaPosition() = maxLimitArea

    /**
     * The buffered fraction is capped at 1. Non-positive positions or an unknown duration leave
     * the previous value and skip the redraw.
     */
    override fun setBufferedPosition(bufferedPosition: Long) {
        if (bufferedPosition > 0L && duration != C.TIME_UNSET && duration > 0L) {
            bufferedValue = bufferedPosition.coerceAtMost(duration).toFloat() / duration
            invalidate()
        }
    }

    /**
     * Only stores the value; the existing fractions are not recomputed and no redraw is requested.
     */
    override fun setDuration(duration: Long) {
        this.duration = duration
    }

    override fun setPosition(position: Long) {
        if (scrubbing) return
        // Non-positive positions and an unknown duration leave progress unchanged.
        if (position > 0L && this.duration != C.TIME_UNSET && this.duration > 0) {
            setProgressInternal(position.coerceAtMost(this.duration).toFloat() / this.duration, false)
        }
    }

    /**
     * Starts unknown, so position, buffered and limit updates have no effect until setDuration is
     * called.
     */
    private var duration: Long = C.TIME_UNSET

    override fun addListener(listener: OnScrubListener) {
        listener?.let {
            this.listeners.add(listener)
        }
    }

    override fun removeListener(listener: OnScrubListener) {
        listener?.let {
            this.listeners.remove(listener)
        }
    }

    override fun setKeyTimeIncrement(time: Long) {

    }

    override fun setKeyCountIncrement(count: Int) {

    }

    override fun setAdGroupTimesMs(
        adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int
    ) {
    }

    /**
     * Asks the player UI to refresh this bar every 80 ms.
     */
    override fun getPreferredUpdateDelay(): Long {
        return 80L
    }
}
