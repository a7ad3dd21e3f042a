/*
 * Runs the loading screen in front of an interactive lesson. It shows a cover picture, plays an
 * optional announcement, downloads the lesson's packages and then hands control to a game launched
 * through IvyGame. Three flags gate that launch: hasEndLoad, hasEndWait and hasPlayAudio. Every
 * path that sets one of them rechecks all three, so whichever of the download, the two-second
 * timer or the announcement finishes last calls showContent. Downloads report through onProgress,
 * which drives the percent text and the bar and hands over to a timed animation once the files are
 * in. Once the game runs, it calls back into onEvent and onLogEvent with the codes in the
 * companion object to finish lessons, move on or record analytics.
 */
package com.peltara.literacy.module.school.eng

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.logcat.LogUtil
import com.example.platformcore.utils.storage.RTStorage
import com.google.android.exoplayer2.ExoPlaybackException
import com.peltara.literacy.R
import com.peltara.literacy.databinding.EngInteractionBinding
import com.peltara.literacy.entity.cocos.GameUpdateInfoBean
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.network.HttpDownloader
import com.peltara.literacy.weex.bridge.WeexUtil
import com.liulishuo.okdownload.core.cause.EndCause
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import java.io.File
import java.util.HashMap
import kotlin.math.min
import org.cocos2dx.ivy.Game
import org.cocos2dx.ivy.GameActivity
import org.cocos2dx.ivy.IvyGame
import org.cocos2dx.ivy.IvyGameListener
import com.example.platformcore.app.AppConfig
import com.example.platformcore.utils.sharedPreference.SPUtils

/**
 * Acts as the game's IvyGameListener and as the listener of its own announcement player, so game
 * events and audio completion both arrive here.
 */
