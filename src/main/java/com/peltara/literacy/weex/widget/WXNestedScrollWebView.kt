package com.peltara.literacy.weex.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXComponentProp
import com.taobao.weex.ui.component.WXVContainer
import com.tencent.smtt.sdk.WebView

/**
 * The "ivy-nested-scroll-web" component: a web page of its "src" inside a NestedScrollView, so it
 * scrolls together with the Weex page around it.
 */
class WXNestedScrollWebView(instance: WXSDKInstance?, parent: WXVContainer<*>?, data: BasicComponentData<*>?) :
        WXComponent<View>(instance, parent, data) {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initComponentHostView(context: Context): View {
        val scroll = NestedScrollView(context)
        val view = WebView(context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        scroll.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        webView = view
        return scroll
    }

    @WXComponentProp(name = "src")
    fun setSrc(src: String?) {
        if (!src.isNullOrEmpty()) webView?.loadUrl(src)
    }
}
