/*
 * Colors its text range only while its word is the one a shared HighlightText marks as current, so
 * each redraw moves the color with playback.
 */
package com.peltara.literacy.objects.paragragh

import android.graphics.Rect
import android.text.TextPaint
import android.text.style.CharacterStyle
import com.peltara.literacy.entity.school.eng.HighlightWordBean

class HighlightSpan(
    private val highlight: HighlightText,
    val word: HighlightWordBean,
    val start: Int,
    val end: Int,
    val color: Int)
    :CharacterStyle() {

    fun interface Listener {

        fun onHighlight(rect: Rect, word: HighlightWordBean)

    }

    override fun updateDrawState(tp: TextPaint?) {
        if (highlight.isHighlight(word)) {
            tp?.color = color
        }
    }

}
