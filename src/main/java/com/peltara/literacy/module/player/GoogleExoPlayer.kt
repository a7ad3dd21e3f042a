/*
 * Keeps a registry of tagged legacy `RealPlayer` wrappers, each backed by a `MyPlayer`, and builds
 * ExoPlayer media sources for URLs, raw resources and subtitles. URLs starting with "http" load
 * through one disk cache that is created lazily and shared by every caller; other URIs load
 * through a plain data source factory. The first `getPlayer` call asks for audio focus once. From
 * then on, `FocusChange` pauses playback through `MyPlayer` when focus is lost and calls `resume`
 * when it comes back. `RealPlayer.release` must run so its entry leaves the registry and its
 * ExoPlayer is released.
 */
package com.peltara.literacy.module.player

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import androidx.annotation.MainThread
import androidx.annotation.RawRes
import com.example.platformcore.Toolkit
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.storage.RTStorage
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.MimeTypes
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.global.ReadToolApp
import java.io.File
import java.util.HashMap
import java.util.Locale

/**
 * The registry and focus flags are plain fields with no locking, so callers stay on the main
 * thread; `getPlayer` and `release` assert it, and only `getCacheFactory` takes a lock.
 */
@MainThread
object GoogleExoPlayer : BaseKitK {
    const val TYPE_AUDIO: Int = 0
    const val TYPE_VIDEO: Int = 1
    const val DEFAULT_TAG: String = "ivy_default_player_tag"

    const val USER_AGENT: String = "ivy_dad_exo_player"

    const val TAG_ENGLISH_CARD: String = "TAG_ENG_CARD"
    const val TAG_WX_PLAYER: String = "tag_wx_player"
    const val TAG_VIDEO_DETAIL: String = "tag_video_detail"
    const val SOUND_PLAYER_TAG = "sound_player_tag"


    /**
     * Keyed by `getKey`: for example, `DEFAULT_TAG` with `TYPE_VIDEO` gives
     * "ivy_default_player_tag_1", so one tag used for audio and video yields two separate players.
     */
    private val players = HashMap<String, RealPlayer>()
    private val focusChangeListener = FocusChange()


    private var cacheFactory: CacheDataSourceFactory? = null
    private var defaultBandwidthMeter: DefaultBandwidthMeter? = null
    /**
     * `resume` restarts this player and then clears it; `release` clears it when that player goes
     * away, so a released player is never restarted.
     */
    private var pausedPlayer: RealPlayer? = null
    /**
     * Set on the first `initAudioFocus` call so focus is requested only once per process;
     * `hasFocus` then follows the grant result and later focus callbacks.
     */
    private var audioFocusFlag = false
    private var hasFocus = false

    @Deprecated(message = "Use MyPlayer Instead")
    fun getPlayer(tag: String = DEFAULT_TAG, type: Int = TYPE_AUDIO): RealPlayer {
        assertInMainThread()
        initAudioFocus()
        val key = getKey(tag, type)
        var player = players[key]
        if (player == null) {
            player = RealPlayer(tag, type)
            players[key] = player
        }
        return player
    }

    @Deprecated(message = "")
    fun getPlayerOrNull(tag: String = DEFAULT_TAG, type: Int = TYPE_AUDIO): RealPlayer? {
        // Only reads the registry: it neither creates a player nor requests audio focus.
        return players[getKey(tag, type)]
    }

    @JvmOverloads
    fun pause(mp: MyPlayer? = null, reason: String = "", canResume: Boolean = false) {
        if (mp != null && !mp.exclusive) {
            return
        }
        MyPlayer.pause(mp, canResume)
    }

    @JvmOverloads
    fun stop(mp: MyPlayer? = null) {
        if (mp != null && !mp.exclusive) {
            return
        }
        MyPlayer.stop(mp)
    }

    /**
     * Clearing `pausedPlayer` after starting it keeps a second `resume` from restarting that
     * player again.
     */
    fun resume() {
        MyPlayer.resume()
        pausedPlayer?.start()
        pausedPlayer = null
    }

