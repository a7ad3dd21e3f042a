/*
 * Being a fun interface, it lets any WebView's loadUrl be wrapped in a lambda, as X5JSInjection
 * does.
 */
package com.peltara.literacy.module.mall.basic

/**
 * The part of a web view that the JS bridge needs, whichever WebView class shows the page.
 */
fun interface WebViewDelegate {
    fun loadUrl(url: String)
}
