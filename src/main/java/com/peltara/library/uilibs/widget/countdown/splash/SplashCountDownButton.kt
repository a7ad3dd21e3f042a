/*
 * Counts a splash skip button down on the view's own message queue. start() posts tick one second
 * later, tick re-posts itself while time remains, and the text is rewritten on every step.
 * duration holds the configured length, and rest holds the seconds still left during a run.
 */
package com.peltara.library.uilibs.widget.countdown.splash

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "skip" button of the splash ad: after [start] it shows "跳过 Ns", counts the seconds set by
 * [setDuration] down once a second and calls the finish listener at zero.
 */
class SplashCountDownButton : AppCompatTextView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var duration = 5
    private var rest = 0
    private var finishListener: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            // With duration 3, start shows 3s, the first two ticks show 2s and 1s, and the third
            // tick reaches 0, shows 0s and calls the listener, three seconds after start; a
            // duration of 0 or less also finishes on the first tick.
            rest--
            if (rest <= 0) {
                showRest(0)
                finishListener?.invoke()
            } else {
                showRest(rest)
                postDelayed(this, 1000)
            }
        }
    }

    init {
        gravity = Gravity.CENTER
        showRest(duration)
    }

    /** Length of the countdown in seconds. */
    fun setDuration(seconds: Int) {
        duration = seconds
        showRest(seconds)
    }

    fun setOnCountFinishListener(listener: (() -> Unit)?) {
        finishListener = listener
    }

    /** Starts the countdown from the full duration, replacing one already running. */
    fun start() {
        removeCallbacks(tick)
        rest = duration
        showRest(rest)
        postDelayed(tick, 1000)
    }

    private fun showRest(seconds: Int) {
        text = "跳过 ${seconds}s"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(tick)
    }
}
