/*
 * Shows one unit's lessons as a horizontal row of cards over a background image that scrolls more
 * slowly, and sends taps on each card to a lesson, a homework page or the unit report. initView
 * reads the unit from the "detail" extra, styles the page and subscribes to refresh events.
 * requestDataWithLoading then fetches the unit, separates out a parent-school lesson, adds
 * homework and report rows and refreshes the adapter. sysUnitInfoBean is filled by that response
 * and read by processHomework, the adapter and processClick. The adapter's list stays empty until
 * the response arrives, so rows are only bound after that. Bus actions and a broadcast receiver
 * trigger the same silent refresh, and a guide that plays once highlights the first card after the
 * first load.
 */
package com.peltara.literacy.module.school.landscapeline

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.platformcore.Executors
import com.example.platformcore.utils.JavaUtil
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.ResourceUtil
import com.example.platformcore.utils.StringUtils
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.rxbus.RxBus
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.view.util.DialogUtils
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BA
import com.peltara.literacy.course.reward.CourseRewardUtil
import com.peltara.literacy.databinding.ActivityLandscapeLineSecondBinding
import com.peltara.literacy.databinding.ItemPicbookCourseBinding
import com.peltara.literacy.entity.school.LearnDataBean
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.entity.school.eng.EngUnitBean
import com.peltara.literacy.entity.school.sys.SysUnitInfoBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.module.school.eng.EngWebActivity
import com.peltara.literacy.module.school.eng.homework.EngHomeworkActivity
import com.peltara.literacy.module.school.system.BackgroundAdapter
import com.peltara.literacy.module.school.system.ui.DialogUtil
import com.peltara.literacy.objects.decoration.LinearHorizontalTopSpace
import com.peltara.literacy.objects.wrapper.LoadingPage
import com.peltara.literacy.objects.wrapper.ReceiverPair
import com.peltara.literacy.utils.ViewAnimUtil
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.weex.bridge.WeexUtil
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 列表2
 */
