/*
 * A Weex video component that shows an ExoPlayer view with an optional cover image and forwards
 * playback events to JS. Props, setProperty and the JS methods store the url, cover and autoplay
 * settings and drive the player. bindData marks the component bound, and until then most playback
 * controls return without acting. The player is created lazily by getPlayer, which registers
 * videoListener; its callbacks re-check cover visibility and report state through sendEvent.
 * release, onActivityDestroy and destroy drop the player and clear the bound flag.
 */
package com.peltara.literacy.weex.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.example.platformcore.utils.file.FileUtil
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.module.player.GoogleExoPlayer
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.weex.module.WXIvyUtil
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.annotation.Component
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXComponentProp
import com.taobao.weex.ui.component.WXVContainer
import com.taobao.weex.utils.WXUtils
import com.taobao.weex.utils.WXViewUtils

/**
 * 封装的weex播放器
 *
 * 包含video, 封面 的逻辑
 */

@Component(lazyload = false)
class WXVideoView : WXComponent<View>, BaseKitK {
    /**
     * Only the value 1 makes bindData start playback; any other value only prepares the player.
     */
    private var autoStart = 0
    private var url: String = ""
    private var picUrl: String = ""
    /**
     * Last cover decision, compared in checkShowCover so the image view is changed only when the
     * decision flips.
     */
    private var isCoverShowing = false
    /**
     * Set in bindData and cleared on destroy; start, seekTo, pause, toggle and stop do nothing
     * while it is false.
     */
    private var bindFlag = false

    private var playerView: PlayerView? = null
    private var imageView: ImageView? = null
    /**
     * Null until getPlayer first runs and again after release; getPlayer then creates a fresh
     * instance.
     */
    private var myPlayer: MyPlayer? = null

    private fun canShowCover(): Boolean {
        return picUrl.isNotEmpty()
    }

    @WXComponentProp(name = "exclusive")
    fun propExclusive(flag: Int) {
        // Reading the player here creates it if needed, so this prop can arrive before binding.
        getPlayer().exclusive = flag != 0
    }

    @WXComponentProp(name = "src")
    fun propUrl(url: String) {
        // Prepares immediately, even before bindData, unlike start.
        setUrl(url)
    }

    @WXComponentProp(name = "cover")
    fun propCover(picUrl: String) {
        this.picUrl = picUrl
        // If the host view is not inflated yet, imageView is null, the cover stays hidden, and
        // initComponentHostView re-runs this check.
        checkShowCover()
    }

    @WXComponentProp(name = "resize")
    fun resize(mode: String?) {
        mode ?: return
        // Before initComponentHostView playerView is null, so an early resize value is not
        // applied.
        playerView?.resizeMode = EngUtil.getResizeMode(mode, 0)
    }

    @WXComponentProp(name = "autoPlay")
    fun propAutoStart(auto: Int) {
        autoStart = auto
    }

    /**
     * Handled values return true; unmatched keys or values fall through to the superclass.
     */
    override fun setProperty(key: String?, param: Any?): Boolean {
        log("key is: " + key + ", param is: " + WXUtils.getString(param, ""))
        when (key) {
            "seekTime" -> {
                val str = WXUtils.getString(param, "")
                // Expects text such as "1500-x", which seeks to 1500; text without "-" is passed
                // to super.
                if (str.contains("-")) {
                    val value = str.split("-")[0]
                    seekTo(WXUtils.getInt(value))
                    return true
                }

            }
            "playStatus" -> {
                val str = WXUtils.getString(param, "")
                // Any status other than "play" or "pause" falls through to super.
                if (str == "play") {
                    start()
                    return true
                } else if (str == "pause") {
                    pause()
                    return true
                }
            }
            "mute" -> {
                val mute = WXUtils.getInt(param)
                mute(mute)
                return true
            }
        }
        return super.setProperty(key, param)
    }


    @JSMethod
    fun addListener(listener: JSCallback) {
    }

    @JSMethod
    fun setUrl(url: String) {
        // Stored so start, toggle and bindData can reuse it.
        this.url = url
        getPlayer().prepare(getFinalUri(url))
    }

    @JSMethod
    fun start() {
        if (!bindFlag || isEmpty(url)) {
            return
        }
        getPlayer().playVideo()
    }

