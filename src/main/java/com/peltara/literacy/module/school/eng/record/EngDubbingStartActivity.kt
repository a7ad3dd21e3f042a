/*
 * Shows the intro screen for an English dubbing exercise: it plays the lesson video and offers to
 * view the learner's earlier work or start a new dubbing. initView reads the dubbing bean, sets up
 * the shared player, cover and buttons, and prepares the local video file; onFirstMeasured then
 * attaches the player view and starts playback. Clicks go through processClick, either downloading
 * the course background before opening the works screen or running exit animations before handing
 * the same bean on to the recording screen.
 */
package com.peltara.literacy.module.school.eng.record

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.storage.RTStorage
import com.google.android.exoplayer2.ui.PlayerControlView
import com.peltara.literacy.R
import com.peltara.literacy.databinding.EngDubbingStartBinding
import com.peltara.literacy.entity.school.eng.EngDubbingBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.EngBaseActivity
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.module.video.MyPlayerControlView
import com.peltara.literacy.module.video.controller.IVideoControlCallback
import com.peltara.literacy.module.video.controller.MyVideoPlayer
import com.peltara.literacy.module.video.controller.SimpleVideoImpl
import com.peltara.literacy.network.Http
import com.peltara.literacy.network.HttpDownloader
import com.peltara.literacy.utils.image.ImageLoader

import android.widget.ImageView

import java.io.File

class EngDubbingStartActivity : EngBaseActivity<EngDubbingStartBinding>(R.layout.eng_dubbing_start), MyPlayer.Listener {

    private var adjusted = false

    //声明变量
    private lateinit var dubbingBean: EngDubbingBean

    private lateinit var myVideoPlayer: MyVideoPlayer
    /**
     * Local download path for the bean's video; the same value is used for the cover video,
     * prepare() and start().
     */
    private var localUrl = ""

    override fun initView(binding: EngDubbingStartBinding) {
        // The bean is read under the key "dubbing", the same key toNewDubbing uses when it passes
        // the bean on.
        dubbingBean = getGsonObject("dubbing", EngDubbingBean::class.java) as EngDubbingBean
        localUrl = EngUtil.getEngDownloadPath(dubbingBean.videoUrl)

        binding.apply {
            // Deferred with post so the mask's layout params exist; height comes from half the
            // screen height and width from the screen width plus the notch pixels, both through
            // dip2px.
            vCoverBottomMask.post {
                //获取屏幕高度
                val it = vCoverBottomMask.layoutParams
                it.height = MathUtil.dip2px(DeviceUtil.getScreenHeight() / 2f)
                //获取屏幕宽度
                it.width = MathUtil.dip2px(DeviceUtil.getScreenWidth()) + DeviceUtil.getNotchPixels()
                runOnUiThread {
                    vCoverBottomMask.layoutParams = it
                    vCoverBottomMask.visibility = View.VISIBLE
                }
            }

            myVideoPlayer =  MyVideoPlayer.get(self,"english_dubbing")
            myVideoPlayer.myPlayer.addListener(this@EngDubbingStartActivity)
            // When videoInfo is null the cover reports a size of 0 by 0.
            val video = SimpleVideoImpl(localUrl)
                .cover(dubbingBean.cover)
                .width(dubbingBean.videoInfo?.width ?: 0)
                .height(dubbingBean.videoInfo?.height ?: 0)
            playerView.setVideo(video)
            // The double-bang assumes playerView already has a control view attached.
            MyPlayerControlView.get(playerView)!!.apply {
                setCallback(object : IVideoControlCallback {
                    override fun displayCover(
                        view: PlayerControlView,
                        image: ImageView,
                        cover: String
                    ) {
                        ImageLoader.with(view).load(cover).cancelOSS().replace(0)
                            .into(image)
                    }
                })
            }

            btn1.setOnClickListener(this@EngDubbingStartActivity)
            btn2.setOnClickListener(this@EngDubbingStartActivity)
            // Finished work shows both buttons ("my works" and "redub"); otherwise only btn2 is
            // shown, labelled "start dubbing".
            if (dubbingBean.isFinished) {
                tvButton1.text = "我的作品"
                tvButton2.text = "重新配音"
                btn1.visibility = View.VISIBLE
                btn2.visibility = View.VISIBLE
            } else {
                tvButton2.text = "开始配音"
                btn1.visibility = View.GONE
                btn2.visibility = View.VISIBLE
            }

            //先检查状态
            if (!EngUtil.isDubbingReady(dubbingBean)) {
                toast("状态错误！")
                finish()
                return
            }
            myVideoPlayer.myPlayer.prepare(localUrl)
        }
    }