class LandScapeLineSecondActivity : BA<ActivityLandscapeLineSecondBinding>(R.layout.activity_landscape_line_second) {
    /**
     * start passes the data string under the "detail" key, and initView parses that key as an
     * EngDetailBean, so the string must be JSON of that type.
     */
    companion object {
        @JvmStatic
        fun start(a: Activity, data: String) {
            PageLauncher.start(a, LandScapeLineSecondActivity::class.java, "detail" to data)
            // Slides the page in from the right; exitActivity plays the reverse pair when leaving.
            a.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out)
        }
        /**
         * These content_type values mark the homework rows that processHomework adds. The two
         * locked values are only used as cover keys in getCover.
         */
        private const val TYPE__SPEAK_WORK = "speak_work"
        private const val TYPE_SPEAK_WORK_LOACKED = "SpeakWorkLocked"
        private const val TYPE_PIC_WORK = "pic_work"
        private const val TYPE_PIC_WORK_LOCKED = "PicWorkLocked"
    }

    /**
     * Holds the subscription returned by EngUtil.toEngLesson for the most recent lesson launch. It
     * is disposed before each new launch and in onDestroy.
     */
    private var disposable: Disposable? = null
    override fun isShowRemindDialog(): Boolean {
        return false
    }
    override fun exitActivity() {
        super.exitActivity()
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out)
    }
    private lateinit var detail: EngDetailBean
    private lateinit var unit: EngUnitBean
    /**
     * Set when the response holds a rich_text lesson with the parent-school title. The
     * vParentSchool click reads its ids to build the page address.
     */
    private var parentSchool: EngLessonBean? = null
    private var unitId = 0
    /**
     * Gates the play_times event so it is sent at most once per instance of this screen.
     */
    private var hasOpenLesson = false//已经点击课节课程
    /**
     * The adapter keeps a reference to this exact list from construction. Refreshes must therefore
     * clear and refill it in place; reassigning the field would leave the adapter showing the old
     * list.
     */
    private var lessons = arrayListOf<EngLessonBean>()
    private val adapter = PicBookCourse2Adapter(lessons)
    /**
     * Assigned only in the request callback; processClick checks isInitialized before reading it.
     */
    private lateinit var sysUnitInfoBean: SysUnitInfoBean
    /**
     * Key returned by MyPlayer.playSound for the guide audio, so a tap on the guide can stop it.
     * An empty value means no guide audio was started.
     */
    private var guidePlayerKey = ""

    /**
     * True when exactly one of speak or picture homework exists. It switches the homework panel
     * between the play-icon layout and the spacer layout.
     */
    private var singleHomework = false
    override fun initView(binding: ActivityLandscapeLineSecondBinding) {
        // Requires the "detail" extra to parse and to carry a currentUnit; the !! operators throw
        // if either is null.
        detail = getGsonObject(intent, "detail", EngDetailBean::class.java)!!
        unit = detail.currentUnit!!
        unitId = unit.id
        binding.tvTitle.text = unit.title
        binding.tvTitle.isSelected = true
        setListeners(binding.vParentSchool, binding.ivBack, binding.cgvGuide)
        binding.rvLessons.layoutManager = LinearLayoutManager(self, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLessons.addItemDecoration(LinearHorizontalTopSpace(0, MathUtil.dip2px(40f), MathUtil.dip2px(40f)))
        binding.rvLessons.adapter = adapter
        // Two colours give a left-to-right gradient and one colour gives a solid fill. With
        // bgColor empty the layout's own background stays, even if bgColor2 is set.
        if (detail.bgColor.isNotEmpty()) {
            if (detail.bgColor2.isNotEmpty()) {
                val drawable = GradientDrawable()
                drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                drawable.colors = intArrayOf(
                        MathUtil.parseColor(detail.bgColor), // 起始颜色
                        MathUtil.parseColor(detail.bgColor2))
                binding.root.background = drawable
            } else {
                binding.root.setBackgroundColor(MathUtil.parseColor(detail.bgColor))
            }
        }

        // The background image is loaded at its original size, and only then is rvBackground given
        // its layout manager and a BackgroundAdapter holding that bitmap.
        imageLoad(detail.courseBgpic).sizeOriginal().submit(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                val manager = LinearLayoutManager(self, LinearLayoutManager.HORIZONTAL, false)
                binding.rvBackground.layoutManager = manager
                binding.rvBackground.adapter = BackgroundAdapter(resource)
                // LayoutManager.scrollHorizontallyBy needs the RecyclerView's Recycler and State,
                // which are private fields, so they are read by reflection. If either lookup
                // returns null, the background simply does not follow the lesson list.
                val mRecycler = JavaUtil.getFieldValue(RecyclerView::class.java, binding.rvBackground, "mRecycler") as RecyclerView.Recycler?
                val mState = JavaUtil.getFieldValue(RecyclerView::class.java, binding.rvBackground, "mState") as RecyclerView.State?
                //背景随课节列表以0.4倍速度横向滚动
                binding.rvLessons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Every horizontal scroll of the lesson list moves the background by 0.4 of
                    // the same distance. For example, dx 100 moves it 40 px, while dx 2 gives 0.8,
                    // which toInt truncates to 0.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        mRecycler?.let{
                            mState?.let {
                                manager.scrollHorizontallyBy((dx * 0.4f).toInt(), mRecycler, mState)
                            }
                        }
                    }


                })
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }

        })
        // Any of the three lesson, unit or sub-list actions triggers a refresh without the loading
        // page.
        RxBus.getDefault()
                .subscribeAuto(self, this, object : RxBus.Callback<Intent?>() {
                    override fun onEvent(t: Intent?) {
                        when (t?.getAction()) {
                            "com.peltara.com.peltara.eduai.ACTION_FINISH_LESSON",
                            "com.peltara.com.peltara.eduai.ACTION_FINISHS_UNIT",
                            "com.peltara.com.peltara.eduai.ACTION_REFRESH_SUB_LIST" -> {
                                requestDataWithLoading(false)
                            }
                        }
                    }
                })
        RTStatistics.onEventOpenSectionListCourse()
    }

    /**
     * Cancels any pending lesson launch before the base class tears the screen down.
     */
    override fun onDestroy() {
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }
    /**
     * Fetches the unit by unitId. isAddLoading true shows a LoadingPage while the request runs;
     * the refresh paths in this class pass false.
     */
    override fun requestDataWithLoading(isAddLoading: Boolean) {
        httpGet("api/m-course/course/enterUnit")
                .form("unitId", unitId)
                .addLoading(if (isAddLoading) LoadingPage() else null)
                .result(SysUnitInfoBean::class.java)
                .subscribe(Consumer<SysUnitInfoBean> { bean ->
                    sysUnitInfoBean = bean
                    if (bean.isFinished == 1 && (unit.is_finished == null || unit.is_finished != 1)) {
                        Executors.sendBroadcast(Intent("com.peltara.literacy.REFRESH_SYS_HOME_LIST"))
                    }
                    unit.is_finished = bean.isFinished
                    var lessons = arrayListOf<EngLessonBean>()
                    var hasParentSchool = false
                    // Splits the parent-school entry out of the server list; every other entry is
                    // kept in order. If several entries match, the last one wins, and none of them
                    // appear as cards.
                    for (lesson in bean.lessonList) {
                        if ("_家长学堂" == lesson.title && "rich_text" == lesson.content_type) {
                            parentSchool = lesson
                            hasParentSchool = true
                        } else {
                            lessons.add(lesson)
                        }
                    }
                    lessons = lessons.toCollection(ArrayList())
                    // This only ever shows the parent-school entry; nothing here hides it again on
                    // a later refresh.
                    if (hasParentSchool) {
                        mBinding!!.vParentSchool.visibility = View.VISIBLE
                        mBinding!!.vParentSchool.setOnClickListener(this)
                    }
                    // Updates the adapter's list in place: first the server lessons, then any
                    // homework rows from processHomework, then the report row.
                    this@LandScapeLineSecondActivity.lessons.clear()
                    this@LandScapeLineSecondActivity.lessons.addAll(lessons)
                    // Must run after the lessons are copied in, because in required-before-report
                    // mode it appends the homework rows after the lessons and before the report
                    // row.
                    processHomework(this@LandScapeLineSecondActivity.lessons)
                    // The report row uses id -1 and content_type "report". Its title falls back to
                    // the fixed text when report_name is null per StringUtils.isNull.
                    this.lessons.add(EngLessonBean().apply {
                        id = -1
                        title = if (StringUtils.isNull(bean.unitReport?.report_name)) "学习报告" else bean.unitReport!!.report_name
                        isFinishReport = bean.unitReport?.is_report_done
                        content_type = "report"
                    })

                    // Here lessons is the filtered local list. When it is empty, a lesson report
                    // is still committed, carrying only the topic title and course id.
                    if (lessons.isEmpty()) {
                        //没有课节时提交统计
                        val learnDataBean = LearnDataBean()
                        learnDataBean.topic_title = detail.currentTopic?.title ?: ""
                        learnDataBean.course_id = detail.courseId
                        EngUtil.commitLessonReport("english", learnDataBean)
                    }
                    // unit.lessons receives the filtered lessons plus a report row only when the
                    // unit is finished, while the adapter list always gets its report row.
                    if (bean.isFinished == 1) {
                        lessons.add(EngLessonBean().apply {
                            id = -1
                            title = if( StringUtils.isNull(bean.unitReport?.report_name)) "学习报告" else bean.unitReport!!.report_name
                            isFinishReport = bean.unitReport?.is_report_done
                            content_type = "report"
                        })

                    }

                    unit.lessons = lessons
                    adapter.notifyDataSetChanged()
                    CourseRewardUtil.handleRewardsState(this, detail.courseId, true)
                    // The flag is written before showGuide runs, so the guide is tried only once
                    // per install, even if showGuide later finds no card to highlight.
                    if (!SPUtils.getInstance().getBoolean("app_course_topic_unit_guide", false)) {
                        SPUtils.getInstance().put("app_course_topic_unit_guide", true)
                        showGuide()
                    }
                })
    }

    /**
     * Either adds homework rows to the list (required-before-report mode) or configures the
     * separate homework panel. It returns early without touching the panel when homework info is
     * null or hasHomeWork is false.
     */
    private fun processHomework(adapterLesson: ArrayList<EngLessonBean>) {

        val homeworkResp = sysUnitInfoBean.homeworkInfo
        if(homeworkResp == null)return
        if (!sysUnitInfoBean.hasHomeWork()) return
        val hasSpeakWork = homeworkResp.hasSpeakWork()
        val hasPicWork = homeworkResp.hasPicWork()
        val isRequiredBeforeReport = homeworkResp.isRequiredBeforeReport()
        // Speak homework is added before picture homework, both with id -1. The return skips the
        // panel setup, so the panel keeps its layout state.
        if(isRequiredBeforeReport){//   生成学习报告前，作业必须完成或已完成 (列表展示)
            var pbWork: EngLessonBean? = null
            if (hasSpeakWork) {
                pbWork = EngLessonBean()
                pbWork.id = -1
                pbWork.title = "跟读作业"
                pbWork.content_type = TYPE__SPEAK_WORK
                adapterLesson.add(pbWork)
            }
            if (hasPicWork) {
                pbWork = EngLessonBean()
                pbWork.id = -1
                pbWork.title = "主题作业"
                pbWork.content_type = TYPE_PIC_WORK
                adapterLesson.add(pbWork)
            }

            return
        }else{//生成学习报告前，作业可不必完成 (独立栏展示，含单个栏目点击)
            // Examples: speak only gives true, picture only gives true, and both give false.
            singleHomework = (hasSpeakWork && !hasPicWork) || (!hasSpeakWork && hasPicWork)//单个栏目
        }
        mBinding?.ivyNoLessonTip?.text = homeworkResp.message

        // Reads the activity's list, which at this point holds the lessons and no report row. The
        // tip container shows only when that list is empty and tips is non-empty, while its text
        // comes from message.
        setVisibility(lessons.isEmpty() && homeworkResp.tips.length > 0, mBinding?.flNoLessonTip)//课程列表为空且有提示时展示
        setVisibility(lessons.isNotEmpty(), mBinding?.rvLessons)

        mBinding?.vHomework?.run {
            setVisibility(sysUnitInfoBean.hasHomeWork(), mBinding?.vHomework?.root)

            setVisibility(singleHomework, ivHomeworkPlay)//单行作业，播放跳转图标
            setVisibility(!singleHomework, vSpacer)//双行作业，分隔线

            // The tag is chosen in priority order: locked, then neither kind finished, then all
            // done (or only one kind present), then half done. Example: both kinds exist, speak is
            // finished and picture is not; the second and third checks fail, so the 50% text
            // shows.
            if (!sysUnitInfoBean.isUnLockedHomeWork()) {
                tvUnFinishTag.text = "未解锁"
                tvUnFinishTag.visibility = View.VISIBLE
            } else if (!homeworkResp.isFinishSpeakWork() && !homeworkResp.isFinishPicWork()) {
                tvUnFinishTag.text = "未完成"
                tvUnFinishTag.visibility = View.VISIBLE
            } else if (homeworkResp.isFinishSpeakWork() && homeworkResp.isFinishPicWork() || !hasSpeakWork || !hasPicWork) {
                tvUnFinishTag.visibility = View.GONE
                ivFinishTag.visibility = View.VISIBLE
            } else {
                tvUnFinishTag.text = "完成50%"
                tvUnFinishTag.visibility = View.VISIBLE
            }
            // Each kind's image and label are only made visible when that kind exists; nothing
            // here hides them.
            if (hasSpeakWork){
                flSpHomeworkImg.visibility = View.VISIBLE
                tvSpHomework.visibility = View.VISIBLE
                setVisibility(homeworkResp.isFinishSpeakWork(), ivSpeakWorkFinish)//跟读作业完成图标状态
            }
            if (hasPicWork){
                flPicHomeworkImg.visibility = View.VISIBLE
                tvPicHomework.visibility = View.VISIBLE
                setVisibility(homeworkResp.isFinishPicWork(), ivPicWorkFinish)//主题课作业完成图标状态
            }


            // These clicks go to processClick, which checks each kind's own unlock state.
            setListeners(flPicHomeworkImg, flSpHomeworkImg, tvPicHomework, tvSpHomework)
        }
    }

    /**
     * 课节项
     */
    inner class PicBookCourse2Adapter(val l: List<EngLessonBean>) :
            BaseBindingAdapter<EngLessonBean, ItemPicbookCourseBinding>(l, R.layout.item_picbook_course),
            View.OnClickListener {
        /**
         * Connector lines link neighbouring cards. With one item there are none; otherwise the
         * first card shows only the right line, the last only the left, and middle cards show
         * both. For three items: position 0 shows right, 1 shows both, 2 shows left.
         */
        override fun onBind(binding: ItemPicbookCourseBinding, bean: EngLessonBean, pos: Int, holder: BaseBindingHolder) {
            if (l.size == 1) {
                binding.viewLineLeft.visibility = View.GONE
                binding.viewLineRight.visibility = View.GONE
            } else {
                if (pos == 0) {
                    binding.viewLineLeft.visibility = View.GONE
                    binding.viewLineRight.visibility = View.VISIBLE
                } else if (pos == l.size - 1) {
                    binding.viewLineLeft.visibility = View.VISIBLE
                    binding.viewLineRight.visibility = View.GONE
                } else {
                    binding.viewLineLeft.visibility = View.VISIBLE
                    binding.viewLineRight.visibility = View.VISIBLE
                }
            }
            val homeworkResp = sysUnitInfoBean.homeworkInfo
            // Homework rows use the locked cover keys while homework is locked; those literal
            // strings match the locked constants in getCover.
            when (bean.content_type) {
                TYPE__SPEAK_WORK -> {
                    val isUnLockedHomeWork: Boolean = sysUnitInfoBean.isUnLockedHomeWork()
                    imageLoad(getCover(if (isUnLockedHomeWork) bean.content_type else "SpeakWorkLocked"))
                            .thumbnail()
                            .into(binding.ivLessonPic)
                    binding.tvLessonTitle.text = bean.title
                    setVisibility(homeworkResp?.isFinishSpeakWork() ?: false, binding.ivFinishTag)
                }
                TYPE_PIC_WORK -> {
                    val isUnLockedHomeWork: Boolean = sysUnitInfoBean.isUnLockedHomeWork()
                    imageLoad(getCover(if (isUnLockedHomeWork) bean.content_type else "PicWorkLocked"))
                            .thumbnail()
                            .into(binding.ivLessonPic)
                    binding.tvLessonTitle.text = bean.title
                    setVisibility(homeworkResp?.isFinishPicWork() ?: false, binding.ivFinishTag)
                }
                "report" -> {
                    // The report row's finished tag comes from sysUnitInfoBean, not from the row's
                    // own isFinishReport, and its image depends on reportEnabled.
                    setVisibility(sysUnitInfoBean.isFinishReport(), binding.ivFinishTag)
                    if(sysUnitInfoBean.reportEnabled){
                        imageLoad(R.drawable.study_report_finish)
                            .thumbnail()
                            .into(binding.ivLessonPic)
                    }else{
                        imageLoad(R.drawable.study_report)
                            .thumbnail()
                            .into(binding.ivLessonPic)
                    }
                    binding.tvLessonTitle.text = bean.title
                }
                else -> {
                    imageLoad(getCover(bean.content_type)).thumbnail().into(binding.ivLessonPic)
                    binding.tvLessonTitle.text = bean.title
                    // The finished tag shows only when is_finished is exactly 1; null or any other
                    // value hides it.
                    setVisibility(bean.is_finished != null && bean.is_finished == 1, binding.ivFinishTag)
                }
            }
            // The adapter position is stored on the card so onClick can find the row again through
            // getItem.
            binding.vLessonCard.tag = pos
            binding.vLessonCard.setOnClickListener(this)
        }

        /**
         * A missing or non-Int tag ends the click. Homework and report rows are handled and return
         * early; every other row falls through to launch a lesson.
         */
        override fun onClick(v: View?) {
            val tag: Int = v?.tag as? Int ?: return
            val bean = getItem(tag) as EngLessonBean
            val homeworkResp = sysUnitInfoBean.homeworkInfo
            when (bean.content_type) {
                TYPE__SPEAK_WORK -> {
                    // If homework is locked, a tip dialog shows the server tips, or the default
                    // homework string when homework info is null.
                    if (sysUnitInfoBean.isUnLockedHomeWork()) {
                        // user_homework_id falls back to 0 when the homework children are missing.
                        EngHomeworkActivity.start(this@LandScapeLineSecondActivity, unitId, TYPE__SPEAK_WORK, homeworkResp?.children?.speak_work?.user_homework_id ?: 0)
                    } else {
                        DialogUtil().showTipDialog(this@LandScapeLineSecondActivity, homeworkResp?.tips ?: ResourceUtil.getString(R.string.homework_study_tip))
                    }
                    return
                }
                TYPE_PIC_WORK -> {
                    if (sysUnitInfoBean.isUnLockedHomeWork()) {
                        EngHomeworkActivity.start(this@LandScapeLineSecondActivity, unitId, TYPE_PIC_WORK,homeworkResp?.children?.pic_work?.user_homework_id ?: 0)
                    } else {
                        DialogUtil().showTipDialog(this@LandScapeLineSecondActivity, homeworkResp?.tips ?: ResourceUtil.getString(R.string.homework_study_tip))
                    }
                    return
                }
                "report" -> {
                    // An enabled report opens the Weex report page with the course, the unit and
                    // the whole detail serialized as JSON. Otherwise a toast shows reportMsg.
                    if(sysUnitInfoBean.reportEnabled){
                        val params = hashMapOf<String, Any>(
                            "courseId" to detail.courseId,
                            "unitId" to detail.currentUnitId,
                            "from" to "点击report环节",
                            "detail" to GsonHelper.toJson(detail))
                        WeexUtil.launch(this@LandScapeLineSecondActivity, "pages/en-study-report/index.js", params)
                    }else{
                        DialogUtils.showToastWithLayoutId(sysUnitInfoBean.reportMsg, R.layout.layout_dialog_alpha)
                    }

                    return
                }
            }
            // Cancels the previous lesson launch so only the newest tap's subscription stays
            // alive.
            disposable?.dispose()
            detail.currentLessonIndex = tag
            //统计
            //尚无课节开始学习时上报play_topic
            var noLessonStarted = true
            for (lesson in l) {
                if (lesson.content_type == TYPE__SPEAK_WORK && lesson.content_type == TYPE_PIC_WORK || lesson.is_finished == null) {
                    continue
                }
                noLessonStarted = false
            }
            // play_topic is sent only while the loop has found no entry it counts as started.
            if (noLessonStarted) {
                // The last field joins course, topic and unit ids with underscores, for example
                // 12_3_45.
                RTAnalyze2.onEvent("play_topic", detail.editionTitle, EngUtil.getContentType(detail.operate_type), "", detail.courseId.toString() + "_" + detail.currentTopicId + "_" + detail.currentUnitId)
            }
            if (!hasOpenLesson) {
                RTAnalyze2.onEvent("play_times", detail.editionTitle, EngUtil.getContentType(detail.operate_type), "", detail.courseId.toString() + "_" + detail.currentTopicId + "_" + detail.currentUnitId)
                hasOpenLesson = true
            }
            // Marks the tapped row as started (0) when it was null, so a later tap on this screen
            // no longer sends play_topic.
            if (l.getOrNull(tag)?.is_finished == null){
                l.getOrNull(tag)?.is_finished = 0
            }
            //end

            LearnDataBean().apply {
                topic_title = detail.currentTopic?.title ?: ""
                lesson_title = bean.title
                lesson_id = bean.id
                course_id = detail.courseId
            }.also {
                // A lesson report naming the tapped lesson is committed on every lesson tap,
                // before the lesson is opened.
                EngUtil.commitLessonReport("english", it)
            }
            // The returned disposable is kept so the next tap or onDestroy can cancel this launch.
            disposable = EngUtil.toEngLesson(self, detail, bean, tag, null) {
            }
        }

        /**
         * Maps a content_type to a card cover. Unknown types, including empty ones, get
         * default_square.
         */
        private fun getCover(contentType: String): Int {
            return when (contentType) {
                "action_book" -> R.drawable.land_line_action_book
                "rich_text" -> R.drawable.land_line_rich_text
                "speak" -> R.drawable.land_line_speak
                "video" -> R.drawable.land_line_video
                "game", "native_game" -> R.drawable.land_line_game
                "book" -> R.drawable.land_line_book
                "dubbing" -> R.drawable.land_line_dubbing
                "interaction_video" -> R.drawable.land_line_interaction_video
                TYPE_PIC_WORK -> R.drawable.cover_theme_work
                TYPE__SPEAK_WORK -> R.drawable.cover_follow_up
                TYPE_PIC_WORK_LOCKED -> R.drawable.cover_theme_work_locked
                TYPE_SPEAK_WORK_LOACKED -> R.drawable.cover_follow_up_locked
                else -> R.drawable.default_square
            }
        }
    }

    /**
     * Clicks on the back button, the homework panel and the parent-school entry are handled here.
     */
    override fun processClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                MyPlayer.playSound(R.raw.click_sound)
                // The screen finishes only after the scale animation's callback runs, so the click
                // sound and animation play first.
                ViewAnimUtil.scaleAnim(mBinding?.ivBack!!) {
                    finish()
                }
            }
            R.id.tvSpHomework, R.id.flSpHomeworkImg -> {
                // Returns silently when no unit response has been stored yet.
                if (!this::sysUnitInfoBean.isInitialized) return
                val homeworkResp = sysUnitInfoBean.homeworkInfo
                // The panel checks the unlock state for this kind only, whereas the list rows use
                // the unit-wide isUnLockedHomeWork.
                if (homeworkResp != null && homeworkResp.isSpeakWorkUnLocked()) {
                    EngHomeworkActivity.start(this@LandScapeLineSecondActivity, unitId, TYPE__SPEAK_WORK, homeworkResp.children?.speak_work?.user_homework_id ?: 0)
                } else {
                    DialogUtil().showTipDialog(this, homeworkResp?.tips ?: ResourceUtil.getString(R.string.homework_study_tip))
                }
            }
            R.id.tvPicHomework, R.id.flPicHomeworkImg -> {
                if (!this::sysUnitInfoBean.isInitialized) return
                val homeworkResp = sysUnitInfoBean.homeworkInfo
                if (homeworkResp != null && homeworkResp.isPicWorkUnLocked()) {
                    EngHomeworkActivity.start(this@LandScapeLineSecondActivity, unitId, TYPE_PIC_WORK, homeworkResp.children?.pic_work?.user_homework_id ?: 0)
                } else {
                    DialogUtil().showTipDialog(this, homeworkResp?.tips ?: ResourceUtil.getString(R.string.homework_study_tip))
                }
            }
            R.id.vParentSchool -> {
                // Builds the parent-school page address from the environment host, the course id
                // and the parent-school entry's content, parent and node ids, plus the user token
                // or a fixed value when the token is empty.
                val url = String.format("%s/age3/rich_text/?courseId=%s&contentId=%s&unitId=%s&nodeId=%s&source=android&token=%s" , if(AppEnvUtil.isAlpha())  "http://m.test-site.example" else  "https://m.site.example",detail.courseId,parentSchool?.content_id,parentSchool?.parent_id,parentSchool?.node_id,if (ClientN.token().isNotEmpty()) ClientN.token() else "GUEST_TOKEN_PLACEHOLDER")
                // Node id and finished state default to 0 when no parent-school entry was found.
                EngWebActivity.start(this, url,detail.courseId,parentSchool?.node_id?:0,parentSchool?.is_finished?:0)
            }
            else -> {}
        }
    }

    /**
     * The base result is discarded, and the only pair returned refreshes the list silently on the
     * lesson-report broadcast, skipping guest users.
     */
    override fun generateReceiver(): ReceiverPair? {
        super.generateReceiver()
        val pair1 = ReceiverPair().apply {
            filter = IntentFilter("com.peltara.literacy.REFRESH_LESSON_REPORT")
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (!ClientN.isGuest()) requestDataWithLoading(false)
                }
            }
        }
        return pair1
    }

    /**
     * Runs 180 ms later so the list has had time to lay out the first card. A larger corner radius
     * is used on tablets.
     */
    private fun showGuide() {
        mBinding?.rvLessons?.postDelayed(object : Runnable {
            override fun run() {
                mBinding?.cgvGuide?.run {
                    round = if (DeviceUtil.isPad()) ResourceUtil.getDimen(R.dimen.sp_dp_36) else d2p(20f)
                }
                // Only adapter position 0 is highlighted; if it has no bound view holder yet,
                // vLessonCard is null.
                val viewHolder = mBinding?.rvLessons?.findViewHolderForAdapterPosition(0)
                val vLessonCard = (viewHolder as? BaseBindingHolder) ?.run {
                    getBinding<ItemPicbookCourseBinding>().vLessonCard
                }
                val location = IntArray(2)
                vLessonCard?.getLocationInWindow(location)
                // Tapping the guide acts as a tap on the first card, hides the guide and stops its
                // audio if any was started.
                mBinding?.cgvGuide?.setGuideClick {
                    vLessonCard?.performClick()
                    hideView(mBinding?.cgvGuide)
                    if (guidePlayerKey.isNotEmpty()) {
                        MyPlayer.getOrNull(guidePlayerKey) ?.stop()
                    }
                }

                // The guide, animation and audio appear only when the card was found and both
                // window coordinates are above 0, so a card at the very edge is not highlighted.
                if (vLessonCard != null && location[0] > 0 && location[1] > 0) {
                    val locationX: Float = location[0].toFloat()
                    val locationY: Float = location[1].toFloat()
                    val width: Float = vLessonCard.width.toFloat()
                    val height: Float = vLessonCard.height.toFloat()
                    showView(mBinding?.cgvGuide)
                    mBinding?.cgvGuide?.setHighlightLocation(locationX, locationY, width, height)
                    mBinding?.cgvGuide?.getImageView()?.let {
                        ImageLoader.with(this@LandScapeLineSecondActivity).load(R.drawable.guide_example).apng().into(it)
                    }
                    guidePlayerKey = MyPlayer.playSound(R.raw.course_topic_unit_guide_video)
                }
            }
        }, 180)
    }

    override fun isFullScreen(): Boolean{
        return true
    }
}