    @JSMethod
    fun seekTo(positionMillis: Int) {
        if (!bindFlag) {
            return
        }
        getPlayer().seekTo(positionMillis.toLong())
    }

    @JSMethod
    fun pause() {
        if (!bindFlag) {
            return
        }
        getPlayer().pause()
    }

    @JSMethod
    fun toggle() {
        if (!bindFlag || isEmpty(url)) {
            return
        }
        getPlayer().toggle()
    }

    @JSMethod
    fun stop() {
        if (!bindFlag) {
            return
        }
        getPlayer().stop(true)
    }

    /**
     * 定时回调时间间隔
     *
     * @param intervalMillis
     */
    @JSMethod
    fun setInterval(intervalMillis: Int) {
        getPlayer().setCallbackInterval(intervalMillis.toLong())
    }

    /**
     * 设置静音
     *
     * @param mute
     */
    @JSMethod
    fun mute(mute: Int) {
        // mute 1 gives volume 0f and mute 0 gives volume 1f.
        getPlayer().setVolume(1 - mute.toFloat())
    }

    /**
     * 更新进度条，暂未实现
     *
     * @param p
     */
    @JSMethod
    fun setUpdateProgress(p: Int) {
    }


    /**
     * 释放
     */
    @JSMethod
    fun release() {
        log("release ${myPlayer},  $this")
        // Returns when there is no player, so repeated calls do nothing; the listener is removed
        // before the player is released.
        myPlayer ?: return
        myPlayer?.removeListener(videoListener)
        myPlayer?.release();
        myPlayer = null
    }


    /**
     * ==== 构造函数 ====
     */
    constructor (
        instance: WXSDKInstance?,
        parent: WXVContainer<*>?,
        basicComponentData: BasicComponentData<*>?
    ) : super(instance, parent, basicComponentData) {
    }

    constructor (
        instance: WXSDKInstance?,
        parent: WXVContainer<*>?,
        type: Int,
        basicComponentData: BasicComponentData<*>?
    ) : super(instance, parent, type, basicComponentData) {
    }


    override fun initComponentHostView(context: Context): View {
        log("initComponentHostView")
        // Inflated without a root, so the returned layout becomes the component's host view.
        val parent = LayoutInflater.from(context).inflate(R.layout.weex_player_view, null)
        playerView = parent.findViewById(R.id.playerView)
        imageView = parent.findViewById(R.id.ivPic)
        // Creates the player if no prop has done so yet.
        playerView!!.player = (getPlayer().exoPlayer)
        // Applies a cover prop that arrived before the image view existed.
        checkShowCover()
        return parent
    }

    override fun bindData(component: WXComponent<*>?) {
        super.bindData(component)
        log("bindData")
        // Set before the url check, so controls work once a url is supplied later.
        bindFlag = true
        if (!isEmpty(url)) {
            // "ready" is sent with value 5 only when a url is already known.
            sendEvent("ready", 5)
            log("bind autoStart:" + autoStart + ", " + this)
            if (autoStart == 1) {
                getPlayer().start(getFinalUri(url))
            } else {
                getPlayer().prepare(getFinalUri(url))
            }
        }
    }

    internal fun checkShowCover() {
        val url = picUrl
        val player = getPlayer()
        val imageView = imageView
        // The cover shows only when the image view exists, a cover url is set and
        // GoogleExoPlayer.shouldShowCover accepts the player state.
        val shouldShowCover = imageView != null && canShowCover() && GoogleExoPlayer.shouldShowCover(player)
        if (isCoverShowing == shouldShowCover) {
            return
        }

        if (shouldShowCover) {
            imageView!!.visibility = View.VISIBLE
            ImageLoader.with(imageView).load(url).replace(0).into(imageView)
        } else if (imageView != null) {
            imageView.visibility = View.GONE
        }
        isCoverShowing = shouldShowCover
    }

    // 获得本地导出了就用本地的
    private fun getFinalUri(url: String): String {
        // Uses the locally stored file for this url when it exists, otherwise the remote url.
        val filePath = WXIvyUtil.getFilePath(url)
        if (FileUtil.exists(filePath)) {
            return filePath
        }
        return url
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        log("onActivityDestroy")
        release();
        // Clearing the flag after release makes later JS controls return early instead of
        // recreating a player.
        bindFlag = false
    }

