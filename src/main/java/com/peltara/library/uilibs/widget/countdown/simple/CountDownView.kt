/*
 * Turns the text view into a resend button with a countdown. start disables the view and shows the
 * remaining seconds in the countdown color. An Rx interval on the main thread then updates the
 * text once per second until it reaches zero. At zero, changeState enables the view again, shows
 * the button text and color, and drops the subscription. stop can end the countdown early; both
 * paths clear the shared disposable.
 */
package com.peltara.library.uilibs.widget.countdown.simple

import android.content.Context
import android.util.AttributeSet
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.Utils
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * DESC : 倒计时
 *
 */
class CountDownView : IvyCustomFontTextView {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var disposable: Disposable? = null

    var countDownColor = Utils.getColor(context, R.color.text_light)
    var buttonColor = Utils.getColor(context, R.color.theme_green)

    var countDownText = "%ds"
    var buttonText = "重新发送"

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this must stay
     * below the colors and texts it reads.
     */
    init {
        initData()
    }

    private fun initData() {
        setTextColor(buttonColor)
        setText(buttonText)
    }

    fun start(duration: Int = 60, countDownTip: String = "%ds") {
        this.countDownText = countDownTip

        // Shows the first value at once, e.g. duration 60 shows 59s before any tick arrives.
        changeState(false, duration - 1)

        disposable = Observable.intervalRange(1, duration.toLong(), 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // intervalRange emits 1 to duration with no initial delay, so with 60 the ticks
                // give 59, 58 and so on down to 0, which stops the countdown.
                val second = (duration - it).toInt()
                changeState(second <= 0, second)
            }
    }

    fun stop() {
        changeState(true)
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        disposable = null
    }

    private fun changeState(stopped: Boolean, rest: Int = 0) {
        if (stopped) {
            this.isEnabled = true
            if (disposable != null && !disposable!!.isDisposed) {
                disposable?.dispose()
            }
            disposable = null
            setTextColor(buttonColor)
            setText(buttonText)
        } else {
            this.isEnabled = false
            setTextColor(countDownColor)
            // The tip must contain an integer placeholder, e.g. 5 with the default gives 5s.
            val format = countDownText.format(rest)
            setText(format)
        }
    }

}
