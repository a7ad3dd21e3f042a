package com.peltara.literacy.product

import com.example.platformcore.formatHtml
import com.tencent.smtt.sdk.WebView

/**
 * Runs the markup through formatHtml before loading, so callers pass raw HTML fragments.
 */
fun WebView.loadHtmlFit(html:String) = loadHtml(html.formatHtml())
fun WebView.loadHtml(text:String) {
    // A null base URL and history URL mean relative links in the HTML have no base to resolve
    // against.
    loadDataWithBaseURL(
        null,
        text,
        "text/html",
        "utf-8",
        null
    )
}