    /**
     * Runs after initView, so myVideoPlayer and localUrl are already set.
     */
    override fun onFirstMeasured() {
        mBinding!!.run {
            myVideoPlayer.setPlayerView(playerView)
            dubbingBean.videoInfo?.run {
                // The ratio is adjusted only when both dimensions are positive; a bean without a
                // usable size leaves that to onVideoSizeChanged.
                if (width > 0 && height > 0) {
                    adjustVideoRatio(width, height, card)
                }
            }
            card.visibility = View.VISIBLE
            myVideoPlayer.start(localUrl)
        }
    }

    override fun processClick(v: View?) {
        // The base handler runs first; after it, only btn1 and btn2 are matched by identity
        // against the current binding.
        super.processClick(v)
        if (v == null) return
        when {
            v == mBinding?.btn1 -> {
                toMyDubbing()
            }
            v == mBinding?.btn2 -> {
                toNewDubbing()
            }
        }
    }

    private fun toMyDubbing() {
        // The course background is saved under the image storage path named after its URL. The
        // works screen opens only after this download succeeds, and a failure shows a network
        // toast.
        Http.download2(detail.courseBgpic).file(RTStorage.getPath2(FileType.IMAGE, RTStorage.getName(detail.courseBgpic))).start(object : HttpDownloader.Listener {
            override fun onTaskFail(task: HttpDownloader.Task, msg: String, error: Exception?) {
                super.onTaskFail(task, msg, error)
                toast("网络异常，请稍后重试")
            }

            override fun onTaskSuccess(task: HttpDownloader.Task, file: File) {
                // A null operate_type is passed as an empty string.
                EngDubbingWorkActivity.start(self, lesson.content_id, detail.courseBgpic, detail.courseId, detail.currentUnitId, detail.contentType, operateType = detail.operate_type ?: "")
            }

        })
    }

    private fun toNewDubbing() {
        (mBinding ?: return).run {
            // The player is released before the animations start, so the video stops while the
            // screen collapses.
            myVideoPlayer.myPlayer.release()
            // Shrinks the card to nothing around its centre over 300 ms; fillAfter keeps it
            // collapsed until finish.
            val cardAnimation = ScaleAnimation(
                1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 300L
                fillAfter = true
                repeatCount = 0
            }
            // Scales only the height down to 60 percent with the pivot at the bottom, so the mask
            // keeps its bottom edge fixed.
            val maskAnimation = ScaleAnimation(
                1f, 1f, 1f, 0.6f,
                    Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f).apply {
                duration = 300L
                fillAfter = true
                repeatCount = 0
            }
            // A single fade instance is shared by both buttons, so they fade in step.
            val buttonAnimation = AlphaAnimation(1f, 0f).apply {
                duration = 300L
                fillAfter = true
            }
            card.startAnimation(cardAnimation)
            vCoverBottomMask.startAnimation(maskAnimation)
            btn1.startAnimation(buttonAnimation)
            btn2.startAnimation(buttonAnimation)
            cardAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {}

                // Only the card animation's end moves on: the bean is serialized again under
                // "dubbing" for EngDubbingActivity, and overridePendingTransition(0, 0) turns off
                // the window transition.
                override fun onAnimationEnd(p0: Animation?) {
                    finish()
                    toEngLesson(EngDubbingActivity::class.java, "dubbing" to GsonHelper.toJson(dubbingBean))
                    overridePendingTransition(0, 0)
                }

                override fun onAnimationRepeat(p0: Animation?) {}

            })
        }
    }

    /**
     * Returns true to the base class's exit hook for every exit.
     */
    override fun interceptExit(): Boolean {
        return true
    }

    /**
     * Forwards the player's reported video size to adjustVideoRatio for the card, the same call
     * onFirstMeasured makes from the bean's size.
     */
    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        mBinding?.apply {
            card?.run {
                adjustVideoRatio(width, height, this)
            }
        }
    }

    private fun adjustVideoRatio(width: Int, height: Int, card: View) {
    }

    override fun onRenderedFirstFrame() {
    }
}
