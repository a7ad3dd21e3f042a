/*
 * Builds the host as a NestedScrollTCWebView with JavaScript and DOM storage on, keeps it in
 * webView, and loads each src prop into it.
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

/**
 * The "ivy-nested-scroll-web" component: a web page of its "src" that scrolls together with the
 * Weex page around it (NestedScrollTCWebView).
 */
class WXNestedScrollWebView(instance: WXSDKInstance?, parent: WXVContainer<*>?, data: BasicComponentData<*>?) :
        WXComponent<View>(instance, parent, data) {

    private var webView: NestedScrollTCWebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initComponentHostView(context: Context): View {
        val view = NestedScrollTCWebView(context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        webView = view
        return view
    }

    @WXComponentProp(name = "src")
    fun setSrc(src: String?) {
        // Nothing is loaded while webView is null or when src is null or empty, so the page shown
        // stays as it was.
        if (!src.isNullOrEmpty()) webView?.loadUrl(src)
    }
}
