/*
 * Shows one course unit as a horizontal row of lesson cards over a background strip that scrolls
 * more slowly, with optional parent-school and study-report entries and a homework panel. initView
 * parses the unit detail from the intent, builds the views and adapter, and subscribes to bus
 * events that call requestData. requestData fetches the unit info into sysUnitInfoBean and
 * rebuilds two lists: lessons, which the adapter shows, and infoLessons, which becomes the unit's
 * lesson list. processHomework then either appends homework cards to lessons or fills the separate
 * homework panel. processClick, processHomework and the adapter all read sysUnitInfoBean, so they
 * depend on requestData having completed first.
 */
package com.peltara.literacy.module.school.system

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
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
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.rxbus.RxBus
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BA
import com.peltara.literacy.course.reward.CourseRewardUtil
import com.peltara.literacy.databinding.EngList2Binding
import com.peltara.literacy.databinding.EngList2LessonBinding
import com.peltara.literacy.entity.school.LearnDataBean
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.entity.school.eng.EngUnitBean
import com.peltara.literacy.entity.school.sys.SysUnitInfoBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.module.school.eng.EngWebActivity
import com.peltara.literacy.module.school.eng.homework.EngHomeworkActivity
import com.peltara.literacy.module.school.system.ui.DialogUtil
import com.peltara.literacy.objects.decoration.LinearDecoration
import com.peltara.literacy.utils.Util
import com.peltara.literacy.weex.bridge.WeexUtil
import io.reactivex.disposables.Disposable

class SysList2Activity : BA<EngList2Binding>(R.layout.eng_list2) {

    /**
     * Parsed from the "detail" extra in initView. Each card click writes currentLessonIndex on it,
     * and it is passed whole to the lesson and report screens.
     */
    private lateinit var detail: EngDetailBean
    /**
     * The detail's current unit. Its is_finished value is kept in step with the server and with
     * bus events so that requestData can spot the moment the unit becomes finished.
     */
    private lateinit var unit: EngUnitBean
    private var unitId = 0
    /**
     * Backs the adapter, which receives this same instance at construction. It must therefore be
     * cleared and refilled in place, never reassigned.
     */
    private var lessons = arrayListOf<EngLessonBean>()
    /**
     * Holds the server lessons minus the parent-school item, plus a synthetic report entry when
     * reports are enabled. It never holds homework cards, and the empty-state checks in
     * processHomework rely on it.
     */
    private var infoLessons = arrayListOf<EngLessonBean>()
    /**
     * Holds the lesson launch started from a card. It is disposed before the next card click
     * starts a new one and in onDestroy.
     */
    private var disposable: Disposable? = null
    private var hasOpen = false
    /**
     * The lesson that requestData filters out by its title and rich_text type. It is used to build
     * the parent-school page address and stays null when the server sends no such item.
     */
    private var parentSchool: EngLessonBean? = null
    private val adapter = LessonAdapter(lessons)
    /**
     * Ensures the "play_times" event fires only on the first card click during this activity's
     * life.
     */
    private var hasOpenLesson = false
    /**
     * True when exactly one homework kind exists. For example, speak work only gives true, while
     * both kinds give false.
     */
    private var singleHomework = false
    /**
     * Assigned only in requestData's subscriber. Reading it earlier throws, because the property
     * is lateinit.
     */
    private lateinit var sysUnitInfoBean:SysUnitInfoBean

