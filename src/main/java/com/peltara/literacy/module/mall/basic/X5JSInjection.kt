package com.peltara.literacy.module.mall.basic

import com.peltara.literacy.base.BaseActivity
import com.tencent.smtt.sdk.WebView

/**
 * The "ivynative" JS bridge for pages shown in a Tencent X5 WebView.
 */
open class X5JSInjection(activity: BaseActivity, webView: WebView) :
        BaseJSInjection(activity, WebViewDelegate { url -> webView.loadUrl(url) })
