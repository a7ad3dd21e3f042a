/*
 * Plays one lesson video, optionally preceded by an announcement clip, through two tagged MyPlayer
 * instances that both report to this activity as their listener. initView parses the "video" JSON
 * extra, prepares the video, wires the control callbacks and the swipe-to-seek touch handler, and
 * loads the saved start position. onFirstMeasured attaches the player view and then waits until
 * both the announcement has ended and two seconds have passed. Only then does handleResult call
 * handleContent, which sets the seek limit and starts playback. onProgress adds up watched time,
 * onPause saves the position, and onFinish uses the watched share of the video to finish the
 * lesson.
 */
package com.peltara.literacy.module.school.eng

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.DateUtils
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.ResourceUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.ui.TimeBar
import com.peltara.literacy.R
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.databinding.EngVideoBinding
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.player.GoogleExoPlayer
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.video.MyPlayerControlView
import com.peltara.literacy.module.video.controller.IVideoControlCallback
import com.peltara.literacy.module.video.controller.MyVideoPlayer
import com.peltara.literacy.module.video.controller.SimpleVideoImpl
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.widget.IvyTimeBar

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import org.json.JSONObject

/**
 * Both players call back into this class, so every MyPlayer.Listener override branches on
 * player.tag ("eng_video" or "eng_video_announce") to tell which one fired.
 */
class EngVideoActivity : EngBaseActivity<EngVideoBinding>(R.layout.eng_video), MyPlayer.Listener {

    /**
     * Parsed from the "video" intent extra at the start of initView; every later read of url,
     * subtitle, cover, duration and hide_navigation comes from this object.
     */
    private lateinit var videoJson: JSONObject

    /**
     * Set in initView, either from the JSON field or from the screen aspect ratio;
     * hideNavigationBar does nothing unless both this and isVideoFullScreen are true.
     */
    private var isHideNavigation = false
    /**
     * Records whether the video was playing when a lesson dialog opened, so onHideLessonDialog
     * resumes only a video that the dialog itself paused.
     */
    private var needResume = false
    /**
     * Mirrors the ENG_LANDSCAPE_FULL_SCREEN_STATE preference; the full-screen buttons update both
     * so the choice carries over to the next video.
     */
    private var isVideoFullScreen = false
    /**
     * True when the intent extra "isOutScreen" is exactly "1"; handleContent then calls
     * outPutScreenImmediately instead of starting local playback.
     */
    private var isGoOutScreen = false

    //视频的地址
    private var videoUrl = ""
    /**
     * An empty value or the literal text "null" counts as no subtitle; in that case initView
     * resets it to "" and hides both subtitle buttons.
     */
    private var videoSubtitleUrl = ""
    /**
     * Compared with TYPE_TRANSLATE; only a "bilingual" type ever makes the translate button
     * visible.
     */
    private var videoSubTitleType = ""

    /**
     * These control-bar views are looked up with !! in initView, so the control layout must
     * contain every id, or initView throws.
     */
    private lateinit var ivForward : ImageView
    private lateinit var ivRewind : ImageView
    /**
     * Kept as a plain View and cast with as? IvyTimeBar wherever the seek limit is needed; if the
     * cast fails, the limit reads as 0L.
     */
    private lateinit var ivy_exo_progress : View
    private lateinit var ivy_exo_open_full_screen : ImageView
    private lateinit var ivy_exo_close_full_screen : ImageView
    private lateinit var ivy_exo_cue : ImageView
    private lateinit var ivy_exo_translate : ImageView

    /**
     * Nullable because the lookup may find nothing; full screen gives it 34 dp of bottom padding
     * and windowed mode sets the padding back to 0.
     */
    private var exo_subtitles: SubtitleView? = null

    /**
     * Created only when a subtitle URL exists, so the cue and translate toggles in onClick act on
     * it with ?. and skip it otherwise.
     */
    private var videoCueHelper : VideoCueHelper? = null

    //开始的时间，交给 myPlayer来播放
    private var startPosition = -1L

    /**
     * 初始播放进度
     */
    private var savedPosition = -1L

    /**
     * 存储视频开始播放时间和回放播放时间的偏差值
     */
    private val sOffset = 5 * 1000
    /**
     * Three seconds: how long the controls stay up after being shown, and how long the lock icon
     * waits before sliding away.
     */
    private val showTimeoutMs = 3 * 1000
    /**
     * Shared length, in milliseconds, of every slide animation; handleClickScreen also adds it to
     * the lock-hide delay.
     */
    private val translationDuration = 350L

    /**
     * Separate player for the optional announcement clip; its end or error sets hasEndAnnoAudio,
     * and onDestroy releases it.
     */
    private lateinit var announcePlayer : MyPlayer

    /**
     * videoPlayer owns the view binding for the main video; myPlayer is the same object as
     * videoPlayer.myPlayer, so both names reach one player tagged "eng_video".
     */
    private lateinit var videoPlayer: MyVideoPlayer
    private lateinit var myPlayer: MyPlayer
    /**
     * Custom control bar taken from playerView; its visibility, not the player's, decides whether
     * a tap shows or hides the title bar and the next-lesson bar.
     */
    private lateinit var  controlView:  MyPlayerControlView

