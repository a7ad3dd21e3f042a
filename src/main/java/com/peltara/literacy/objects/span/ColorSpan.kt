/*
 * Foreground colour span that defaults to the app's dark text colour.
 */
package com.peltara.literacy.objects.span

import android.text.style.ForegroundColorSpan
import com.peltara.literacy.global.Enums

class ColorSpan(colorInt : Int = Enums.text_dark) : ForegroundColorSpan(colorInt)
