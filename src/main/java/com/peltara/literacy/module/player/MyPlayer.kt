/*
 * Keeps a registry of ExoPlayer wrappers in the companion's map, one MyPlayer per key, each
 * wrapping a SimpleExoPlayer whose callbacks become MyPlayer events. start and prepare load a URL,
 * quiet other exclusive players and, for video players with stopOtherVideo set, stop other videos
 * after saving their position; play, pause, toggle and playVideo then act on the current playback
 * state. A lazily created EventHandler sends state, buffering, duration and progress changes to
 * registered Listeners, polling the position on the main looper while playing. Attaching to a
 * LifecycleOwner releases the player on destroy and, with isResolveState, pauses and resumes it.
 * release drops the player from the map, and reset can bring it back with a fresh ExoPlayer.
 */
package com.peltara.literacy.module.player

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Surface
import androidx.annotation.RawRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.example.platformcore.Toolkit
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.logcat.LogUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.video.VideoListener
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.video.controller.MyVideoPlayer
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.max
import kotlin.math.min

/**
 * The constructor is private, so instances come only from the companion's get, which stores them
 * under key. isVideo decides whether a video listener is registered and whether stopAllVideo and
 * resetInternal act on this player.
 */
class MyPlayer private constructor(val key: String, val isVideo:Boolean) : BaseKitK {

    /**
     * Goes through eventHandler, which creates the handler on first use. The first listener added
     * also starts progress polling.
     */
    fun addListener(l: Listener) {
        eventHandler.addListener(l)
    }

    /**
     * Uses the nullable backing field, so removing a listener never creates a handler; it returns
     * null when none exists yet.
     */
    fun removeListener(l: Listener) = myEventHandler?.removeListener(l)

    /**
     * Manages a single replaceable slot next to the listener set; see EventHandler.setListener.
     */
    fun setListener(l: Listener?) {
        eventHandler.setListener(l)
    }

    var tag: Any? = null
    /**
     * Read only by stopAllVideo, and only when this player is a video player.
     */
    var stopOtherVideo = false
    private var myEventHandler: EventHandler? = null
    /**
     * Double-checked lazy creation. The handler snapshots the player's playback state, playing
     * flag and started flag when it is built.
     */
    private val eventHandler: EventHandler
        get() {
            if (myEventHandler == null) {
                synchronized(this) {
                    if (myEventHandler == null) {
                        myEventHandler = EventHandler(this)
                    }
                }
            }
            return myEventHandler!!
        }

    /**
     * With the defaults, onPlayStateChanged routes to onPlay or onPause, and onUrlChanged and
     * onDataChanged re-announce the current play state. A listener that overrides only onPlay and
     * onPause still sees URL or data switches. The two video callbacks are dispatched only for
     * video players.
     */
    interface Listener : VideoListener {
        fun onStart(player: MyPlayer) {}
        fun onFinish(player: MyPlayer) {}
        fun onPlay(player: MyPlayer) {}
        fun onPause(player: MyPlayer) {}
        fun onPlayStateChanged(player: MyPlayer, isPlaying: Boolean) {
            if (isPlaying) onPlay(player) else onPause(player)
        }

        fun onBufferStateChanged(player: MyPlayer, buffering: Boolean) {}
        fun onUrlChanged(player: MyPlayer, newUrl: String, oldUrl: String) {
            onPlayStateChanged(player, player.isPlaying())
        }

        fun onDataChanged(player: MyPlayer, newData: Any?, oldData: Any?) {
            onPlayStateChanged(player, player.isPlaying())
        }

