/*
 * Paints a scored word's text range in its own color, and leaves the default paint untouched when
 * that color is transparent.
 */
package com.peltara.literacy.objects.paragragh

import android.graphics.Color
import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.annotation.ColorInt

class OralSpan(
    val word: String,
    val start: Int,
    val end: Int,
    val score: Double,
    @ColorInt
    val color: Int)
    :CharacterStyle() {

    override fun updateDrawState(tp: TextPaint?) {
        if (color == Color.TRANSPARENT) {
            return
        }
        tp?.color = this.color
    }

}