    /**
     * Raw screen coordinates recorded on ACTION_DOWN; every swipe distance in the touch handler is
     * measured from these.
     */
    private var oldX = 0
    private var oldY = 0
    /**
     * Milliseconds of video per pixel of horizontal drag, set in handleContent; it stays 0 until
     * then, so an earlier swipe moves nothing.
     */
    private var perLength = 0L


    /**
     * This flag and hasEndWait form a two-part gate: whichever of the announcement end and the
     * two-second wait happens last calls handleResult.
     */
    private var hasEndAnnoAudio = false

    private var hasEndWait = false

    /**
     * Last position seen by onProgress; the next callback measures its step from here, and
     * onReplay resets it to 0.
     */
    private var browserTime = 0L

    /**
     * Accumulated milliseconds actually watched, first loaded from EngUtil.getProgress; onFinish
     * divides it by the duration to decide whether the lesson ran too fast.
     */
    private var totalBrowserTime = 0L

    /**
     * Read from the "app_children_lock" preference; when true, the lock icon is shown and controls
     * stay hidden while the lock is selected.
     */
    private var showVideoLock = false

    /**
     * Slides the lock icon 100 dp to the left, off screen. It is posted on mHandler with a delay,
     * and every path that shows the icon again removes the pending copy first.
     */
    private val lockHideAction = Runnable {
        val translationX: Float = d2p(-100F).toFloat()
        mBinding?.ivVideoLock?.animate()?.translationX(translationX)?.setDuration(translationDuration)?.start()
    }

    /**
     * Only the first onFirstMeasured runs the announcement and wait sequence; later calls go
     * straight to handleContent.
     */
    private var hasOpenTip = false