    public companion object {
        private const val TYPE_PIC_WORK = "pic_work"
        private const val TYPE_PIC_WORK_LOCKED = "PicWorkLocked"
        private const val TYPE_SPEAK_WORK_LOACKED = "SpeakWorkLocked"
        private const val TYPE__SPEAK_WORK = "speak_work"

        @JvmStatic
        fun start(a: Activity, data: String) {
            PageLauncher.start(a, SysList2Activity::class.java, "detail" to data)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(binding: EngList2Binding) {
        RTStatistics.setSourceFrom("体系课_二级课表")
        // The !! throws if the extra is missing or cannot be parsed, and the same holds for
        // currentUnit on the next line.
        detail = getGsonObject(intent, "detail", EngDetailBean::class.java)!!

        unit = detail.currentUnit!!
        unitId = unit.id
        binding.tvTitle.text = unit.title

        // Without a cover image, the unit shows its 1-based position instead. For example,
        // currentUnitIndex 2 displays "3".
        if (unit.cover.isEmpty()) {
            binding.tvUnitPic.visibility = View.VISIBLE
            binding.tvUnitPic.text = "${detail.currentUnitIndex + 1}"
        } else {
            binding.tvUnitPic.visibility = View.GONE
            imageLoad(unit.cover).circle().thumbnail().into(binding.ivPic)
        }

        binding.rvLessons.layoutManager = LinearLayoutManager(self, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLessons.adapter = adapter
        // The same 30dp value sets both the gap between cards and the row's outer left and right
        // margins.
        val padding = dip2px(30F)
        binding.rvLessons.addItemDecoration(LinearDecoration(padding, 0).apply {
            leftMargin = padding
            rightMargin = padding
        })

        // Two colors give a left-to-right gradient and one color gives a flat fill. With no
        // bgColor, the layout's own background is kept.
        if (!detail.bgColor.isNullOrEmpty()) {
            if (!detail.bgColor2.isNullOrEmpty()) {
                val drawable = GradientDrawable()
                drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                val colors = intArrayOf(MathUtil.parseColor(detail.bgColor), MathUtil.parseColor(detail.bgColor2))
                drawable.colors = colors
                binding.root.background = drawable
            } else {
                binding.root.setBackgroundColor(MathUtil.parseColor(detail.bgColor))
            }
        }

        //设置背景
        imageLoad(detail.courseBgpic).sizeOriginal().submit(object : CustomTarget<Bitmap>() {
            // The background row and the scroll listener are attached only once the image has
            // loaded. Lesson scrolling that happens before then does not move the background.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val manager = LinearLayoutManager(
                    self,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                binding.rvBackground.layoutManager = manager
                binding.rvBackground.adapter = BackgroundAdapter(resource)
                //获取系统的Recycler
                val fieldValue: RecyclerView.Recycler? = JavaUtil.getFieldValue(
                    RecyclerView::class.java,
                    binding.rvBackground,
                    "mRecycler"
                ) as RecyclerView.Recycler?
                val fieldValue1: RecyclerView.State? = JavaUtil.getFieldValue(
                    RecyclerView::class.java,
                    binding.rvBackground,
                    "mState"
                ) as RecyclerView.State?
                //添加滚动监听，背景随课表滚动
                binding.rvLessons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // The Recycler and State come from RecyclerView's private fields, read
                        // through reflection, because scrollHorizontallyBy needs both. If either
                        // lookup yields null, the background simply stays still.
                        if (fieldValue != null && fieldValue1 != null) {
                            // The background moves 40% of the lesson row's distance, truncated
                            // toward zero. For example, dx 25 moves it 10 and dx 2 moves it 0.
                            manager.scrollHorizontallyBy(
                                (dx * 0.4f).toInt(),
                                fieldValue,
                                fieldValue1
                            )
                        }
                    }
                })
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })

        RxBus.getDefault().subscribeAuto(
            self, this,
            object : RxBus.Callback<Intent>() {
                override fun onEvent(t: Intent?) {
                    //课程全部学完的广播
                    if (t?.action == "com.peltara.com.peltara.eduai.ACTION_FINISHS_UNIT") {
                        // Setting this before the refetch means requestData sees the unit as
                        // already finished, so it skips the home-list refresh broadcast for this
                        // change.
                        unit.is_finished = 1 //状态改为已学完，便于判断刷新体系课列表
                    }
                    // Any of these three actions refetches the unit and rebuilds both lists.
                    if (t?.action == "com.peltara.com.peltara.eduai.ACTION_FINISH_LESSON" ||
                        t?.action == "com.peltara.com.peltara.eduai.ACTION_FINISHS_UNIT" ||
                        t?.action ?: "" == "com.peltara.com.peltara.eduai.ACTION_REFRESH_SUB_LIST"
                    ) {
                        requestData()
                    }
                }
            })

        RTStatistics.onEventOpenSectionListCourse()
    }

