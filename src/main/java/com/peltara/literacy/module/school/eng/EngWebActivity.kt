/*
 * Shows one web lesson in a Tencent X5 WebView built in code, and reports the lesson learned at
 * most once. initView reads the url and lesson ids from the intent, turns on JavaScript and DOM
 * storage, adds the X5JSInjection bridge and loads the page. The WebViewClient sends the learn
 * report when a page finishes loading. Back walks the web history before leaving, and onDestroy
 * releases the view.
 */
package com.peltara.literacy.module.school.eng

import android.annotation.SuppressLint
import android.app.Activity
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.module.mall.basic.X5JSInjection
import com.peltara.literacy.network.Http
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * A lesson that is a web page (rich text, parents' school): shows [url] with the "ivynative"
 * bridge and, for a lesson not yet finished, reports it learned once the page has loaded.
 */
class EngWebActivity : BaseActivity() {

    private var webView: WebView? = null
    /**
     * Guards the report, because onPageFinished runs for every page the view finishes, including
     * links followed inside it.
     */
    private var reported = false

    override fun isFullScreen() = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // With no url the page closes at once and nothing else is set up.
        val url = intent.getStringExtra(KEY_URL) ?: return finish()
        val courseId = intent.getIntExtra(KEY_COURSE_ID, 0)
        val nodeId = intent.getIntExtra(KEY_NODE_ID, 0)
        // Only the value 1 counts as finished; a missing extra reads as 0.
        val finished = intent.getIntExtra(KEY_FINISHED, 0) == 1
        val view = WebView(this)
        webView = view
        setContentView(view)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // Added before loadUrl, so ivynative is in place when the page's scripts run.
        view.addJavascriptInterface(X5JSInjection(this, view), "ivynative")
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(v: WebView?, u: String?) {
                super.onPageFinished(v, u)
                // No report is sent for a finished lesson, for a repeat, or when either id is
                // missing and reads as 0.
                if (!finished && !reported && courseId > 0 && nodeId > 0) {
                    reported = true
                    Http.post("api/m-course/course/learn")
                            .form("courseId", courseId)
                            .form("nodeId", nodeId)
                            .form("nodeLevel", 3)
                            .form("isFinished", EngUtil.LEARN_STATE_FINISHED)
                            .resultQuietly()
                }
            }
        }
        view.loadUrl(url)
    }

    override fun onBackPressed() {
        val view = webView
        if (view != null && view.canGoBack()) view.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_COURSE_ID = "courseId"
        private const val KEY_NODE_ID = "nodeId"
        private const val KEY_FINISHED = "isFinished"

        /**
         * Pass 1 as isFinished for a lesson already finished, and initView then skips the report.
         */
        fun start(a: Activity?, url: String, courseId: Int, nodeId: Int, isFinished: Int) {
            PageLauncher.start(a, EngWebActivity::class.java,
                    KEY_URL to url, KEY_COURSE_ID to courseId, KEY_NODE_ID to nodeId, KEY_FINISHED to isFinished)
        }
    }
}