class EngInteractionActivity : EngBaseActivity<EngInteractionBinding>(R.layout.eng_interaction),
    IvyGameListener, MyPlayer.Listener {

    /**
     * String codes the game passes as the type argument of onEvent and onLogEvent; both methods
     * compare them with when, so they must match what the game sends exactly.
     */
    companion object {
        private const val TAG = "EngInteractionActivity"
        const val INTERACTION_FINISH = "complete"
        const val INTERACTION_FINISH_UNIT = "checkAndFinishUnit"
        const val INTERACTION_REPORT = "report"
        const val INTERACTION_TO_NEXT = "next"
        const val INTERACTON_DESTROY = "destroy"
        const val INTERACTION_CLICK_NEXT = "click_next"
        const val INTERACTION_CLICK_BACK = "click_back"
        const val INTERACTION_CLICK_SKIP = "click_skip"
        const val INTERACTION_REPLAY = "click_replay"
        const val INTERACTION_START = "on_start"
        const val INTERACTION_PAUSE = "on_pause"
        const val INTERACTION_CLICK_TURN_ON_AUTO_RECORD = "turn_on_auto_record"
        const val INTERACTION_CLICK_TURN_OFF_AUTO_RECORD = "turn_off_auto_record"
    }

    /**
     * Last value shown on the progress bar, from 0 to 1; onProgress uses it to drop values that
     * would move the bar backwards.
     */
    private var progressValue = 0f
    /**
     * Takes over once downloads report 0.6, creeping from 61% to 99% over 7.6 seconds so the bar
     * keeps moving until the game launches.
     */
    private val progressValueAnimation =
        ValueAnimator.ofFloat(0.61f, 0.99f).apply {
            duration = 7600L
        }

    /**
     * hasEndLoad, hasEndWait and hasPlayAudio are the three gates for showContent; each starts
     * false and is only ever set to true.
     */
    private var hasEndLoad = false
    private var hasEndWait = false
    private var hasPlayAudio = false
    /**
     * True between onResume and onPause; showContent only launches the game while this is true.
     */
    private var isActive = false
    /**
     * Set by showContent to record whether the game was launched; onResume retries the launch
     * while it is false.
     */
    var isLunch = false
    /**
     * hasDownloaded is set when the download observable emits and hasUnzipped when the unzip
     * callback reports success; endLoad needs both when a hot update is required.
     */
    private var hasDownloaded = false
    private var hasUnzipped = false

    /**
     * Package and video details parsed from the intent extra; loadResource does nothing while it
     * is null.
     */
    internal var mBean: GameUpdateInfoBean? = null
    private lateinit var announcePlayer: MyPlayer

    /**
     * Sets up the screen, then starts three independent tasks whose completion order is not fixed:
     * the announcement, the minimum wait and the downloads.
     */
    override fun initView(binding: EngInteractionBinding) {
        binding.tvLessonTitle.text = lesson.title
        // A missing extra is parsed as an empty JSON object rather than skipped.
        mBean = GsonHelper.parseObject(intent.getStringExtra("interaction_video") ?: "{}",
            GameUpdateInfoBean::class.java)

        // The tag set here is what onFinish and onPlayerError match on to tell this player's
        // callbacks apart.
        announcePlayer = MyPlayer.get(self, "eng_interaction_announce")
        announcePlayer.tag = "eng_interaction_announce"
        announcePlayer.addListener(this)
        isInteraction = true

        // 设置封面
        when (lesson.content_type) {
            "interaction_video" -> {
                binding.ivPic.setImageResource(R.drawable.announce_interaction_cover)
            }
            "native_game" -> {
                binding.ivPic.setImageResource(R.drawable.announce_game_cover)
            }
            "action_book" -> {
                binding.ivPic.setImageResource(R.drawable.announce_action_bok)
            }
            else -> {
                binding.ivPic.setImageResource(R.drawable.announce_interaction_cover)
            }
        }
        binding.ivPic.visibility = View.VISIBLE

        // 播放广播
        val audio = lesson.announce_audio
        // Without an announcement the audio gate opens at once, so only the wait and the download
        // remain.
        if (audio.isNullOrEmpty()) {
            hasPlayAudio = true
        } else {
            playAnnounceAudio()
        }


        // 至少等待2秒再展示内容
        postDelayed(2000L) {
            hasEndWait = true
            if (hasEndLoad && hasEndWait && hasPlayAudio) {
                showContent()
            }
        }

        // 请求网络资源
        loadResource()
    }

    /**
     * Coming back to the front can complete a launch that showContent skipped because the activity
     * was paused at the time.
     */
    override fun onResume() {
        super.onResume()
        isActive = true
        // GameActivity is relaunched on every resume unless its isMoveToBackForce flag is set.
        if (!GameActivity.isMoveToBackForce) {
            GameActivity.launch()
        }
        // isLunch is false if showContent found the activity inactive or has not run yet; with all
        // gates open the launch is retried here.
        if (!isLunch && hasEndLoad && hasEndWait && hasPlayAudio) {
            showContent()
        }
    }

    override fun onPause() {
        // The qualified super call picks EngBaseActivity's onPause explicitly among the
        // supertypes.
        super<EngBaseActivity>.onPause()
        isActive = false
    }

    /**
     * handle events sent by the game
     */
    override fun onEvent(type: String, value: String?): String {
        LogUtil.dRelease(EngInteractionActivity::class.java, "方法名：onEvent,type:$type,value:$value")
        when (type) {
            // Marks the lesson finished locally and notifies the Weex side; the finish is recorded
            // through onLogEvent.
            EngInteractionActivity.INTERACTION_FINISH -> {
                lesson.is_finished = 1
                WeexUtil.sendWXEvent("IvyEnglishFinishLesson")
                return ""
            }
            EngInteractionActivity.INTERACTION_REPORT -> {
                // The value is added as a report only when there is no next lesson or the next one
                // is not of type report; in both cases learning stops and the next lesson opens.
                val nextLesson = detail.getNextLesson()
                if (nextLesson == null || nextLesson.content_type != "report") {
                    detail.addReport(value ?: "")
                }
                isLearning = false
                toNextLesson()
                return ""
            }
            EngInteractionActivity.INTERACTION_TO_NEXT -> {
                isLearning = false
                toNextLesson()
                return ""
            }
            // The constant is used with its spelling as it stands; the literal onDestroy below is
            // handled the same way. Both close this screen without a transition animation unless
            // clickNext is set.
            EngInteractionActivity.INTERACTON_DESTROY -> {
                if (!clickNext) {
                    finish()
                    this.overridePendingTransition(0, 0)
                }
                return ""
            }

            "onDestroy" -> {
                if (!clickNext){
                    finish()
                    this.overridePendingTransition(0, 0)
                }
                return ""
            }
            else ->
                return ""
        }

    }

    /**
     * handle log and analytics events sent by the game
     */
    override fun onLogEvent(type: String, value: String?): String {
        LogUtil.dRelease(EngInteractionActivity::class.java, "方法名：onEvent,type:$type,value:$value")
        when (type) {
            EngInteractionActivity.INTERACTION_FINISH_UNIT -> {
                // Checking is_finished first means a repeated event records the unit finish only
                // once.
                if (detail.currentUnit?.is_finished != 1) {
                    detail.currentUnit?.is_finished = 1
                    EngUtil.recordUnitFinish(detail)
                }
            }
            EngInteractionActivity.INTERACTION_FINISH -> {
                lesson.is_finished = 1
                EngUtil.recordLessonFinish(detail, lesson)
            }
            EngInteractionActivity.INTERACTION_CLICK_BACK -> {
                RTAnalyze2.onEvent("TapReturnInPass")
            }
            EngInteractionActivity.INTERACTION_CLICK_NEXT -> {
                RTAnalyze2.onEvent("TapNextInPass")
            }
            EngInteractionActivity.INTERACTION_CLICK_SKIP -> {
                // The last argument identifies the lesson as course, topic, unit and lesson ids
                // joined by underscores.
                RTAnalyze2.onEvent(
                    "play_skip",
                    lesson.content_type,
                    EngUtil.getContentType(detail.operate_type),
                    "",
                    "${detail.courseId}_${detail.currentTopicId}_${detail.currentUnitId}_${detail.currentLessonId}"
                )
            }
            EngInteractionActivity.INTERACTION_REPLAY -> {
                RTAnalyze2.onEvent("TapReplayInPass")
            }
            EngInteractionActivity.INTERACTION_START -> {
                analyzePlayStart()
            }
            EngInteractionActivity.INTERACTION_PAUSE -> {
                analyzePlayPause()
            }
            EngInteractionActivity.INTERACTION_CLICK_TURN_ON_AUTO_RECORD -> {
                RTAnalyze2.onEvent("ClickTimes_TurnOnAutoRecording")
            }
            EngInteractionActivity.INTERACTION_CLICK_TURN_OFF_AUTO_RECORD -> {
                RTAnalyze2.onEvent("ClickTimes_TurnOffAutoRecording")
            }
        }
        return ""
    }

    /**
     * Only the announcement player's completion counts; callbacks from players with other tags are
     * ignored.
     */
    override fun onFinish(player: MyPlayer) {
        Log.d(TAG, "on finish")
        when (player.tag) {
            "eng_interaction_announce" -> {
                hasPlayAudio = true
                if (hasEndLoad && hasEndWait && hasPlayAudio) {
                    showContent()
                }
            }
        }
    }

    /**
     * A failed announcement opens the audio gate just as a finished one does, so playback errors
     * do not hold back showContent.
     */
    override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
        Log.d(TAG, "on player error")
        // Calls the listener interface's own handling first.
        super<MyPlayer.Listener>.onPlayerError(player, error)
        when (player.tag) {
            "eng_interaction_announce" -> {
                hasPlayAudio = true
                if (hasEndLoad && hasEndWait && hasPlayAudio) {
                    showContent()
                }
            }
        }
    }

    /**
     * Shows download progress from 0 to 1 as text and on the bar. Values not above the current one
     * are dropped, except 0, which resets the bar. For example, with progressValue at 0.4, a value
     * of 0.3 is ignored but 0 is shown. The percentage is truncated, so 0.456 shows 45%. Reaching
     * exactly 0.6 starts the animator, which then overwrites progressValue on each frame.
     */
    @SuppressLint("SetTextI18n")
    fun onProgress(progress: Float) {
        Log.d(TAG, "on progress")
        // Callers include download and unzip callbacks, so this asserts the call is on the main
        // thread before touching views.
        assertInMainThread()

        if (progressValue >= progress && progress != 0f) {
            return
        }
        val percent = (progress * 100).toInt()

        mBinding?.tvPercent?.text = "精彩课程马上开始（$percent%）"
        mBinding?.progressBar?.setProgress(progress, 70L)
        progressValue = progress

        // Exact float equality holds because callers pass the literal 0.6f or min(x, 0.6f), which
        // returns that same value when capped.
        if (progress == 0.6f) {
            // The running check keeps a second 0.6 report from restarting the animation.
            if (!progressValueAnimation.isRunning) {
                progressValueAnimation.addUpdateListener { animator ->
                    val currentValue = animator.animatedValue as Float
                    val percentAnimate = (currentValue * 100).toInt()
                    mBinding?.tvPercent?.text =
                        "精彩课程马上开始（$percentAnimate%）"
                    mBinding?.progressBar?.setProgress(
                        currentValue,
                        70L
                    )
                    progressValue = currentValue
                }
                progressValueAnimation.start()
            }
        }
    }

    /**
     * Every failure closes the screen. A toast is shown first only when the message equals
     * EndCause.ERROR's name, which the unzip failure path also passes.
     */
    override fun onFail(errorMsg: String) {
        Log.d(TAG, "on fail")
        if (errorMsg == EndCause.ERROR.name) {
            toast("文件下载失败，请切换网络后退出重试")
        }
        finish()
    }

    private fun playAnnounceAudio() {
        // Falls back to an empty path when there is no audio, though initView only calls this when
        // announce_audio is non-empty.
        announcePlayer.start(lesson.announce_audio ?: "")
    }

    /**
     * Marks loading done only when the download has emitted and, if a hot update is required, the
     * unzip has also succeeded. Both the unzip callback and the download subscriber call this, so
     * the check passes on whichever comes second.
     */
    private fun endLoad() {
        if (!hasDownloaded || (mBean?.version_info?.needHotUpdate == true && !hasUnzipped)) return
        hasEndLoad = true
        if (hasPlayAudio && hasEndWait && hasEndLoad) {
            showContent()
        }
    }


    /**
     * Asks for storage and microphone permission first. Refusal closes the screen; otherwise the
     * content type picks the download path.
     */
    private fun loadResource() {
        Log.d(TAG, "load resource")
        if (mBean != null) {
            RTPermission.request(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                )
            ) { granted ->
                if (granted) {
                    when (lesson.content_type) {
                        "interaction_video" -> {
                            downloadResources()
                        }
                        "native_game", "action_book" -> {
                            downloadGameResources()
                        }
                        else -> {
                            // Unknown content types close the screen after a toast.
                            toast("不支持的课程环节类型，请升级APP")
                            finish()
                        }
                    }

                } else {
                    toast("互动视频学习需要开启相应的权限,请您重新进入，并同意相应的权限")
                    finish()
                }
            }
        }
    }


    /**
     * Downloads a single game package for native_game and action_book lessons, and unzips it when
     * needHotUpdate is true.
     */
    private fun downloadGameResources() {
        Log.d(TAG, "download game resources")
        mBean?.apply {
            // 删除原cocos.zip文件
            if (version_info?.needHotUpdate == true) {
                val zipURL =
                    "${RTStorage.getExternalPath(FileType.COCOS)}/${lesson.gameType}/cocos.zip"
                val oldZipFile = File(zipURL)
                if (oldZipFile.exists()) {
                    WeexUtil.deleteFile(oldZipFile)
                }
            }

            // Resets the bar to 0, which onProgress accepts even after earlier progress.
            onProgress(0f)
            val zipURL =
                "${RTStorage.getExternalPath(FileType.COCOS)}/${lesson.gameType}/cocos.zip"
            Log.d(TAG, "download js: ${mBean?.version_info?.packageUrl}")
            HttpDownloader
                .download(mBean?.version_info?.packageUrl ?: "")
                .file(zipURL)
                .attach(self)
                .listener(object : HttpDownloader.Listener {
                    override fun onTaskProgress(
                        task: HttpDownloader.Task,
                        offset: Long,
                        total: Long,
                        speed: Long
                    ) {
                        Log.d(TAG, "download js progress")
                        // The raw fraction is passed here, unlike in downloadResources, where each
                        // part is capped at 0.6.
                        val jsProgress = offset.toFloat() / total.toFloat()
                        LogUtil.dRelease(
                            EngInteractionActivity::class.java,
                            "download js progress = $jsProgress"
                        )
                        onProgress(jsProgress)
                    }

                    override fun onTaskSuccess(
                        task: HttpDownloader.Task,
                        file: File
                    ) {
                        LogUtil.dRelease(
                            EngInteractionActivity::class.java,
                            "download js success"
                        )

                        // 热更新
                        if (mBean?.version_info?.needHotUpdate == true) {
                            // The previously unpacked game folder is deleted before the new
                            // package is unpacked into the same place.
                            val oldPath =
                                RTStorage.getCocosStoragePath(this@EngInteractionActivity) + "/cocos/" + lesson.gameType
                            val oldZipFile = File(oldPath)
                            if (oldZipFile.exists()) {
                                WeexUtil.deleteFile(oldZipFile)
                            }
                            WeexUtil.unZipFile(
                                file.absolutePath,
                                RTStorage.getCocosStoragePath(this@EngInteractionActivity) + "/cocos/" + lesson.gameType
                            ) { code: Int ->
                                if (code == 1) {
                                    onProgress(0.6f)
                                    if (AppConfig.isDebug()) {
                                        SPUtils.getInstance()
                                            .put(
                                                SPUtils.APP_DEBUG_COCOS_GAME + "_" + lesson.gameType,
                                                mBean?.version_info?.gameVersion ?: ""
                                            )
                                    } else {
                                        SPUtils.getInstance()
                                            .put(
                                                SPUtils.APP_COCOS_GAME + "_" + lesson.gameType,
                                                mBean?.version_info?.gameVersion ?: ""
                                            )
                                    }
                                    hasUnzipped = true
                                    endLoad()
                                } else {
                                    onFail(EndCause.ERROR.name)
                                }
                            }
                        } else {
                            // Without a hot update only the bar moves to 0.6 here; the subscriber
                            // below sets hasDownloaded.
                            onProgress(0.6f)
                        }
                    }

                    override fun onTaskFail(
                        task: HttpDownloader.Task,
                        msg: String,
                        error: Exception?
                    ) {
                        LogUtil.dRelease(EngInteractionActivity::class.java, "download js fail ")
                        // The partial file is removed before failing, so no incomplete zip is left
                        // at the target path.
                        if (File(zipURL).exists()) {
                            WeexUtil.deleteFile(File(zipURL))
                        }
                        onFail(msg)
                    }

                })
                .observable()
                .subscribe(Consumer {
                    // Runs on the download's emission, independent of the unzip; endLoad still
                    // waits for hasUnzipped when a hot update is required.
                    onProgress(0.6f)
                    LogUtil.dRelease(
                        EngInteractionActivity::class.java,
                        "download js and video success "
                    )
                    hasDownloaded = true
                    endLoad()
                })
        }
    }


    /**
     * Downloads the game package and the lesson video in parallel for interaction_video lessons,
     * and ends loading only after both have emitted.
     */
    private fun downloadResources() {
        Log.d(TAG, "download resources")
        mBean?.apply {
            // 删除原cocos.zip文件
            if (version_info?.needHotUpdate == true) {
                val zipURL =
                    "${RTStorage.getExternalPath(FileType.COCOS)}/${lesson.gameType}/cocos.zip"
                val oldZipFile = File(zipURL)
                if (oldZipFile.exists()) {
                    WeexUtil.deleteFile(oldZipFile)
                }
            }

            onProgress(0f)
            val zipURL =
                "${RTStorage.getExternalPath(FileType.COCOS)}/${lesson.gameType}/cocos.zip"
            // Each download's share is capped at 0.6 and the bar shows the smaller of the two, so
            // it follows the slower download. For example, with the package at 0.8 and the video
            // at 0.3, the bar shows 0.3.
            var jsProgress = 0f
            var videoProgress = 0f
            // The url parameter is only logged; the download reads the same package URL again.
            val jsObservable = mBean?.version_info?.packageUrl.let { url ->
                Log.d(TAG, "download js: $url")
                HttpDownloader
                    .download(mBean?.version_info?.packageUrl ?: "")
                    .file(zipURL)
                    .retryCount(5)
                    .attach(self)
                    .listener(object : HttpDownloader.Listener {
                        override fun onTaskProgress(
                            task: HttpDownloader.Task,
                            offset: Long,
                            total: Long,
                            speed: Long
                        ) {
                            Log.d(TAG, "download js progress")
                            val progress = offset.toFloat() / total.toFloat()
                            jsProgress = min(progress, 0.6f)
                            LogUtil.dRelease(
                                EngInteractionActivity::class.java,
                                "download js progress = $progress"
                            )
                            onProgress(Math.min(videoProgress, jsProgress))
                        }

                        override fun onTaskSuccess(
                            task: HttpDownloader.Task,
                            file: File
                        ) {
                            LogUtil.dRelease(
                                EngInteractionActivity::class.java,
                                "download js success"
                            )

                            // 热更新
                            if (mBean?.version_info?.needHotUpdate == true) {
                                val oldPath =
                                    RTStorage.getCocosStoragePath(this@EngInteractionActivity) + "/cocos/" + lesson.gameType
                                val oldZipFile = File(oldPath)
                                if (oldZipFile.exists()) {
                                    WeexUtil.deleteFile(oldZipFile)
                                }
                                WeexUtil.unZipFile(
                                    file.absolutePath,
                                    RTStorage.getCocosStoragePath(this@EngInteractionActivity) + "/cocos/" + lesson.gameType
                                ) { code: Int ->
                                    if (code == 1) {
                                        onProgress(
                                            min(
                                                videoProgress,
                                                jsProgress
                                            )
                                        )
                                        if (AppConfig.isDebug()) {
                                            SPUtils.getInstance()
                                                .put(
                                                    SPUtils.APP_DEBUG_COCOS_GAME + "_" + lesson.gameType,
                                                    mBean?.version_info?.gameVersion
                                                        ?: ""
                                                )
                                        } else {
                                            SPUtils.getInstance()
                                                .put(
                                                    SPUtils.APP_COCOS_GAME + "_" + lesson.gameType,
                                                    mBean?.version_info?.gameVersion
                                                        ?: ""
                                                )
                                        }
                                        hasUnzipped = true
                                        endLoad()
                                    } else {
                                        onFail(EndCause.ERROR.name)
                                    }
                                }
                            } else {
                                // Without a hot update the package counts as done at its full 0.6
                                // share.
                                jsProgress = 0.6f
                                onProgress(min(videoProgress, jsProgress))
                            }

                        }

                        override fun onTaskFail(
                            task: HttpDownloader.Task,
                            msg: String,
                            error: Exception?
                        ) {
                            LogUtil.dRelease(
                                EngInteractionActivity::class.java,
                                "download js fail"
                            )
                            if (File(zipURL).exists()) {
                                WeexUtil.deleteFile(File(zipURL))
                            }
                            onFail(msg)
                        }
                    })
                    .observable()
            }

            // The cached video name is the SHA-1 of its URL plus .mp4, so the same URL always maps
            // to the same cache file.
            val localVideo =
                RTStorage.getCachePath("cocos2dx", MD5Utils.sha1(mBean?.video_info?.video_url)) + ".mp4"

            val videoUrl = mBean?.video_info?.video_url
            LogUtil.dRelease(
                EngInteractionActivity::class.java,
                "download video: $videoUrl"
            )
            val videoObservable = HttpDownloader
                .download(mBean?.video_info?.video_url ?: "")
                .file(localVideo)
                .retryCount(5)
                .attach(self)
                .listener(object : HttpDownloader.Listener {
                    override fun onTaskProgress(
                        task: HttpDownloader.Task,
                        offset: Long,
                        total: Long,
                        speed: Long
                    ) {
                        Log.d(TAG, "download video progress")
                        val progress =
                            offset.toFloat() / total.toFloat()
                        videoProgress =
                            min(progress, 0.6f)
                        LogUtil.dRelease(
                            EngInteractionActivity::class.java,
                            "download video progress = $progress"
                        )
                        onProgress(
                            min(
                                videoProgress,
                                jsProgress
                            )
                        )
                    }

                    override fun onTaskFail(
                        task: HttpDownloader.Task,
                        msg: String,
                        error: Exception?
                    ) {
                        LogUtil.dRelease(
                            EngInteractionActivity::class.java,
                            "download video fail"
                        )
                        if (File(localVideo).exists()) {
                            WeexUtil.deleteFile(File(localVideo))
                        }
                        onFail(msg)
                    }
                })
                .observable()

            // zip emits once both observables have emitted. The combined value is ignored, and the
            // subscriber marks the download done.
            Observable.zip(
                jsObservable,
                videoObservable,
                object : BiFunction<HttpDownloader.Task, HttpDownloader.Task, Boolean> {
                    override fun apply(
                        fileTask: HttpDownloader.Task,
                        videoTask: HttpDownloader.Task
                    ): Boolean {
                        return true
                    }
                }).subscribe {
                Log.d(TAG, "download zip success")
                onProgress(0.6f)
                LogUtil.dRelease(
                    EngInteractionActivity::class.java,
                    "download zip and video succcess"
                )
                hasDownloaded = true
                endLoad()
            }
        }
    }

    /**
     * Hands over to the game. It posts to the UI thread because it is reached from download, timer
     * and audio callbacks, and it passes lesson, detail and content type as string pairs.
     */
    private fun showContent() {
        LogUtil.dRelease(EngInteractionActivity::class.java, "EngInteractionActivity showContent isActive = $isActive")
        runOnUiThread {
            Game.gameName = lesson.gameType
            val extraParams = HashMap<String, String>(4)
            extraParams["lesson"] = GsonHelper.toJson(lesson)
            extraParams["detail"] = GsonHelper.toJson(detail)
            extraParams["content_type"] = lesson.content_type
            // While the activity is in the background it only clears isLunch, leaving the launch
            // to onResume.
            if (isActive) {
                IvyGame.launch(
                    this@EngInteractionActivity,
                    lesson.gameType,
                    this@EngInteractionActivity,
                    *extraParams.toList().toTypedArray()
                )
                // Zero transition ids suppress the animation into the game.
                overridePendingTransition(0, 0)
                isLunch = true
            } else {
                isLunch = false
            }
        }
    }

    /**
     * This screen uses full-screen immersive mode instead of a themed status bar.
     */
    override fun setStatusBarTheme() {
        hideNavigationBar()
    }

    /**
     * 隐藏NavigationBar
     */
    private fun hideNavigationBar() {
        val decorView = window.decorView
        // Sticky immersive mode hides both the status bar and the navigation bar; a swipe shows
        // them briefly before they hide again. The LAYOUT flags lay content out as if the bars
        // were hidden, so it does not resize when they appear.
        val uiOptions =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOptions
    }
}
