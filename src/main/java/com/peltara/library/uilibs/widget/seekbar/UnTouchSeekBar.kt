/*
 * Gates the standard seek bar's touch handling on one flag kept in the companion object, so a
 * single call changes every instance in the process at once.
 */
package com.peltara.library.uilibs.widget.seekbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * SeekBar whose dragging can be switched off for every instance at once through [setTouchState];
 * while off it takes no touch events, so the thumb only moves from code.
 */
class UnTouchSeekBar : AppCompatSeekBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false without calling super also ignores taps on the track, not only drags;
        // progress set from code still moves the thumb.
        return if (touchEnabled) super.onTouchEvent(event) else false
    }

    companion object {
        /**
         * Not tied to any view; it keeps its value until changed again, across screens.
         */
        private var touchEnabled = true

        @JvmStatic
        fun setTouchState(enabled: Boolean) {
            touchEnabled = enabled
        }
    }
}
