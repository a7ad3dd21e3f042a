/*
 * Clickable span that hands clicks to a listener and recolours its text, leaving the colour alone
 * when color is 0.
 */
package com.peltara.literacy.objects.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * 穿透事件 & 变色
 */
open class SimpleClickSpan(@ColorInt val color: Int, val listener: View.OnClickListener) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // Not calling super also leaves out ClickableSpan's default link colour and underline.
        if (color == 0) return
        ds.color = color
    }
    override fun onClick(widget: View) { listener.onClick(widget) }
}
