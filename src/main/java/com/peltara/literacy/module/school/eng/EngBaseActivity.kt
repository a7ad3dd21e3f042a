/*
 * Base screen for one English lesson step. onCreate loads the course detail and current lesson
 * from saved state or the intent, wires the next, back and result-panel controls, and starts
 * loading the following lesson's data. A subclass calls finishLesson when the step is done. That
 * reports progress and then slides in the result panel, which plays a clip and an animation chosen
 * by star count. When the clip ends, the listener shows a short countdown that taps "next" for the
 * user unless they already did. Going forward always runs through toNextLesson, which asks for
 * confirmation while the step is still being learned, and then through doToNextLesson.
 */
package com.peltara.literacy.module.school.eng

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogCourseExitTipBinding
import com.peltara.literacy.databinding.EngLayoutFinishBinding
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.utils.ActivityCollector
import io.reactivex.disposables.Disposable
import java.io.Serializable
import org.json.JSONObject

/**
 * ly is passed unchanged to the superclass constructor; T is the data-binding type of that layout.
 */
abstract class EngBaseActivity<T : ViewDataBinding>(ly: Int) : BA<T>(ly) {
    /**
     * Assigned in onCreate before super.onCreate; the intent lookup uses !!, so a launch without a
     * "detail" extra or saved state crashes there.
     */
    lateinit var detail: EngDetailBean
        protected set

    lateinit var lesson: EngLessonBean
        protected set

    /**
     * True until onFinishLearning and set again by onReplay; while true, toNextLesson asks before
     * skipping and exitActivity may ask before leaving.
     */
    protected var isLearning = true

    /**
     * Null when the layout has no EngLayoutFinish view; every use is null-safe, so the whole
     * result-panel flow then does nothing.
     */
    private var finishBinding: EngLayoutFinishBinding? = null

    /**
     * Set by hideCommonBack; the 5-second delayed reveal in onCreate checks it so the back button
     * stays hidden.
     */
    var isFinishAnnounce = false

    /**
     * When true, finishLesson still reports progress but does not show the result panel.
     */
    protected var isInteraction = false

    /**
     * 是否已跳转下一环节
     */
    protected var clickNext = false

    /**
     * Clears hasClickNext so the next button works again, and drops the timer so showTimer can
     * build a fresh one; if the panel exists it slides down and its countdown row is hidden.
     */
    protected open fun onReplay() {
        isLearning = true
        timer?.cancel()
        timer = null
        hasClickNext = false
        finishBinding?.let {
            exeFinishLearningAnim(start = false)
            finishBinding?.llTimer?.visibility = View.GONE
            timer?.cancel()
        }
    }

    var commonBack: ImageView? = null

    /**
     * Creates the result voice player once; the tag lets AnimVoicePlayerListener ignore clips from
     * other players. startFinishAnim repeats the same null guard.
     */
    override fun initView(binding: T) {
        super.initView(binding)
        if (animVoicePlayer == null) {
            animVoicePlayer = MyPlayer.get(self, KEY_ANIM_VOICE_PLAYER)
            animVoicePlayer!!.tag = KEY_ANIM_VOICE_PLAYER
            animVoicePlayerListener = AnimVoicePlayerListener()
            animVoicePlayer!!.addListener(AnimVoicePlayerListener())
        }
    }

    /**
     * star -1 means no score, which later selects the no-star clip and the unnumbered animation
     * files.
     */
    protected open fun onFinishLearning(star: Int = -1, tooFast: Boolean = false) {
        isLearning = false
        exeFinishLearningAnim(star, true, tooFast)
    }