    override fun destroy() {
        log("destroy")
        release()
        bindFlag = false
        super.destroy()
    }

    private fun getPlayer(): MyPlayer {
        var p = myPlayer
        if (p == null) {
            // hashCode plus current time gives each component its own tag, so two components do
            // not share one.
            val tag = "tag_wx_player_" + hashCode() + "_" + System.currentTimeMillis()
            p = MyPlayer.get(tag)
            p.addListener(videoListener)
            // Defaults to non-exclusive; the exclusive prop can override this.
            p.exclusive = false
            myPlayer = p
        }
        return p
    }

    /**
     * Event values are fixed codes: pause 0, start 1, fail 2, finish 3, and "ready" uses 5.
     */
    internal fun onPlayerStart() {
        sendEvent("start", 1)
    }

    internal fun onPlayerPause() {
        sendEvent("pause", 0)
    }

    internal fun onPlayerFinish() {
        sendEvent("finish", 3)
    }

    // 已播放时长，即进度
    internal fun onProgressUpdate(value: Int) {
        log("onProgressUpdate " + value)
        // The value is the position from the player, truncated from Long to Int.
        sendEvent("progressUpdate", value)
    }

    internal fun onTotalTime(value: Int) {
        sendEvent("setTotalTime", value)
    }

    // 播放失败
    internal fun onPlayerFail() {
        sendEvent("fail", 2)
    }

    // buffering为true则loading
    internal fun onBuffering(buffering: Boolean) {
        sendEvent("buffering", if (buffering) 1 else 0)
    }

    /**
     * Registered by getPlayer and removed in release; it maps player callbacks to cover checks and
     * JS events.
     */
    private val videoListener = object : MyPlayer.Listener {
        override fun onStart(player: MyPlayer) {
            checkShowCover()
        }

        override fun onDuration(player: MyPlayer, position: Long, bufferedPosition: Long, duration: Long) {
            onTotalTime(duration.toInt())
        }

        override fun onProgress(player: MyPlayer, position: Long, bufferedPosition: Long, duration: Long) {
            // The cover is re-checked on every progress tick, and checkShowCover's cached state
            // makes unchanged ticks cheap.
            checkShowCover()
            onProgressUpdate(position.toInt())
        }

        override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
            onPlayerFail()
        }

        override fun onPlay(player: MyPlayer) {
            onPlayerStart()
        }

        override fun onPause(player: MyPlayer) {
            onPlayerPause()
        }

        override fun onFinish(player: MyPlayer) {
            checkShowCover()
            onPlayerFinish()
        }

        override fun onBufferStateChanged(player: MyPlayer, buffering: Boolean) {
            this@WXVideoView.onBuffering(buffering)
        }


        override fun onSeekProcessed(myPlayer: MyPlayer) {
            // After a seek, the current position is read from the ExoPlayer and reported as
            // progress.
            val position = GoogleExoPlayer.getFormatPosition(myPlayer.exoPlayer)
            onProgressUpdate(position.toInt())

        }

        override fun onRenderedFirstFrame() {
            checkShowCover()
        }

        override fun onPlayStateChanged(player: MyPlayer, playWhenReady: Boolean) {
            checkShowCover()
            super.onPlayStateChanged(player, playWhenReady)
        }

    }


    /**
     * 发送各事件
     *
     * @param type
     * @param value
     */
    private fun sendEvent(type: String, value: Int) {
        val events = events
        // With no events bound on the component, nothing is sent.
        if (events.size == 0) {
            return
        }

        val instanceId = ref
        // Fires only event types JS has registered, and only while the host view is on screen.
        if (events.contains(type) && WXViewUtils.onScreenArea(hostView)) {
            val outer = hashMapOf<String, Any>("type" to type, "value" to value)
            // The same type and value are sent twice: as the event params and nested under "attrs"
            // in the second map.
            val inner = hashMapOf<String, Any>("attrs" to hashMapOf("type" to type, "value" to value))
            getInstance().fireEvent(instanceId, type, outer, inner)
        }
    }


}
