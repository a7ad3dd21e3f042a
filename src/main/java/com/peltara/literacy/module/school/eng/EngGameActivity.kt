/*
 * Shows a lesson cover while an announcement clip plays, then loads a game page in the web view
 * and passes the game's end-of-game messages back into the lesson flow. The cover closes only
 * after both a two-second delay and the announcement audio have ended, whether the audio finished,
 * failed or was absent. Each of those paths checks both flags, so whichever ends last calls
 * showContent. The page loads first from the address built in handleUrl and switches to a "cdn-"
 * host if the main frame errors or hasn't finished within two seconds. If that second address also
 * fails, or hasn't finished within four seconds, a reload prompt appears.
 */
package com.peltara.literacy.module.school.eng

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.JavascriptInterface
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.databinding.ActivityEngGameBinding
import com.peltara.literacy.entity.school.eng.EngGameResultBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.mall.basic.X5JSInjection
import com.peltara.literacy.module.player.MyPlayer
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class EngGameActivity : EngBaseActivity<ActivityEngGameBinding>(R.layout.activity_eng_game), MyPlayer.Listener {

    private lateinit var announcePlayer :MyPlayer
    /**
     * hasEndWait and hasEndAnnoAudio gate the cover, and showContent runs only once both are true.
     */
    private var hasEndWait = false  //是否执行完毕计时器
    private var hasEndAnnoAudio = false //是否完毕声音播放
    /**
     * These two load flags are reset on every page start and read by the two timers to choose
     * between success and fallback.
     */
    private var hasLoadError = false    //是否加载失败
    private var hasLoadFinish = false   //是否加载结束
    private var jsInjection: JSBridge? = null
    private var gameUrl = ""    //游戏资源地址
    private var mUrl = ""   //游戏完整地址
    private var alternateUrl = ""   //游戏完整备用地址
    /**
     * Callback URLs are compared with this so that events from other pages don't set the load
     * flags.
     */
    private var currentGameUrl = "" //当前正在加载的url

    override fun initView(binding: ActivityEngGameBinding) {
        jsInjection = JSBridge(this@EngGameActivity, binding.wvWeex)
        binding.tvLessonTitle.text = lesson.title
        announcePlayer = MyPlayer.get(self, "eng_game_announce")
        announcePlayer.tag = "eng_game_announce"
        announcePlayer.addListener(this)
        binding.wvWeex.addJavascriptInterface(jsInjection, "android")
        binding.wvWeex.settings?.apply {
            blockNetworkLoads = false
            blockNetworkImage = false
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            pluginState = WebSettings.PluginState.ON
            setAppCacheEnabled(true)
            useWideViewPort = true
            domStorageEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            allowFileAccess = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        // 拦截封面上的点击
        binding.llAnnounce.setOnClickListener { }
        gameUrl = intent.getStringExtra("game")
        // This must follow reading the "game" extra, because handleUrl turns that value into mUrl
        // and alternateUrl before the cover sequence can call showContent.
        handleResult()
        binding.wvWeex.setWebViewClient(object : WebViewClient() {
            // Every navigation stays in this web view, and returning true tells the WebView that
            // the app has handled it.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                hasLoadError = false
                hasLoadFinish = false
                // The timer is chosen by which address started, so the main address gets 2000 ms
                // and the fallback gets 4000 ms before the load is judged.
                if (url == mUrl) {
                    mLoadOriginUrlTimer.start()
                } else if (url == alternateUrl) {
                    mLoadAlternateUrlTimer.start()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A finish reported for any other URL leaves hasLoadFinish false, so the running
                // timer treats the load as incomplete.
                if (url == currentGameUrl) {
                    hasLoadFinish = true
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame errors for the address now loading count, so a failed image or
                // script inside the game is ignored here.
                if (request?.isForMainFrame == true && request.url?.toString() == currentGameUrl) {
                    hasLoadError = true
                    if (request.url?.toString() == mUrl && !hasLoadFinish) {
                        // The timer is cancelled so the fallback isn't loaded a second time when
                        // it expires.
                        mLoadOriginUrlTimer.cancel()
                        loadUrl(alternateUrl)
                    } else if (request.url?.toString() == alternateUrl && !hasLoadFinish) {
                        mLoadAlternateUrlTimer.cancel()
                        // Once the fallback also errors, the user gets the reload prompt rather
                        // than another automatic attempt.
                        showReloadTip()
                    }
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }
        })
    }

    private fun handleResult() {
        // With no binding, neither the URL nor the cover sequence is set up.
        if (mBinding != null) {
            handleUrl()

            handleCover()
        }
    }
    
    private fun playAnnounceAudio() {
        announcePlayer.start(lesson.announce_audio ?: "")
    }

    private fun showContent() {
        hideCommonBack()
        mBinding?.apply {
            runOnUiThread {
                // The cover fades from opaque to transparent over 500 ms, and fillAfter keeps it
                // transparent once the animation ends.
                val anim: Animation = AlphaAnimation(1f, 0f).apply {
                    duration = 500
                    fillAfter = true
                }
                llAnnounce.isClickable = false
                llAnnounce.startAnimation(anim)
                // Loading starts while the cover fades, but only a timer that sees a good load
                // makes the web view visible.
                loadUrl(mUrl)
            }
        }
    }

    private fun loadUrl(url: String) {
        mBinding?.apply {
            // This is set before loadUrl so the callbacks for this load recognise it as the
            // current game page.
            currentGameUrl = url
            wvWeex.loadUrl(url)
        }
    }

    private fun showReloadTip() {
        mBinding?.apply {
            wvWeex.visibility = View.GONE
            vReload?.root?.visibility = View.VISIBLE
            // Retrying hides the prompt and starts again from the main address, which restarts the
            // two-second timer through onPageStarted.
            vReload?.tvReload?.setOnClickListener {
                vReload.root.visibility = View.GONE
                loadUrl(mUrl)
            }
        }
    }

    private fun handleCover() {
        // Null or empty audio counts as already finished, so only the two-second delay holds the
        // cover.
        if ((lesson.announce_audio ?: "").isNotEmpty()) {
            playAnnounceAudio()
        } else {
            hasEndAnnoAudio = true
        }
        // If the audio is still playing after 2000 ms, onFinish or onPlayerError calls showContent
        // later instead.
        postDelayed( 2000 ) {
            hasEndWait = true
            if (hasEndWait && hasEndAnnoAudio) {
                showContent()
            }
        }
    }

    private fun handleUrl() {
        val choosingEnv = SPUtils.getInstance().getString(SPUtils.HOST_CONFIG_ENV_CHOOSING) ?: ""
        // Alpha builds use the custom network host only when the saved environment choice is
        // "diy-host", and other builds always use the fixed production host.
        val networkUrl = if(AppEnvUtil.isAlpha()){
            if (choosingEnv == "diy-host") AppEnvUtil.getNetworkUrl() else "http://game.cn-app.example"
        } else {
            "https://game.app.example"
        }
        val isTest = if(AppEnvUtil.isAlpha()) "test" else "production"
        // The first character is dropped, so "#FF8800" becomes "FF8800", and an empty result falls
        // back to "FFFFFF" in the query.
        val color = detail.bgColor.removeRange(0,1)
        // A relative path is joined to the host and given a trailing slash, so "game/a" becomes
        // "<host>/game/a/" before the query is added.
        gameUrl = if (gameUrl.startsWith("http")) gameUrl else "$networkUrl/$gameUrl"
        gameUrl = if (gameUrl.endsWith("/")) gameUrl else "$gameUrl/"
        val language = if (detail.isChinese) "chinese" else "english"
        // For lesson id 12 in an alpha build this gives
        // "...?nodeId=12&env=test&source=android&memId=<user>&color=FF8800&language=english".
        mUrl = gameUrl + "?nodeId=${lesson.id}&env=$isTest&source=android&memId=${ClientN.userId()}&color=${color.ifEmpty { "FFFFFF" }}&language=$language"
        alternateUrl = getAlternateUrlFromOriginUrl(mUrl)
    }

    /**
     * The host is prefixed with "cdn-", so host "g.example" gives "cdn-g.example". If no host can
     * be parsed, the same URL comes back and the fallback reloads the same address.
     */
    private fun getAlternateUrlFromOriginUrl(url: String): String {
        val uri = Uri.parse(url)
        val host = uri.host

        return host?.let {
            url.replaceFirst(host, "cdn-$host")
        } ?: url
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun interceptExit(): Boolean {
        return true
    }

    override fun onDestroy() {
        // The web view is stopped, has scripts turned off, loses its history, children and chrome
        // client, and is destroyed before the activity's own teardown.
        mBinding?.wvWeex?.apply {
            stopLoading()
            settings?.javaScriptEnabled = false
            clearHistory()
            removeAllViewsInLayout()
            removeAllViews()
            webChromeClient = null
            destroy()
        }
        announcePlayer.removeListener(this)
        announcePlayer.release()
        (mBinding?.wvWeex?.parent as? ViewGroup)?.removeAllViews()
        jsInjection?.isRelease()
        super.onDestroy()
    }

    override fun onReplay() {
        super.onReplay()
        // Replay reloads whatever page the web view currently holds, and the URL choice is not
        // repeated.
        mBinding?.wvWeex?.reload()
    }

    override fun onFinish(player: MyPlayer) {
        // Only the announcement player may open the cover gate.
        if (player.tag == "eng_game_announce") {
            hasEndAnnoAudio = true
            if (hasEndAnnoAudio && hasEndWait) {
                showContent()
            }
        }
    }

    override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
        // A playback error counts as finishing, so a bad clip cannot hold the cover forever.
        super.onPlayerError(player, error)
        if (player.tag == "eng_game_announce") {
            hasEndAnnoAudio = true
            if (hasEndAnnoAudio && hasEndWait) {
                showContent()
            }
        }
    }

    /**
     * The interval equals the duration, so only onFinish matters. For example, if the page has
     * started but not finished after 2000 ms, the fallback address is loaded.
     */
    val mLoadOriginUrlTimer = object: CountDownTimer(2000L, 2000L) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            // An error, or a page that hasn't finished, both count as failure.
            if (hasLoadError || !hasLoadFinish) {
                loadUrl(alternateUrl)
            } else {
                mBinding?.wvWeex?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The fallback gets a longer 4000 ms window, and failing it ends in the reload prompt instead
     * of another address.
     */
    val mLoadAlternateUrlTimer = object: CountDownTimer(4000L, 4000L) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            if (hasLoadError || !hasLoadFinish) {
                showReloadTip()
            } else {
                mBinding?.wvWeex?.visibility = View.VISIBLE
            }
        }
    }
    
    inner class JSBridge(val a: BaseActivity, webView: WebView) :
        X5JSInjection(a, webView) {

        @JavascriptInterface
        override fun toastMessage(json: String) {
            // The star value chooses the action: -1 closes the page, and -2 moves to the next
            // lesson. Any other value, including 0 when parsing fails, finishes the lesson with
            // that many stars.
            val result = GsonHelper.parseObject(json, EngGameResultBean::class.java)
            when (result?.star ?: 0) {
                -1 -> {
                    RTAnalyze2.onEvent("TapReturnInPass")
                    // Script calls don't arrive on the UI thread, so activity work is posted with
                    // runOnUiThread.
                    a.runOnUiThread {
                        finish()
                    }
                }
                -2 -> if (shouldShowNextLesson()) {
                    RTAnalyze2.onEvent("TapNextInPass")
                    a.runOnUiThread {
                        toNextLesson()
                    }
                }

                // The game reports its stars when it ends: the lesson is finished with them and the
                // finish panel (with its next button) shows.
                else -> a.runOnUiThread {
                    finishLesson(star = result?.star ?: 0)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(a: Activity) {
            PageLauncher.start(a, EngGameActivity::class.java)
        }
    }
}
