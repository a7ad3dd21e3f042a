/*
 * Extends WebView to tell a registered listener when the rendered content height changes. Each
 * onDraw compares the current content height with the last one recorded and, on a change, queues a
 * message on a Handler owned by the view. The handler then calls the listener, so the callback
 * runs after the draw pass rather than inside it. The constructor applies the shared web settings
 * and exposes a JavaScript bridge named AndroidFunction.
 */
package com.peltara.literacy.module.view

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import com.example.platformcore.utils.web.JSBridgeUtil

class CustomWebView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null)
    : WebView(context, attrs) {
    /**
     * Starts at 0, so the first draw with a nonzero height notifies, provided a listener is set.
     */
    private var mLastContentHeight = 0
    private var mMyJavaScriptInterface = WebAppInterface()
    private var mOnContentChangeListener: OnContentChangeListener? = null

    private val mHandler = CustomWebViewHandler(this)

    init {
        JSBridgeUtil.initWebSettings(context, this)
        // Page scripts reach the bridge by this name, as in WebClient's
        // javascript:AndroidFunction.resize call.
        addJavascriptInterface(mMyJavaScriptInterface, "AndroidFunction")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The height is recorded only while a listener exists. If the page grows from 0 to 800
        // before a listener is set, the next draw after setting it sees 800 != 0 and notifies
        // once.
        if ((mOnContentChangeListener != null) && (contentHeight != mLastContentHeight)) {
            mHandler.sendEmptyMessage(MSG_CONTENT_CHANGE)
            mLastContentHeight = contentHeight
        }
    }

    fun setOnContentChangeListener(onContentChangeListener: OnContentChangeListener) {
        mOnContentChangeListener = onContentChangeListener
    }

    interface OnContentChangeListener {
        fun onContentChange()
    }

    internal inner class WebAppInterface {
        @JavascriptInterface
        fun resize(height: Float) {
            val newheight = height *
                    resources.displayMetrics.density
        }
    }

    inner class WebClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Once the page has loaded, passes the body's clientHeight to the bridge's resize
            // method.
            view.loadUrl("javascript:AndroidFunction.resize(document.body.clientHeight)")
        }
    }

    companion object {
        private var MSG_CONTENT_CHANGE = 1

        private class CustomWebViewHandler(
                private val mWebView: CustomWebView)
            : Handler() {

            override fun handleMessage(msg: Message) {
                // The listener is read when the message is handled, not when it was queued.
                if (msg.what == MSG_CONTENT_CHANGE && mWebView.mOnContentChangeListener != null) {
                    val listener = mWebView.mOnContentChangeListener
                    listener!!.onContentChange()
                }
            }
        }
    }

}
