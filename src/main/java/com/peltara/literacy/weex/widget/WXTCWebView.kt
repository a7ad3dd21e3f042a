/*
 * Builds the host as a WebView with JavaScript and DOM storage on, keeps it in webView, and loads
 * each src prop into it.
 */
package com.peltara.literacy.weex.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXComponentProp
import com.taobao.weex.ui.component.WXVContainer
import com.tencent.smtt.sdk.WebView

/**
 * The "ivy-web" component: a Tencent X5 WebView showing the page of its "src".
 */
class WXTCWebView(instance: WXSDKInstance?, parent: WXVContainer<*>?, data: BasicComponentData<*>?) :
        WXComponent<View>(instance, parent, data) {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initComponentHostView(context: Context): View {
        val view = WebView(context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        webView = view
        return view
    }

    @WXComponentProp(name = "src")
    fun setSrc(src: String?) {
        // A null or empty src, or a src that arrives while webView is still null, loads nothing.
        if (!src.isNullOrEmpty()) webView?.loadUrl(src)
    }
}
