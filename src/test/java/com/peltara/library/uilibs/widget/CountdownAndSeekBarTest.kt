/*
 * Checks that three countdown widgets count down and finish on the main looper's clock, and that
 * IvySeekBar maps touches to progress while UnTouchSeekBar obeys a shared touch switch.
 */
package com.peltara.library.uilibs.widget

import android.app.Application
import android.view.MotionEvent
import android.view.View.MeasureSpec
import android.widget.LinearLayout
import com.peltara.library.uilibs.widget.countdown.simple.CountDownView
import com.peltara.library.uilibs.widget.countdown.splash.SplashCountDownButton
import com.peltara.library.uilibs.widget.countdown.third.CustomCountView
import com.peltara.library.uilibs.widget.seekbar.IvySeekBar
import com.peltara.library.uilibs.widget.seekbar.UnTouchSeekBar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownAndSeekBarTest {
    /**
     * A touch event at x, with y fixed at 5 inside the bar and zero down and event times.
     */
    private fun event(action: Int, x: Float) = MotionEvent.obtain(0, 0, action, x, 5f, 0)

    @Test
    fun countdownsTickToTheirEnd() {
        val resend = CountDownView(app)
        // The first tick comes at once and already shows one below the start: 3 shows as 2s, then
        // 1s a second later, and the button stays disabled until it resets.
        resend.start(3)
        idle(10)
        assertFalse(resend.isEnabled)
        assertEquals("2s", resend.text.toString())
        idle(1000)
        assertEquals("1s", resend.text.toString())
        // Rx's periodic timer measures the wall clock, so the last tick may come a period late.
        idle(3000)
        assertTrue(resend.isEnabled)
        assertEquals("重新发送", resend.text.toString())

        var ended = 0
        val group = CustomCountView(app)
        group.setOnCountdownEndListener(object : CustomCountView.OnCountdownEndListener {
            override fun onEnd(view: CustomCountView?) { ended++ }
        })
        // 2500 ms: no end after 1500 ms, and exactly one end by 3000 ms.
        group.start(2500)
        idle(1500)
        assertEquals(0, ended)
        idle(1500)
        assertEquals(1, ended)
        // A time already over shows zeros without ending again.
        group.start(-1000)
        idle(2000)
        assertEquals(1, ended)

        val skip = SplashCountDownButton(app)
        show(LinearLayout(app).apply { addView(skip) })
        var finished = false
        skip.setOnCountFinishListener { finished = true }
        // A 3-second duration shows 3s at start and 2s after one second, then reaches 0s and calls
        // the finish listener by 3.5 s.
        skip.setDuration(3)
        skip.start()
        assertEquals("跳过 3s", skip.text.toString())
        idle(1000)
        assertEquals("跳过 2s", skip.text.toString())
        assertFalse(finished)
        idle(2500)
        assertEquals("跳过 0s", skip.text.toString())
        assertTrue(finished)
    }

    @Test
    fun seekBarsFollowTheFingerWhenAllowed() {
        val bar = IvySeekBar(app)
        // With an unspecified height spec, the measured height comes from thumbHeight, which is
        // 20.
        bar.thumbHeight = 20f
        bar.setMax(10)
        bar.measure(spec(200), spec(0, MeasureSpec.UNSPECIFIED))
        bar.layout(0, 0, 200, bar.measuredHeight)
        assertEquals(20, bar.measuredHeight)
        val events = mutableListOf<String>()
        bar.setOnSeekBarChangeListener(object : IvySeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: IvySeekBar, progress: Int, fromUser: Boolean) { events += "$progress $fromUser" }
            override fun onStartTrackingTouch(bar: IvySeekBar) { events += "start" }
            override fun onStopTrackingTouch(bar: IvySeekBar) { events += "stop ${bar.progress}" }
        })
        // The thumb runs from x 10 to x 190, so the middle is 5 of 10.
        bar.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100f))
        // The finger lifts beyond the right end: (400 - 10) / 180 × 10 is about 21.7, clamped to
        // the max of 10, and reported as a user change before the stop.
        bar.onTouchEvent(event(MotionEvent.ACTION_UP, 400f))
        bar.setProgress(3)
        // Progress set in code is reported with fromUser false, and -5 is clamped to 0.
        bar.setProgress(-5)
        assertEquals(listOf("start", "5 true", "10 true", "stop 10", "3 false", "0 false"), events)

        val seek = UnTouchSeekBar(app)
        seek.layout(0, 0, 200, 40)
        // setTouchState is static, so it switches touch for every UnTouchSeekBar; while it is off,
        // the event is not consumed.
        UnTouchSeekBar.setTouchState(false)
        assertFalse(seek.onTouchEvent(event(MotionEvent.ACTION_DOWN, 150f)))
        UnTouchSeekBar.setTouchState(true)
        assertTrue(seek.onTouchEvent(event(MotionEvent.ACTION_DOWN, 150f)))
    }
}
