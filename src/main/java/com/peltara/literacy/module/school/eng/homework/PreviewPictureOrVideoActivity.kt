/*
 * Shows a full-screen pager of pictures and videos passed in as a JSON list, with a
 * "current/total" counter. launch puts the serialized list and a start index into extras, and
 * initView reads them back, installs the adapter, jumps to the index and registers the page
 * callbacks. The adapter builds a zoomable PhotoView for type 0, a player layout for type 1 and an
 * empty View for any other type, recording each PlayerView by position in weakHashMap.
 * prepareVideo binds the shared MyVideoPlayer to a position's PlayerView and starts its path. It
 * is called on page selection and when the current page's view is created.
 */
package com.peltara.literacy.module.school.eng.homework

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.media.entity.MediaBean
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.ui.PlayerView
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityPreviewPictureOrVideoBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.module.video.controller.MyVideoPlayer
import java.util.WeakHashMap

class PreviewPictureOrVideoActivity : BA<ActivityPreviewPictureOrVideoBinding>(R.layout.activity_preview_picture_or_video) {

    /**
     * Assigned in initView. setTextIndicator checks isInitialized before reading it, so calls made
     * before assignment leave the counter unchanged.
     */
    private lateinit var listPicture: List<MediaBean>

    private var myVideoPlayer: MyVideoPlayer? = null
    /**
     * Maps page position to the PlayerView built for it. prepareVideo looks positions up here, and
     * a position's entry is overwritten each time its page is instantiated again.
     */
    private var weakHashMap = WeakHashMap<Int, PlayerView>()