    override fun onDestroy() {
        // Stops a pending lesson launch when the screen is destroyed.
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    override fun requestData() {
        // Fetches the unit by unitId. Every UI update happens inside the subscriber.
        httpGet("api/m-course/course/enterUnit")
            .form("unitId", unitId)
            .result(SysUnitInfoBean::class.java)
            .subscribe {
                sysUnitInfoBean = it

                //判断是否需要刷新体系课列表状态
                if (it.isFinished == 1 && unit.is_finished != 1) {
                    Executors.sendBroadcast(Intent("com.peltara.literacy.REFRESH_SYS_HOME_LIST"))
                }
                unit.is_finished = it.isFinished

                var has = false
                // Dropping the parent-school item also records it as a side effect. If several
                // items match, parentSchool keeps the last one.
                val list = it.lessonList.filterNot { lesson ->
                    if (lesson.title == "_家长学堂" && lesson.content_type == "rich_text") {
                        has = true
                        parentSchool = lesson
                        true
                    } else {
                        false
                    }
                }

                if (has) {
                    mBinding!!.vParentSchool.visibility = View.VISIBLE
                    mBinding!!.vParentSchool.setOnClickListener(this)
                }

                // infoLessons must be filled before processHomework runs, because processHomework
                // checks whether it is empty.
                infoLessons.clear()
                infoLessons.addAll(list)

                // When no lessons remain, a report is still committed carrying only the topic
                // title and course id.
                if (list.isEmpty()) {
                    val bean = LearnDataBean()
                    bean.topic_title = detail.currentTopic?.title ?: ""
                    bean.course_id = detail.courseId
                    EngUtil.commitLessonReport("english", bean)
                }

                // Real lessons are added first, so any homework cards that processHomework appends
                // appear after them.
                lessons.clear()
                lessons.addAll(list)
                processHomework()
                // unit.lessons refers to infoLessons itself, so the report entry added below also
                // appears in unit.lessons.
                unit.lessons = infoLessons

                if (it.reportEnabled) {
                    RTAnalyze2.onEvent(
                        "display_report",
                        "体系课_二级课表",
                        EngUtil.getContentType(detail.operate_type),
                        "${detail.courseId}_${detail.currentUnitId}"
                    )
                    mBinding!!.vStudyReport.visibility = View.VISIBLE
                    mBinding!!.vStudyReport.setOnClickListener(this)
                    // The report entry has id -1 and goes only into infoLessons, not into the
                    // adapter's list.
                    infoLessons.add(EngLessonBean().apply {
                        id = -1
                        title = it.unitReport?.report_name ?: ""
                        is_finished = it.unitReport?.is_report_done
                        content_type = "report"
                    })
                } else {
                    mBinding!!.vStudyReport.visibility = View.GONE
                }
                // A single full refresh runs after both lists and the homework cards are rebuilt.
                adapter.notifyDataSetChanged()

                CourseRewardUtil.handleRewardsState(this, detail.courseId, true)
            }
    }

    override fun processClick(v: View?) {
        // Reading this requires that a response has already arrived, because sysUnitInfoBean is
        // lateinit.
        val homeworkInfo = sysUnitInfoBean.homeworkInfo;
        when (v?.id) {
            R.id.vStudyReport -> {
                RTAnalyze2.onEvent("Click_Report_SecondList")
                val map = hashMapOf(
                    "courseId" to detail.courseId,
                    "unitId" to detail.currentUnitId,
                    "from" to "点击report环节",
                    "detail" to GsonHelper.toJson(detail)
                )
                WeexUtil.launch(this, "pages/en-study-report/index.js", map)
            }
            R.id.vParentSchool -> {
                RTAnalyze2.onEvent("Click_ParentSchool_SecondList")
                // The host depends on the environment. The query carries the course id, the
                // parent-school item's content, parent and node ids, and the login token.
                val host = if (AppEnvUtil.isAlpha()) "http://m-alpha.example" else "https://m.example"
                val url =
                    host +
                            "/age3/rich_text/?courseId=${detail.courseId}&contentId=${parentSchool?.content_id}&unitId=${parentSchool?.parent_id}&nodeId=${parentSchool?.node_id}" +
                            "&source=android&token=${if (ClientN.token().isNotEmpty()) ClientN.token() else "super-secrect"}"
                // When no parent-school item exists, the node id and finished state default to 0.
                EngWebActivity.start(
                    this,
                    url,
                    detail.courseId,
                    parentSchool?.node_id ?: 0,
                    parentSchool?.is_finished ?: 0
                )
            }
            R.id.flSpHomeworkImg,
            R.id.tvSpHomework -> {
                // Panel taps open the speak homework only when that kind is unlocked. Otherwise
                // they show the tips dialog.
                if (homeworkInfo != null && homeworkInfo.isSpeakWorkUnLocked()) {
                    EngHomeworkActivity.start(this, unitId, "speak_work", homeworkInfo.children?.speak_work?.user_homework_id ?: 0)
                }else {
                    DialogUtil().showTipDialog(this, homeworkInfo?.tips.toString())
                }
            }
            R.id.flPicHomeworkImg,
            R.id.tvPicHomework -> {
                // Works the same way as the speak branch, but for picture homework.
                if (homeworkInfo != null && homeworkInfo.isPicWorkUnLocked()) {
                    //跳转主题性作业
                    EngHomeworkActivity.start(this, unitId, "pic_work", homeworkInfo.children?.pic_work?.user_homework_id ?: 0)
                }else {
                    DialogUtil().showTipDialog(this, homeworkInfo?.tips.toString())
                }
            }
        }
    }

    /**
     * Has four outcomes. With no homework info it returns at once. With info but no homework it
     * shows only the empty tip. When homework is required before the report, it appends homework
     * cards to lessons. Otherwise it fills the separate homework panel.
     */
    private fun processHomework() {
        val unitInfo = sysUnitInfoBean;
        val homeworkInfo = unitInfo.homeworkInfo;
        if (homeworkInfo == null) return;

        if (!unitInfo.hasHomeWork()) {
            mBinding?.ivyNoLessonTip?.text = homeworkInfo.message;
            // The empty tip appears only when there are no real lessons and the tips text is
            // non-empty.
            setVisibility(infoLessons.isEmpty() && !homeworkInfo.tips.isNullOrEmpty(), mBinding?.flNoLessonTip)
            return
        }

        val hasSpeakWork = homeworkInfo.hasSpeakWork();
        val hasPicWork = homeworkInfo.hasPicWork()

        //实际的课程和作业判断
        if (homeworkInfo.isRequiredBeforeReport()) {
            //作业须在report之前完成，作业作为课程加入课表
            if (hasSpeakWork) {
                // Homework cards have id -1. The adapter's onClick routes them by content_type,
                // not by id.
                lessons.add(
                    EngLessonBean().apply {
                        id = -1
                        title = "跟读作业"
                        content_type = "speak_work"
                    }
                )
            }
            if (hasPicWork) {
                lessons.add(
                    EngLessonBean().apply {
                        id = -1
                        title = "主题作业"
                        content_type = "pic_work"
                    }
                )
            }
        }else {
            // For example, picture work only gives true, so the play icon is shown and the spacer
            // hidden.
            singleHomework = hasSpeakWork&&!hasPicWork || !hasSpeakWork&&hasPicWork

            //单独完成作业
            mBinding?.ivyNoLessonTip?.text = homeworkInfo.message;
            setVisibility(infoLessons.isEmpty() && !homeworkInfo.tips.isNullOrEmpty(), mBinding?.flNoLessonTip)
            // The lesson row is hidden when the unit has no real lessons, leaving the panel or the
            // tip on its own.
            setVisibility(infoLessons.isNotEmpty(), mBinding?.rvLessons)
            // If the binding is gone, the method returns before touching any panel view.
            val vHomework = mBinding?.vHomework ?: return

            setVisibility(unitInfo.hasHomeWork(), mBinding?.vHomework?.root)
            setVisibility(singleHomework, vHomework.ivHomeworkPlay)
            setVisibility(!singleHomework, vHomework.vSpacer)

            // The locked tag takes priority over any completion state.
            if (!unitInfo.isUnLockedHomeWork()) {
                vHomework.tvUnFinishTag.apply {
                    text = "未解锁";
                    visibility = View.VISIBLE
                }
            }else {
                if (!homeworkInfo.isFinishSpeakWork() && !homeworkInfo.isFinishPicWork()) {
                    vHomework.tvUnFinishTag.apply {
                        text = "未完成";
                        visibility = View.VISIBLE
                    }
                }else {
                    // When only one homework kind exists, finishing it shows the finish icon. When
                    // both exist and only one is finished, the tag reads 50%.
                    if ((homeworkInfo.isFinishSpeakWork()&&homeworkInfo.isFinishPicWork()) || !hasSpeakWork || !hasPicWork) {
                        vHomework.ivFinishTag.visibility = View.VISIBLE
                        vHomework.tvUnFinishTag.visibility = View.GONE
                    }else {
                        vHomework.tvUnFinishTag.apply {
                            text = "完成50%";
                            visibility = View.VISIBLE
                        }
                    }
                }
            }


            if (hasSpeakWork) {
                vHomework.flSpHomeworkImg.visibility = View.VISIBLE
                vHomework.tvSpHomework.visibility = View.VISIBLE
                setVisibility(homeworkInfo.isFinishSpeakWork(), vHomework.ivSpeakWorkFinish)
            }
            if (hasPicWork) {
                vHomework.flPicHomeworkImg.visibility = View.VISIBLE
                vHomework.tvPicHomework.visibility = View.VISIBLE
                setVisibility(homeworkInfo.isFinishPicWork(), vHomework.ivPicWorkFinish)
            }

            // These four panel views are the ones that processClick handles.
            setListeners(
                vHomework.flSpHomeworkImg,
                vHomework.flPicHomeworkImg,
                vHomework.tvPicHomework,
                vHomework.tvSpHomework
            )
        }
    }

    override fun isFullScreen() = true

    override fun isShowRemindDialog() = false

    private fun scrollToStudyRecord() {}

    /**
     * Any type not listed falls back to a default square cover. The locked names choose the grey
     * variants of the homework covers.
     */
    private fun getCover(contentType: String) = when (contentType) {
        "action_book" -> R.drawable.course_action_book
        "animated_word_card" -> R.drawable.animated_word_card_sys
        "book" -> R.drawable.course_book
        "dubbing" -> R.drawable.course_dubbing
        "interaction_video" -> R.drawable.course_interaction_video
        "native_game",
        "game" -> R.drawable.course_game
        "pic_work" -> R.drawable.cover_theme_work_sys
        "speak" -> R.drawable.course_speak
        "speak_work" -> R.drawable.cover_follow_up_sys
        "SpeakWorkLocked" -> R.drawable.cover_follow_up_locked_sys
        "PicWorkLocked" -> R.drawable.cover_theme_work_locked_sys
        "rich_text" -> R.drawable.course_rich_text
        "video" -> R.drawable.course_video
        else -> R.drawable.default_square
    }

    /**
     * Built over the activity's lessons list, so l and lessons are the same list.
     */
    inner class LessonAdapter(
        val l: List<EngLessonBean>,
    ) :
        BaseBindingAdapter<EngLessonBean, EngList2LessonBinding>(
            l,
            R.layout.eng_list2_lesson
        ), View.OnClickListener {

        override fun onBind(
            binding: EngList2LessonBinding,
            bean: EngLessonBean,
            pos: Int,
            holder: BaseBindingHolder,
        ) {
            // For homework cards, the cover follows the unit-wide unlock state and the finish
            // label follows homeworkInfo. For other cards, the label shows only when is_finished
            // is 1, so both null and 0 count as unfinished.
            val homeworkInfo = sysUnitInfoBean.homeworkInfo;
            when (bean.content_type) {
                "speak_work" -> {
                    imageLoad(
                        getCover(
                            if (sysUnitInfoBean.isUnLockedHomeWork()) bean.content_type
                            else "SpeakWorkLocked"
                        )
                    ).thumbnail().into(binding.ivLessonPic)
                    binding.tvLessonTitle.text = bean.title
                    setVisibility(homeworkInfo?.isFinishSpeakWork() ?: false, binding.ivFinishLabel)
                }
                "pic_work" -> {
                    imageLoad(
                        getCover(
                            if (sysUnitInfoBean.isUnLockedHomeWork()) bean.content_type
                            else "PicWorkLocked"
                        )
                    ).thumbnail().into(binding.ivLessonPic)
                    binding.tvLessonTitle.text = bean.title
                    setVisibility(homeworkInfo?.isFinishPicWork() ?: false, binding.ivFinishLabel)
                }
                else -> {
                    imageLoad(getCover(bean.content_type)).thumbnail().into(binding.ivLessonPic)
                    binding.tvLessonTitle.text = bean.title
                    setVisibility(bean.is_finished == 1, binding.ivFinishLabel)
                }
            }
            // The adapter position is stored in the tag so that onClick can find the lesson again.
            binding.vLessonCard.tag = pos
            binding.vLessonCard.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Clicks from views without an Int tag are ignored, and fast double clicks return
            // early.
            val pos = v?.tag as? Int
            if (pos != null) {
                if (Util.isFastDoubleClick()) {
                    return
                }

                val lesson = getItem(pos)

                // Cancels the previous lesson launch before a new one can start.
                disposable?.dispose()

                detail.currentLessonIndex = pos

                //统计课程：所有课程都还未开始学习时上报
                var noneStarted = true
                // noneStarted stays true only while every scanned item's is_finished is null. The
                // first non-null value clears it and ends the loop.
                for (bean in l) {
                    if (bean.content_type == "speak_work" && bean.content_type == "pic_work" || bean.is_finished == null) {
                        continue
                    }
                    noneStarted = false
                    break
                }
                if (noneStarted) {
                    RTAnalyze2.onEvent(
                        "play_topic",
                        detail.editionTitle,
                        EngUtil.getContentType(detail.operate_type),
                        "",
                        "${detail.courseId}_${detail.currentTopicId}_${detail.currentUnitId}"
                    )
                }

                if (!hasOpenLesson) {
                    RTAnalyze2.onEvent(
                        "play_times",
                        detail.editionTitle,
                        EngUtil.getContentType(detail.operate_type),
                        "",
                        "${detail.courseId}_${detail.currentTopicId}_${detail.currentUnitId}"
                    )
                    hasOpenLesson = true
                }

                // Marks the clicked item as started with 0, so later clicks no longer count it as
                // not started.
                if (l.getOrNull(pos)?.is_finished == null) {
                    l.getOrNull(pos)?.is_finished = 0
                }
                //上报初始化
                val bean = LearnDataBean()
                // A lesson report is committed on every card click, homework cards included.
                bean.topic_title = detail.currentTopic?.title ?: ""
                bean.lesson_title = lesson.title
                bean.lesson_id = lesson.id
                bean.course_id = detail.courseId
                EngUtil.commitLessonReport("english", bean)

                //作业功能
                val homeworkInfo = sysUnitInfoBean.homeworkInfo;
                // Homework cards open the homework screen only when the unit's homework is
                // unlocked. Otherwise they show the tips, or a string resource when no tips text
                // exists.
                when (lesson.content_type) {
                    "speak_work" -> {
                        //进入跟读作业页面
                        if (sysUnitInfoBean.isUnLockedHomeWork()) {
                            EngHomeworkActivity.start(
                                this@SysList2Activity,
                                unitId,
                                "speak_work",
                                homeworkInfo?.children?.speak_work?.user_homework_id ?: 0
                            )
                        }else {
                            DialogUtil().showTipDialog(
                                this@SysList2Activity,
                                homeworkInfo?.tips ?: ResourceUtil.getString(R.string.homework_study_tip)
                            )
                        }
                    }
                    "pic_work" -> {
                        //进入主题作业页面
                        if (sysUnitInfoBean.isUnLockedHomeWork()) {
                            EngHomeworkActivity.start(
                                this@SysList2Activity,
                                unitId,
                                "pic_work",
                                homeworkInfo?.children?.pic_work?.user_homework_id ?: 0
                            )
                        }else {
                            DialogUtil().showTipDialog(
                                this@SysList2Activity,
                                homeworkInfo?.tips ?: ResourceUtil.getString(R.string.homework_study_tip)
                            )
                        }
                    }
                    else -> {
                        //进入课程页面
                        disposable = EngUtil.toEngLesson(
                            self, detail, lesson, pos, null
                        ) {
                        }
                    }
                }


            }
        }
    }
}
