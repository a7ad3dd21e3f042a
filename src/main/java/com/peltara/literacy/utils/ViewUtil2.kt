package com.peltara.literacy.utils

import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView

import androidx.annotation.ColorInt

import com.peltara.literacy.global.Enums
import com.peltara.literacy.objects.span.LabelSpan

fun TextView.setTextAndLabel(text: String, label: String, textSize: Float, rawTextSize: Float, @ColorInt color: Int = Enums.theme_green) {
    val spannableString = SpannableString(text + label)
    // Only the label is spanned, so text "abc" with label "NEW" spans 3 to 6.
    spannableString.setSpan(LabelSpan(color, textSize, rawTextSize), text.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannableString
}
