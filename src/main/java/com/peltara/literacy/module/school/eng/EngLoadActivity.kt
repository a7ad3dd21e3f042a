/*
 * Shows a loading screen for an English dubbing lesson and opens the dubbing activity only once
 * several independent conditions are met. Four things run in parallel: a two-second minimum wait,
 * the optional announce audio, the record-permission request and the download of the lesson's
 * video and audio. Each completion sets its own flag and re-checks the others, so whichever
 * finishes last reaches showContent, which also needs the permission and the loaded data. A
 * failure in the data, download, network or permission steps shows a message where there is one
 * and finishes the activity.
 */
package com.peltara.literacy.module.school.eng

import android.annotation.SuppressLint
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import com.example.platformcore.utils.json.GsonHelper
import com.google.android.exoplayer2.ExoPlaybackException
import com.peltara.literacy.R
import com.peltara.literacy.databinding.EngLoadBinding
import com.peltara.literacy.entity.school.eng.EngDubbingBean
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.record.EngDubbingStartActivity
import com.peltara.literacy.network.HttpDownloader

import io.reactivex.Observable

import java.io.File

import kotlin.math.min

class EngLoadActivity : EngBaseActivity<EngLoadBinding>(R.layout.eng_load), MyPlayer.Listener {

    /**
     * Highest progress shown so far, from 0 to 1; onProgress never moves the display backwards.
     */
    private var progressValue = 0f
    private lateinit var announcePlayer: MyPlayer
    /**
     * One of three completion flags: every path that sets a flag checks all three, and showContent
     * is called only when all three are true.
     */
    private var hasEndWait = false
    private var hasEndLoad = false
    private var hasEndAnnoAudio = false
    private var dubbingData: EngDubbingBean? = null
    private var dubbingPermission = false

    override fun initView(binding: EngLoadBinding) {

        binding.tvLessonTitle.text = lesson.title

        announcePlayer = MyPlayer.get(self, "eng_dubbing_announce")
        announcePlayer.tag = "eng_dubbing_announce"
        announcePlayer.addListener(this)

        // 加载动画

        imageLoadAPng(R.drawable.announce_dubbing_gif)
            .into(binding.ivLoadingTip)

        // With no announce audio, that condition counts as met at once.
        if (lesson.announce_audio.isNullOrEmpty()) {
            hasEndAnnoAudio = true
        } else {
            playAnnounceAudio()
        }

        // Minimum time on the loading screen, even if the audio and downloads finish sooner.
        postDelayed(2000L) {
            hasEndWait = true
            if (hasEndAnnoAudio && hasEndWait && hasEndLoad) {
                showContent()
            }
        }

        // Only dubbing content is handled; any other type shows an error toast and closes the
        // screen.
        when (lesson.content_type) {
            "dubbing" -> {
                loadDubbing()
            }

            else -> {
                toast("错误的数据类型：${lesson.content_type}")
                finish()
            }
        }
    }

    override fun onFinish(player: MyPlayer) {
        if (player.tag == "eng_dubbing_announce") {
            hasEndAnnoAudio = true
            if (hasEndAnnoAudio && hasEndWait && hasEndLoad) {
                showContent()
            }
        }
    }

