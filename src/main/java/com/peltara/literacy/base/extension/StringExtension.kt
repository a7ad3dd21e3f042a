/*
 * One extension that turns a markup string into styled, editable text for display.
 */
package com.peltara.literacy.base.extension

import android.text.SpannableStringBuilder
import androidx.core.text.HtmlCompat

/**
 * Turns HTML content into styled text, with the trailing blank lines Html adds for block elements
 * removed.
 */
fun String.htmlContentToSpannableStringBuilder(): SpannableStringBuilder {
    val builder = SpannableStringBuilder(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY))
    // Removes newlines one at a time from the end, so "a" followed by two newlines becomes "a",
    // and an empty result stays empty.
    while (builder.isNotEmpty() && builder[builder.length - 1] == '\n') {
        builder.delete(builder.length - 1, builder.length)
    }
    return builder
}
