/*
 * Hosts a store web page in a YouzanBrowser and connects the page's login, file-chooser, share and
 * navigation events to the app. initArguments reads the URL and source, and initView configures
 * the browser settings, calls setupYouzan and may start the first load. doLoadUrl uses the stored
 * url or, when it is empty, asks the subclass through getUrlAsync; realLoadUrl then loads on the
 * UI thread. When a page finishes, the client clears history once, updates the title and toggles
 * pull-to-refresh. loadUrlFinished, needClearHistory and mRequestLogin are shared between that
 * client, the refresh and visibility callbacks, the broadcast receiver and onResume.
 */
package com.peltara.literacy.module.mall.basic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.mall.YouzanUtil
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.umeng.entity.share.ShareDataBean
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.youzan.androidsdk.event.AbsAuthEvent
import com.youzan.androidsdk.event.AbsChooserEvent
import com.youzan.androidsdk.event.AbsShareEvent
import com.youzan.androidsdk.model.goods.GoodsShareModel
import com.youzan.androidsdkx5.YouzanBrowser

/**
 * 基于x5webview的有赞页面.
 */
abstract class YouzanFragment : AbstractYouzanFragment() {

    /**
     * Argument keys read by initArguments, and the two values modeForLoadUrl can return.
     */
    companion object {
        const val KEY_URL = "url"

        const val KEY_FROM = "from"

        /**
         * initView loads at once when modeForLoadUrl returns this.
         */
        const val LOAD_URL_ON_INIT = 1

        /**
         * onVisible loads when this is returned and loadUrlFinished is still false; for any other
         * mode value, only onRefresh starts a load.
         */
        const val LOAD_URL_ON_VISIBLE = 2
    }

    /**
     * One shared instance, so removeCallbacks can cancel a pending 20-second timeout before a new
     * one is posted from onRefresh or realLoadUrl.
     */
    private val endRefreshAction = Runnable { endRefresh() }

    /**
     * url.
     */
    protected var url = ""

    /**
     * Assigned in initView; setupYouzan and realLoadUrl dereference it with !!, so they must not
     * run before that.
     */
    protected var mView: YouzanBrowser? = null

    /**
     * web页面标题,
     * 会从web页面上取.
     */
    protected var webTitle = pageName

    /**
     * Passed to RTUser.youzanLogin; initArguments overwrites it with an empty string when the
     * argument is absent, so pageName survives only if initArguments is never called.
     */
    protected var from: String = pageName

    /**
     * Registered on the host activity in onActivityCreated and unregistered and cleared in
     * onDestroy.
     */
    private var mReceiver: BroadcastReceiver? = null

    /**
     * 外部应用跳转回来了, 是否需要ReLogin.
     * 要重新加载到登陆之后的页面。
     */
    private var mRequestLogin = false

    /**
     * 是否已调用过一次loadUrl
     */
    private var loadUrlFinished = false

    /**
     * 加载完目标页面后，是否需要清理history
     */
    private var needClearHistory = false

    /**
     * 哪些情况下应当立即或应当在可见时，才加载url.
     */
    abstract fun modeForLoadUrl(): Int

    /**
     * Called only when url is empty, and the default throws, so a subclass started without KEY_URL
     * must override it; realLoadUrl switches to the UI thread, so the callback may run on any
     * thread.
     */
    open fun getUrlAsync(cb: (url: String) -> Unit) {
        throw UnsupportedOperationException()
    }

    /**
     * When true, realLoadUrl shows the activity's loading view and arms the 20-second endRefresh
     * timeout.
     */
    open fun showLoadingOnLoadUrl() = false

    open fun onPageFinished(view: YouzanBrowser) {

    }

    /**
     * @param currentUrl onPageFinished时,当前网页的url.
     */
    open fun onPageFinished(view: YouzanBrowser, currentUrl: String) {
        // The two-argument form forwards here, so a subclass can override either overload.
        onPageFinished(view)
    }

