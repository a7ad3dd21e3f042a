package com.peltara.literacy.widget.apng

/**
 * The file is not an animated PNG (no PNG signature or no acTL chunk).
 */
class FormatNotSupportException(message: String) : Exception(message)