        fun onProgress(player: MyPlayer, position: Long, bufferedPosition: Long, duration: Long) {}
        fun onDuration(player: MyPlayer, position: Long, bufferedPosition: Long, duration: Long) {}
        fun onSeekProcessed(player: MyPlayer) {}
        fun onPlayerError(player: MyPlayer, error: com.google.android.exoplayer2.ExoPlaybackException?) {}
        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}
        override fun onRenderedFirstFrame() {}
    }

    /**
     * Forwards events to the wrapped listener only while the player matches it. data must be
     * equal, and tag and url must be equal only when they are non-null. Example: with data set to
     * one item and tag null, a player whose data is another item is filtered out, whatever its
     * tag.
     */
    open class ListenerFilter(
        protected val listener: Listener,
        val data: Any?,
        var tag: Any? = null,
        var url: String? = null
    ) : Listener {

        protected open fun filterData(): Any? = data
        protected open fun filterTag(): Any? = tag
        protected open fun filterUrl(): String? = url

        /**
         * Remembers whether the wrapped listener was last told that playback started, so it can be
         * sent a pause once the player moves to other data.
         */
        protected var isPlaying: Boolean = false

        /**
         * Returns true when the event must be blocked.
         */
        protected open fun filter(player: MyPlayer): Boolean {
            val hisData = filterData()
            val hisTag = filterTag()
            val hisUrl = filterUrl()
            return hisData != player.data
                    || (hisTag != null && hisTag != player.tag)
                    || (hisUrl != null && hisUrl != player.url)
        }

        override fun onStart(player: MyPlayer) {
            if (!filter(player)) listener.onStart(player)
        }

        override fun onFinish(player: MyPlayer) {
            if (!filter(player)) listener.onFinish(player)
        }

        override fun onProgress(player: MyPlayer, position: Long, bufferedPosition: Long, duration: Long) {
            if (!filter(player)) listener.onProgress(player, position, bufferedPosition, duration)
        }

        override fun onBufferStateChanged(player: MyPlayer, buffering: Boolean) {
            if (!filter(player)) listener.onBufferStateChanged(player, buffering)
        }

        /**
         * If the player now plays something else but the wrapped listener last saw playback, that
         * listener gets onPause instead. A view bound to the old data therefore stops showing as
         * playing.
         */
        override fun onPlay(player: MyPlayer) {
            if (!filter(player)) {
                isPlaying = true
                listener.onPlay(player)
            } else if (this.isPlaying) {
                isPlaying = false
                listener.onPause(player)
            }
        }

        override fun onPause(player: MyPlayer) {
            // A pause is still forwarded to a non-matching listener when it last saw playback.
            if (!filter(player) || this.isPlaying) {
                isPlaying = false
                listener.onPause(player)
            }
        }

        override fun onDuration(player: MyPlayer, position: Long, bufferedPosition: Long, duration: Long) {
            if (!filter(player)) listener.onDuration(player, position, bufferedPosition, duration)
        }

        override fun onSeekProcessed(player: MyPlayer) {
            if (!filter(player)) listener.onSeekProcessed(player)
        }

        override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
            if (!filter(player)) listener.onPlayerError(player, error)
        }
    }

    /**
     * Holds the listener set, a main-looper Handler for polling and cached copies of the last
     * state it dispatched. Callbacks are compared with these copies, so listeners are notified
     * only on changes. The copy-on-write set lets listeners add or remove themselves while a
     * dispatch loop is running.
     */
    inner class EventHandler constructor(val player: MyPlayer) {

        var mListener: Listener? = null
        private val mListeners = CopyOnWriteArraySet<Listener>()
        val mHandler = Handler(Looper.getMainLooper())

        /**
         * These three fields are snapshots taken when the handler is created. They are updated
         * only in onPlayerStateChanged.
         */
        var mPlaybackState: Int = player.exoPlayer.playbackState
        var mIsPlaying = player.isPlaying()
        var mIsStarted = player.isStarted
        /**
         * Milliseconds between progress ticks. setCallbackInterval keeps it at 20 or above; at
         * zero or below, startMonitor does nothing.
         */
        var interval = 50L

        /**
         * A listener that joins after playback started gets the current state replayed at once. It
         * receives onStart, the play state, the buffering state and, if a duration is known,
         * duration and progress with the position also used as the buffered value. A video player
         * with a saved stopTime reports that time as the position.
         */
        fun addListener(l: Listener) {
            if (mIsStarted) {
                l.onStart(player)
                l.onPlayStateChanged(player, mIsPlaying)
                l.onBufferStateChanged(player, mPlaybackState == Player.STATE_BUFFERING)

                var duration = mDuration
                if (duration != C.TIME_UNSET && duration > 0) {
                    val p =if (player.isVideo && player.stopTime > 0){
                        player.stopTime
                    }else{
                        GoogleExoPlayer.getFormatPosition(player.exoPlayer)
                    }
                    val b = p
                    l.onDuration(player, p, b, duration)
                    l.onProgress(player, p, b, duration)
                }
            }
            // Polling begins with the first listener. startMonitor only posts the tick, so the
            // listener is already in the set when the tick runs.
            if (mListeners.isEmpty()) {
                startMonitor()
            }
            mListeners.add(l)
        }

        /**
         * Polling stops once the last listener is removed.
         */
        fun removeListener(l: Listener) {
            mListeners.remove(l)
            if (mListeners.isEmpty()) {
                stopMonitor()
            }
        }

        fun setListener(l: Listener?) {
            // Returning on the same listener avoids removing and re-adding it, which would replay
            // the start events.
            if (mListener == l) {
                return
            }
            mListener?.let { removeListener(it) }
            l?.let { addListener(it) }
            mListener = l
        }

        /**
         * Steps run in this order: onStart when isStarted turned true, an immediate progress tick,
         * the play-state change, starting or stopping of polling, the buffering change, and
         * finally onFinish on ENDED.
         */
        fun onPlayerStateChanged(playbackState: Int, isPlaying: Boolean) {
            if (mIsStarted != player.isStarted) {
                mIsStarted = player.isStarted
                if (mIsStarted) {
                    for (l in mListeners) {
                        l.onStart(player)
                    }
                }
            }

            // Reposts the tick now and emits progress. It does nothing while polling is cancelled.
            monitor()

            if (mIsPlaying != isPlaying) {
                mIsPlaying = isPlaying
                for (l in mListeners) {
                    l.onPlayStateChanged(player, isPlaying)
                }
            }

            // Polling runs only while playing and while someone listens.
            if (isPlaying && mListeners.isNotEmpty()) {
                startMonitor()
            } else {
                stopMonitor()
            }

            // Only transitions into or out of BUFFERING raise onBufferStateChanged. Example:
            // BUFFERING to READY sends false. READY to ENDED sends no buffering event, because
            // neither state is buffering, but it does send onFinish.
            if (mPlaybackState != playbackState) {
                val last = mPlaybackState == Player.STATE_BUFFERING
                mPlaybackState = playbackState
                val now = mPlaybackState == Player.STATE_BUFFERING
                if (now != last) {
                    for (l in mListeners) {
                        l.onBufferStateChanged(player, now)
                    }
                }

                if (playbackState == Player.STATE_ENDED) {
                    for (l in mListeners){
                        l.onFinish(player)
                    }
                }
            }
        }

        /**
         * Used by the video callbacks in newSimpleInstance to reach the same listeners.
         */
        val listeners: CopyOnWriteArraySet<Listener>
            get() = mListeners

        fun dispatchUrlChanged(new: String, old: String) {
            // Setting the cached duration to 0 makes the next tick see a different duration and
            // send onDuration for the new media. Until then, addListener skips its duration replay
            // because 0 is not above zero.
            mDuration = 0
            for (l in mListeners){
                l.onUrlChanged(player,new,old)
            }
        }

        fun dispatchOnSeekProcessed() {
            for (l in mListeners){
                l.onSeekProcessed(player)
            }
        }

        fun dispatchOnPlayerError(error: com.google.android.exoplayer2.ExoPlaybackException?) {
            for (l in mListeners){
                l.onPlayerError(player,error)
            }
        }

        fun dispatchDataChanged(data: Any?, old: Any?) {
            mDuration = 0
            for (l in mListeners){
                l.onDataChanged(player,data,old)
            }
        }

        fun onRelease() {
            stopMonitor()
        }

        /**
         * Starts as true, so monitor does nothing until startMonitor has run.
         */
        private var mCancelled: Boolean = true

        private fun stopMonitor() {
            mCancelled = true
            mHandler.removeCallbacks(monitorAction)
        }

        private fun startMonitor() {
            if (interval <= 0) return
            mCancelled = false
            // Removing before posting keeps at most one pending tick.
            mHandler.removeCallbacks(monitorAction)
            mHandler.post(monitorAction)
        }

        /**
         * The last duration sent through onDuration.
         */
        private var mDuration: Long = C.TIME_UNSET
        private val monitorAction: Runnable = Runnable {
            monitor(true)
        }

        /**
         * Schedules the next tick before reading the player, so an early return for an unknown
         * duration still keeps polling. auto is true only from the runnable, whose own posting has
         * already been used up.
         */
        fun monitor(auto: Boolean = false) {
            if (mCancelled) return
            if (!auto) {
                mHandler.removeCallbacks(monitorAction)
            }
            mHandler.postDelayed(monitorAction, interval)

            player.exoPlayer.run {
                val duration = duration
                if (duration == C.TIME_UNSET || duration <= 0) {
                    return
                }

                // The position is clamped to the duration. Example: duration 10000 with
                // currentPosition 10030 gives p = 10000.
                val p = min(currentPosition, duration)
                val valid = p != C.TIME_UNSET && p >= 0

                // onDuration fires once for each distinct duration. The start position is passed
                // as both the position and the buffered position, or 0 when the position is
                // invalid.
                if (duration != mDuration) {
                    val start = if (valid) p else 0L
                    mDuration = duration
                    for (l in mListeners) {
                        l.onDuration(player, start, start, duration)
                    }
                }
                if (!valid) return

                val b2 = bufferedPosition
                // The buffered position is never reported below the play position. An unset or
                // smaller value falls back to p, so listeners always get
                // position <= bufferedPosition <= duration.
                val b = if (b2 != C.TIME_UNSET && b2 >= p) b2 else p

                for (l in mListeners) {
                    l.onProgress(player, p, b, duration)
                }
            }
        }
    }

    /**
     * Set by attach and cleared by detach. A player can be bound to at most one owner.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var lifecycleObserver: LifecycleObserver? = null

    /**
     * Empty means nothing has been prepared yet. prepare compares the new URL against this value
     * to detect a switch.
     */
    var url: String = ""
        private set
    var exclusive:Boolean=true //独占
    /**
     * A saved position in ms, with -1 meaning none. saveStopTime sets it. playVideo and the
     * listener replay read it. It is cleared when playback starts, when playVideo uses it, and by
     * resetInternal.
     */
    private var stopTime:Long=-1
    /**
     * Replaced only by reset, after a release.
     */
    var exoPlayer: SimpleExoPlayer = newSimpleInstance()
        private set

    var data: Any? = null
        private set
    /**
     * These two are remembered so that play from IDLE and playVideo can rebuild the same source.
     */
    private var lastIsLoop: Boolean = false
    private var lastSubTitleUrl: String? = null
    /**
     * Both flags are checked on ENDED in the ExoPlayer listener. autoRelease is also checked when
     * an error occurs.
     */
    var autoStop: Boolean = false //自动停止
    var autoRelease: Boolean = false //自动释放
    var isReleased: Boolean = false
        private set
    /**
     * Becomes true on the first callback that finds the player playing. It is cleared by prepare,
     * by stop and on ENDED.
     */
    var isStarted: Boolean = false
        private set

    var attachedVideoPlayer: MyVideoPlayer? = null

    fun start(@RawRes resId: Int,data: Any?=null) {
        val url = "rawresource:///$resId"
        start(url,data = data)
    }

    /**
     * Sets playWhenReady before preparing, so playback begins as soon as the source is ready.
     * stopOther decides whether GoogleExoPlayer.stop or GoogleExoPlayer.pause is called for this
     * player.
     */
    fun start(url: String, startPositionMs: Long = -1L, data:Any?=null, stopOther: Boolean = false, isLoop: Boolean = false, subTitleUrl: String? = null) {
        // After release, this throws when isTest() is true and is ignored otherwise.
        if (isReleased){
            if (isTest()){
                throw RTException("player has bean released")
            }
            return
        }
        if (stopOther) {
            GoogleExoPlayer.stop(this)
        } else {
            GoogleExoPlayer.pause(this)
        }
        stopAllVideo(this)
        GoogleExoPlayer.getAudioFocus()
        exoPlayer.playWhenReady = true
        prepare(url, startPositionMs, data, isLoop, subTitleUrl)
    }

    fun prepare(url: String, startPositionMs: Long = -1L, data: Any?=null, isLoop: Boolean = false, subTitleUrl: String? = null) {
        if (isReleased){
            if (isTest()){
                throw RTException("player has bean released")
            }
            return
        }
        // An empty URL throws unless isRelease() is true. In that case it is reported and shown as
        // a toast, and preparation still goes on.
        if (url.isEmpty()){
            if (!isRelease()){
                throw RTException("url 为空 mem_phone is: "+ClientN.user()?.user_telephone+" activity is: "+ ActivityUtil.topActivity()?.javaClass?.simpleName)
            }
            RTBug.postDefinedError(ActivityUtil.topActivity(),166894,"audioUrl 为空")
            toast("url 为空")
        }

        val dataSource = GoogleExoPlayer.getMediaSource(url, subTitleUrl)
        val source = if (isLoop) {
            LoopingMediaSource(dataSource)
        } else {
            dataSource
        }
        log("prepare key:${key},  data:${data},  play:${exoPlayer.playWhenReady},  url:${url},  pos:${startPositionMs}")

        // The old URL and data are captured before they are overwritten, so the change events can
        // carry both values.
        val last = this.url
        this.url = url
        val lastData = this.data
        this.data = data
        lastIsLoop = isLoop
        lastSubTitleUrl = subTitleUrl

        // The first prepare, when the old URL is empty, and a re-prepare of the same URL fire no
        // URL change and keep the video size and first-frame flags.
        if (last.isNotEmpty() && last != url) {
            resetInternal()
            myEventHandler?.dispatchUrlChanged(url, last)
        }

        if (lastData != data){
            myEventHandler?.dispatchDataChanged(data, lastData)
        }

        // A positive start position is seeked before prepare, and prepare is then called with
        // resetPosition false so the seek holds. Example: start(url, 15000) seeks to 15000 and
        // then calls prepare(source, false, true).
        if (startPositionMs > 0) {
            exoPlayer.seekTo(startPositionMs)
        }

        // Clearing isStarted makes the EventHandler send onStart again once the new media begins
        // playing.
        isStarted = false
        exoPlayer.prepare(source, startPositionMs <= 0, true)
    }

    /**
     * Set only by onRenderedFirstFrame on video players, and cleared by resetInternal on a URL
     * switch.
     */
    var hasRenderedFirstFrame: Boolean = false
        private set

    /**
     * Filled from onVideoSizeChanged and zeroed by resetInternal when the URL changes.
     */
    var width = 0
    var height = 0

    /**
     * IDLE rebuilds the source through start with the remembered loop and subtitle settings, but
     * only when a URL is known. ENDED rewinds to 0 and plays only when isRestart is true;
     * otherwise only audio focus is requested. Any other state just resumes.
     */
    fun play(isRestart:Boolean=true) {
        if (isReleased)return
        if (isPlaying()) return
        GoogleExoPlayer.pause(this)
        stopAllVideo(this)
        when (exoPlayer.playbackState) {
            Player.STATE_IDLE -> {
                if (url.isNotEmpty()) {
                    start(url, data = data, isLoop = lastIsLoop, subTitleUrl = lastSubTitleUrl)
                }
            }
            Player.STATE_ENDED -> {
                GoogleExoPlayer.getAudioFocus()
                if (isRestart)
                {
                    exoPlayer.seekTo(0)
                    exoPlayer.playWhenReady = true
                }
            }
            else -> {
                GoogleExoPlayer.getAudioFocus()
                exoPlayer.playWhenReady = true
            }
        }
    }

    fun playVideo() {
        // Resumes from a saved position when the player was stopped into IDLE. Example:
        // saveStopTime stored 42000 and stop(true) left the player idle, so this call starts at
        // 42000 and clears the saved value.
        if (stopTime>0 && isStateIdle() && url.isNotEmpty()){
            start(url, stopTime, data, isLoop = lastIsLoop, subTitleUrl = lastSubTitleUrl)
            stopTime=-1
        }else{
            play()
        }

    }

    fun pause() {
        if (isReleased) return
        // Only a playing player is paused, and GoogleExoPlayer.resume is called only in that case.
        if (isPlaying()) {
            exoPlayer.playWhenReady = false
            GoogleExoPlayer.resume()
        }
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        if (isReleased) return
        exoPlayer.playWhenReady = playWhenReady
    }

    /**
     * 用于视频暂停播放 ，再次点击继续播放
     */
    fun toggle(isRestart: Boolean=true) {
        if (isReleased)return
        if (isPlaying()) {
            pause()
        } else {
            play(isRestart)
        }
    }

    /**
     * 保存当前播放进度，空闲状态下再次调用playVideo()时，会通过start()从保存的进度接着播放
     */
    fun saveStopTime(){
        if (isReleased) return
        stopTime = GoogleExoPlayer.getFormatPosition(exoPlayer)
    }

    /**
     * reset is passed on to ExoPlayer.stop, and the player ends up in IDLE, which play and
     * playVideo treat as needing a fresh start.
     */
    fun stop(reset: Boolean = false) {
        if (isReleased) return
        exoPlayer.playWhenReady = false
        exoPlayer.stop(reset)
        isStarted = false
    }

    fun release() {
        // The companion release must run on the main thread and throws otherwise.
        if (isReleased)return
        release(this)
    }

    fun setSurface(surface: Surface) {
        exoPlayer.setVideoSurface(surface)
    }

    fun seekTo(positionMs: Long) {
        if (isReleased) return
        exoPlayer.seekTo(positionMs)
    }

    /**
     * Passing a URL other than the current one always gives false. With the default argument, only
     * a non-blank URL and the GoogleExoPlayer check matter.
     */
    fun isPlaying(url: String? = this.url): Boolean {
        return this.url.isNotBlank() && this.url == url && GoogleExoPlayer.isPlaying(exoPlayer)
    }

    fun isPlayed(url: String? = this.url): Boolean {
        return this.url.isNotBlank() && this.url == url
    }

    fun isPlayingData(data: Any): Boolean {
        return this.data == data && isPlaying()
    }

    fun isBuffering(): Boolean {
        return exoPlayer.playbackState == Player.STATE_BUFFERING
    }

    fun setCallbackInterval(intervalMs: Long) {
        // Values below 20 are raised to 20; for example, 5 becomes 20. Calling this creates the
        // event handler if none exists yet.
        eventHandler.interval = max(intervalMs, 20)
    }

    fun setVolume(audioVolume: Float) {
        exoPlayer.volume = audioVolume
    }

    /**
     * Removes the stored observer from the owner's lifecycle and clears both fields.
     */
    private fun detach() {
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver ?: return)
        lifecycleOwner = null
        lifecycleObserver = null
    }

    /**
     * Attaching to the same owner again does nothing. Attaching to a different owner while already
     * attached fails the check with IllegalStateException.
     */
    fun attach(owner: LifecycleOwner, isResolveState: Boolean = false) {
        if (lifecycleOwner == owner) return
        check(lifecycleOwner == null) { "MyPlayer has bean attached to $lifecycleOwner, new:$owner" }
        val observer = PlayerObserver(this, isResolveState)
        owner.lifecycle.addObserver(observer)
        lifecycleOwner = owner
        lifecycleObserver = observer
    }

    fun isStateIdle(): Boolean {
        return exoPlayer.playbackState == Player.STATE_IDLE
    }

    /**
     * With isResolveState set, pause stops a playing player, and resume plays it again without
     * rewinding from ENDED only if it was playing at pause. Destroying the owner
     * always releases the player.
     */
    class PlayerObserver constructor(val myPlayer: MyPlayer, val isResolveState: Boolean = false) : LifecycleObserver {

        /**
         * Records at pause time whether the player was playing, and is consumed by the next
         * resume.
         */
        private var wasPlaying = false

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume(owner: LifecycleOwner) {
            if (isResolveState && wasPlaying) {
                wasPlaying = false
                myPlayer.play(false)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause(owner: LifecycleOwner) {
            if (isResolveState) {
                wasPlaying = myPlayer.isPlaying()
                myPlayer.pause()
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(owner: LifecycleOwner) {
            Toolkit.log("MyPlayer", "release on destroy, key:${ myPlayer.key} url:${myPlayer.url}")
            myPlayer.release()
        }

    }

    fun getDuration(): Long {
        return exoPlayer.duration
    }


    fun getPosition(): Long {
        return exoPlayer.currentPosition
    }

    /**
     * Uses the same clamping as the progress tick, but reports zeros when the duration or position
     * is unknown. Example: duration 60000, position 30000 and an unset buffered position give
     * (30000, 30000, 60000).
     */
    fun getProgress(out:(Long,Long,Long)->Unit){
        exoPlayer.run {
            val duration = duration
            if (duration == C.TIME_UNSET || duration <= 0) {
                out.invoke(0, 0 ,0)
                return
            }

            val pos = min(currentPosition, duration)
            if (pos == C.TIME_UNSET || pos < 0) {
                out.invoke(0, 0 ,0)
                return
            }

            val buffered = bufferedPosition
            val buff = if (buffered == C.TIME_UNSET || buffered < pos) pos else buffered
            out.invoke(pos, buff, duration)
        }

    }

    /**
     * Acts only on a released player. A new ExoPlayer is created, and the player goes back into
     * the map under the same key. url, data and the existing event handler are kept.
     */
    fun reset() {
        if (isReleased) {
            log("reset ${this}")
            exoPlayer = newSimpleInstance()
            insert(this)
            isReleased = false
        }
    }

    override fun toString(): String {
        return "MyPlayer key:${key}, data:${data}, url:${url}, isReleased:${isReleased}"
    }

    /**
     * Clears the saved position, first-frame flag and size of a video player when its URL changes.
     */
    private fun resetInternal() {
        if (isVideo) {
            stopTime = -1
            hasRenderedFirstFrame = false
            width = 0
            height = 0
        }
    }

    /**
     * The listeners registered here close over this MyPlayer, so their calls to isPlaying and
     * isStarted read its current state.
     */
    private fun newSimpleInstance(): SimpleExoPlayer {
        val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
        val player = ExoPlayerFactory.newSimpleInstance(ReadToolApp.sContext, trackSelector)
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: com.google.android.exoplayer2.ExoPlaybackException) {
                // With autoRelease, the player is released before the error is dispatched.
                // Listeners are still notified, because releasing only stops the handler's
                // polling.
                if (autoRelease) {
                    release()
                }
                myEventHandler?.dispatchOnPlayerError(error)
                error?.run {
                    log("onPlayerError Start ------------------------------------------------------")
                    printStackTrace()
                    log("onPlayerError End   ------------------------------------------------------")
                }
            }

            override fun onSeekProcessed() {
                super.onSeekProcessed()
                myEventHandler?.dispatchOnSeekProcessed()
            }

            // Local copies so that silencing other players happens only on a transition into
            // playback.
            private var mPlayBackState = Player.STATE_IDLE
            private var mIsPlaying = isPlaying()
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                val playing = isPlaying()
                if (!isStarted && playing) {
                    isStarted = true
                }

                if (mIsPlaying != playing) {
                    mIsPlaying = playing
                    // When playback starts, other players are paused, other videos are stopped if
                    // configured, and the saved stopTime is dropped because live playback now owns
                    // the position.
                    if (playing) {
                        GoogleExoPlayer.pause(this@MyPlayer)
                        stopAllVideo(this@MyPlayer)
                        stopTime=-1
                    }
                }

                if (mPlayBackState != playbackState) {
                    mPlayBackState = playbackState
                    // On ENDED, autoStop stops the player and autoRelease releases it. isStarted
                    // is cleared, so a replay raises onStart again.
                    if (playbackState == Player.STATE_ENDED) {
                        if (autoStop) {
                            stop()
                        }

                        if (autoRelease) {
                            release()
                            log("auto release key:$key, url:$url")
                        }

                        if (isStarted) {
                            isStarted = false
                        }
                    }
                }

                // Forwarded last, after isStarted has been updated, so the EventHandler compares
                // against the new flags.
                myEventHandler?.onPlayerStateChanged(playbackState, playing)
            }
        })

        // The video listener stores the size and first-frame state and passes both callbacks to
        // every registered Listener.
        if (isVideo){
            player.addVideoListener(object : VideoListener {

                override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                    this@MyPlayer.width = width
                    this@MyPlayer.height = height
                    myEventHandler?.listeners?.run {
                        for (l in this) {
                            l.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
                        }
                    }
                }

                override fun onRenderedFirstFrame() {
                    log("onRenderedFirstFrame")
                    hasRenderedFirstFrame = true
                    myEventHandler?.listeners?.run {
                        for (l in this) {
                            l.onRenderedFirstFrame()
                        }
                    }
                }
            })
        }

        return player
    }

    companion object {
        /**
         * Default prefix used by key and as the fixed sub-key when generate is given the owner
         * itself.
         */
        private const val GEN_PREFIX = "ivy_gen"
        /**
         * All players that have not been released, by key. release removes entries and reset puts
         * them back.
         */
        private val players = ConcurrentHashMap<String, MyPlayer>()
        /**
         * Set only by the deprecated pause with canResume and consumed by resume.
         */
        private var pausedPlayer: MyPlayer? = null

        operator fun get(key: String, isVideo:Boolean=false): MyPlayer {
            // Returns the existing player or creates and stores a new one. isVideo matters only on
            // creation; a later call with a different isVideo returns the existing player
            // unchanged.
            return players[key] ?: MyPlayer(key,isVideo).also { players[key] = it }
        }

        fun getOrNull(key: String): MyPlayer? {
            return players[key]
        }

        fun getPlayersInfo():List<String>{
            val list = ArrayList<String>()
            players.values.forEach {
                list.add(it.key)
            }
            return list
        }

        /**
         * Plays a raw sound on a new auto-releasing player keyed by a tag built from uptime, for
         * example "sound_player_tag_123456", and returns that tag. The listener overrides
         * onPlayStateChanged, so onPlay and onPause are not called for it.
         */
        fun playSound(@RawRes resId:Int,exclusive:Boolean=false,finishCallback:()->Unit={}):String{
            val tag="sound_player_tag_"+SystemClock.uptimeMillis()
            get(tag).apply {
                this.exclusive=exclusive
                this.tag=tag
                autoRelease=true
                addListener(object : MyPlayer.Listener {
                    override fun onFinish(player: MyPlayer) {
                        finishCallback.invoke()
                    }

                    override fun onPlayStateChanged(player: MyPlayer, isPlaying: Boolean) {
                        // The player is released as soon as it stops playing, whether it paused or
                        // finished.
                        if (player.tag==tag && !isPlaying){
                            player.release()
                        }
                    }

                    override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
                        // Stops the other exclusive audio players that are playing, not this one.
                        stopAllForeAudio(player)
                    }
                })
            }.start(resId)
            return tag
        }

        /**
         * The key combines the sub-key with the owner, and the player is attached so that
         * destroying the owner releases it.
         */
        fun get(owner: LifecycleOwner, subKey: String, isResolveState: Boolean = false): MyPlayer {
            val key = key(owner, subKey)
            return get(key).also {
                it.attach(owner, isResolveState)
            }
        }

        fun getOrNull(owner: LifecycleOwner, subKey: String): MyPlayer? {
            val key = key(owner, subKey)
            return getOrNull(key)
        }

        /**
         * A linear scan that matches on the wrapped ExoPlayer instance.
         */
        fun getByPlayer(player: Player?): MyPlayer? {
            return players.entries.firstOrNull { it.value.exoPlayer == player }?.value
        }

        fun generate(any: Any): MyPlayer {
            val key = key(any)
            return get(key)
        }

        fun generate(lifecycleOwner: LifecycleOwner, any: Any): MyPlayer {
            // When any is the owner itself, the fixed sub-key is used. Otherwise key(any) becomes
            // the sub-key, for example "ivy_gen_View_77", and get then builds
            // "ivy_gen_View_77_<Owner class>_<owner hash>".
            val key = if (lifecycleOwner === any) {
                GEN_PREFIX
            } else {
                key(any)
            }
            val player = get(lifecycleOwner, key)
            return player
        }

        private fun insert(myPlayer: MyPlayer) {
            players[myPlayer.key] = myPlayer
        }

        /**
         * Example: prefix "ivy_gen", class ReaderActivity and hashCode 12345 give
         * "ivy_gen_ReaderActivity_12345".
         */
        private fun key(any: Any, prefix: String = GEN_PREFIX): String {
            return "${prefix}_${any.javaClass.simpleName}_${any.hashCode()}"
        }

        /**
         * Steps in order: check for the main thread, clear pausedPlayer, remove from the map (so a
         * later get with the same key creates a new player), detach from the lifecycle, mark
         * released, stop polling and release the ExoPlayer.
         */
        private fun release(player: MyPlayer) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalThreadStateException("must be in main thread")
            }
            Toolkit.log("MyPlayer", "release player:${player}")
            if (pausedPlayer == player) {
                pausedPlayer = null
            }
            players.remove(player.key)
            player.detach()
            player.isReleased = true
            player.myEventHandler?.onRelease()
            player.exoPlayer.release()
        }

        @[Deprecated("")]
        fun resume() {
            // Plays the player recorded by pause and then forgets it.
            pausedPlayer?.apply {
                play()
            }
            pausedPlayer = null
        }

        @[Deprecated("")]
        fun pause(mp: MyPlayer?, canResume: Boolean = false) {
            for (player in players.values) {
                if (player != mp && player.isPlaying() && player.exclusive) {
                    if (canResume) {
                        pausedPlayer = player
                    }
                    player.exoPlayer.playWhenReady = false
                }
            }

        }

        /**
         * Like pause, but also calls ExoPlayer.stop, which moves those players to IDLE.
         */
        fun stop(mp: MyPlayer?) {
            for (player in players.values) {
                if (player != mp && player.isPlaying() && player.exclusive) {
                    player.exoPlayer.playWhenReady = false
                    player.exoPlayer.stop()
                }
            }
        }


        /**
         * Stops all playing exclusive audio players except the one passed as parameter.
         *
         * @param mp the [MyPlayer] to exclude from stopping
         */
        fun stopAllForeAudio(mp: MyPlayer?) {
            // Skips video players; otherwise it matches stop.
            for (player in players.values) {
                if (player != mp && player.isPlaying() && player.exclusive && !player.isVideo) {
                    player.exoPlayer.playWhenReady = false
                    player.exoPlayer.stop()
                }
            }
        }

        /**
         * Stops and releases all audio players except the one passed as parameter.
         *
         * @param mp the [MyPlayer] to exclude from stopping
         */
        fun stopAllAudio(mp: MyPlayer?) {
            // Looks each key up again because releasing removes entries during the loop. Every
            // other non-video player is released, playing or not.
            for (playerKey in players.keys) {
                val player = players[playerKey]
                if (player != mp && player != null && !player.isVideo) {
                    player.exoPlayer.playWhenReady = false
                    player.exoPlayer.stop()
                    player.release()
                }
            }
        }

        /**
         * Stops all other video players when [mp] is a video player with [stopOtherVideo] set,
         * saving their progress first.
         *
         * @param mp the [MyPlayer] to exclude from stopping
         */
        private fun stopAllVideo(mp: MyPlayer) {
            // The main-thread check applies only when this player actually stops other videos.
            if (mp.isVideo && mp.stopOtherVideo) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw IllegalThreadStateException("must be in main thread")
                }
                // Iterates over a copy of the map.
                for (player in HashMap(players).values) {
                    // Idle players are skipped, so a player that is already stopped keeps its
                    // earlier saved position. stop(true) leaves the others in IDLE, where
                    // playVideo resumes from the saved time.
                    if (player != mp && player.isVideo && !player.isReleased && !player.isStateIdle()) {
                        Toolkit.log("MyPlayer", "stopAllVideo  new:$mp,   stop:$player")
                        player.saveStopTime()
                        player.stop(true)
                    }
                }
            }
        }

        /**
         * Builds a map with the URL, renderer index, and the cause and message of the exception
         * for the error type. This map is wrapped as {"playerError": map}, saved as JSON in
         * SPUtils and the same JSON is returned.
         */
        fun getExoErrorCause(player: MyPlayer, error: ExoPlaybackException): String {
            val map: HashMap<String, Any> = HashMap()
            LogUtil.i("ToolKit", "errorType: " + error.type)
            map["url"] = player.url
            map["renderer_index"] = error.rendererIndex.toString() + ""
            var errorMessage = ""
            val cause = when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    error.sourceException?.cause?.toString()
                }
                ExoPlaybackException.TYPE_RENDERER -> {
                    error.rendererException?.cause?.toString()
                }
                ExoPlaybackException.TYPE_UNEXPECTED -> {
                    error.unexpectedException?.cause?.toString()
                }
                else -> {
                    ""
                }
            }
            errorMessage = cause ?: ""
            LogUtil.i("ToolKit", "getSimpleErrorCause errorMessage: $errorMessage")
            map["error_cause"] = errorMessage
            val msg = when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {//源错误
                    error.sourceException?.message
                }
                ExoPlaybackException.TYPE_RENDERER -> {//渲染错误
                    error.rendererException?.message
                }
                ExoPlaybackException.TYPE_UNEXPECTED -> {//其他错误
                    error.unexpectedException?.message
                }
                else -> {
                    ""
                }
            }
            map["error_message"] = msg ?: ""

            val hashMap = java.util.HashMap<String, Any>()
            hashMap["playerError"] = map
            val errors = java.util.ArrayList<Any>()

            var i=0
            var temp:Throwable?=error
            // The check happens before the increment, so at most 8 throwables are recorded.
            // Example: an error with one cause and no further cause gives 2 entries.
            while(i++<8 && temp!=null){
                val e = temp!!
                errors.add(mapOf("error" to e.toString(),"msg" to (e.message ?: "")))
                LogUtil.i("Toolkit", "i: $i getSimpleErrorCause error: $e message: ${e.message}")
                temp=temp.cause
            }

            map["error"]=errors
            SPUtils.getInstance().put("PLAYER_ERROR_MsG","error: "+GsonHelper.toJson(hashMap))
            return GsonHelper.toJson(hashMap)
        }
    }
}
