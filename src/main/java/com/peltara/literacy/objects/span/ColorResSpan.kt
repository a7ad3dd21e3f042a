/*
 * A foreground colour span built from a colour resource id, defaulting to the dark text colour.
 */
package com.peltara.literacy.objects.span

import android.text.style.ForegroundColorSpan

import com.example.platformcore.utils.ResourceUtil
import com.peltara.literacy.R

class ColorResSpan(color: Int = R.color.text_dark): ForegroundColorSpan(ResourceUtil.getColor(color))
