/*
 * Configures a WebView's settings and scroll bars in one call, for pages that reach the app from
 * JavaScript; the context argument is not read.
 */
package com.example.platformcore.utils.web

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

object JSBridgeUtil {

    /**
     * Settings for pages that call the app through a JavaScript interface: scripts and DOM
     * storage on, pages fit to the view width, cache by the page's own rules.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun initWebSettings(context: Context, webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "utf-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportZoom(false)
            // In this mode the WebView decides case by case whether a secure page may load
            // insecure resources, instead of always or never allowing them.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
    }
}
