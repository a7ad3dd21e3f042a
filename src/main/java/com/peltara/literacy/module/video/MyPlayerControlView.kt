/*
 * Keeps two playback sources in step: the local ExoPlayer, polled through updateProgress while it
 * plays, and the TV reached through VideoScreenController, which pushes its position and play
 * state into onProgress and onPlayStateChanged. Every click, scrub and seek goes through seekTo or
 * an isOnScreen check, so it acts on whichever side is playing. Switching layout throws the views
 * away, so the listeners, the cover and the studied limit are set again from the fields kept here.
 * Callers set the callback, video and layout ids. The casting controller is made only once a video
 * and a BaseActivity context exist.
 */
package com.peltara.literacy.module.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.example.platformcore.Toolkit
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Util
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.module.video.controller.IVideo
import com.peltara.literacy.module.video.controller.IVideoControlCallback
import com.peltara.literacy.module.video.controller.IVideoControlView
import com.peltara.literacy.module.video.controller.VideoScreenController
import com.peltara.literacy.widget.IvyTimeBar
import java.util.Formatter
import java.util.Locale

/**
 * The control bar of MyPlayerView (its view with id exo_controller): ExoPlayer's controls plus
 * the app's own buttons (full screen, cover, casting), a portrait and a landscape control layout,
 * and a limit on how far the video may be played ([setMaxLimitArea]).
 * PlayerControlView drives only the views of the layout it inflated first (from the phone's player,
 * even while casting), so this view inflates its layout afresh and drives the app's time bar
 * (ivy_exo_progress), play/pause, seek buttons and times of whichever layout is shown. While the
 * video is cast, the controls act on the TV through the [VideoScreenController] and show its state.
 */
class MyPlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerControlView(context, attrs, defStyleAttr, attrs), IVideoControlView, VideoScreenController.Callback {