    /**
     * Builds all player state before the view is measured: it reads the JSON and preferences,
     * creates both players, sets up the full-screen and subtitle buttons, prepares the video and
     * installs the swipe handler. Playback itself starts later in handleContent. If the JSON has
     * no url, it shows a toast and finishes the activity.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(binding: EngVideoBinding) {
        videoJson = JSONObject(intent.getStringExtra("video"))
        // Restores the full-screen choice saved from the last video, which decides the button
        // states, the subtitle padding and the resize mode below.
        isVideoFullScreen = SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_FULL_SCREEN_STATE, false)
        binding.tvLessonTitle.text = lesson.title

        // The announcement player gets this activity as a listener here; the video player gets it
        // further down, before playback can start.
        announcePlayer = MyPlayer.get(self, "eng_video_announce")
        announcePlayer.tag = "eng_video_announce"
        announcePlayer.addListener(this)

        videoPlayer = MyVideoPlayer.get(self, "eng_video")
        myPlayer = videoPlayer.myPlayer
        myPlayer.tag = "eng_video"
        myPlayer.setCallbackInterval(30)
        isGoOutScreen = intent.getStringExtra("isOutScreen") == "1"

        // Every control reference below depends on this lookup; the !! makes a missing control
        // view fail at once instead of later.
        this.controlView = MyPlayerControlView.get(binding.playerView!!)!!
        this.ivy_exo_progress = controlView.findViewById<View>(R.id.ivy_exo_progress)!!
        this.ivy_exo_open_full_screen = controlView.findViewById<ImageView>(R.id.ivy_exo_landscape_open_full_screen)!!
        this.ivy_exo_close_full_screen = controlView.findViewById<ImageView>(R.id.ivy_exo_landscape_close_full_screen)!!
        this.ivy_exo_cue = controlView.findViewById<ImageView>(R.id.ivy_exo_cue)!!
        this.ivy_exo_translate = controlView.findViewById<ImageView>(R.id.ivy_exo_translate)!!
        this.exo_subtitles = binding.playerView!!.findViewById(R.id.exo_subtitles)

        // The buffering spinner is an animated PNG loaded into the ExoPlayer loading view when
        // that view exists.
        val loadingView = binding.playerView.exoBufferingLoading
        loadingView?.let {
            imageLoadAPng(R.drawable.video_buffer_loading).into(it)
        }

        showVideoLock = SPUtils.getInstance().getBoolean("app_children_lock")

        // A value of -1 means the JSON gave no choice, so the short-to-long screen side ratio
        // decides: 1080x1920 gives 0.5625 and hides the bar, while 1080x2400 gives 0.45 and keeps
        // it.
        val hidden = videoJson.optInt("hide_navigation", -1)
        isHideNavigation = if (hidden == -1) {
            (min(DeviceUtil.width(), DeviceUtil.height()) / max(DeviceUtil.width(), DeviceUtil.height()).toFloat() >= 0.56f)
        } else {
            hidden == 1
        }
        // Only the button matching the current mode is shown. Full screen also lifts subtitles 34
        // dp, and the zoom resize mode is applied further down.
        if (isVideoFullScreen) {
            ivy_exo_open_full_screen.visibility = View.GONE
            ivy_exo_close_full_screen.visibility = View.VISIBLE
            exo_subtitles?.setPadding(0, 0, 0, dip2px(34F))
        }else{
            ivy_exo_open_full_screen.visibility = View.VISIBLE
            ivy_exo_close_full_screen.visibility = View.GONE
        }

        myPlayer.addListener(this)

        controlView.setCallback(object : IVideoControlCallback {
            // While the lock feature is on, the control bar appearing must not bring back the
            // title bar and overlays, so only the hiding case is animated.
            override fun onVisibilityChange(controlView: PlayerControlView, visibility: Int) {
                if (showVideoLock) {
                    if (visibility == View.VISIBLE) {
                        return
                    }
                }

                // Both branches of the inner choice give -100 dp, so the hidden offset is the same
                // with or without the lock; 0 puts the bars back in place.
                val translationY: Float = if (visibility == View.VISIBLE) 0f else d2p(if (showVideoLock) -100F else -100F).toFloat()
                binding.titleBarBack.animate()?.translationY(translationY)?.setDuration(translationDuration)?.start()

                if (shouldShowNextLesson()) {
                    binding.EngLayoutNext.root.animate()?.translationY(translationY)?.setDuration(translationDuration)?.start()
                }

                if (showVideoLock) {
                    // The lock icon reuses the vertical offset as a horizontal one, so it slides
                    // left off screen together with the title bar going up.
                    binding.ivVideoLock.animate()?.translationX(translationY)?.setDuration(translationDuration)?.start()
                }

                // When the controls fade out, the navigation bar is hidden again;
                // hideNavigationBar still checks the full-screen and aspect flags itself.
                if (visibility == View.GONE) {
                    hideNavigationBar()
                }
            }

            // Turning on full screen saves the choice, crops the video to fill the view and hides
            // the system bars right away.
            override fun onClickLandscapeOpenFullScreen() {
                SPUtils.getInstance().put(SPUtils.ENG_LANDSCAPE_FULL_SCREEN_STATE, true)
                isVideoFullScreen = true
                ivy_exo_open_full_screen.visibility = View.GONE
                ivy_exo_close_full_screen.visibility = View.VISIBLE
                binding.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                hideNavigationBar()
                exo_subtitles?.setPadding(0, 0, 0, dip2px(34F))
            }

            override fun onClickLandscapeCloseFullScreen() {
                SPUtils.getInstance().put(SPUtils.ENG_LANDSCAPE_FULL_SCREEN_STATE, false)
                isVideoFullScreen = false
                // AND-ing with the inverted mask clears only the six immersive flags and keeps
                // every other system UI flag already set.
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
                ivy_exo_open_full_screen.visibility = View.VISIBLE
                ivy_exo_close_full_screen.visibility = View.GONE
                binding.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                exo_subtitles?.setPadding(0, 0, 0, 0)
            }
        })

        // The seek buttons are fetched with !! so that a layout without them fails at startup.
        ivRewind = controlView.findViewById<ImageView>(R.id.ivy_exo_rewind)!!
        ivForward = controlView.findViewById<ImageView>(R.id.ivy_exo_fast_forward)!!
        ivy_exo_progress.visibility = View.VISIBLE

        val title = videoJson.optString("title")
        val cover = videoJson.optString("cover")

        // Zoom mode fills the screen and crops the edges; windowed mode is reset to FIT when full
        // screen is closed.
        if (isVideoFullScreen) {
            binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }

        // A fixed 21 dp text size replaces the user's caption scaling for this player.
        binding.playerView.subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
        videoUrl = videoJson.optString("url")
        videoSubtitleUrl = videoJson.optString("subtitle")
        videoSubTitleType = videoJson.optString("subtitle_type")
        // Android's JSONObject.optString can return the text "null" for a JSON null, so that text
        // is treated the same as an empty string.
        if (videoSubtitleUrl.isNotEmpty() && videoSubtitleUrl != "null") {
            ivy_exo_cue.visibility = View.VISIBLE
            var isCue = true
            var isTranslate = true

            // Both subtitle preferences default to on; only an off state changes the icon, because
            // the layout icons already show the on state.
            isCue = SPUtils.getInstance().getBoolean(SPUtils.ENG_VIDEO_CUE, true);
            //check open or close
            if (!isCue){
                ivy_exo_cue.setImageResource(R.drawable.cue_close)
            }
            isTranslate = SPUtils.getInstance().getBoolean(SPUtils.ENG_VIDEO_TRANSLATE, true);
            //check open or close
            if (!isTranslate){
                ivy_exo_translate.setImageResource(R.drawable.translate_close)
            }

            // The translate toggle only makes sense beside visible bilingual cues, so it appears
            // only when the type is "bilingual" and cues are on.
            if((TYPE_TRANSLATE == videoSubTitleType) && isCue){
                ivy_exo_translate.visibility = View.VISIBLE
            }else{
                ivy_exo_translate.visibility = View.GONE
            }

            videoCueHelper = VideoCueHelper(cueState = isCue, translationState = isTranslate)
        }else{
            videoSubtitleUrl = ""
            ivy_exo_cue.visibility = View.GONE
            ivy_exo_translate.visibility = View.GONE
        }
        // The JSON duration is in seconds and is multiplied by 1000 below; a missing value gives
        // -1, which is passed on as -1000 ms.
        val duration = videoJson.optInt("duration", -1)

        if (videoUrl.isNotEmpty()) {
            // Completion callback for the video info: it always marks the lesson finished without
            // the normal flow, then moves on and returns true only when both this lesson and the
            // next one are videos.
            val videoInfo = SimpleVideoImpl(videoUrl) {
                val lesson = detail.getLesson()
                val nextLesson = detail.getNextLesson()
                finishLesson(false)
                if (lesson?.content_type == "video" && nextLesson?.content_type == "video") {
                    toNextLesson(true, true)
                    true
                } else {
                    false
                }
            }.title(title).cover(cover).duration(duration * 1000L)

            binding.playerView!!.setVideo(videoInfo)

            // Only prepares the source and subtitles; myPlayer.start in handleContent or onReplay
            // actually begins playback.
            videoPlayer.myPlayer.prepare(videoUrl, subTitleUrl = videoSubtitleUrl)

            binding.playerView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    val screenController = controlView.videoScreenController
                    // When the screen controller reports isOnScreen, the touch is not consumed, so
                    // the player view's own handling still runs.
                    if (screenController != null && screenController.isOnScreen) {
                        return false
                    }
                    // true unless a release turns out to be a plain tap
                    var handled = true
                    // ACTION_DOWN and ACTION_MOVE always return true so that the rest of the
                    // gesture keeps arriving here.
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            oldX = event.rawX.toInt()
                            oldY = event.rawY.toInt()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val left = event.rawX.toInt() - oldX
                            val top = event.rawY.toInt() - oldY
                            // A move counts as a horizontal swipe only if its x distance is
                            // greater than its y distance and more than 20 px.
                            if (abs(left) > abs(top) && abs(left) > 20) {
                                // A selected lock icon turns swiping into a no-op; the gesture is
                                // still consumed.
                                if (!binding.ivVideoLock.isSelected) {
                                    // The target is the current position plus perLength times the
                                    // drag. At 500 ms/px, a 20 px drag adds 10000 ms, so 30000
                                    // becomes 40000. If the time bar's limit is 35000, the else
                                    // branch previews 35000 instead.
                                    if (videoPlayer.myPlayer!!.getPosition() + perLength * left <= (ivy_exo_progress as? IvyTimeBar)?.getLimitAreaPosition() ?: 0L) {
                                        // The bar is moved by hand only while paused; the preview
                                        // text below is updated in both cases.
                                        if (!videoPlayer.myPlayer!!.isPlaying()) {
                                            (ivy_exo_progress as? IvyTimeBar)?.setPosition(videoPlayer.myPlayer!!.getPosition() + perLength * left)
                                        }
                                        val time =
                                            if (videoPlayer.myPlayer!!.getPosition() + perLength * left > 0) {
                                                DateUtils.getFormatDuration(
                                                    videoPlayer.myPlayer!!.getPosition() + left * perLength
                                                )
                                            } else {
                                                DateUtils.getFormatDuration(0L)
                                            }
                                        binding.tvCurTimeTp.text = "$time/"
                                        binding.tvWholeDurationTip.text =
                                            DateUtils.getFormatDuration(videoPlayer.myPlayer!!.getDuration())
                                        binding.flProgressTip.visibility = View.VISIBLE
                                    } else {
                                        if (!videoPlayer.myPlayer!!.isPlaying()) {
                                            (ivy_exo_progress as? IvyTimeBar)?.setPosition((ivy_exo_progress as? IvyTimeBar)?.getLimitAreaPosition() ?: 0L)
                                        }
                                        binding.tvCurTimeTp.text =
                                            "${DateUtils.getFormatDuration((ivy_exo_progress as? IvyTimeBar)?.getLimitAreaPosition() ?: 0L)}/"
                                        binding.tvWholeDurationTip.text =
                                            DateUtils.getFormatDuration(videoPlayer.myPlayer!!.getDuration())
                                        binding.flProgressTip.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                        // Release repeats the same distance test, so the same gesture that showed
                        // a preview decides between seeking and a tap.
                        MotionEvent.ACTION_UP -> {
                            val left = event.rawX.toInt() - oldX
                            val top = event.rawY.toInt() - oldY
                            // A release that is not a horizontal swipe is treated as a tap and
                            // returns false, so it is not consumed.
                            handled = abs(left) > abs(top) && abs(left) > 20
                            if (handled) {
                                if (!binding.ivVideoLock.isSelected) {
                                    // Seeks to the dragged target when it is within the learned
                                    // limit, and resumes playback if the video was paused.
                                    if (videoPlayer.myPlayer!!.getPosition() + perLength * left <= (ivy_exo_progress as? IvyTimeBar)?.getLimitAreaPosition() ?: 0L) {
                                        binding.flProgressTip.visibility = View.GONE
                                        videoPlayer.myPlayer!!.seekTo(
                                            videoPlayer.myPlayer!!.getPosition() + left * perLength
                                        )
                                        if (!videoPlayer.myPlayer!!.isPlaying()) {
                                            videoPlayer.myPlayer!!.play()
                                        }
                                    } else {
                                        binding.flProgressTip.visibility = View.GONE
                                        // Past the limit, the seek is clamped to the limit
                                        // position. The toast is decided by reading getPosition
                                        // again after that seek and comparing the same drag offset
                                        // with the full duration.
                                        videoPlayer.myPlayer!!.seekTo((ivy_exo_progress as? IvyTimeBar)?.getLimitAreaPosition() ?: 0L)
                                        if (!videoPlayer.myPlayer!!.isPlaying()) {
                                            videoPlayer.myPlayer!!.play()
                                        }
                                        if (videoPlayer.myPlayer!!.getPosition() + left * perLength < videoPlayer.myPlayer!!.getDuration()) {
                                            Toolkit.toastWithTimeLimit("学习过的内容才可以快进，后面的内容还没有学习哦~", 2000L)
                                        }
                                    }
                                }
                            } else {
                                handleClickScreen()
                            }
                        }
                    }

                    return handled

                }
            })

            // These four views send their clicks to onClick.
            setListeners(binding.llAnnounce, ivy_exo_cue,ivy_exo_translate,binding.ivVideoLock)
            Log.d("EngVideoActivity", "Open Lesson courseId: ${detail.courseId} currentUnitId: ${detail.currentUnitId} lessonId: ${lesson.id} startPosition: $startPosition videoUrl: $videoUrl")
            // The pair's first value is the resume position and the second is the watched time
            // stored so far.
            val progress = EngUtil.getProgress(detail, lesson, videoUrl)
            startPosition = progress.first
            totalBrowserTime = progress.second
            Log.d("EngVideoActivity", "Open Lesson getProgress: $startPosition")
            // Becomes the baseline for onPause's 5-second rule, so an unmoved position is not
            // saved again.
            savedPosition = startPosition
        } else {
            toast("数据错误：视频不存在")
            finish()
        }
    }

    /**
     * The status bar theme for this screen is only the navigation-hiding call, which has no effect
     * outside immersive full screen.
     */
    override fun setStatusBarTheme() {
        this.hideNavigationBar()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.llAnnounce -> {

            }
            // Turning cues off also hides the translate button; turning them on shows it again
            // only for bilingual subtitles. The stored value falls back to true when there is no
            // cue helper.
            R.id.ivy_exo_cue -> {
                if (videoCueHelper?.isCueState == true) {
                    ivy_exo_translate.visibility = View.GONE
                    ivy_exo_cue.setImageResource(R.drawable.cue_close)
                    videoCueHelper?.isCueState = false
                }else{
                    if(TYPE_TRANSLATE == videoSubTitleType){
                        ivy_exo_translate.visibility = View.VISIBLE
                    }else{
                        ivy_exo_translate.visibility = View.GONE
                    }
                    ivy_exo_cue.setImageResource(R.drawable.cue_open)
                    videoCueHelper?.isCueState = true
                }
                SPUtils.getInstance().putBoolean(SPUtils.ENG_VIDEO_CUE, videoCueHelper?.isCueState ?: true)
            }
            // Only flips the translation flag and icon; the button is visible only while cues are
            // on, so this branch is reached in that state.
            R.id.ivy_exo_translate -> {
                if (videoCueHelper?.isTranslationState == true) {
                    ivy_exo_translate.setImageResource(R.drawable.translate_close)
                    videoCueHelper?.isTranslationState = false
                }else{
                    ivy_exo_translate.setImageResource(R.drawable.translate_open)
                    videoCueHelper?.isTranslationState = true
                }
                SPUtils.getInstance().putBoolean(SPUtils.ENG_VIDEO_TRANSLATE, videoCueHelper?.isTranslationState ?: true)
            }
            R.id.ivVideoLock -> {
                handleClickVideoLock()
            }
        }
    }

    /**
     * Only the announcement player is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        announcePlayer.removeListener(this)
        announcePlayer.release()
    }

    /**
     * Immersive mode is applied only in full screen on screens that passed the aspect check. The
     * SDK check guards IMMERSIVE_STICKY, which arrived in KitKat.
     */
    private fun hideNavigationBar() {
        if (!isVideoFullScreen || !isHideNavigation) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * If the lesson has no announce_audio, nothing plays. Otherwise playback starts, and its end
     * is reported through onFinish or onPlayerError for the "eng_video_announce" tag.
     */
    private fun handleAnnounceAudio() {
        lesson.let {
            val announceAudio = it.announce_audio ?: return
            announcePlayer.start(announceAudio)
        }
    }

    /**
     * Runs once the announcement and the wait are both done. It hides the back control, fades the
     * announcement panel out over 500 ms (fillAfter keeps it hidden), disables its clicks and then
     * starts the content on the UI thread.
     */
    private fun handleResult() {
        hideCommonBack()
        mBinding?.let {
            runOnUiThread {
                val animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 500L
                animation.fillAfter = true
                it.llAnnounce.isClickable = false
                it.llAnnounce.startAnimation(animation)
                handleContent()
            }
        }
    }

    /**
     * Sets up the seek limit, the drag scale and the lock state, then starts playback, offering to
     * resume when there is saved progress. It reads the duration, so it relies on the prepare call
     * in initView.
     */
    private fun handleContent() {
        mBinding?.let {
            if (videoUrl.isNotEmpty()) {

                handleTimeBarScrubber()
                handleVideoLock()

                // Finished lessons and lock mode allow seeking through the whole video; otherwise
                // the limit is the furthest point saved for this lesson.
                val maxLimitArea = if (lesson.is_finished == 1 || showVideoLock) {
                    myPlayer.getDuration()
                } else {
                    EngUtil.getMaxLimitArea(detail, lesson)
                }
                it.playerView.setMaxLimitArea(maxLimitArea,myPlayer.getDuration())
                // For a 600000 ms video on a 1200 px screen, 600000 / 1200 gives 500 ms/px. When
                // the duration does not exceed the width, the remainder is used: 1000 ms on 1200
                // px gives 1000, and a duration equal to the width gives 0.
                perLength = if (myPlayer.getDuration() > DeviceUtil.getScreenWidth()) {
                    myPlayer.getDuration() / DeviceUtil.getScreenWidth()
                } else {
                    myPlayer.getDuration() % DeviceUtil.getScreenWidth()
                }

                Log.d("EngVideoActivity", "handleContent startPosition: $startPosition offset: $sOffset")
                if (isGoOutScreen){
                    controlView.outPutScreenImmediately()
                }else{
                    // The resume dialog appears only for more than 5000 ms of saved progress; a
                    // 3000 ms save simply starts from the beginning.
                    if (startPosition > sOffset) {
                        showStartDialog { isYes ->
                            if (isYes) {
                                myPlayer.start(videoUrl, startPosition, subTitleUrl = videoSubtitleUrl)
                                // If no watched time was stored, resuming counts the skipped-over
                                // part as watched, so the 80% check in onFinish can still be met.
                                if(totalBrowserTime == 0L)
                                    totalBrowserTime = savedPosition
                            } else {
                                myPlayer.start(videoUrl, subTitleUrl = videoSubtitleUrl)
                            }
                        }
                    } else {
                        myPlayer.start(videoUrl, subTitleUrl = videoSubtitleUrl)
                    }
                }
            }
        }
    }

    /**
     * A custom scrubber image is used only when the "app_video_progress_bar" preference has a URL.
     * The image is preloaded, and the listener applies it to the time bar.
     */
    private fun handleTimeBarScrubber() {
        var url: String? = SPUtils.getInstance().getString("app_video_progress_bar")
        if (url.isNullOrEmpty()) {
            return
        }
        ImageLoader.with(this).load(url).cancelOSS().addListener(ScrubberRequestListener((controlView.timeBar))).preload()
    }

    /**
     * With the lock feature on, the screen starts locked: the lock icon is selected, the controls
     * are hidden, the bars are moved off screen at once without animation, and the icon slides
     * away after 3 s.
     */
    private fun handleVideoLock() {
        mBinding?.let {
            if (showVideoLock) {
                showView(it.ivVideoLock)
                it.ivVideoLock.isSelected = true
                controlView.visibility = View.GONE
                val translationY = d2p(-100F).toFloat()
                it.titleBarBack.translationY = translationY
                if (shouldShowNextLesson()) {
                    it.EngLayoutNext.root.translationY = translationY
                }
                mHandler.removeCallbacks(lockHideAction)
                mHandler.postDelayed(lockHideAction, showTimeoutMs.toLong())
            } else {
                hideView(it.ivVideoLock)
            }
        }
    }

    /**
     * Tap handler. While locked, a tap only toggles the lock icon in or out. Otherwise it toggles
     * the control bar, the title bar, the next-lesson bar and the lock icon together.
     */
    private fun handleClickScreen() {
        mBinding?.let {

            mHandler.removeCallbacks(lockHideAction)

            if (showVideoLock && it.ivVideoLock.isSelected) {
                // A negative x offset means the icon is currently hidden, so this tap brings it to
                // 0.
                val translationX = if (it.ivVideoLock.translationX < 0) 0f else d2p(-100F).toFloat()
                if (0f == translationX) {
                    // Hiding is scheduled 3350 ms out: the 3000 ms timeout plus the 350 ms
                    // slide-in.
                    mHandler.postDelayed(lockHideAction, showTimeoutMs + translationDuration)
                }
                it.ivVideoLock.animate().translationX(translationX).setDuration(translationDuration).start()
                return
            }

            // Any unlocked tap clears the leftover seek preview, whichever way the controls
            // toggle.
            it.flProgressTip.visibility = View.GONE
            if (!controlView.isVisible) {
                controlView.visibility = View.VISIBLE
                controlView.setShowTimeoutMs(showTimeoutMs)
                it.titleBarBack.animate().translationY(0f).setDuration(translationDuration).start()
                if (shouldShowNextLesson()) {
                    it.EngLayoutNext.root.animate().translationY(0f).setDuration(translationDuration).start()
                }
                if (showVideoLock) {
                    it.ivVideoLock.animate().translationX(0f).setDuration(translationDuration).start()
                }
            } else {

                val translationY = d2p(-100F).toFloat()
                val translationX = d2p(-100F).toFloat()
                it.titleBarBack.animate().translationY(translationY).setDuration(translationDuration).start()
                if (shouldShowNextLesson()) {
                    it.EngLayoutNext.root.animate().translationY(translationY).setDuration(translationDuration).start()
                }
                if (showVideoLock) {
                    it.ivVideoLock.animate().translationX(translationX).setDuration(translationDuration).start()
                }
                controlView.visibility = View.GONE
                hideNavigationBar()
            }
        }
    }

    /**
     * Flips the lock. Locking hides any visible controls and bars. Unlocking cancels the pending
     * icon hide and shows the controls with the 3 s timeout. The icon itself is not moved here.
     */
    private fun handleClickVideoLock() {
        mBinding?.let {
            val selected = !it.ivVideoLock.isSelected
            it.ivVideoLock.isSelected = selected
            if (selected) {
                if (controlView.isVisible) {
                    controlView.visibility = View.GONE
                    val translationY = d2p(-100F).toFloat()
                    it.titleBarBack.animate().translationY(translationY).setDuration(translationDuration).start()
                    if (shouldShowNextLesson()) {
                        it.EngLayoutNext.root.animate().translationY(translationY).setDuration(translationDuration).start()
                    }
                    hideNavigationBar()
                }
            } else {
                mHandler.removeCallbacks(lockHideAction)
                if (!controlView.isVisible) {
                    controlView.visibility = View.VISIBLE
                    controlView.setShowTimeoutMs(showTimeoutMs)
                    it.titleBarBack.animate().translationY(0f).setDuration(translationDuration).start()

                    if (shouldShowNextLesson()) {
                        it.EngLayoutNext.root.animate().translationY(0f).setDuration(translationDuration).start()
                    }
                }
            }
        }
    }

    /**
     * Brings the title bar back into view when the finish animation runs.
     */
    override fun showFinishAnim() {
        mBinding?.titleBarBack?.animate()?.translationY(0f)?.setDuration(translationDuration)?.start()
    }

    /**
     * Runs after the layout is measured, because the player view and subtitle view must exist
     * first. On the first call, the clip and a 2 s wait are started in parallel. Later calls
     * restart the content directly.
     */
    override fun onFirstMeasured() {

        videoPlayer.setPlayerView(mBinding!!.playerView)

        videoCueHelper?.let {
            // The cue helper is given the ExoPlayer and subtitle view only here, after the player
            // view is attached.
            it.initCueHelper(myPlayer.exoPlayer, mBinding!!.playerView.subtitleView)
        }

        if(!hasOpenTip){
            hasOpenTip = true
            // With no announcement, its flag is set right away, so the 2 s wait alone decides when
            // content starts.
            if (lesson.announce_audio?.isNotEmpty() == true) {
                handleAnnounceAudio()
            } else {
                hasEndAnnoAudio = true
            }

            // Guarantees at least two seconds before the content starts, even if the announcement
            // is shorter or missing.
            postDelayed(2000L) {
                hasEndWait = true
                if (hasEndAnnoAudio && hasEndWait) {
                    handleResult()
                }
            }
        } else {
            handleContent()
        }
    }

    override fun onPause() {
        super<EngBaseActivity>.onPause()
        mBinding?.let {
            // The furthest learned point is saved only for unfinished lessons; finished ones
            // always allow the full duration.
            if (lesson.is_finished != 1)
                EngUtil.saveMaxLimitArea(detail, lesson,it.playerView.getMaxLimitArea())
            // Skipped once playback has ended, since onFinish already saved -1 as the position.
            if (myPlayer.exoPlayer.playbackState != Player.STATE_ENDED) {
                val positionMs = myPlayer.getPosition()
                if (positionMs != C.TIME_UNSET && positionMs >= 0) {
                    // Saves only when the position differs from the last save by more than 5000
                    // ms. With savedPosition at 60000, pausing at 63000 saves nothing, while 70000
                    // is saved and becomes the new baseline.
                    if (savedPosition - positionMs > sOffset || savedPosition - positionMs < -sOffset) {
                        EngUtil.saveProgress(detail, lesson, positionMs, videoUrl)
                        savedPosition = positionMs
                    }
                }
            }
        }
    }

    /**
     * Replays from the start: it re-engages the lock if the feature is on, hides every overlay and
     * the controls, and resets browserTime so the next progress step counts from 0.
     */
    override fun onReplay() {
        super.onReplay()
        if (showVideoLock && mBinding?.ivVideoLock?.isSelected == false) {
            mBinding?.ivVideoLock?.isSelected = true
            mBinding?.ivVideoLock
                ?.animate()
                ?.translationX(d2p(-100F).toFloat())
                ?.setDuration(translationDuration)
                ?.start()
        }
        mBinding?.titleBarBack
            ?.animate()
            ?.translationY(d2p(-100F).toFloat())
            ?.setDuration(translationDuration)
            ?.start()
        mBinding?.EngLayoutNext?.root
            ?.animate()
            ?.translationY(d2p(-100F).toFloat())
            ?.setDuration(translationDuration)
            ?.start()
        controlView.visibility = View.GONE
        browserTime = 0L
        myPlayer.start(videoUrl, subTitleUrl = videoSubtitleUrl)
    }

    /**
     * Adds each forward step of up to 1000 ms to the watched total. Going from 10000 to 10030 adds
     * 30, a jump from 10030 to 40000 adds nothing, and a backward seek gives a negative step that
     * is also ignored.
     */
    override fun onProgress(player: MyPlayer, position: Long, buffered: Long, duration: Long) {
        super.onProgress(player, position, buffered, duration)
        val subtraction = position - browserTime
        if (subtraction in 0..1000){
            totalBrowserTime += subtraction
        }
        browserTime = position
    }

    /**
     * Remembers whether the video was playing, then pauses it while the dialog is open.
     */
    override fun onShowLessonDialog(type: Int) {
        super.onShowLessonDialog(type)
        needResume = myPlayer.isPlaying()
        myPlayer.pause()
    }

    /**
     * Resumes only if the dialog paused a playing video and the user did not choose to go to the
     * next lesson.
     */
    override fun onHideLessonDialog(type: Int) {
        super.onHideLessonDialog(type)
        if (!clickNext && needResume) {
            myPlayer.play()
            needResume = false
        }
    }

    /**
     * Play and pause analytics are counted only for the main video, not the announcement clip.
     */
    override fun onPlay(player: MyPlayer) {
        if (player.tag == "eng_video") {
            analyzePlayStart()
        }
    }

    override fun onPause(player: MyPlayer) {
        if (player.tag == "eng_video") {
            analyzePlayPause()
        }
    }

    /**
     * For the video, this finishes the lesson and resets the progress. For the announcement, it
     * closes its half of the start gate.
     */
    override fun onFinish(player: MyPlayer) {
        Log.d("EngVideoActivity", "onFinish tag: ${player.tag}")
        when (player.tag) {
            "eng_video" -> {
                Log.d("EngVideoActivity", "onFinish call saveProgress videoUrl: $videoUrl")
                val isOutScreen = controlView.videoScreenController?.isOnScreen==true
                // A duration of 0 is divided as 1 to avoid division by zero. Watching 480000 of
                // 600000 ms gives 0.8, which meets the threshold.
                val progress = totalBrowserTime / if (videoPlayer.myPlayer.exoPlayer.duration == 0L) 1f else videoPlayer.myPlayer.exoPlayer.duration.toFloat()
                val isOutProgress = progress >= 0.8
                // tooFast is set only for a lesson not finished before and watched less than 80%.
                finishLesson(!isOutScreen, tooFast = (lesson.is_finished != 1 && !isOutProgress))
                // The position is saved as -1 so the next open starts from the beginning. Watched
                // time is cleared at 80% or more, and otherwise kept so later viewings add to it.
                EngUtil.saveProgress(detail, lesson, -1L, videoUrl,if(isOutProgress) 0L else totalBrowserTime)
                startPosition = -1
            }
            "eng_video_announce" -> {
                hasEndAnnoAudio = true
                if (hasEndAnnoAudio && hasEndWait) {
                    handleResult()
                }
            }
        }
    }

    override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
        super.onPlayerError(player, error)
        error?.let {
            when (player.tag) {
                "eng_video_announce" -> {
                    // An announcement error is treated like its end, so a broken clip cannot block
                    // the video from starting.
                    hasEndAnnoAudio = true
                    if (hasEndAnnoAudio && hasEndWait) {
                        handleResult()
                    }
                }
                "eng_video" -> {
                    // The message depends on connectivity: a generic retry hint when online, and a
                    // network hint when offline.
                    if (Toolkit.isConnected()) {
                        toast("视频播放错误，请退出重试!")
                    } else {
                        toast("网络不畅，请检查网络")
                    }
                }
            }
            // After either error, all audio is stopped, the player cache directory is cleared, and
            // the error is logged and reported with the course and lesson ids.
            MyPlayer.stopAllAudio(null)
            FileUtil.cleanDir(GoogleExoPlayer.getCacheDir(0))
            Log.e("PlayerError", "player tag is: ${player.tag} mem_phone: ${ClientN.user()?.user_telephone ?: ""} network_state: ${Toolkit.isConnected()} " +
                "courseId: ${detail.courseId} lessonId: ${lesson.id} error: ${MyPlayer.getExoErrorCause(player,it)}")
            RTBug.postDefinedError(ActivityUtil.topActivity(),166894,"courseId: ${detail.courseId} lessonId: ${lesson.id} error: ${MyPlayer.getExoErrorCause(player,it)}")
        }
    }

    /**
     * The MD5 hash of the video URL, so the same video always gives the same tag.
     */
    override val screenManagerTag: String get() = MD5Utils.md5(videoUrl)

    /**
     * Reports the out-screen state only when the next lesson is also a video and the control view
     * is on screen.
     */
    override fun isOutScreen(): Boolean {
        val nextLesson = detail.getNextLesson()
        if (nextLesson?.content_type == "video"){
            if(controlView.isOnScreen)
                return true
        }
        return false
    }
    override fun interceptExit(): Boolean = true

    /**
     * The subtitle_type value that enables the translate button.
     */
    companion object{
        const val TYPE_TRANSLATE = "bilingual"
    }

    /**
     * Holds the time bar only through a WeakReference, so a pending image load does not keep the
     * bar from being garbage collected.
     */
    private class ScrubberRequestListener(timeBar: TimeBar?) : RequestListener<Drawable> {
        private var timeBarWeakReference: WeakReference<TimeBar?>

        init {
            timeBarWeakReference = WeakReference(timeBar)
        }

        /**
         * Returning false lets Glide handle the failure as usual; the time bar keeps its default
         * scrubber.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }

        /**
         * Sizes the scrubber image to 33x26 dp on phones or to the sp_dp_50 and sp_dp_39
         * dimensions on pads, then gives it to the time bar if that bar is an IvyTimeBar.
         * Returning true tells Glide the resource was handled, so its target is not updated.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return if (resource != null) {
                val intrinsicWidth = if (DeviceUtil.isPad()) ResourceUtil.getPixel(R.dimen.sp_dp_50) else MathUtil.dip2px(33F)
                val intrinsicHeight = if (DeviceUtil.isPad()) ResourceUtil.getPixel(R.dimen.sp_dp_39) else MathUtil.dip2px(26F)
                resource.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                (timeBarWeakReference.get() as? IvyTimeBar)?.setScrubberDrawable(resource)
                true
            } else {
                false
            }
        }
    }
}