    companion object {
        const val KEY_PREVIEW_PICTURE_PLAYER = "preview_picture"

        /**
         * 启动此界面
         * @param jumpPos Int 跳转页面position
         */
        fun launch(activity: Activity?, listMedia: List<MediaBean>, jumpPos: Int = 0) {
            // The extra keys "picture" and "jumpPos" must match the ones initView reads.
            PageLauncher.start(
                activity,
                PreviewPictureOrVideoActivity::class.java,
                "picture" to GsonHelper.toJson(listMedia),
                "jumpPos" to jumpPos
            )
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView(binding: ActivityPreviewPictureOrVideoBinding) {
        val pictureJson = intent.getStringExtra("picture")
        // The !! throws if parsing yields null, for example when the extra is missing.
        listPicture = GsonHelper.parseList(pictureJson, MediaBean::class.java)!!
        val jumpPos = intent.getIntExtra("jumpPos", 0)

        // Shared player obtained under KEY_PREVIEW_PICTURE_PLAYER and reused for every video page.
        myVideoPlayer = MyVideoPlayer.get(this, KEY_PREVIEW_PICTURE_PLAYER)

        binding.vpPicture.adapter = PreviewPictureAdapter(listPicture)
        binding.vpPicture.currentItem = jumpPos
        setTextIndicator(jumpPos)
        // The listener is added after currentItem is set, so the starting page gets no
        // onPageSelected call from it. instantiateItem covers that page instead.
        binding.vpPicture.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (positionOffset > 0) { // 向左滑动
                    // The counter switches once the next page is more than half in view. For
                    // example, position 2 with offset 0.7 shows page 4.
                    if (positionOffset > 0.5) {
                        //检索第二个
                        setTextIndicator(position + 1)
                    } else {
                        //检索第一个
                        setTextIndicator(position)
                    }
                } else { // 向右滑动
                    if (-positionOffset > 0.5) {
                        //检索前一个
                        setTextIndicator(position - 1)
                    } else {
                        //检索第二个
                        setTextIndicator(position)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                //检索选中位置
                setTextIndicator(position)

                //暂停上一个正在播放的视频，再准备选中项的视频
                if (myVideoPlayer?.myPlayer?.isPlaying() == true) {
                    // Pauses by clicking the pause button in the previous PlayerView's controller,
                    // so the controller's own pause handling runs.
                    myVideoPlayer?.previousPlayerView?.findViewById<com.google.android.exoplayer2.ui.PlayerControlView>(
                        R.id.exo_controller)?.findViewById<ImageView>(R.id.exo_pause)?.performClick()
                }
                // For a non-video page this does nothing, which leaves the paused video stopped.
                prepareVideo(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.ivPictureClose.setOnClickListener {
            exitActivity()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTextIndicator(pos: Int) {
        if (::listPicture.isInitialized) {
            // pos is 0-based and shown 1-based: pos 0 of 5 items reads "1/5".
            mBinding?.tvPicture?.text = "${pos + 1}/${listPicture.size}"
        }
    }

    /**
     * Only type 1 (video) plays. If that position's view has not been instantiated yet, nothing
     * happens here and instantiateItem starts it later.
     */
    private fun prepareVideo(position: Int) {
        val mediaBean = listPicture[position]
        if (mediaBean.type == 1) {
            val playerView = weakHashMap[position]
            if (playerView != null) {
                myVideoPlayer?.setPlayerView(playerView)
                val myPlayer = myVideoPlayer?.myPlayer
                myPlayer?.start(mediaBean.path)
            }
        }
    }


    inner class PreviewPictureAdapter(private val listPicture: List<MediaBean>) : PagerAdapter() {
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun getCount(): Int {
            return if (listPicture.isNotEmpty()) listPicture.size else 0
        }

        override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
            val mediaBean = listPicture[position]
            when (mediaBean.type) {
                0 -> {
                    val photoView = PhotoView(this@PreviewPictureOrVideoActivity)
                    // Allows pinch zoom up to eight times the fitted size.
                    photoView.maximumScale = 8F
                    viewGroup.addView(photoView)
                    imageLoad(mediaBean.path).sizeOriginal().into(photoView)
                    return photoView
                }
                1 -> {
                    val rlPicturePlayer = LayoutInflater.from(this@PreviewPictureOrVideoActivity)
                        .inflate(R.layout.layout_preview_picture_player, viewGroup, false)
                    val playerView = rlPicturePlayer.findViewById<PlayerView>(R.id.playerView)
                    val controlView =
                        playerView.findViewById<com.google.android.exoplayer2.ui.PlayerControlView>(R.id.exo_controller)
                    val openFullScreen =
                        controlView.findViewById<ImageView>(R.id.ivy_exo_landscape_open_full_screen)
                    val closeFullScreen =
                        controlView.findViewById<ImageView>(R.id.ivy_exo_landscape_close_full_screen)
                    // The two buttons toggle between ZOOM, which fills and crops, and FIT, which
                    // letterboxes, and each button hides itself and shows the other.
                    openFullScreen.setOnClickListener {
                        openFullScreen.visibility = View.GONE
                        closeFullScreen.visibility = View.VISIBLE
                        playerView.resizeMode = com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    }
                    closeFullScreen.setOnClickListener {
                        openFullScreen.visibility = View.VISIBLE
                        closeFullScreen.visibility = View.GONE
                        playerView.resizeMode = com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
                    }
                    weakHashMap[position] = playerView
                    // Starts playback when the current page's view is created, covering the first
                    // page, which gets no selection callback.
                    if (position == mBinding?.vpPicture?.currentItem) {
                        prepareVideo(position)
                    }
                    viewGroup.addView(rlPicturePlayer)
                    return rlPicturePlayer
                }
                else -> {
                    // Placeholder so that every position still returns an added view. Note that it
                    // is never added to viewGroup.
                    val view = View(this@PreviewPictureOrVideoActivity)
                    return view
                }
            }
        }

        override fun destroyItem(viewGroup: ViewGroup, position: Int, any: Any) {
            // Removes the page view. The weakHashMap entry for the position is left in place.
            viewGroup.removeView(any as View)
        }
    }


    override fun onDestroy() {
        // Listeners are removed before super.onDestroy so page callbacks no longer reach
        // prepareVideo or the binding.
        mBinding?.vpPicture?.clearOnPageChangeListeners()
        super.onDestroy()
    }
}
