package com.peltara.literacy.module.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.google.android.exoplayer2.ui.PlayerControlView
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.module.video.controller.IVideo
import com.peltara.literacy.module.video.controller.IVideoControlCallback
import com.peltara.literacy.module.video.controller.IVideoControlView
import com.peltara.literacy.module.video.controller.VideoScreenController
import com.peltara.literacy.widget.IvyTimeBar

/**
 * The control bar of MyPlayerView (its view with id exo_controller): ExoPlayer's controls plus
 * the app's own buttons (full screen, cover, casting), a portrait and a landscape control layout,
 * and a limit on how far the video may be played ([setMaxLimitArea]).
 */
class MyPlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerControlView(context, attrs, defStyleAttr, attrs), IVideoControlView {

    private var callback: IVideoControlCallback? = null
    private var video: IVideo? = null
    private var visibilityListener: VisibilityListener? = null
    @LayoutRes private var layoutIdPortrait = 0
    @LayoutRes private var layoutIdLandscape = 0
    private var isLandscape = false
    private var limitStart = 0L
    private var limitEnd = 0L

    /** The casting controller of the current video, once casting has been asked for. */
    var videoScreenController: VideoScreenController? = null
        private set

    val isOnScreen: Boolean
        get() = videoScreenController?.isOnScreen == true

    val timeBar: IvyTimeBar?
        get() = findViewById(R.id.ivy_exo_progress)

    init {
        addVisibilityListener(VisibilityListener { visibility ->
            callback?.onVisibilityChange(this, visibility)
            if (visibility == View.VISIBLE) callback?.onShowControl() else callback?.onHideControl()
        })
        bindIvyViews()
    }

    fun setCallback(callback: IVideoControlCallback?) {
        this.callback = callback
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
        callback?.onLandscape()
    }

    override fun toPortrait() {
        isLandscape = false
        applyLayout()
        callback?.onPortrait()
    }

    override fun setControlVisibilityListener(listener: VisibilityListener?) {
        visibilityListener?.let { removeVisibilityListener(it) }
        visibilityListener = listener
        listener?.let { addVisibilityListener(it) }
    }

    /**
     * Casts the video to the last used screen at once (a lesson opened while casting).
     */
    fun outPutScreenImmediately() {
        screenController()?.startWithLatestDeviceInfo()
    }

    private fun screenController(): VideoScreenController? {
        val activity = context as? BaseActivity ?: return null
        val v = video ?: return null
        return videoScreenController ?: VideoScreenController.getVideoScreenController(activity, v)
                .also { videoScreenController = it }
    }

    private fun applyLayout() {
        val id = if (isLandscape) layoutIdLandscape else layoutIdPortrait
        if (id == 0) return
        limitStart = getMaxLimitArea()
        removeAllViews()
        LayoutInflater.from(context).inflate(id, this, true)
        bindIvyViews()
        showCover()
        if (limitStart > 0) timeBar?.setLimitAreaPosition(limitStart, limitEnd)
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
            controller.showDeviceDialog(player?.currentPosition ?: 0, player?.duration ?: 0)
        }
        findViewById<View>(R.id.exo_pause)?.setOnClickListener {
            callback?.onPauseClick()
            player?.playWhenReady = false
        }
    }

    private fun showCover() {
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