    /**
     * Receives this view's events and draws the cover; every use is null-safe, so while it is
     * unset those events are dropped.
     */
    private var callback: IVideoControlCallback? = null
    private var video: IVideo? = null
    private var visibilityListener: VisibilityListener? = null
    @LayoutRes private var layoutIdPortrait = 0
    @LayoutRes private var layoutIdLandscape = 0
    private var isLandscape = false
    /**
     * The studied limit as last set or saved here, and the duration given with it; the time bar
     * may have moved the limit further, which getMaxLimitArea takes into account.
     */
    private var limitStart = 0L
    private var limitEnd = 0L
    private var scrubbing = false
    /**
     * The TV's last reported position and play state, shown and used in place of the local
     * player's while casting.
     */
    private var screenPosition = 0L
    private var screenPlaying = false
    /**
     * One buffer and formatter serve the position and duration texts on every update.
     */
    private val timeText = StringBuilder()
    private val timeFormatter = Formatter(timeText, Locale.getDefault())
    /**
     * A single runnable object, so removeCallbacks in updateProgress can cancel the pending tick.
     */
    private val updateProgressAction = Runnable { updateProgress() }
    private val playerListener = object : Player.EventListener {
        // Any player event restarts the progress loop, e.g. resuming after a pause posts the next
        // tick again.
        override fun onEvents(player: Player, events: Player.Events) = updateProgress()
    }
    private val scrubListener = object : TimeBar.OnScrubListener {
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            // Marks a drag that really began, so the stop that follows may seek.
            scrubbing = true
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {}

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            // A touch refused beyond the limit also ends in a stop, without a start: no seek.
            if (!scrubbing) return
            scrubbing = false
            // Seeks only on release, not while dragging; a cancelled drag or an unknown position
            // leaves the video where it is.
            if (!canceled && position != C.TIME_UNSET) seekTo(position)
        }
    }

    /** The casting controller of the current video, once casting has been asked for. */
    var videoScreenController: VideoScreenController? = null
        private set

    /**
     * False as long as no casting controller has been made.
     */
    val isOnScreen: Boolean
        get() = videoScreenController?.isOnScreen == true

    /**
     * Looked up on each use, because applyLayout replaces the views and a kept reference would
     * point at a discarded bar.
     */
    val timeBar: IvyTimeBar?
        get() = findViewById(R.id.ivy_exo_progress)

    init {
        // Forwards every show and hide of the controls to the callback, followed by the matching
        // show or hide notice.
        addVisibilityListener(VisibilityListener { visibility ->
            callback?.onVisibilityChange(this, visibility)
            if (visibility == View.VISIBLE) callback?.onShowControl() else callback?.onHideControl()
        })
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.exo_player_control_view, this, true)
        bindIvyViews()
    }

    fun setCallback(callback: IVideoControlCallback?) {
        this.callback = callback
        // The cover needs both the video and the callback, which may be set in either order, so
        // both setters try to show it.
        showCover()
    }

    fun setVideo(video: IVideo) {
        this.video = video
        showCover()
    }

    /**
     * The video may be sought up to [startTime] (ms, the furthest point studied) of its [endTime]
     * (the duration); the time bar marks the limit and moves it on as the video plays.
     */
    fun setMaxLimitArea(startTime: Long, endTime: Long) {
        limitStart = startTime
        limitEnd = endTime
        timeBar?.setLimitAreaPosition(startTime, endTime)
    }

    /**
     * The later of the two: e.g. a limit of 30 s set by the caller and one moved on to 42 s by
     * playback give 42 s; with no time bar, limitStart alone.
     */
    fun getMaxLimitArea(): Long = maxOf(limitStart, timeBar?.getLimitAreaPosition() ?: 0L)

    /**
     * The control layouts for portrait and landscape (0 keeps the current one) and which applies
     * now.
     */
    fun setLayoutIds(@LayoutRes portrait: Int, @LayoutRes landscape: Int, isLandscape: Boolean) {
        layoutIdPortrait = portrait
        layoutIdLandscape = landscape
        this.isLandscape = isLandscape
        applyLayout()
    }

    override fun toLandscape() {
        isLandscape = true
        applyLayout()
        // The callback runs after the swap, so it already sees the landscape views.
        callback?.onLandscape()
    }

    override fun toPortrait() {
        isLandscape = false
        applyLayout()
        callback?.onPortrait()
    }

    override fun setPlayer(player: Player?) {
        // The old player loses the listener before being replaced, so its events no longer drive
        // this view.
        this.player?.removeListener(playerListener)
        super.setPlayer(player)
        player?.addListener(playerListener)
        updateProgress()
    }

    override fun onEnterScreen() {
        // The TV plays the video now: the phone falls silent.
        player?.playWhenReady = false
        // Counted as playing until the TV reports otherwise through onPlayStateChanged.
        screenPlaying = true
        showPlaying(true)
        showExitScreen()
    }

    override fun onExitScreen(cause: Int, e: Exception?) {
        // The phone takes over where the TV was.
        player?.let {
            // A TV position of 0 (nothing reported) leaves the local position as it was.
            if (screenPosition > 0) it.seekTo(screenPosition)
            it.playWhenReady = true
        }
        showExitScreen()
        // Restarts the local progress loop, which halts while isOnScreen is true.
        updateProgress()
    }

    override fun onProgress(position: Long, buffer: Long, duration: Long) {
        // Kept for rewind, fast forward and the hand-back in onExitScreen.
        screenPosition = position
        showProgress(position, buffer, duration)
    }

    override fun onPlayStateChanged(isPlaying: Boolean) {
        screenPlaying = isPlaying
        showPlaying(isPlaying)
    }

    override fun setControlVisibilityListener(listener: VisibilityListener?) {
        // Only the listener set through this method is swapped; the one added in init stays.
        visibilityListener?.let { removeVisibilityListener(it) }
        visibilityListener = listener
        listener?.let { addVisibilityListener(it) }
    }

    /**
     * Casts the video to the last used screen at once (a lesson opened while casting).
     */
    fun outPutScreenImmediately() {
        // Does nothing while no controller can be made (no video or no BaseActivity context).
        screenController()?.startWithLatestDeviceInfo()
    }

    private fun screenController(): VideoScreenController? {
        // The first controller made is kept and this view registers with it once; later calls
        // return that same controller.
        val activity = context as? BaseActivity ?: return null
        val v = video ?: return null
        return videoScreenController ?: VideoScreenController.getVideoScreenController(activity, v)
                .also { videoScreenController = it; it.addCallback(this) }
    }

    /**
     * The TV's last report while casting, otherwise the local player's position, or 0 with no
     * player.
     */
    private fun position() = if (isOnScreen) screenPosition else player?.currentPosition ?: 0

    private fun seekTo(position: Long) {
        val controller = videoScreenController
        if (controller?.isOnScreen == true) controller.seekTo(position) else player?.seekTo(position)
    }

    /** The local player's times on the controls, again and again while it plays (hidden or not, so the limit moves on); while casting, the TV's play state. */
    private fun updateProgress() {
        // Cancels any pending tick, so at most one is ever queued.
        removeCallbacks(updateProgressAction)
        val player = player ?: return
        // While casting the times come from onProgress, so only play/pause is redrawn and the loop
        // stops here.
        if (isOnScreen) return showPlaying(screenPlaying)
        showProgress(player.currentPosition, player.bufferedPosition, player.duration)
        // Buffering with playWhenReady still shows the pause button; idle and ended show play.
        showPlaying(player.playWhenReady && player.playbackState != Player.STATE_IDLE && player.playbackState != Player.STATE_ENDED)
        // Ticks only while the player is actually playing, at the bar's preferred delay, or every
        // second with no bar.
        if (player.isPlaying) postDelayed(updateProgressAction, timeBar?.preferredUpdateDelay ?: 1000L)
    }

    private fun showProgress(position: Long, buffered: Long, duration: Long) {
        timeBar?.let {
            it.setDuration(duration)
            // The furthest point studied takes effect once the duration is known.
            if (limitStart > it.getLimitAreaPosition()) it.setLimitAreaPosition(limitStart, limitEnd)
            it.setBufferedPosition(buffered)
            it.setPosition(position)
        }
        findViewById<TextView>(R.id.exo_position)?.text = Util.getStringForTime(timeText, timeFormatter, position)
        findViewById<TextView>(R.id.exo_duration)?.text = Util.getStringForTime(timeText, timeFormatter, duration)
    }

    private fun showPlaying(isPlaying: Boolean) {
        findViewById<View>(R.id.exo_play)?.visibility = if (isPlaying) View.GONE else View.VISIBLE
        findViewById<View>(R.id.exo_pause)?.visibility = if (isPlaying) View.VISIBLE else View.GONE
    }

    private fun applyLayout() {
        val id = if (isLandscape) layoutIdLandscape else layoutIdPortrait
        // A layout id of 0 for this orientation keeps the views as they are.
        if (id == 0) return
        // Saved before the time bar is discarded, so a limit the old bar had moved on survives and
        // is given to the new bar below.
        limitStart = getMaxLimitArea()
        removeAllViews()
        LayoutInflater.from(context).inflate(id, this, true)
        // The new views need their click and scrub listeners again.
        bindIvyViews()
        showCover()
        if (limitStart > 0) timeBar?.setLimitAreaPosition(limitStart, limitEnd)
        updateProgress()
    }

    private fun bindIvyViews() {
        findViewById<View>(R.id.ivy_exo_landscape_open_full_screen)?.setOnClickListener {
            callback?.onClickLandscapeOpenFullScreen()
        }
        findViewById<View>(R.id.ivy_exo_landscape_close_full_screen)?.setOnClickListener {
            callback?.onClickLandscapeCloseFullScreen()
        }
        findViewById<View>(R.id.ivy_exo_output_screen)?.setOnClickListener {
            val controller = screenController() ?: return@setOnClickListener
            callback?.onClickOutputScreen(controller)
            // The device dialog gets the phone's current position and duration.
            controller.showDeviceDialog(player?.currentPosition ?: 0, player?.duration ?: 0)
        }
        // 退出投屏, shown while casting: the TV stops and the phone plays on (onExitScreen).
        findViewById<View>(R.id.ivy_exo_exit_screen)?.setOnClickListener { videoScreenController?.stop() }
        showExitScreen()
        // Back and on as ExoPlayer's own buttons, on no further than the studied limit (with the time bar's word).
        findViewById<View>(R.id.ivy_exo_rewind)?.setOnClickListener {
            // Steps back by ExoPlayer's default rewind, never below 0: a position shorter than the
            // step goes to 0.
            seekTo(maxOf(0, position() - DefaultControlDispatcher.DEFAULT_REWIND_MS))
        }
        findViewById<View>(R.id.ivy_exo_fast_forward)?.setOnClickListener {
            val to = position() + DefaultControlDispatcher.DEFAULT_FAST_FORWARD_MS
            val limit = getMaxLimitArea()
            // E.g. at 40 s with a limit of 50 s and a 120 s video, a target of 55 s warns with a
            // toast and seeks to 50 s; a target past the end seeks to the limit without a toast.
            if (to > limit && to < (player?.duration ?: 0)) Toolkit.toast("学习过的内容才可以快进，后面的内容还没有学习哦~")
            seekTo(minOf(to, limit))
        }
        findViewById<View>(R.id.exo_play)?.setOnClickListener {
            val controller = videoScreenController
            if (controller?.isOnScreen == true) {
                controller.play()
                return@setOnClickListener
            }
            val player = player ?: return@setOnClickListener
            // An idle player is prepared again, and an ended one goes back to the start of its
            // window before play resumes.
            if (player.playbackState == Player.STATE_IDLE) player.prepare()
            else if (player.playbackState == Player.STATE_ENDED) player.seekTo(player.currentWindowIndex, C.TIME_UNSET)
            player.playWhenReady = true
        }
        findViewById<View>(R.id.exo_pause)?.setOnClickListener {
            // The callback hears of the pause whether the TV or the phone is playing.
            callback?.onPauseClick()
            val controller = videoScreenController
            if (controller?.isOnScreen == true) controller.pause() else player?.playWhenReady = false
        }
        // Each new time bar gets the scrub listener; the old bar went with the old layout.
        timeBar?.addListener(scrubListener)
    }

    private fun showExitScreen() {
        findViewById<View>(R.id.ivy_exo_exit_screen)?.visibility = if (isOnScreen) View.VISIBLE else View.GONE
    }

    private fun showCover() {
        // Needs a video with a cover and an artwork view in the current layout; the drawing is
        // left to the callback.
        val cover = video?.getCover() ?: return
        val image = findViewById<ImageView>(R.id.exo_artwork) ?: return
        callback?.displayCover(this, image, cover)
    }

    companion object {
        /**
         * The control view inside [view] (a MyPlayerView), if it has one.
         */
        @JvmStatic
        fun get(view: View?): MyPlayerControlView? = view?.findViewById<View>(R.id.exo_controller) as? MyPlayerControlView
    }
}
