/*
 * Turns a character range of a TextView into a screen rectangle, taking the box from the view's
 * Layout and the offset from the view's location on screen.
 */
package com.peltara.literacy.objects.paragragh

import android.graphics.Rect
import android.widget.TextView

/**
 * Where a range of a TextView's text is on the screen.
 */
object ClickSpanUtil {

    /**
     * Fills [rect] with the on-screen bounds of the characters [start] to [end] of [textView]; a
     * range over several lines gets the bounds of all of them. Left empty before layout.
     */
    fun getRect(rect: Rect?, textView: TextView, start: Int, end: Int) {
        rect ?: return
        val layout = textView.layout ?: return
        val textLength = textView.text?.length ?: 0
        // Clamps the range into the text with end never before start: with length 10, start -2 and
        // end 15 give 0..10, and start 8 with end 3 gives 8..8.
        val s = start.coerceIn(0, textLength)
        val e = end.coerceIn(s, textLength)
        val firstLine = layout.getLineForOffset(s)
        val lastLine = layout.getLineForOffset(e)
        val left: Float
        val right: Float
        if (firstLine == lastLine) {
            left = layout.getPrimaryHorizontal(s)
            right = layout.getPrimaryHorizontal(e)
        } else {
            // Across lines the box spans the widest line extents, so it can be wider than the
            // characters themselves.
            left = minOf((firstLine..lastLine).minOf { layout.getLineLeft(it) }, layout.getPrimaryHorizontal(s))
            right = (firstLine..lastLine).maxOf { layout.getLineRight(it) }
        }
        val location = IntArray(2)
        textView.getLocationOnScreen(location)
        // The text's origin on screen: the view's position plus its total padding, compound
        // drawables included, minus its scroll.
        val x = location[0] + textView.totalPaddingLeft - textView.scrollX
        val y = location[1] + textView.totalPaddingTop - textView.scrollY
        rect.set(x + left.toInt(), y + layout.getLineTop(firstLine), x + right.toInt(), y + layout.getLineBottom(lastLine))
    }
}
