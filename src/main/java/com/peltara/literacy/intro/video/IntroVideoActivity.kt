/*
 * Shows a product-concept page with a video on top and rich HTML text below, inside a scroll view,
 * filled by two chained HTTP requests. One player view, mpvIntro, is moved between three
 * containers: cvIntro (normal), flFullScreenContent (full screen) and cvSmallVideo (floating
 * window). showVideoViewType records the current container. Scrolling past the video area floats
 * the player into the small window, unless the user closed that window. onStop reports browsing
 * time and playback position.
 */
package com.peltara.literacy.intro.video

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.widget.NestedScrollView
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityIntroVideoBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.intro.entry.IntroVideoBean
import com.peltara.literacy.module.video.MyPlayerControlView
import com.peltara.literacy.module.video.controller.IVideo
import com.peltara.literacy.module.video.controller.IVideoControlCallback
import com.peltara.literacy.module.video.controller.MyVideoPlayer
import com.peltara.literacy.objects.wrapper.LoadingPage
import com.peltara.literacy.product.loadHtmlFit
import io.reactivex.Observable

class IntroVideoActivity : BA<ActivityIntroVideoBinding>(R.layout.activity_intro_video) {

    private lateinit var introVideoPlayer: MyVideoPlayer
    private lateinit var controlView: MyPlayerControlView

    /**
     * Set at the end of initView and subtracted in analyzeData, so browsing time counts from view
     * setup.
     */
    private var startIntroVideoBrowsingTime: Long = 0
    /**
     * Read only by getVideoViewState, to choose the pause analytics label.
     */
    private var showVideoViewType = TYPE_NORMAL
    /**
     * Cleared when the user closes the small window, so scrolling down does not reopen it; set
     * back to true once the scroll returns above the video area.
     */
    private var isShowSmallVideo = true
    /**
     * Stays empty until requestData delivers a video URL; while it is empty, scrolling never moves
     * the player.
     */
    private var videoUrl = ""

