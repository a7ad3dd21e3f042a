package com.peltara.literacy.weex.module.test

import android.text.style.ClickableSpan

/**
 * Base of the app's clickable word spans (BookClickSpan, TranslationSpan).
 */
abstract class ClickSpan : ClickableSpan()