    /**
     * @param default 默认的title, 如果webview有back, 则使用网页上的title, 否则使用默认的, 防止网页上的title太长.
     */
    open fun getWebTitle(view: YouzanBrowser, default: String): String {
        // getTitle can return null, which is turned into an empty string below.
        var title: String? = view.getTitle()
        //如果默认title为空，或者可以点击返回按钮了, 则使用web页面上配置的title.(这时候可不能用default的title, 可能是个很长的话.)
        title = if (default.isEmpty() || view.canGoBack()) {
            title ?: ""
        } else {
            default
        }
        return title
    }

    override fun initArguments(args: Bundle?) {
        // A missing URL leaves url empty, which sends doLoadUrl to getUrlAsync.
        url = args?.getString(KEY_URL) ?: ""
        from = args?.getString(KEY_FROM) ?: ""
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(view: View?) {
        super.initView(view)
        mView = getWebView()

        // 设置WebView属性，能够执行Javascript脚本
        val webSettings = getWebView()?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.pluginState = WebSettings.PluginState.ON
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // UA
        webSettings?.setUserAgent(
                "${this@YouzanFragment.getWebView()?.settings?.userAgentString} " +
                        "kdtunion_peltara")
        // From here settings are used without null checks, so a missing web view throws at this
        // line.
        webSettings!!.setAppCacheEnabled(true)
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // 设置是否加载图片资源
        webSettings.loadsImagesAutomatically = true

        webSettings.blockNetworkLoads = false
        webSettings.blockNetworkImage = false//允许网路图片

        //允许访问文件
        webSettings.allowFileAccess = true

        webSettings.loadWithOverviewMode = true

        /*
         * 当一个 WebView 加载一个 url 为 http 的站点中包含一个 https 的资源时，
            其处理模式为：在 Lollipop 之前，默认是允许加载 https 与 http 混合内容；
            从 Lollipop 开始，默认是不允许加载 https 与 http 混合内容。
            对于 Lollipop 之后的版本，如果需要加载混合内容，
            可以通过 android.webkit.WebSettings.setMixedContentMode(int) 方法进行设置。
          */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = 0 //android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // With no activity, initView returns here and skips the remaining settings, the title,
            // setupYouzan and the initial load.
            val appInfo = activity?.applicationInfo ?: return
            //如果 APP 处于调试模式, 开启 WebView 调试
            if (0 != (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }

        webSettings.javaScriptCanOpenWindowsAutomatically = true//允许JavaScript打开新窗口
        webSettings.savePassword = false//不保存密码
        webSettings.saveFormData = false//不保存表单数据

        webSettings.domStorageEnabled = true//启用本地存储
        webSettings.databaseEnabled = true//启用webDatabase

        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        webSettings.builtInZoomControls = false//区分有无隐藏缩放控件

        webSettings.textZoom = 100

        setTitle(webTitle)

        // Runs before any load so that the client and the event subscriptions are in place for the
        // first page.
        setupYouzan()


        val mode = modeForLoadUrl()
        Log.d(TAG, "YouzanFragment mode: $mode")
        if (mode == LOAD_URL_ON_INIT) {
            doLoadUrl()
        }

        if (!isRelease()) log("UA:${mView?.settings?.userAgentString}")
    }

    override fun onVisible() {
        super.onVisible()
        val mode = modeForLoadUrl()
        // loadUrlFinished becomes true only when a page finishes with no back history, so until
        // then every visibility event starts another load.
        if (mode == LOAD_URL_ON_VISIBLE && !loadUrlFinished) {
            doLoadUrl()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        mHandler.removeCallbacks(endRefreshAction)
        // 20 * 1000 = 20000 ms; if no page finishes in that time, endRefresh still stops the
        // refresh and loading indicators, and onPageFinished cancels this timer.
        mHandler.postDelayed(endRefreshAction, 20 * 1000)
        val oldUrl = mView?.url
        // Reloads the current page once something has loaded and the browser has a URL; otherwise
        // it runs the full load path, which may ask getUrlAsync again.
        if (loadUrlFinished && !oldUrl.isNullOrEmpty()) {
            mView?.reload()
        } else {
            doLoadUrl()
        }
    }

    private fun doLoadUrl() {
        Log.d(TAG, "YouzanFragment doLoadUr, url: $url")
        if (url.isNotEmpty()) {
            // Set only on the direct-URL path, so history is cleared after a URL from getUrlAsync
            // only while an earlier flag is still pending.
            needClearHistory = true
            realLoadUrl(url)
        } else {
            getUrlAsync {
                if (it.isNotEmpty()) {
                    realLoadUrl(it)
                } else {
                    Log.d(TAG, "url should not be empty")
                    // An empty asynchronous URL is reported and nothing is loaded.
                    RTBug.postDefinedError(activity, 167184, "YouzanFragment should not be empty")
                }
            }
        }

    }

    private fun realLoadUrl(url: String) {
        (activity as? BaseActivity)?.apply {
            runOnUiThread {
                if (showLoadingOnLoadUrl()) {
                    showLoading()
                    this@YouzanFragment.mHandler.removeCallbacks(endRefreshAction)
                    this@YouzanFragment.mHandler.postDelayed(endRefreshAction, 20 * 1000)
                }
                // Storing the resolved URL lets later calls to doLoadUrl skip getUrlAsync.
                this@YouzanFragment.url = url
                mView!!.loadUrl(url)
            }
        }
    }

    /**
     * 初始化有赞
     */
    private fun setupYouzan() {
        val webView = mView!!
        /////////////////有赞 同步用户信息开始/////////////////////////
        //同步
        val token = YouzanUtil.getToken()
        if (token != null) {
            // Pushes any existing token to the browser before events are subscribed, so an already
            // signed-in user is recognised on the first page.
            webView.sync(token)
        }


        webView.subscribe(object : AbsAuthEvent() {
            /**
             * 所以会在未登陆的情况下调用到这，所以才需要进行拦截
             */
            override fun call(context: Context?, needLogin: Boolean) {
                log("AbsAuthEvent needLogin:$needLogin")
                // Returns early without acting when unconnected() reports true.
                if (unconnected()) return
                if (needLogin) {
                    //当需要登陆的时候, 跳转登陆界面
                    val result = RTUser.youzanLogin(from)
                    // Only a zero result records the pending login, which onResume checks when the
                    // user comes back.
                    if (result == 0) {
                        mRequestLogin = true //记录, 在返回的时候, 重新加载网页
                    }
                } else {
                    //不需要登陆的时候, 就直接调用sync并把token传过去
                    val token = YouzanUtil.getToken()
                    if (token != null) {
                        webView.sync(token)
                    }
                }
            }
        })
        /////////////////有赞 同步用户信息结束/////////////////////////
        //接收调起文件选择器或照相的事件
        webView.subscribe(object : AbsChooserEvent() {
            override fun call(context: Context, chooserIntent: Intent, requestCode: Int) {
                // The result comes back through onActivityResult, which forwards OK results to
                // receiveFile.
                startActivityForResult(chooserIntent, requestCode)
            }
        })
        //监听跳转事件
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                webView?.hitTestResult
                println("YouzanFragment shouldOverrideUrlLoading url: $url")
                // http and https links stay in this browser; any other scheme goes to ACTION_VIEW,
                // where a failure such as a missing handler is caught and printed. True is
                // returned in every case, so the browser never handles the navigation itself.
                if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {
                    webView?.loadUrl(url)
                    return true
                } else
                    try {
                        @Suppress("DEPRECATION")
                        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                //加载完目标页面后清理history
                if (needClearHistory && webView.url == url) {
                    needClearHistory = false
                    webView.clearHistory()
                }
                this@YouzanFragment.onPageFinished(webView, url ?: "")
                setTitle(this@YouzanFragment.getWebTitle(webView, webTitle))
                // With back history, for example after opening a product from the list,
                // pull-to-refresh is disabled; on the root page it is enabled and the first load
                // is marked finished.
                if (webView.canGoBack()) {
                    setRefreshDisabled()
                } else {
                    if (!loadUrlFinished) {
                        loadUrlFinished = true
                    }
                    setRefreshEnabled()
                }
                // Cancels the pending timeout, then ends refresh and hides the loading view at
                // once.
                mHandler.removeCallbacks(endRefreshAction)
                endRefresh()
                hideNetworkErrorCover()
            }
        }
        webView.subscribe(object : AbsShareEvent() {
            override fun call(context: Context, data: GoodsShareModel) {
                val shareDataBean = ShareDataBean().apply {
                    title = data.title
                    content = data.desc
                    pic_url = data.imgUrl
                    url = data.link
                }
                // Shared items always go to the "weixin" platform, with share data built from the
                // page's title, description, image and link.
                UmengShareUtil.getInstance().shareToPlatform("weixin", UmengShareUtil.getInstance().createShareData(shareDataBean), activity)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.apply host@{
            mView?.apply {
                // The host must be a BaseActivity, or this cast throws; pages reach the interface
                // under the name "ivynative".
                addJavascriptInterface(X5JSInjection(this@host as BaseActivity, this@apply), "ivynative")
            }
            mView?.settings?.setAllowUniversalAccessFromFileURLs(false)

            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        "com.peltara.literacy.LOGIN_STATE_CHANGED" -> {
                            // Reloads only after a page has loaded and only when the user is now
                            // logged out.
                            if (loadUrlFinished && !ClientN.isLogin()) {
                                doLoadUrl()
                            }
                        }
                        "com.peltara.literacy.YOUZAN_LOGIN_CHANGED" -> {
                            // Syncs the browser with the new token; a null token leaves it
                            // unchanged.
                            val youzanToken = ClientN.getYouzanToken()
                            if (youzanToken != null) {
                                mView?.sync(youzanToken)
                            }
                        }
                    }
                }
            }

            registerReceiver(mReceiver, IntentFilter().apply {
                addAction("com.peltara.literacy.YOUZAN_LOGIN_CHANGED")
                addAction("com.peltara.literacy.LOGIN_STATE_CHANGED")
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // After returning from the login flow, it waits 200 ms and calls syncNot if the user is
        // still not logged in.
        if (mRequestLogin) {
            mRequestLogin = false
            mHandler.postDelayed(Runnable {
                if (!ClientN.isYouZanLogin()) {
                    mView?.syncNot()
                }
            }, 200)
        }
    }

    override fun onDestroy() {
        activity?.apply {
            if (mReceiver != null) {
                // Unregisters from the same activity it was registered on, and only when a
                // receiver exists.
                unregisterReceiver(mReceiver)
                mReceiver = null
            }
        }
        super.onDestroy()
    }

    override fun onBackPressed(from: Int, activity: FragmentActivity?): Boolean {
        // Defers to the base class when there is no browser or the fragment is not visible and
        // resumed; otherwise it consumes the press by going back in web history, or returns false
        // on the first page.
        if (mView == null) return super.onBackPressed(from, activity)
        if (!isVisible || !isResumed)
            return super.onBackPressed(from, activity)
        log("onBackPressed :${mView?.canGoBack()}")
        if (mView?.canGoBack() == true) {
            mView?.goBack()
            return true
        }
        return false
    }

    override fun endRefresh() {
        super.endRefresh()
        (activity as? BaseActivity)?.apply {
            hideLoading()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only OK results are forwarded, so a cancelled chooser never reaches receiveFile.
        if (resultCode == Activity.RESULT_OK) {
            mView?.receiveFile(requestCode, intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.youzan_mall
    }

    override fun getWebViewId(): Int {
        return R.id.youzanBrowser
    }
}