    /**
     * Uses the same tag/type key as `getPlayer`, so the next `getPlayer` with this tag and type
     * builds a fresh player.
     */
    fun release(player: RealPlayer) {
        assertInMainThread()
        if (pausedPlayer == player) {
            pausedPlayer = null
        }
        players.remove(getKey(player.tag, player.type))
        log("player release  tag = ${player.tag}  type = ${player.type}")
        player.exoPlayer().release()
    }

    /**
     * `&&` binds tighter than `||`: the cover shows when playback has ended, or when the position
     * is 0 and no frame has been drawn yet.
     */
    fun shouldShowCover(myPlayer: MyPlayer?): Boolean {
        return myPlayer != null && (myPlayer.exoPlayer.playbackState == Player.STATE_ENDED || getFormatPosition(myPlayer.exoPlayer) == 0L && !myPlayer.hasRenderedFirstFrame)
    }

    /**
     * This builds a throwaway player only to read the duration. The media source for the URL is
     * prepared on it here, and the callback and the release depend on STATE_READY being reached. If it never is,
     * the player is never released.
     */
    fun tryGetDuration(url: String, callback: (url: String, duration: Long) -> Unit) {
        val bandwidthMeter = getBandwidthMeter()
        val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
        val player = ExoPlayerFactory.newSimpleInstance(ReadToolApp.sContext, trackSelector)
        player.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    val duration = player.duration
                    log("tryGetDuration duration:$duration,  url:$url")
                    callback.invoke(
                        url, when {
                            // An unknown (`TIME_UNSET`) or negative duration is reported to the
                            // callback as 0.
                            duration < 0 || duration == C.TIME_UNSET -> 0
                            else -> duration
                        }
                    )
                    player.removeListener(this)
                    player.release()
                }
            }
        })
        player.prepare(getMediaSource(url))
    }

    /**
     * Clamps to 0 for the same unset or negative cases, so callers can do arithmetic on the
     * position directly.
     */
    fun getFormatPosition(player: Player): Long {
        val position = player.currentPosition
        return when {
            position < 0 || position == C.TIME_UNSET -> 0
            else -> position
        }
    }

    fun getFormatDuration(player: Player): Long {
        val duration = player.duration
        return when {
            duration < 0 || duration == C.TIME_UNSET -> 0
            else -> duration
        }
    }

    /**
     * Buffering counts as playing: only `playWhenReady` matters, as long as the state is neither
     * `ENDED` nor `IDLE`.
     */
    fun isPlaying(exoPlayer: Player?): Boolean {
        return exoPlayer != null && exoPlayer.playWhenReady && exoPlayer.playbackState != Player.STATE_ENDED && exoPlayer.playbackState != Player.STATE_IDLE
    }

    /**
     * One meter is shared by every data source factory built here.
     */
    fun getBandwidthMeter(): DefaultBandwidthMeter {
        if (defaultBandwidthMeter == null) {
            defaultBandwidthMeter = DefaultBandwidthMeter()
        }
        return defaultBandwidthMeter!!
    }

    fun getMediaSource(url: String, subTitleUrl: String? = null): MediaSource {
        // The prefix test matches both http and https, so all network URLs are cached. Other
        // schemes go through `DefaultDataSourceFactory` with 15-second connect and read timeouts,
        // and the final true allows cross-protocol redirects.
        val useCache = url.startsWith("http")
        val uri = Uri.parse(url)
        val dsf: DataSource.Factory = when {
            // Passing 0 (`TYPE_AUDIO`) puts the cache in the audio cache directory; once the
            // factory exists, the argument has no further effect.
            useCache -> getCacheFactory(0)
            else -> DefaultDataSourceFactory(
                ReadToolApp.sContext, getBandwidthMeter(), DefaultHttpDataSourceFactory(
                    USER_AGENT, null,
                    15000,
                    15000, true
                )
            )
        }
        val videoSource = ExtractorMediaSource.Factory(dsf).createMediaSource(uri)
        return when {
            // A subtitle is read as SubRip, labelled with the device's default language, and
            // loaded with the same factory as the video. The two sources are then merged so the
            // player sees both tracks.
            subTitleUrl.isNullOrEmpty() -> videoSource
            else -> {
                val locale = Locale.getDefault()
                val subtitleFormat = Format.createTextSampleFormat(
                    null, MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE, locale.language
                )
                val subTitleSource = SingleSampleMediaSource.Factory(dsf).createMediaSource(
                    Uri.parse(subTitleUrl), subtitleFormat, C.TIME_UNSET
                )
                MergingMediaSource(videoSource, subTitleSource)
            }
        }
    }

    @Throws(RawResourceDataSource.RawResourceDataSourceException::class)
    fun getMediaSource(@RawRes resId: Int): MediaSource {
        val uri = RawResourceDataSource.buildRawResourceUri(resId)
        val rdf = RawResourceDataSource(ReadToolApp.sContext)
        // The resource is opened right away, so a bad `resId` throws here rather than during
        // playback; the factory below hands back this same opened instance every time.
        rdf.open(DataSpec(uri))
        val dsf = object : DataSource.Factory {
            override fun createDataSource(): DataSource {
                return rdf
            }
        }
        return ExtractorMediaSource.Factory(dsf).createMediaSource(uri)
    }

    /**
     * Double-checked locking builds the cache only once. `SimpleCache` is created over a folder
     * with an LRU evictor, wrapping an HTTP upstream with the same timeouts as `getMediaSource`.
     */
    private fun getCacheFactory(type: Int): CacheDataSourceFactory {
        if (cacheFactory == null) {
            synchronized(this) {
                if (cacheFactory == null) {
                    val upstream = DefaultDataSourceFactory(
                        ReadToolApp.sContext, getBandwidthMeter(), DefaultHttpDataSourceFactory(
                            USER_AGENT, null,
                            15000,
                            15000, true)
                    )
                    val cache = SimpleCache(
                        File(getCacheDir(type)),
                        LeastRecentlyUsedCacheEvictor(getCacheSize(type))
                    )
                    cacheFactory = CacheDataSourceFactory(cache, upstream)
                }
            }
        }
        return cacheFactory!!
    }

    private fun getCacheSize(type: Int): Long {
        // Returns the same bound of 800,000,000 bytes for every type; the evictor drops the least
        // recently used data beyond it.
        return 800000000L
    }

    fun getCacheDir(type: Int): String {
        // `TYPE_VIDEO` maps to the video cache path; any other value, `TYPE_AUDIO` included, maps
        // to the audio cache path.
        return when (type) {
            TYPE_VIDEO -> RTStorage.getPath2(FileType.V_CACHE)
            else -> RTStorage.getPath2(FileType.A_CACHE)
        }
    }

    private fun getKey(tag: String, type: Int): String {
        return "${tag}_$type"
    }

    private fun initAudioFocus() {
        if (audioFocusFlag) return
        audioFocusFlag = true
        val audioManager = ReadToolApp.sContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Focus is requested for `STREAM_MUSIC` with `AUDIOFOCUS_GAIN`. If it is granted at once,
        // `resume` runs to restart anything held back.
        hasFocus = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        if (hasFocus) {
            resume()
        }
    }

    fun getAudioFocus() {
        // Asks again only when focus isn't held; `hasFocus` is not updated here, only by the
        // initial request and `FocusChange`.
        if (hasFocus) return
        val audioManager = ReadToolApp.sContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    private class FocusChange : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            log("onAudioFocusChange  focus:$focusChange")
            // `AUDIOFOCUS_GAIN` resumes; every other value (loss, transient loss, duck) pauses
            // with `canResume` true. The `hasFocus` checks stop repeated callbacks from pausing or
            // resuming twice.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (!hasFocus) {
                        hasFocus = true
                        resume()
                    }
                }

                else -> {
                    if (hasFocus) {
                        hasFocus = false
                        pause(reason = "lose focus", canResume = true)
                    }
                }
            }
        }
    }

    @Deprecated(message = "")
    class RealPlayer(val tag: String, val type: Int) : BaseKitK {
        /**
         * The second argument is true only for `TYPE_VIDEO`.
         */
        val myPlayer = MyPlayer.get(getKey(tag, type), type == TYPE_VIDEO)
        private val player = myPlayer.exoPlayer
        private var playerListener: Player.EventListener? = null
        /**
         * Copied into `myPlayer.exclusive`, which `GoogleExoPlayer.pause` and `stop` check to skip
         * non-exclusive players.
         */
        var exclusiveFlag = true
            set(value) {
                field = value
                myPlayer.exclusive = value
            }
        val currentUri: String
            get() = myPlayer.url

        var volume: Float
            get() = player.volume
            set(value) {
                player.volume = value
            }


        init {
            myPlayer.autoStop = false
            myPlayer.autoRelease = false
        }

        fun exoPlayer() = myPlayer.exoPlayer

        fun isDefaultPlayer(): Boolean = tag == DEFAULT_TAG
        fun start(uriString: String, handler: Handler? = null, listener: MediaSourceEventListener? = null) = prepare(uriString, handler, listener, true)
        fun prepare(uri: String, play: Boolean = false) = prepare(uri, null, null, play)
        /**
         * Calls `myPlayer.start` when `play` is true, otherwise `myPlayer.prepare`.
         */
        fun prepare(uriString: String, handler: Handler?, listener: MediaSourceEventListener?, play: Boolean) {
            if (play) {
                myPlayer.start(uriString)
            } else {
                myPlayer.prepare(uriString)
            }
        }
        fun start() {
            myPlayer.play()
        }

        fun pause() {
            myPlayer.pause()
        }

        /**
         * If a different URI is loaded, or none at all, `toggle` starts the new one. If the loaded
         * URI is playing, it pauses; if it is loaded but paused, it resumes.
         */
        fun toggle(uri: String = myPlayer.url) {
            if (!isPrepared(uri)) {
                start(uri)
            } else if (isPlaying(uri)) {
                pause()
            } else {
                start()
            }
        }

        fun seekTo(position: Long) {
            myPlayer.seekTo(position)
        }

        fun stop() {
            myPlayer.stop()
        }

        @Deprecated(message = "")
        fun setPlayerListener(listener: Player.EventListener?) {
            val playerListener = this.playerListener
            if (playerListener == listener) return
            if (playerListener != null) player.removeListener(playerListener)
            if (listener != null) player.addListener(listener)
            this.playerListener = listener
        }

        /**
         * A blank current URL means nothing is loaded, so this is false even when `uri` is also
         * blank.
         */
        fun isPrepared(uri: String = myPlayer.url): Boolean = (myPlayer.url.isNotBlank()) && uri == myPlayer.url

        fun isPlaying(uri: String = myPlayer.url): Boolean {
            return myPlayer.isPlaying(uri)
        }

        /**
         * Stops and releases through `MyPlayer` first, then drops the registry entry and releases
         * the ExoPlayer through the object.
         */
        fun release() {
            player.stop()
            myPlayer.release()
            GoogleExoPlayer.release(this)
        }


        /**
         * Merges two extractor sources so both URIs play together on one timeline; this path uses
         * the uncached factory even for http URLs.
         */
        fun prepareTwo(uriStr0: String, uriStr1: String, play: Boolean) {
            val uri0 = Uri.parse(uriStr0)
            val uri1 = Uri.parse(uriStr1)

            val dsf = DefaultDataSourceFactory(
                ReadToolApp.sContext, getBandwidthMeter(), DefaultHttpDataSourceFactory(
                    USER_AGENT, null,
                    15000,
                    15000, true)
            )
            val videoSource = ExtractorMediaSource.Factory(dsf).createMediaSource(uri0)
            val videoSource1 = ExtractorMediaSource.Factory(dsf).createMediaSource(uri1)
            val mergeMediaSource = MergingMediaSource(videoSource, videoSource1)

            // An exclusive player hands itself to `GoogleExoPlayer.pause`, which passes it on to
            // `MyPlayer.pause` before playback begins.
            if (play && exclusiveFlag) {
                GoogleExoPlayer.pause(myPlayer)
            }
            // `playWhenReady` is set before `prepare`, so playback starts by itself once the
            // merged source is ready.
            player.playWhenReady = play
            player.prepare(mergeMediaSource)
        }

        /**
         * Prefixes every message with this player's tag so output from several players can be told
         * apart.
         */
        override fun log(msg: String?) {
            Toolkit.log("GoogleExoPlayer", "tag:$tag, msg:$msg")
        }
    }
}