    override fun initView(binding: ActivityIntroVideoBinding) {
        super.initView(binding)
        RTAnalyze2.onDisplay("产品理念")
        //非全面屏（或API 28及以下的VIVO）且不是平板时，内容区左右留白
        if ((!DeviceUtil.isAllScreenDevice(this) || (DeviceUtil.getBrand() == "VIVO" && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P))
                && !DeviceUtil.isPad()) {
            // Adds 99dp of padding on each side of the content.
            val padding = dip2px(99f)
            binding.llContent.setPadding(padding, 0, padding, 0)
        }

        (binding.mpvIntro.exoBufferingLoading)?.let {
            imageLoadAPng(R.drawable.video_buffer_loading).into(it)
        }

        // The !! throws if mpvIntro has no attached control view.
        controlView = MyPlayerControlView.get(binding.mpvIntro)!!
        controlView.setCallback(object : IVideoControlCallback {
            override fun onClickBack(context: Context?) {
                closeFullScreen()
            }

            override fun onClickLandscapeCloseFullScreen() {
                closeFullScreen()
            }

            override fun onClickLandscapeOpenFullScreen() {
                openFullScreen()
            }

            override fun onPauseClick() {
                RTAnalyze2.onClick("产品理念", getVideoViewState())
            }
        })

        // Stays 0 until the posted block runs after layout, then holds the video area's height,
        // which is the scroll threshold for the small window.
        var maxScrollViewHeight = 0
        binding.rlIntro.post {
            maxScrollViewHeight = binding.rlIntro.height
            // A video area with zero height falls back to the screen height.
            if (maxScrollViewHeight == 0) maxScrollViewHeight = resources.displayMetrics.heightPixels
        }
        // The back-to-top button appears after two screen heights of scrolling; on a 2000px
        // screen, that is beyond scrollY 4000.
        val maxHeight = resources.displayMetrics.heightPixels * 2
        binding.svContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (videoUrl.isNotEmpty()) {
                if (scrollY > maxScrollViewHeight) {
                    // openSmallVideo returns early when the window is already showing, so repeated
                    // scroll events do not re-add the player.
                    if (isShowSmallVideo) openSmallVideo()
                } else {
                    isShowSmallVideo = true
                    closeSmallVideo()
                }
            }
            if (scrollY > maxHeight) {
                showView(binding.flBackTop)
            } else {
                hideView(binding.flBackTop)
            }
        })

        setListeners(binding.ivBack, binding.flBackTop, binding.ivSmallVideoClose)

        introVideoPlayer = MyVideoPlayer.get(this, INTRO_VIDEO_PLAYER)
        introVideoPlayer.setPlayerView(binding.mpvIntro)

        startIntroVideoBrowsingTime = System.currentTimeMillis()
    }

    override fun isFullScreen() = true

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            // Calls super directly, so the back icon exits even in full screen and skips the
            // override below.
            R.id.ivBack -> super.exitActivity()
            R.id.flBackTop -> mBinding?.svContent?.fullScroll(View.FOCUS_UP)//滚动到上方
            R.id.ivSmallVideoClose -> {
                RTAnalyze2.onClick("产品理念", "视频小窗关闭")
                isShowSmallVideo = false
                // The player is paused before it returns to the inline container, so closing the
                // window also stops playback.
                introVideoPlayer.myPlayer.pause()
                closeSmallVideo()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        analyzeData()
    }

    /**
     * The second request uses table_name, field and table_row_id from the first response; the Pair
     * that reaches subscribe holds the HTML text first and the bean second.
     */
    override fun requestData() {
        httpGet("api/m-course/literacy/concept")
                .addLoading(LoadingPage())
                .result(IntroVideoBean::class.java)
                .flatMap {
                    httpGet("api/goods/shop/common/getRichText")
                            .form("table_name", it.table_name)
                            .form("field", it.field)
                            .form("table_row_id", it.table_row_id)
                            .addLoading(LoadingPage())
                            .result()
                            .flatMap { json ->
                                Observable.just(Pair(json.optString("text"), it))
                            }
                }
                .subscribe { triple ->
                    if (triple.first.isNotEmpty()) mBinding?.wvDetail?.let { it.loadHtmlFit(triple.first) }
                    videoUrl = triple.second.video_url
                    if (videoUrl.isNotEmpty()) {
                        controlView.setVideo(object : IVideo {
                            override fun getCover(): String {
                                return triple.second.cover_url
                            }

                            override fun getUrl(): String {
                                return triple.second.video_url
                            }
                        })
                        introVideoPlayer.start(triple.second.video_url)
                    } else {
                        // Without a video, the whole video area is hidden.
                        hideView(mBinding?.rlIntro)
                    }
                }
    }

    override fun exitActivity() {
        // Full screen is detected by flFullScreenContent having children, so a back press first
        // leaves full screen.
        if ((mBinding?.flFullScreenContent?.childCount
                ?: 0) > 0) closeFullScreen() else super.exitActivity()
    }

    private fun closeFullScreen() {
        showVideoViewType = TYPE_NORMAL
        mBinding?.let {
            controlView.setLayoutIds(0, R.layout.intro_video_control_landscape, true)
            // The view is removed before it is added, because an Android view can have only one
            // parent; addView on a view that has a parent throws IllegalStateException.
            it.flFullScreenContent.removeView(it.mpvIntro)
            it.cvIntro.addView(it.mpvIntro)
            hideViews(it.flFullScreenContent)
        }
    }

    private fun openFullScreen() {
        showVideoViewType = TYPE_FULL_SCREEN
        mBinding?.let {
            controlView.setLayoutIds(0, R.layout.intro_video_full_screen_control_landscape, true)
            it.cvIntro.removeView(it.mpvIntro)
            it.flFullScreenContent.addView(it.mpvIntro)
            showView(it.flFullScreenContent)
        }
    }

    private fun openSmallVideo() {
        showVideoViewType = TYPE_SMALL
        mBinding?.let {
            // This guard, and the one in closeSmallVideo, keep the calls idempotent under
            // continuous scroll events.
            if (it.cvSmallVideo.visibility != View.GONE) return
            controlView.setLayoutIds(0, R.layout.intro_video_small_control_landscape, true)
            it.cvIntro.removeView(it.mpvIntro)
            // Index 0 draws the player beneath the other children of cvSmallVideo, such as the
            // close button.
            it.cvSmallVideo.addView(it.mpvIntro, 0)
            showViews(it.cvSmallVideo)
        }
    }

    private fun closeSmallVideo() {
        // The type is reset before the visibility check, so it becomes TYPE_NORMAL even when the
        // method returns early.
        showVideoViewType = TYPE_NORMAL
        mBinding?.let {
            if (it.cvSmallVideo.visibility != View.VISIBLE) return
            controlView.setLayoutIds(0, R.layout.intro_video_control_landscape, true)
            it.cvSmallVideo.removeView(it.mpvIntro)
            it.cvIntro.addView(it.mpvIntro)
            hideViews(it.cvSmallVideo)
        }
    }

    private fun analyzeData() {
        //产品理念主页浏览时长，用户进入主页后停留的时长
        var time = (System.currentTimeMillis() - startIntroVideoBrowsingTime) / 1000
        RTAnalyze2.onEvent("Duration_ProductConcept_Browsingtime", "", RTAnalyze2.userType, time.toString())

        //产品理念主页视频播放时长，用户播放视频的时长
        time = introVideoPlayer.myPlayer.getPosition() / 1000
        RTAnalyze2.onEvent("Duration_ProductConcept_VideoPlayTime", "", RTAnalyze2.userType, time.toString(), videoUrl)
    }

    private fun getVideoViewState(): String {
        return when (showVideoViewType) {
            TYPE_SMALL -> "视频小窗暂停"
            TYPE_FULL_SCREEN -> "视频全屏暂停"
            else -> "暂停播放"
        }
    }

    companion object {
        /**
         * The key passed to MyVideoPlayer.get for this page's player.
         */
        const val INTRO_VIDEO_PLAYER = "intro_video_player"
        const val TYPE_NORMAL = 1
        const val TYPE_FULL_SCREEN = 2
        /**
         * Selects the "small window pause" label in getVideoViewState.
         */
        const val TYPE_SMALL = 0
        fun launch(a: Activity?) {
            PageLauncher.start(a, IntroVideoActivity::class.java)
        }
    }
}
