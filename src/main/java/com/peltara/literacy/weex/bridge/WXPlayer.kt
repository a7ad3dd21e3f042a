/*
 * Exposes one media player to Weex JavaScript and pushes its state back through a single
 * kept-alive callback. The player getter creates the player the first time any method needs it and
 * attaches the module's Player.Listener. When the listener sees a switch to playing, it starts a
 * Handler loop that reports the total duration once and then the current position every mInterval
 * ms. A switch out of playing, stop or destroy clears that loop. prepare and start reset
 * mTotalLength, so "total" is sent again for each new uri.
 */
package com.peltara.literacy.weex.bridge

import android.os.Handler
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.module.player.GoogleExoPlayer
import com.peltara.literacy.weex.entity.WeexPlayerEventNew
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule
import kotlin.math.min

class WXPlayer : WXModule(), BaseKitK {

    // 播放器
    private var mPlayer: GoogleExoPlayer.RealPlayer? = null
    // 是否正在播放
    private var mIsPlaying = false
    // 总时长
    private var mTotalLength = 0L
    // 回调
    private var jsListener: JSCallback? = null
    // 播放器监听器
    private val playerListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Compares the player's live state with the cached mIsPlaying, so "play" and "pause"
            // go out only on a transition and not on every state callback.
            val isPlaying = this@WXPlayer.player.isPlaying()
            if (mIsPlaying != isPlaying) {
                mIsPlaying = isPlaying
                if (isPlaying) startMonitor() else stopMonitor()
                jsListener?.invokeAndKeepAlive(WeexPlayerEventNew(if (isPlaying) "play" else "pause", if (isPlaying) 1 else 0))
            }

            if (mPlaybackState != playbackState) {
                mPlaybackState = playbackState
                // mPlaybackState is updated first, so "end" fires once each time the state enters
                // STATE_ENDED and not again until another state has been seen.
                if (mPlaybackState == Player.STATE_ENDED) {
                    jsListener?.invokeAndKeepAlive(WeexPlayerEventNew("end"))
                }
            }
        }
    }
    // 用于状态监控的Handler
    private val mHandler = Handler()
    // 轮询时间
    private var mInterval = 150
    // 是否更新进度
    private var mUpdateProgress = 1
    // 播放器状态
    private var mPlaybackState = Player.STATE_IDLE

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        log("onActivityDestroy")
        destroyPlayer()
    }

    /**
     * 设置是否独占播放
     * @param flag Int 非 0 时独占
     */
    @JSMethod
    fun setExclusive(flag: Int) {
        // Any nonzero flag, such as 2 or -1, turns exclusive mode on, and 0 turns it off.
        player.exclusiveFlag = flag != 0
    }

    /**
     * 准备 uri 绑定
     * @param uri String
     */
    @JSMethod
    fun prepare(uri: String) {
        mTotalLength = 0L
        player.prepare(uri, false)
    }

    /**
     * 播放 uri
     * @param uri String
     */
    @JSMethod
    fun start(uri: String) {
        mTotalLength = 0L
        // Differs from prepare only in the true passed as the second argument.
        player.prepare(uri, true)
    }

    /**
     * 绑定监听器
     * @param jsListener JSCallback
     */
    @JSMethod
    fun addListener(jsListener: JSCallback) {
        this.jsListener = jsListener
    }

    /**
     * 移除监听器
     */
    @JSMethod
    fun delListener() {
        this.jsListener = null
    }

    /**
     * 开始或暂停
     */
    @JSMethod
    fun toggle() {
        player.toggle()
    }

    /**
     * 播放当前
     */
    @JSMethod
    fun play() {
        player.start()
    }

    /**
     * 暂停当前
     */
    @JSMethod
    fun pause() {
        player.pause()
    }

    /**
     * 定位到指定时间点
     * @param positionMillis Int 指定时间点
     */
    @JSMethod
    fun seekTo(positionMillis: Int) {
        player.seekTo(positionMillis.toLong())
    }

    /**
     * 停止
     */
    @JSMethod
    fun stop() {
        player.stop()
        stopMonitor()
    }

    /**
     * 音量
     */
    @JSMethod
    fun mute(mute: Int) {
        // Maps mute 1 to volume 0.0 and mute 0 to full volume 1.0.
        player.volume = 1.0f - mute
    }

    /**
     * 返回播放状态
     */
    @JSMethod
    fun isPlaying(jc: JSCallback) {
        // Answers from the cached mIsPlaying that the listener maintains, without asking the
        // player.
        jc.invoke(if (mIsPlaying) 1 else 0)
    }

    /**
     * 释放
     */
    @JSMethod
    fun destroy() {
        destroyPlayer()
    }

    /**
     * 返回当前 uri
     * @param jc JSCallback
     */
    @JSMethod
    fun getUri(jc: JSCallback) {
        // Sends an empty string when the player has no current uri.
        jc.invoke(player.currentUri ?: "")
    }

    // 播放器
    private val player: GoogleExoPlayer.RealPlayer
        get() {
            if (mPlayer == null) {
                // The tag is built from this module's hashCode. After destroyPlayer clears
                // mPlayer, the next access builds a fresh player and attaches the listener again.
                mPlayer = GoogleExoPlayer.getPlayer("tag_wx_player_${hashCode()}")
                mPlayer?.setPlayerListener(playerListener)
                mPlayer?.exclusiveFlag = false
            }
            return mPlayer!!
        }

    // 停止轮询
    private fun stopMonitor() {
        log("stopMonitor")
        // Passing null removes every pending monitorAction, which ends the polling loop.
        mHandler.removeCallbacksAndMessages(null)
    }

    // 开始轮询
    private fun startMonitor() {
        log("startMonitor")
        mHandler.removeCallbacksAndMessages(null)
        mHandler.post(monitorAction)
    }

    // 回调
    private val monitorAction = {
        monitor()
    }

    // 监听执行
    private fun monitor() {
        // Nothing is reported unless a listener is set, mUpdateProgress is 1 and the cached state
        // is playing, but the pass still reschedules itself.
        if (jsListener != null && mUpdateProgress == 1 && mIsPlaying) {
            val exo = player.exoPlayer()

            if (mTotalLength == 0L) {
                val duration = exo.duration
                // The duration is accepted only once it is known and positive, and each tick
                // retries until then. Positions are not reported before "total" has gone out.
                if (duration != C.TIME_UNSET && duration > 0) {
                    jsListener?.invokeAndKeepAlive(WeexPlayerEventNew("total", duration.toInt()))
                    mTotalLength = duration
                }
            } else {
                when (mPlaybackState) {
                    // 空闲或结束时不上报进度
                    Player.STATE_IDLE,
                    Player.STATE_ENDED -> {
                    }
                    else -> {
                        val current = exo.currentPosition
                        // Clamps the position to the known total and drops the TIME_UNSET marker.
                        // For example, a current position of 10200 with a total of 10000 reports
                        // 10000.
                        min(current, mTotalLength).takeIf {
                            it != C.TIME_UNSET
                        }?.let {
                            jsListener?.invokeAndKeepAlive(WeexPlayerEventNew("current", it.toInt()))
                        }
                    }
                }
            }
        }

        // Reschedules unconditionally, so the loop runs every mInterval (150 ms by default) until
        // stopMonitor removes it.
        mHandler.postDelayed(monitorAction, mInterval.toLong())
    }

    // 释放播放器资源
    private fun destroyPlayer() {
        mPlayer?.stop()
        mPlayer?.release()
        // Clearing mPlayer lets the player getter create a new instance if a JS method is called
        // after destroy.
        mPlayer = null

        stopMonitor()
        jsListener = null
    }
}
