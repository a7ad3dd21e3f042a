/*
 * A character span that carries a word, its range and a score, and paints the text in its colour
 * unless that colour is 0.
 */
package com.peltara.literacy.objects.span

import android.text.TextPaint
import android.text.style.CharacterStyle

import androidx.annotation.ColorInt

class BookColorSpan(val word:String,val start : Int, val end : Int,val score:Double,@ColorInt val color : Int) : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint?) {
        if (color != 0) {
            tp?.color = color
        }
    }
}