    /**
     * When this lesson is the last one in the current unit, the screen leaves with a slide to the
     * bottom; otherwise it uses the push pair. With a null unit or lesson list, -1 is compared
     * with lesson.id. last() throws if the list is empty.
     */
    override fun finish() {
        super.finish()
        val inLastUnit =
            (detail.currentUnit?.lessons?.last()?.id ?: -1) == lesson.id
        if (inLastUnit) {
            overridePendingTransition(0, R.anim.activity_bottom_out_fast)
        } else {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out)
        }
    }

    /**
     * Both directions move the panel by its own height: showing goes from 1 to 0 (up from below),
     * hiding from 0 to 1. showTip follows start, so a countdown that ends after the panel is
     * hidden will not tap next.
     */
    private fun exeFinishLearningAnim(star: Int = -1, start: Boolean = true, tooFast: Boolean = false) {
        showTip = start
        //1.创建动画
        val trl = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF, if (start) 1f else 0f,
            Animation.RELATIVE_TO_SELF, if (start) 0f else 1f
        )
        // With the 200 ms post delay below, the panel is fully in place about 400 ms after the
        // call.
        trl.duration = 200
        //2.延迟显示或隐藏Layout
        finishBinding?.root?.postDelayed({
            finishBinding?.root?.startAnimation(trl)
            finishBinding?.root?.visibility = if (start) View.VISIBLE else View.GONE

            //3.触发显示进度
            if (start) {
                startFinishAnim(star, tooFast)
            }
        }, 200)
    }


    //显示下一个环节按钮
    fun exeTimeAnim() {
        //1.创建动画
        val trl = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        // Slides the countdown row up from one own-height below; the voice listener calls this
        // once the star clip has finished.
        trl.duration = 100
        //2.延迟显示Layout
        finishBinding?.llTimer?.post {
            // The row becomes visible before its animation starts; showTimer then starts the
            // countdown only if no timer exists yet.
            finishBinding?.llTimer?.visibility = View.VISIBLE
            finishBinding?.llTimer?.startAnimation(trl)

            //3.启动倒计时
            showTimer()
        }
    }

    /**
     * At most one countdown at a time; onReplay and onDestroy set it to null so showTimer can
     * create a new one.
     */
    private var timer: CountDownTimer? = null
    /**
     * Blocks a second llNext action, whether it comes from a tap or from the countdown's simulated
     * click.
     */
    private var hasClickNext = false
    private var showTip = true
    /**
     * Sets canShowTimer so the voice clip's end may start the countdown, resets hasClickNext, and
     * calls the showFinishAnim hook before the clip and animation start.
     */
    private fun startFinishAnim(
        star: Int,
        tooFast: Boolean = false,
    ) {
        finishBinding?.apply {
            if (animVoicePlayer == null) {
                animVoicePlayer = MyPlayer.get(self, KEY_ANIM_VOICE_PLAYER)
                animVoicePlayer!!.tag = KEY_ANIM_VOICE_PLAYER
                animVoicePlayerListener = AnimVoicePlayerListener()
                animVoicePlayer!!.addListener(AnimVoicePlayerListener())
            }

            canShowTimer = true
            hasClickNext = false
            showFinishAnim()
            // 动画对应的音频
            val audioId =
                if (tooFast) R.raw.too_fast
                else when (star) {
                    0 -> R.raw.no_star
                    1 -> R.raw.one_star
                    2 -> R.raw.two_star
                    3 -> R.raw.three_star
                    else -> R.raw.no_star
                }
            animVoicePlayer?.start(audioId)

            // A next lesson whose content_type is "report" counts as the end, so the button reads
            // Done there. For example: practice → report shows Done on the practice step.
            val next = detail.getNextLesson()
            if (next != null && next.content_type != "report") {
                ivNext.setImageResource(R.drawable.complete_next)
                tvNext.text = if (detail.isChinese) "下一环节" else "Next"
            } else {
                //最后一个环节显示完成学习
                ivNext.setImageResource(R.drawable.book_landscape_complete)
                tvNext.text = if (detail.isChinese) "完成学习" else "Done"
            }
            // A too-fast result shows the static image instead of the star animation.
            if (tooFast) {
                //显示按更快速度触屏
                hideView(lav)
                showView(ivTooFast)
                imageLoad(R.drawable.hd_jdtk).apng().into(ivTooFast)
            } else {
                hideView(ivTooFast)
                showView(lav)

                //根据学习结果显示等级动画
                val END_JSON: String
                val UP_JSON: String
                // Only stars 1 to 3 pick numbered files: star 2 gives up2.json and then
                // wait2.json; 0 and -1 use the unnumbered pair.
                if (1 <= star && 3 >= star) {
                    END_JSON = "finish_lesson/wait/wait${star}.json"
                    UP_JSON = "finish_lesson/up/up${star}.json"
                } else {
                    END_JSON = "finish_lesson/wait/wait.json"
                    UP_JSON = "finish_lesson/up/up.json"
                }
                // The "up" file plays once; its end listener below then switches to the looping
                // "wait" file.
                lav.setAnimation(UP_JSON)
                lav.repeatCount = 0
                lav.playAnimation()
                //播放完文字动画播放圆圈进度动画
                lav.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        lav.setAnimation(END_JSON)
                        lav.loop(true)
                        lav.playAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {

                    }
                })
            }
            // The countdown row stays hidden until the voice clip ends and exeTimeAnim reveals it.
            finishBinding?.llTimer?.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun showTimer() {
        //创建新的定时器
        if (timer == null) {
            // 4500 ms in 1500 ms steps. Remaining time is shown as whole steps plus one: near 4499
            // ms, 4499/1500 = 2, then +1 gives 3s; near 2999 it shows 2s and near 1499 it shows
            // 1s.
            timer = object : CountDownTimer(4500L, 1500L) {
                override fun onTick(millisUntilFinished: Long) {
                    //显示计时
                    finishBinding?.tvSeconds?.text = "${millisUntilFinished / 1500L % 60 + 1}s"
                }

                override fun onFinish() {
                    // The simulated click runs only if the panel is still shown, the activity is
                    // still valid and the user has not tapped next; it goes through onClick's
                    // llNext branch.
                    if (showTip) {
                        if (!Toolkit.isValid(this@EngBaseActivity)) return
                        if (!hasClickNext) {
                            finishBinding?.llNext?.post { finishBinding?.llNext?.performClick() }
                        } else {
                            finishBinding?.llTimer?.visibility = View.GONE
                            timer?.cancel()
                        }
                    } else {
                        finishBinding?.llTimer?.visibility = View.GONE
                        timer?.cancel()
                    }
                }
            }
            timer?.start()
        }
    }

    /**
     * Subclass hook run each time the result panel starts its score animation.
     */
    open fun showFinishAnim() {}

    /**
     * onCreate hides EngLayoutNext when this returns false.
     */
    protected open fun shouldShowNextLesson() = detail.hasNextLesson()

    /**
     * 由子类触发完成机制，调用后会上报学习进度
     * @param star 求出来的星数
     */
    protected fun finishLesson(isShowFinishAnimation: Boolean = true, star: Int = -1, isShowFinishBack: Boolean = false,
                               tooFast: Boolean = false) {
        // The close button's visibility is set before reporting, so it matches isShowFinishBack
        // when the panel appears.
        finishBinding?.ivEngFinish?.visibility = if (isShowFinishBack) View.VISIBLE else View.GONE
        // Reports state 0 for a too-fast finish and 1 otherwise; the panel and the video-area save
        // happen in the callback passed here.
        EngUtil.engLearn(this, detail, lesson, if (tooFast) 0 else 1) {
            if (lesson.content_type == "video" && lesson.is_finished != 1) {
                EngUtil.saveMaxLimitArea(detail, lesson, -1)
            }
            // Interaction steps and callers passing isShowFinishAnimation=false keep isLearning
            // true, because onFinishLearning is skipped.
            if (!isInteraction && isShowFinishAnimation) {
                onFinishLearning(star, tooFast)
            }
        }
    }

    protected fun isFinished() = lesson.is_finished == 1

    /**
     * The extras go into the map first, so the serialized "lesson" and "detail" replace any extra
     * with the same key.
     */
    protected fun toEngLesson(cls: Class<out android.app.Activity>, vararg extras: Pair<String, Serializable>) {
        PageLauncher.start(
            this, cls, *HashMap<String, Serializable>().apply {
                extras.forEach {
                    put(it.first, it.second)
                }
                put("lesson", GsonHelper.toJson(lesson))
                put("detail", GsonHelper.toJson(detail))
            }.toList().toTypedArray()
        )
    }

    /**
     * When true and isLearning is true, exitActivity shows a confirm dialog instead of leaving at
     * once.
     */
    protected open fun interceptExit() = false

    /**
     * 弹框选择重头开始或继续学习
     */
    protected fun showStartDialog(cb: (isContinue: Boolean) -> Unit) {
        // Back press and outside touch cannot close it; "从头开始" passes false to cb and "继续学习"
        // passes true.
        object : IvyDialog(this, R.layout.dialog_course_exit_tip) {
            override fun dimAmount() = 0.75f

            override fun isFullScreen() = this@EngBaseActivity.isFullScreen()
            override fun onViewCreated(view: View) {
                val binding = getBinding(view) as DialogCourseExitTipBinding
                binding.tvTipTitle.text = "欢迎回来"
                binding.tvTipDesc.visibility = View.VISIBLE
                binding.ivyExitBtn.text = "从头开始"
                binding.ivyContinueBtn.text = "继续学习"
                binding.ivyExitBtn.setOnClickListener {
                    cb(false)
                    dismiss()
                }
                //点击继续学习
                binding.ivyContinueBtn.setOnClickListener {
                    cb(true)
                    dismiss()
                }
            }
        }.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.show()
    }

    /**
     * Set by analyzePlayStart; analyzePlayPause measures from it.
     */
    private var startTime = 0L

    protected fun analyzePlayStart() {
        startTime = System.currentTimeMillis()
        RTAnalyze2.onEvent(
            "play_start",
            lesson.content_type,
            EngUtil.getContentType(detail.operate_type),
            "",
            "${detail.courseId}_${detail.currentUnitId}"
        )
    }

    /**
     * Durations of 2000 ms or less send nothing; 5300 ms sends both events and reports "5" as the
     * duration in seconds. Only the duration event's label includes currentTopicId.
     */
    protected fun analyzePlayPause() {
        val duration = System.currentTimeMillis() - startTime
        if (duration > 2000L) {
            //播放时长超过2秒才会统计
            RTAnalyze2.onEvent(
                "play_pause",
                lesson.content_type,
                EngUtil.getContentType(detail.operate_type),
                "",
                "${detail.courseId}_${detail.currentUnitId}"
            )
            RTAnalyze2.onEvent(
                "play_duration",
                lesson.content_type,
                EngUtil.getContentType(detail.operate_type),
                "${duration / 1000L}",
                "${detail.courseId}_${detail.currentTopicId}_${detail.currentUnitId}"
            )
        }
    }

    /**
     * Saved state takes priority over the intent, so a restored screen keeps what
     * onSaveInstanceState stored; both fields are set before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        detail = GsonHelper.parseOrNull(savedInstanceState?.getString("detail"), EngDetailBean::class.java)
            ?: intent.getGsonObject("detail", EngDetailBean::class.java)!!
        lesson = GsonHelper.parseOrNull(savedInstanceState?.getString("lesson"), EngLessonBean::class.java)
            ?: intent.getGsonObject("lesson", EngLessonBean::class.java)!!
        super.onCreate(savedInstanceState)
        //1.将Activity加入activity容器进行集中管理
        ActivityCollector.addActivity(this, javaClass)
        //2.找出root变背景颜色
        findViewById<View>(R.id.engRoot)?.setBackgroundColor(Color.parseColor(detail.bgColor))
        //3.寻找下一页
        val layNever = findViewById<View>(R.id.EngLayoutNext)
        // The click goes to onClick, which calls toNextLesson.
        layNever?.setOnClickListener(this)
        if (layNever != null && !shouldShowNextLesson()) {
            layNever.visibility = View.GONE
        }
        //4.进行下一页的预加载
        preloadNext()
        //5.上报学习状态
        EngUtil.engLearn(this, detail, lesson, 0, null)
        //6.找出结果页内容进行事件监听
        findViewById<View>(R.id.EngLayoutFinish)?.let { vi ->
            finishBinding = DataBindingUtil.bind(vi)
            // Background, replay, next and close clicks on the result panel all go to onClick.
            setListeners(
                this,
                finishBinding?.root, finishBinding?.ivReplay, finishBinding?.llNext, finishBinding?.ivEngFinish
            )
        }
        //7.找到左上角的回退按钮进行常驻的点击
        commonBack = findViewById(R.id.iv_eng_common_back)
        commonBack?.setOnClickListener(this)
        // The back button appears after 5 seconds unless hideCommonBack was called first.
        postDelayed(5000) {
            if (!isFinishAnnounce) commonBack?.visibility = View.VISIBLE
        }
        // 已学习完成的Announce已经存在了回退按钮，不需要再显示
    }

    /**
     * Writes the same keys that onCreate reads back, serialized as JSON strings.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("detail", GsonHelper.toJson(detail))
        outState.putString("lesson", GsonHelper.toJson(lesson))
    }

    /**
     * Keeps the screen on while this screen is in the foreground. Video and interaction_video
     * steps do not start timing here, so they get no play_start or play_pause from this class.
     */
    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (lesson.content_type != "video" && lesson.content_type != "interaction_video") {
            // 视频类环节不在这里记录学习时长
            analyzePlayStart()
        }
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (lesson.content_type != "video" && lesson.content_type != "interaction_video") {
            // 视频类环节不在这里记录学习时长
            analyzePlayPause()
        }
    }

    /**
     * Cancels the countdown and any pending preload or navigation request before the activity is
     * removed from the collector.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        disposable?.dispose()
        //1.将Activity从activity容器中销毁
        ActivityCollector.removeActivity(this)
        super.onDestroy()
    }

    override fun isFullScreen() = true

    override fun isShowRemindDialog() = false

    //下一环节、重播、完成等按钮的点击
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.EngLayoutNext -> toNextLesson()
            R.id.ivReplay -> {
                RTAnalyze2.onEvent("TapReplayInPass")
                onReplay()
                hideView(finishBinding?.ivEngFinish)
            }
            R.id.llNext -> {
                // Only the first tap or simulated click goes through; onReplay re-enables it.
                if (hasClickNext) return
                hasClickNext = true
                timer?.cancel()
                finishBinding?.llTimer?.visibility = View.GONE
                //统计点击下一活动按钮
                RTAnalyze2.onEvent("StartToLearnEC", detail.currentUnit?.title ?: "")
                RTAnalyze2.onEvent("TapNextInPass")
                toNextLesson(true)
            }
            // Close button shown only when finishLesson was given isShowFinishBack=true.
            R.id.iv_eng_finish -> {
                finish()
            }

            else -> {
            }
        }
    }

    /**
     * The return event is logged only after the step is finished. The confirm dialog appears only
     * while learning and when interceptExit allows it.
     */
    override fun exitActivity() {
        println("EngBaseActivity exitActivity isLearning: $isLearning")
        if (!isLearning) {
            RTAnalyze2.onEvent("TapReturnInPass")
        }
        if (interceptExit() && isLearning) {
            println("EngBaseActivity call exit tip")
            //提示停止播放
            object : IvyDialog(this@EngBaseActivity, R.layout.dialog_course_exit_tip) {
                override fun dimAmount() = 0.75f

                override fun isFullScreen() = this@EngBaseActivity.isFullScreen()
                override fun onViewCreated(view: View) {
                    val binding = getBinding(view) as DialogCourseExitTipBinding
                    //退出(停止播放)
                    binding.ivyExitBtn.setOnClickListener {
                        dismiss()
                        superExitActivity()
                        this@EngBaseActivity.overridePendingTransition(0, R.anim.activity_bottom_out_fast)
                    }
                    //继续
                    binding.ivyContinueBtn.setOnClickListener { dismiss() }
                    // The show and hide hooks receive 0 for this exit dialog; the skip dialog in
                    // toNextLesson uses 1.
                    setOnDismissListener { onHideLessonDialog(0) }
                    onShowLessonDialog(0)
                }
            }.show()
        } else {
            println("EngBaseActivity here")
            super.exitActivity()
            this@EngBaseActivity.overridePendingTransition(0, R.anim.activity_bottom_out_fast)
        }
    }

    /**
     * Called with 0 for the exit dialog and 1 for the skip dialog, on show and on dismiss.
     */
    protected open fun  onShowLessonDialog(type: Int) {

    }

    protected open fun  onHideLessonDialog(type: Int) {

    }

    //此方法不带动画
    internal fun superExitActivity() {
        // Leaves through the superclass without the bottom-slide transition that exitActivity
        // adds.
        super.exitActivity()
    }

    /**
     * When callback returns true, it takes over: at the end it stops finish(), and after
     * navigation it stops finish() and the transition.
     */
    protected open fun toNextLesson(
        finish: Boolean = true,
        isOutScreen: Boolean = false,
        isClickNext: Boolean = false,
        callback: ((Boolean) -> Boolean)? = null
    ) {
        // Passed on to EngUtil.toEngLesson as the index of the lesson being opened.
        val nextIndex = detail.currentLessonIndex + 1
        val nextLesson = detail.getNextLesson()
        if (nextLesson == null) {
            //终点没有下一个活动了
            callback?.let { if (it.invoke(false)) return }
            if (finish) finish()
            return
        }
        // Asks before skipping while still learning, unless the call is out of screen and not a
        // next click.
        if (isLearning && (!isOutScreen || isClickNext)) {
            //提示课程未学完，确认是否跳过
            object : IvyDialog(this@EngBaseActivity, R.layout.dialog_course_exit_tip) {
                override fun dimAmount() = 0.75f

                override fun isFullScreen() = this@EngBaseActivity.isFullScreen()
                override fun onViewCreated(view: View) {
                    val binding = getBinding(view) as DialogCourseExitTipBinding
                    binding.tvTipTitle.text = "课程还没学完哦，真的要跳过吗？"
                    binding.ivyExitBtn.text = "下一个环节"
                    //跳过课程继续学习
                    binding.ivyExitBtn.setOnClickListener {
                        dismiss()
                        val unitTitle = detail.currentUnit?.title ?: ""
                        RTAnalyze2.onEvent("StartToLearnEC", unitTitle)
                        RTAnalyze2.onEvent("play_skip", lesson.content_type, EngUtil.getContentType(detail.operate_type),
                            "", "${detail.courseId}_${detail.currentUnitId}")
                        doToNextLesson(nextLesson, nextIndex, finish, isOutScreen, callback)
                    }
                    //取消跳过，继续课程
                    binding.ivyContinueBtn.setOnClickListener { dismiss() }
                    setOnDismissListener { onHideLessonDialog(1) }
                    onShowLessonDialog(1)
                }
            }.show()
        } else doToNextLesson(nextLesson, nextIndex, finish, isOutScreen, callback)
    }

    private var disposable: Disposable? = null

    /**
     * Opens the next lesson with any data preloadNext already stored, then finishes this screen
     * unless cb consumes the result.
     */
    internal fun doToNextLesson(
        next: EngLessonBean, nextIndex: Int, finish: Boolean,
        isOutScreen: Boolean = false, cb: ((Boolean) -> Boolean)? = null
    ) {
        clickNext = true //告诉下面我点击next
        // disposable is shared with preloadNext, so starting navigation also cancels a preload
        // still running.
        disposable?.dispose()
        disposable = EngUtil.toEngLesson(this, detail, next, nextIndex,
            next.preloadData, isOutScreen) {
            if (cb == null || !cb.invoke(true)) {
                if (finish) finish()
                engPendingTransition()
            }
        }
    }

    fun engPendingTransition() {}

    private fun engLearn(state: Int) {}

    /**
     * Does nothing when there is no next lesson or it already has data. The result is stored only
     * if nothing set preloadData meanwhile, so doToNextLesson can pass it on.
     */
    private fun preloadNext() {
        //1.查找下一环节
        val nextLesson = detail.getNextLesson() ?: return
        if (nextLesson.preloadData != null) return

        //2.读取数据缓存，然后执行业务
        disposable?.dispose()
        disposable = EngUtil.requestData(this, detail, nextLesson, null, true) { data ->
            if (nextLesson.preloadData == null) {
                nextLesson.preloadData = data
            }
        }
    }

    /**
     * For a next video step, and only when the current step is not a video, this reads "url" from
     * the data and prepares a player; JSON errors are printed and ignored.
     */
    private fun onDataPreloaded(nextLesson: EngLessonBean, preloadData: String?) {
        preloadData ?: return
        if (lesson.content_type == "video" || lesson.content_type == "interaction_video") {
            return
        }
        when (nextLesson.content_type) {
            "video" -> {
                try {
                    val url = JSONObject(preloadData).optString("url")
                    if (!url.isNullOrEmpty()) {
                        MyPlayer.generate(this, this).prepare(url)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
            }
        }
    }

    /**
     * Hides the back button and stops the delayed reveal in onCreate from showing it again.
     */
    fun hideCommonBack() {
        isFinishAnnounce = true
        hideView(commonBack)
    }

    open fun isOutScreen() = false

    private var animVoicePlayer: MyPlayer? = null
    private var animVoicePlayerListener: AnimVoicePlayerListener? = null
    /**
     * Set in startFinishAnim; the listener starts the countdown only while it is true.
     */
    private var canShowTimer = true
    private inner class AnimVoicePlayerListener : MyPlayer.Listener {
        override fun onFinish(player: MyPlayer) {
            // Ignores other players' clips and runs only while the activity is still valid.
            if (player.tag == KEY_ANIM_VOICE_PLAYER && canShowTimer && Toolkit.isValid(this@EngBaseActivity)) {
                exeTimeAnim()
            }
        }
    }

    companion object {
        /**
         * Tag shared by initView, startFinishAnim and the listener check.
         */
        private const val KEY_ANIM_VOICE_PLAYER = "eng_anim_voice"
        const val KEY_DUBBING_PLAYER = "english_dubbing"
    }
}
