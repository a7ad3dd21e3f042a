/*
 * Shows a web page in an X5 WebView, opened with a title, a URL and a full-screen flag passed as
 * intent extras. launch builds the intent, initView finds the views and reads the full-screen
 * flag, and initData configures the WebView, installs its page and chrome clients, loads the URL
 * and decides whether the share button shows. The chrome client moves video into a separate frame
 * layout and forces landscape, and onConfigurationChanged hides or restores the title bar and
 * window flags to match. Back presses walk the WebView history before leaving, and onDestroy tears
 * the WebView down and clears the field.
 */
package com.peltara.literacy.module.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.FrameLayout

import com.example.platformcore.Toolkit
import com.example.platformcore.utils.StringUtils
import com.example.platformcore.utils.network.ConnectUtil
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.executor.router.RouterUtil
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.mall.basic.X5JSInjection
import com.peltara.literacy.module.school.system.ui.DialogUtil
import com.peltara.umeng.entity.share.ShareDataBean
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class CommonWebViewActivity : BaseActivity() {
    companion object {
        @JvmOverloads
        fun launch(activity: Activity?, title: String?, url: String?, fullScreen: Boolean = false) {
            // A null activity or an empty URL returns at once, so no screen opens and the caller
            // gets no signal.
            if (activity == null || Toolkit.isEmpty(url))
                return
            val intent = Intent(activity, CommonWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("fullScreen", fullScreen)
            activity.startActivity(intent)
        }
    }

    /**
     * Set in initView and cleared by destroyView; the !! uses below rely on being called between
     * those two points.
     */
    private var webView: WebView? = null

    private var webUrl: String? = null // 打开的页面url
    private var fullScreen = false // 是否是全屏显示web

    /**
     * Built in initData only when the URL is non-empty; the share button is shown only while this
     * is non-null, which the click handler's !! depends on.
     */
    private var shareData: ShareDataBean? = null
    /**
     * Callback handed over with the custom view; onHideCustomView calls it so the WebView learns
     * that the view was removed.
     */
    private var mCustomCallback: IX5WebChromeClient.CustomViewCallback? = null
    /**
     * Non-null means a full-screen video view is on screen; onShowCustomView refuses a second one,
     * and onHideCustomView uses it as its guard.
     */
    private var mCustomView: View? = null
    /**
     * Container for the full-screen video view, hidden except while a custom view is shown.
     */
    private var mLayout: FrameLayout? = null
    private var mTitleBar: View? = null
    /**
     * The bridge registered as HTMLOUT; it only stores the string the page passes in.
     */
    private var mMyJavaScriptInterface: MyJavaScriptInterface? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_common_web_view
    }

    override fun isShowRemindDialog(): Boolean {
        return false
    }

    override fun initView() {
        webView = findViewById<View>(R.id.webView) as WebView
        mLayout = findViewById(R.id.fl_video)
        mTitleBar = findViewById(R.id.title_bar)
        setRefreshDisabled()
        setRefreshOffset()
        // 开启硬件加速
        webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Read here so the flag is set before onWindowFocusChanged uses it to enter immersive
        // mode.
        fullScreen = intent.getBooleanExtra("fullScreen", false)
        val flMallExit = findViewById<View>(R.id.fl_mall_exit)
        showView(flMallExit)
        flMallExit.setOnClickListener { finish() }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus gain, so immersive flags that the system clears, for example when a
        // dialog appears, are applied again.
        if (fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hideView(findViewById(R.id.title_bar))
            val decorView = window.decorView
            // The layout flags size the content as if the bars were present, while the hide flags
            // remove them; IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide
            // again.
            var uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_FULLSCREEN
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.systemUiVisibility = uiOptions
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        val title = intent.getStringExtra("title")
        if (!StringUtils.isNull(title)) {
            setTitle(title)
        }
        val settings: WebSettings? = webView?.settings
        settings?.javaScriptEnabled = true
        settings?.setPluginState(WebSettings.PluginState.ON)  // 支持插件
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings?.setUserAgent(webView?.settings?.userAgentString + " kdtunion_peltara") // 设置UserAgent
        settings!!.setAppCacheEnabled(true) // 开启H5(APPCache)缓存功能
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.loadsImagesAutomatically = true
        settings.blockNetworkLoads = false
        settings.blockNetworkImage = false
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        // 原生的WebView兼容混合模式：https页面加载http图片和音视频，不加载http脚本
        if (Build.VERSION.SDK_INT >= 21)
            settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // 只在Android版本不低于19且为可调试包时开启WebView调试
        if (Build.VERSION.SDK_INT >= 19) {
            if ((applicationInfo.flags and 2) != 0)
                WebView.setWebContentsDebuggingEnabled(true)
        }
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSavePassword(false)
        settings.setSaveFormData(false)
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.builtInZoomControls = false
        settings.textZoom = 100
        mMyJavaScriptInterface = MyJavaScriptInterface()
        // Exposes two bridges to page scripts under the names HTMLOUT and ivynative; since http
        // and https links load in this same view, later pages can call them too.
        webView!!.addJavascriptInterface(mMyJavaScriptInterface, "HTMLOUT")
        webView!!.addJavascriptInterface(X5JSInjection(this, webView!!), "ivynative")
        try {
            // Video parameters apply only when the X5 core is active, otherwise x5WebViewExtension
            // is null; any failure is logged so setup continues.
            if (webView?.x5WebViewExtension != null) {
                val data = Bundle()
                data.putBoolean("standardFullScreen", false)
                data.putBoolean("supportLiteWnd", false)
                data.putInt("DefaultVideoScreen", 1)
                webView?.x5WebViewExtension?.invokeMiscMethod("setVideoParams", data)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        webView!!.webViewClient = object : WebViewClient() {
            // Every URL is reported as handled. For example, a tel: link becomes an ACTION_VIEW
            // intent, and if no app accepts it the exception is only logged and the WebView never
            // tries to load the link itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view?.loadUrl(url)
                    return true
                } else {
                    // 启动处理 tel:、baidumap:、sinaweibo:、taobao: 等schema链接
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                return true
            }

            // Connectivity is checked at both start and finish, so a cover shown at start is
            // removed by onPageFinished if the network is back by then.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                //设置网页打开时 加载
                startRefresh()
                //设置网页打开时网络异常的烘托
                if (ConnectUtil.isNetworkConnected(ReadToolApp.sContext))
                    hideNetworkErrorCover()
                else
                    showNetworkErrorCover("")
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                //网页加载完毕隐藏加载
                endRefresh()
                // Replaces the title from the intent with the page's own title after every load,
                // including later navigations.
                setTitle(view.title)
                if (ConnectUtil.isNetworkConnected(ReadToolApp.sContext))
                    hideNetworkErrorCover()
                else
                    showNetworkErrorCover("")
            }

            // Any resource error, not only one for the main page, stops the spinner and shows the
            // error cover.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                endRefresh()
                showNetworkErrorCover("")
            }
        }
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(customView: View?, customViewCallback: IX5WebChromeClient.CustomViewCallback?) {
                super.onShowCustomView(customView, customViewCallback)
                println("CommonWebViewActivity onShowCustomView")
                // Only one custom view at a time: a second request is dismissed at once through
                // its own callback.
                if (mCustomView != null) {
                    customViewCallback?.onCustomViewHidden()
                    return
                }
                mCustomView = customView
                mCustomView?.visibility = View.VISIBLE
                mCustomCallback = customViewCallback
                mLayout?.addView(mCustomView)
                mLayout?.visibility = View.VISIBLE
                mLayout?.bringToFront()

                // If the activity receives the change in onConfigurationChanged, landscape there
                // hides the title bar and sets the window full screen.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                println("CommonWebViewActivity onHideCustomView")
                // Makes a hide with no prior show a no-op, leaving the callback and orientation
                // untouched.
                if (mCustomView == null) return
                mCustomView?.visibility = View.GONE
                mLayout?.removeView(mCustomView)
                mCustomView = null
                mLayout?.visibility = View.GONE
                try {
                    // Failures from the callback are logged so that the orientation is still reset
                    // below.
                    mCustomCallback?.onCustomViewHidden()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Portrait, when it reaches onConfigurationChanged, restores the title bar and the
                // non-fullscreen flag.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        webUrl = intent.getStringExtra("url")
        if (!StringUtils.isNull(webUrl)) {
            webView!!.loadUrl(webUrl)
        }

        //判断是否显示分享按钮
        var isShowShareBtn = true
        // For example, a URL ending in ?_hideShareButton=1 hides the button; any other value, or
        // no such key, leaves it shown.
        for ((key, value) in RouterUtil.splitQueryParameters(Uri.parse(webUrl))) {
            if (key == "_hideShareButton") {
                if (value == "1") {
                    isShowShareBtn = false
                }
            }
        }

        //生成分享数据
        if (webUrl.isNullOrEmpty().not()) {
            val data = ShareDataBean()
            data.url = webUrl ?: ""
            data.content = "小小常爱识字"
            data.title = "小小常爱识字"
            shareData = data
        }

        //显示和关闭分享按钮
        val shareContainer = findViewById<View>(R.id.rl_share_container)
        // Both conditions must hold: an empty URL gives no share data and so no button, whatever
        // the query says.
        shareContainer.visibility = if (isShowShareBtn && shareData != null)
            View.VISIBLE
        else
            View.GONE
        shareContainer.setOnClickListener {
            // The !! holds because the container is visible only when shareData is set.
            DialogUtil().showBottomShareDialog(this, shareData!!)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Other orientation values leave the window flags and title bar as they are.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                mTitleBar?.visibility = View.GONE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                mTitleBar?.visibility = View.VISIBLE
            }
        }
    }

    inner class MyJavaScriptInterface {
        /**
         * Written from the page's script call rather than by this class; nothing in the class
         * reads it back.
         */
        var mActivityData: String? = null

        @JavascriptInterface
        fun getActivityData(activityData: String?) {
            mActivityData = activityData
        }
    }

    /**
     * Reloads the URL from the intent, not the page the user has navigated to.
     */
    override fun reloadData() {
        if (!StringUtils.isNull(webUrl)) {
            webView!!.loadUrl(webUrl)
        }
    }

    override fun onDestroy() {
        destroyView()
        super.onDestroy()
    }

    private fun destroyView() {
        // Returns early once the field is cleared, so a second call does nothing.
        val view = webView ?: return
        view.apply {
            // Loading an empty URL and stopping clear the current page before child views are
            // removed and the view is destroyed.
            loadUrl("")
            stopLoading()
            removeAllViews()
            destroy()
        }
        webView = null
    }

    /**
     * Goes through exitActivity, so back steps through web history before the screen closes.
     */
    override fun onBackPressed() {
        exitActivity()
    }

    override fun exitActivity() {
        // Only when there is no history left does the base class exit run.
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.exitActivity()
        }
    }
}