    /**
     * A playback error counts as the end of the announce audio, so a broken audio file doesn't
     * hold up the screen.
     */
    override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
        super.onPlayerError(player, error)
        if (player.tag == "eng_dubbing_announce") {
            hasEndAnnoAudio = true
            if (hasEndAnnoAudio && hasEndWait && hasEndLoad) {
                showContent()
            }
        }
    }

    private fun showContent() {
        // The record permission and the downloaded data are needed on top of the three flags; if
        // either is missing, the later permission callback or download completion calls this
        // again.
        if(!dubbingPermission){
            return
        }
        val dubbing = dubbingData ?: return
        val binding = mBinding ?: return
        // Posted to the main thread because this can be reached from player, download or
        // permission callbacks.
        runOnUiThread {
            val anim = AlphaAnimation(1f, 0f)
            anim.duration = 300
            anim.fillAfter = true
            binding.flAnnounce.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // After the 300 ms fade, this screen closes and the dubbing start screen opens
                // with the lesson data as JSON, with the window transition turned off.
                override fun onAnimationEnd(animation: Animation?) {
                    finish()
                    toEngLesson(EngDubbingStartActivity::class.java, "dubbing" to GsonHelper.toJson(dubbing))
                    overridePendingTransition(0, 0)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    private fun playAnnounceAudio() {
        announcePlayer.start(lesson.announce_audio ?: "")
    }

    override fun onNetworkError(
        type: String?,
        resultCode: String?,
        resultMessage: String?,
        cachedData: String?
    ) {
        super.onNetworkError(type, resultCode, resultMessage, cachedData)
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun onProgress(progress: Float) {
        assertInMainThread()

        // Updates that don't raise the value are ignored, so the percentage only climbs.
        if (progressValue >= progress) {
            return
        }
        // For example, 0.425 becomes 42, because toInt drops the fraction.
        val p = (progress * 100).toInt()
        mBinding?.tvPercent?.text = "精彩课程马上开始（${p}%）"

        // 加动画动态处理
        mBinding?.progressBar?.setProgress(progress, 70)

        progressValue = progress
    }

    /**
     * An empty message skips the toast but still closes the screen; the download failures below
     * pass an empty message.
     */
    override fun onFail(errorMsg: String) {
        if (errorMsg.isNotEmpty()) {
            toast(errorMsg)
        }
        finish()
    }

    private fun loadDubbing() {

        // The permission result sets the flag and shows content if everything else is already
        // done. Loading goes on in parallel either way.
        RTPermission.requestRecord(this) {
            // A non-empty result is treated as granted; an empty one closes the screen with a
            // permission message.
            if (it.isNotEmpty()) {
                dubbingPermission = true
                toDubbing()
            }else {
                onFail("请添加 APP 录音权限")
            }
        }

        // 检测是否有缓存数据
        val cachedDubbing = intent?.getStringExtra("dubbing")
        // Dubbing JSON passed in the intent skips the network request and goes straight to
        // downloading.
        if (!cachedDubbing.isNullOrEmpty()) {
            val data = GsonHelper.parseOrNull(cachedDubbing, EngDubbingBean::class.java)!!
            downloadDubbing(data)
            return
        }

        // Otherwise the lesson data is fetched; a response that won't parse ends the screen with a
        // data error.
        EngUtil.requestData(this, detail, lesson, null, false) {
            val dubbing = GsonHelper.parseOrNull(it, EngDubbingBean::class.java)
                ?: return@requestData onFail("数据错误！")

            downloadDubbing(dubbing)
        }
    }

    private fun downloadDubbing(dubbing: EngDubbingBean) {
        val videoPath = EngUtil.getEngDownloadPath(dubbing.videoUrl)
        val audioPath = EngUtil.getEngDownloadPath(dubbing.audio_url)
        val downloadTask = HttpDownloader.download(dubbing.videoUrl)
            .file(videoPath)
            .attach(self)
            .listener(object : HttpDownloader.Listener {
                override fun onTaskProgress(
                    task: HttpDownloader.Task,
                    offset: Long,
                    total: Long,
                    speed: Long
                ) {
                    // Only the video download drives the bar, capped at 0.99 so that 100% appears
                    // only when both files are done; 300 of 1000 bytes shows 30%.
                    onProgress(min(offset.toFloat() / total, 0.99f))
                }

                override fun onTaskFail(task: HttpDownloader.Task, msg: String, error: Exception?) {
                    super.onTaskFail(task, msg, error)
                    onFail("")
                }

                override fun onTaskSuccess(task: HttpDownloader.Task, file: File) {
                    onProgress(0.99f)
                    // Video info is read from the downloaded file onto the same object that is
                    // later stored as dubbingData.
                    dubbing.decodeVideoInfo(file)
                }
            })
            .observable()

        val audioTask = HttpDownloader.download(dubbing.audio_url)
            .file(audioPath)
            .attach(self)
            .listener(object : HttpDownloader.Listener {
                override fun onTaskFail(task: HttpDownloader.Task, msg: String, error: Exception?) {
                    super.onTaskFail(task, msg, error)
                    onFail("")
                }
            })
            .observable()

        // The zip emits once both downloads have each produced a result; only then does loading
        // count as done and the data becomes available to showContent.
        Observable.zip(downloadTask, audioTask) { _, _ ->
            true
        }.subscribe {
            onProgress(1f)
            dubbingData = dubbing
            hasEndLoad = true
            toDubbing()
        }
    }

    /**
     * Shared re-check used by the download and permission paths.
     */
    private fun toDubbing() {
        if (hasEndAnnoAudio && hasEndWait && hasEndLoad) {
            showContent()
        }
    }

    override fun interceptExit(): Boolean {
        return true
    }

}
