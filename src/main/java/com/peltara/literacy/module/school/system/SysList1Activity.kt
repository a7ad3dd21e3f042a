/*
 * Shows one course's topic timetable inside a course package. It reads the course, package and
 * lesson ids from the launching intent, and req() fetches the course tree into mBean. The handle*
 * methods then redraw the header, the horizontal topic strip, the bottom purchase, teacher and ads
 * area, and the rewards state from that response. The strip's list `topics` wraps the server
 * topics with optional preTopicTip and nextTopicTip placeholder items at its ends, so
 * currentTopicPos (strip index) and currentPos (server topic index) differ by one when a previous
 * level exists. Broadcasts, RxBus events and an onNewIntent with changed ids all lead back to
 * req().
 */
package com.peltara.literacy.module.school.system

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.platformcore.setRightMargin
import com.example.platformcore.utils.JavaUtil
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.rxbus.RxBus
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.BasicAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.base.ScrollSpeedLinearLayoutManger
import com.peltara.literacy.base.extension.setItemDecoration
import com.peltara.literacy.course.reward.CourseRewardUtil
import com.peltara.literacy.databinding.EngList1Binding
import com.peltara.literacy.databinding.ItemSysActivityEntranceBinding
import com.peltara.literacy.entity.common.JumpBean
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.literacy.entity.school.sys.SysContentBean
import com.peltara.literacy.entity.school.sys.SysCoursePackageBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTCommon
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.SKUJump
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.Enums
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.school.EnglishCourseDetailActivity
import com.peltara.literacy.module.school.landscapeline.LandScapeLineActivity
import com.peltara.literacy.module.school.system.adapter.SysTopicAdapter
import com.peltara.literacy.module.school.system.adapter.SysTopicChooserAdapter
import com.peltara.literacy.objects.wrapper.ReceiverPair
import com.peltara.literacy.weex.bridge.IvyModule
import com.peltara.literacy.weex.bridge.WeexUtil
import com.sobot.chat.utils.ToastUtil

import kotlin.collections.ArrayList
import kotlin.collections.HashMap

/**
 * Most handle* methods read mBean and mBinding and return early when either is null, so nothing is
 * drawn until req() has stored a successful response.
 */
class SysList1Activity : BA<EngList1Binding>(R.layout.eng_list1), BaseNet {

    /**
     * Starts from the intent extra (0 when absent), then is overwritten by the response's
     * course_id in req(), so later requests and clicks use the server's value.
     */
    private var courseId = 0
    /**
     * Package id sent with the tree request; 0 means none was given, and req() then adopts the
     * response's packageId.
     */
    private var packageId = 0
    /**
     * Sent as the newest_lesson form field; a changed value in onNewIntent alone is enough to
     * trigger a refetch.
     */
    private var newestLesson = 0
    /**
     * Either "formal" or "experience" after the first response (anything other than operate_type
     * "experience" counts as formal); it stays empty before then, so checks such as packageType !=
     * "formal" pass until data arrives.
     */
    private var packageType = ""
    /**
     * Refreshed from each intent but only logged in this class.
     */
    private var from = ""

    // 是否显示某一节课的课题列表
    private var showTopicList = false
    // 当前列表滑动到第几个位置
    private var currentTopicPos = 0
    /**
     * Title of the strip's current topic, kept so closing the chooser can restore the header text
     * that chooser scrolling overwrote.
     */
    private var currentTopicTitle = ""
    /**
     * Latest course tree response; null until the first request succeeds.
     */
    private var mBean: SysContentBean? = null
    /**
     * Created with the activity, attached to rvTopics in initView and filled by handleResult.
     */
    private val topicAdapter = SysTopicAdapter(this)
    /**
     * Strip contents: optional preTopicTip item, the server topics, optional nextTopicTip item.
     * Example: pre_level_id 5, three topics, next_level_id 0 gives four items, with server topic 0
     * at strip position 1.
     */
    private var topics = ArrayList<EngTopicBean>()
    // 是否有上一级入口(前置级别)
    private var hasPreLevel = true
    /**
     * True when topics_num is no larger than the delivered topic count; when false the chooser
     * list gets an extra updateTip item at its end.
     */
    private var hasUpdateAllTopic = false
    /**
     * Decides whether the add-teacher buttons call handleAddTeacher (true) or open the join-group
     * page (false); set by handleActivity and handleBottom.
     */
    private var isAddTeacher = false
    /**
     * Cached package info for the level screen; cleared in onNewIntent when the package id changes
     * so the next level click fetches it again.
     */
    private var mPackageBean: SysCoursePackageBean? = null
    /**
     * Backing list handed to EntranceAdapter by reference; handleAds clears and refills it instead
     * of replacing it.
     */
    private var activities = ArrayList<JumpBean>()
    /**
     * Index into mBean.topic, i.e. currentTopicPos minus one when a previous-level placeholder
     * leads the strip; used to highlight and scroll the chooser.
     */
    private var currentPos = 0

    /**
     * Refetches the tree when any of the four listed actions arrives; the filter starts with the
     * pay-success action and adds three more.
     */
    override fun generateReceiver(): ReceiverPair? {
        return ReceiverPair().also {
            it.filter = IntentFilter("com.peltara.literacy.wxpay_success").also { filter ->
                filter.addAction("com.peltara.literacy.REFRESH_PUNCH_STATUS")
                filter.addAction("com.peltara.literacy.LOGIN_STATE_CHANGED")
                filter.addAction("com.peltara.literacy.REFRESH_SYS_HOME_LIST")
            }

            it.receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Guests never trigger a refetch from these broadcasts.
                    if (!ClientN.isGuest()) {
                        Log.d(TAG, "generateReceiver action is: ${intent?.action}")
                        requestData()
                    }
                }

            }
        }
    }

    override fun initView(binding: EngList1Binding) {
        // Missing extras fall back to 0 or an empty string; a 0 package id is filled from the
        // response later.
        courseId = intent?.getIntExtra("course_id", 0) ?: 0
        packageId = intent?.getIntExtra("id", 0) ?: 0
        newestLesson = intent?.getIntExtra("newest_lesson", 0) ?: 0
        from = intent?.getStringExtra("from") ?: ""

        // 课表列表
        val manger = ScrollSpeedLinearLayoutManger(this)
        // The strip uses ScrollSpeedLinearLayoutManger, whose currentPosition is kept equal to
        // currentTopicPos wherever the current topic changes.
        manger.orientation =LinearLayoutManager.HORIZONTAL
        binding.rvTopics.layoutManager = manger
        binding.rvTopics.adapter = topicAdapter

        // 注册事件监听
        setListeners(binding.rlTopicChooser, binding.vTopicBackground, binding.ivCloseTopic, binding.ivyLevel, binding.ivDailyPunch,
            binding.rlAddTeacher, binding.flAddTeacher, binding.ivBack, binding.flPurchase, binding.ivyTimeoutBtn, binding.flMore)

        // Only the three listed actions refetch; any other action is logged and ignored.
        RxBus.getDefault().subscribeAuto(getSelf(), this, object : RxBus.Callback<Intent?>() {
            override fun onEvent(t: Intent?) {
                Log.d(TAG, "RxBus onEvent action is: ${t?.action}")
                when (t?.action) {
                    // 刷新一级列表
                    "com.peltara.com.peltara.eduai.ACTION_FINISHS_UNIT",
                    "com.peltara.com.peltara.eduai.ACTION_FINISH_LESSON",
                    "com.peltara.com.peltara.eduai.ACTION_REFRESH_SUB_LIST" -> {
                        requestData()
                    }
                }
            }
        })

        // On every scroll state change the first visible child's adapter position picks the
        // current topic, stepping one place inward off a placeholder. Example: with a previous
        // level, a first child at position 0 (preTopicTip) gives currentTopicPos 1 and currentPos
        // 0.
        binding.rvTopics.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);
                if(binding.rvTopics.childCount>0) {
                    try {
                        // Falls back to position 0 when the child's layout params are not
                        // RecyclerView.LayoutParams.
                        val position = (binding.rvTopics.getChildAt(0).layoutParams as? RecyclerView.LayoutParams)?.viewAdapterPosition?: 0
                        currentTopicPos = if (topics.getOrNull(position)?.topicType == "preTopicTip") {
                            position + 1
                        } else if (topics.getOrNull(position)?.topicType == "nextTopicTip") {
                            position - 1
                        } else {
                            position
                        }
                        // Removes the leading placeholder's offset so currentPos indexes
                        // mBean.topic, matching the chooser list.
                        currentPos = if (hasPreLevel) {
                            currentTopicPos - 1
                        } else {
                            currentTopicPos
                        }
                        // 当前的课题名称
                        currentTopicTitle = topics.getOrNull(currentTopicPos)?.title ?: ""
                        (binding.rvTopics.layoutManager as? ScrollSpeedLinearLayoutManger)?.currentPosition = currentTopicPos
                        binding.tvCurrentTopicTitle.text = currentTopicTitle
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        // The chooser list holds server topics without placeholders, so its position indexes
        // mBean.topic directly; the trailing updateTip item is past that list's end, and getOrNull
        // turns it into an empty title.
        binding.rvTopicsList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);
                if(binding.rvTopicsList.childCount>0) {
                    try {
                        val position = (binding.rvTopicsList.getChildAt(0).layoutParams as? RecyclerView.LayoutParams)?.viewAdapterPosition?: 0
                        binding.tvCurrentTopicTitle.text = mBean?.topic?.getOrNull(position)?.title ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    override fun requestData() {
        // All refresh paths (broadcast, RxBus, onNewIntent) funnel into req().
        req()
    }

    /**
     * The from extra is always taken, but a refetch happens only when the course id, package id or
     * newest lesson differs from the current values.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val newCourseId = intent?.getIntExtra("course_id", 0) ?: 0
        val newPackageId = intent?.getIntExtra("id", 0) ?: 0
        val newLesson = intent?.getIntExtra("newest_lesson", 0) ?: 0
        from = intent?.getStringExtra("from") ?: ""
        Log.d(TAG, "onNewIntent newCourseId is: $newCourseId newPackageId is: $newPackageId newLesson is: $newLesson from is: $from")
        if (newCourseId != courseId || newPackageId != packageId || newLesson != newestLesson) {
            courseId = newCourseId
            // Only a package change drops the cached package bean; a course change keeps it, and
            // the level click writes the current courseId into it anyway.
            if (newPackageId != packageId) mPackageBean = null
            packageId = newPackageId
            newestLesson = newLesson
            req()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // 点击课题列表
            R.id.rlTopicChooser -> {
                RTAnalyze2.onEvent("Click_ChangeTopic_FirstList")
                handleTopicList()
            }
            // 收起课程列表
            R.id.ivCloseTopic, R.id.vTopicBackground -> {
                // Restores the strip's topic title, since scrolling the chooser list replaced the
                // header text.
                mBinding?.tvCurrentTopicTitle?.text = currentTopicTitle
                handleTopicList()
            }
            // 点击级别列表
            R.id.ivyLevel -> {
                RTAnalyze2.onEvent("Click_ChangeLevel_FirstList")
                // Uses the cached package bean when present; otherwise fetches it by packageId,
                // caches it and opens the level screen with the current courseId.
                mPackageBean?.also {
                    it.currentCourseId = courseId
                    SysLevelActivity.start(this, it)
                }?: run {
                    httpGet("api/m-course/coursePackage/getCoursePackage").form("id", packageId).result(SysCoursePackageBean::class.java).subscribe { it ->
                        mPackageBean = it
                        mPackageBean?.currentCourseId = courseId
                        SysLevelActivity.start(this, mPackageBean!!)
                    }
                }
            }
            // 打卡日历
            R.id.ivDailyPunch -> {
                // The first map holds page parameters and the second display options for the
                // launched weex page.
                WeexUtil.launch(this,
                    "pages/en-lesson-punch/index.js",
                    hashMapOf(
                        "courseId" to courseId,
                        "from" to "体系课_一级课表"
                    ),
                    hashMapOf("isLandscape" to true, "hideStatusBar" to true)
                )
            }
            // 点击添加老师/加入学习群
            R.id.rlAddTeacher, R.id.flAddTeacher -> {
                RTAnalyze2.onEvent("Click_AddTeacher_FirstList")
                // With a seller the add-teacher flow runs; otherwise the join-group page opens
                // with the assistant's ids, defaulting to 0 or an empty string when the assistant
                // is missing.
                if (isAddTeacher) {
                    handleAddTeacher()
                } else {
                    mBean ?: return
                    // 加入学习群
                    val params = HashMap<String, Any>()
                    params["courseId"] = mBean?.assistant?.course_id ?: 0
                    params["launchId"] = mBean?.assistant?.launch_id ?: 0
                    params["fromTopic"] = true
                    params["courseType"] = mBean?.assistant?.course_type ?: ""
                    WeexUtil.launch(this, "pages/en-join/index.js", params)
                }
            }
            // 返回
            R.id.ivBack -> {
                finish()
            }
            // 立即购买
            R.id.ivyTimeoutBtn, R.id.flPurchase -> {
                mBean ?: return
                // 已购正式课时跳转正式课
                if (packageType != "formal" && mBean?.formalCourseAuth?.authed == true) {
                    RTAnalyze2.onEvent("Click_ViewCourse_FirstList")
                    when (mBean?.formalCourseAuth?.content_type) {
                        "hRouteLine" -> {
                            LandScapeLineActivity.start(this, mBean?.formalCourseAuth?.package_id ?: 0,
                                mBean?.formalCourseAuth?.course_id ?: 0)
                            // This screen is closed after handing off to the line-style course
                            // screen.
                            finish()
                        }
                        "hScreenLevel" -> {
                            // Relaunches this screen for the formal course, passing package_id as
                            // the "id" extra and course_id as the course.
                            start(this, mBean?.formalCourseAuth?.package_id ?: 0,
                                mBean?.formalCourseAuth?.course_id ?: 0)
                        }
                        else -> ToastUtil.showToast(ActivityUtil.topActivity(), "该版本不支持此类型课程，请升级App")
                    }
                } else {
                    RTAnalyze2.onEvent("Click_Purchase_FirstList")
                    // An experience package sells the formal package, so the formal package id
                    // replaces this screen's own.
                    val packageId = if (packageType == "experience") {
                        mBean?.formalCourseAuth?.package_id ?: 0
                    } else {
                        this.packageId
                    }
                    RTStatistics.onEvent("Tap_Buy_TAI")
                    // 跳转商品详情
                    SKUJump.jumpToGoodsDetail(this, mBean?.goodsInfo?.spu_id ?:0, RTStatistics.sourceFrom, attr = mBean?.attr ?: ArrayList(), packageId = packageId)
                }
            }
            // 打开更多列表
            R.id.flMore -> {
                // Builds the menu from the current bean: at most one of add-teacher or join-group,
                // then course introduction, which is always last. Example: no teacher, no seller
                // and no assistant give ["课程介绍"], where position 0 is also lastIndex and opens the
                // course detail.
                val bean = mBean ?: return
                val view = LayoutInflater.from(ReadToolApp.sContext).inflate(R.layout.window_simple_list, null)
                val listView = view.findViewById<ListView>(R.id.listView)
                val popupView = PopupWindow(view)
                val operationList = ArrayList<String> ()
                if (bean.crmInfo?.hasTeacher == true && bean.has_seller) {
                    operationList += "添加老师"
                } else if (bean.assistant != null) {
                    operationList += "加入学习群"
                }
                operationList += "课程介绍"
                listView.adapter = ListAdapter(operationList)
                listView.onItemClickListener = object: AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                        if (position == operationList.lastIndex) {
                            EnglishCourseDetailActivity.launch(this@SysList1Activity, courseId, true)
                        } else {
                            // Items other than the last are matched by their label; anything other
                            // than add-teacher can only be the join-group entry.
                            if (operationList.getOrNull(position) == "添加老师") {
                                RTAnalyze2.onEvent("Click_AddTeacher_FirstList")
                                handleAddTeacher()
                            } else {
                                // 加入学习群
                                val params = HashMap<String, Any>()
                                params["courseId"] = bean.assistant?.course_id ?: 0
                                params["launchId"] = bean.assistant?.launch_id ?: 0
                                params["fromTopic"] = true
                                params["courseType"] = bean.assistant?.course_type ?: ""
                                WeexUtil.launch(this@SysList1Activity, "pages/en-join/index.js", params)
                            }
                        }
                        popupView.dismiss()
                    }
                }

                popupView.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupView.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // A background drawable is set together with outside touch and focus so a touch
                // outside the popup dismisses it.
                popupView.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupView.isOutsideTouchable = true
                popupView.isFocusable = true
                popupView.showAsDropDown(v)
            }
        }
    }

    /**
     * Inflates a fresh row for every call and ignores convertView, which is why the ViewHolder
     * lint warning is suppressed.
     */
    private inner class ListAdapter(list: List<String>) : BasicAdapter<String>(list) {
        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = LayoutInflater.from(ReadToolApp.sContext).inflate(R.layout.item_simple_popup, null)
            val textView = view.findViewById<TextView>(R.id.tvContent)
            textView.text = mList[position]
            textView.setTextColor(Enums.text_green)
            return view
        }
    }

    // 获取数据
    private fun req() {
        // The statistics source is set before the request, so later events such as Tap_Buy_TAI
        // carry the timetable source.
        RTStatistics.setSourceFrom("体系课_一级课表")
        Log.d(TAG, "req courseId is: $courseId packageId is: $packageId newestLesson is: $newestLesson")
        httpGet("api/m-course/coursePackage/courseTree").form("courseId", courseId).form("packageId", packageId).form("newest_lesson",
            newestLesson).result(SysContentBean::class.java).subscribe {
            mBean = it
            // From here on the server's course id replaces the requested one for all later
            // requests and clicks.
            courseId = mBean?.course_id ?: 0
            // Example: topics_num 10 with six topics delivered gives false, so the chooser shows
            // an update tip.
            hasUpdateAllTopic = (mBean?.topics_num ?: 0) <= (mBean?.topic?.size ?: 0)
            hasPreLevel = (mBean?.pre_level_id ?: 0) > 0
            // packageType must be set here, before handleActivity, handleBottom and handlePurchase
            // read it.
            packageType = if(mBean?.operate_type != "experience") {
                "formal"
            } else {
                "experience"
            }
            // A tree opened without a package id (home card, sales page) takes the tree's own; the
            // bean keeps that package id.
            if (packageId == 0) packageId = mBean?.packageId ?: 0
            // The bean carries the final package id, including one adopted from the response just
            // above.
            mBean?.currentPackageId = packageId
            // The "more" menu appears only for an authed course.
            setVisibility(mBean?.courseAuth?.authed ?: false, mBinding?.flMore)
            handleBackground()
            handleResult()
            handleActivity()
            handleRewards()
            RTStatistics.onEventOpenTimetableCourse(mBean?.courseAuth?.authed
                ?: false, mBean?.operate_type ?: "other", mBean?.subject ?: "other", mBean?.title ?: "")
        }
    }

    // 加载列表背景图
    private fun handleBackground() {
        // Loads course_bgpic at original size; once the bitmap is ready it fills rvBackground and
        // attaches a BackgroundScrollListener to rvTopics so the background follows the strip.
        mBinding?.also { binding ->
            mBean?.also {
                imageLoad(it.course_bgpic).sizeOriginal().submit(object: CustomTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val manager = LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false)
                        binding.rvBackground.layoutManager = manager
                        binding.rvBackground.adapter = BackgroundAdapter(resource)
                        // 通过反射取出背景列表的 Recycler 和 State，让背景跟随课表滚动
                        val mRecycler = JavaUtil.getFieldValue(RecyclerView::class.java, binding.rvBackground, "mRecycler") as RecyclerView.Recycler?
                        val mState = JavaUtil.getFieldValue(RecyclerView::class.java, binding.rvBackground, "mState") as RecyclerView.State?
                        binding.rvTopics.addOnScrollListener(BackgroundScrollListener(mRecycler, mState, manager))
                    }

                    // Nothing is held here to release; the bitmap belongs to the adapter.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
        }
    }

    // 滚动到学习记录中的课题
    private fun scrollToStudyRecordTopic() {
        // Scrolls the strip to the last studied topic, or to the first real topic when there is no
        // record.
        mBean ?: return
        val binding = mBinding ?: return

        (binding.rvTopics.layoutManager as? ScrollSpeedLinearLayoutManger)?.wholePosition = topics.size
        Log.d(TAG, "scrollToStudyRecordTopic studyInfo topic id: ${mBean?.studyInfo?.topic_id}")
        // 一级课表还没有学习记录
        if (mBean?.studyInfo?.topic_id == -1) {
            // Skips the leading previous-level placeholder: the first real topic sits at position
            // 1 when pre_level_id is positive, otherwise at 0.
            if (mBean!!.pre_level_id > 0) {
                currentTopicPos = 1
            } else {
                currentTopicPos = 0
            }
            currentTopicTitle = topics.getOrNull(currentTopicPos)?.title ?: ""
            mBinding?.tvCurrentTopicTitle?.text = currentTopicTitle
            Log.d(TAG, "scrollToStudyRecordTopic currentTopicTitle is: $currentTopicTitle currentTopicPos is: $currentTopicPos")
            (binding.rvTopics.layoutManager as? ScrollSpeedLinearLayoutManger)?.currentPosition = currentTopicPos
            binding.rvTopics.smoothScrollToPosition(currentTopicPos)
            return
        }

        // Finds the strip index whose topic id equals the study record's; without a match nothing
        // scrolls. For a match beyond index 0, currentTopicPos and the title are updated by the
        // rvTopics scroll listener when the smooth scroll changes state.
        topics.forEachIndexed { index, engTopicBean ->
            Log.d(TAG, "scrollToStudyRecordTopic index is: $index engTopicBean id is: ${engTopicBean.id} studyInfo topicId is: ${mBean?.studyInfo?.topic_id}")
            if (engTopicBean.id == mBean?.studyInfo?.topic_id) {
                Log.d(TAG, "scrollToStudyRecordTopic index is: $index")
                binding.rvTopics.smoothScrollToPosition(index)
                (binding.rvTopics.layoutManager as? ScrollSpeedLinearLayoutManger)?.currentPosition = index
                if (index == 0) {
                    currentTopicPos = 0
                    currentTopicTitle = topics.getOrNull(currentTopicPos)?.title ?: ""
                    mBinding?.tvCurrentTopicTitle?.text = currentTopicTitle
                    Log.d(TAG, "currentTopicPos is: $currentTopicPos currentTopicTitle is: $currentTopicTitle")
                    binding.rvTopics.smoothScrollToPosition(currentTopicPos)
                    (binding.rvTopics.layoutManager as? ScrollSpeedLinearLayoutManger)?.currentPosition = currentTopicPos
                }
                return
            }
        }
    }

    // 查询奖励状态
    private fun handleRewards() {
        val bean = mBean ?: return
        // Reward state is queried for the server's course id.
        CourseRewardUtil.handleRewardsState(this, bean.course_id, true)
    }

    // 显示数据
    private fun handleResult() {
        val binding = mBinding ?: return
        mBean ?: return
        // 当前级别
        if (mBean!!.titleInPackage.isNotEmpty()) {
            if (mBean!!.courseAuth?.authed == true) {
                binding.flLevelChooser.setRightMargin(MathUtil.dip2px(DeviceUtil.getScreenWidth() / 8.7f))
                binding.rlTopicChooser.setRightMargin(MathUtil.dip2px(DeviceUtil.getScreenWidth() / 4.2f))
            } else {
                binding.flLevelChooser.setRightMargin(MathUtil.dip2px(DeviceUtil.getScreenWidth() / 24.6f))
                binding.rlTopicChooser.setRightMargin(MathUtil.dip2px(DeviceUtil.getScreenWidth() / 5.86f))
            }
        } else {
            binding.rlTopicChooser.setRightMargin(MathUtil.dip2px(DeviceUtil.getScreenWidth() / 8.7f))
        }
        setVisibility(mBean!!.topic?.isNotEmpty() == true, binding.rlTopicChooser)
        setVisibility(mBean!!.titleInPackage.isNotEmpty(), binding.flLevelChooser)
        binding.tvCurrentLevelTittle.text = mBean!!.titleInPackage

        // 初始化课表列表用的视图模板
        topics.clear()
        // 有上一级课程就将上一级课程放到列表里
        if (mBean!!.pre_level_id > 0) {
            val engTopicBean = EngTopicBean()
            engTopicBean.topicType = "preTopicTip"
            engTopicBean.pre_level_id = mBean!!.pre_level_id
            engTopicBean.pre_level_title = mBean!!.pre_level_title
            engTopicBean.package_id = packageId
            topics.add(engTopicBean)
        }
        topics.addAll(mBean!!.topic ?: ArrayList<EngTopicBean> ())
        if (mBean!!.next_level_id > 0) {
            val engTopicBean = EngTopicBean()
            engTopicBean.topicType = "nextTopicTip"
            engTopicBean.next_level_id = mBean!!.next_level_id
            engTopicBean.next_level_title = mBean!!.next_level_title
            engTopicBean.package_id = packageId
            topics.add(engTopicBean)
        }
        // Data is set before scrolling because scrollToStudyRecordTopic looks up indexes in the
        // new topics list.
        topicAdapter.setData(topics, mBean!!)
        binding.rvTopics.adapter?.notifyDataSetChanged()
        scrollToStudyRecordTopic()
    }

    // 处理添加老师课程开课状态
    private fun handleActivity() {
        val binding = mBinding ?: return
        mBean ?: return
        // 课程还未开课的状态
        if (mBean!!.courseStartTime > 0 && (mBean!!.has_seller || mBean!!.assistant != null)) {
            binding.ivyTimeout.visibility = View.GONE
            binding.llPurchase.visibility = View.GONE
            binding.llSysActivity.visibility = View.GONE
            // courseStartTime is shown directly as a day count; any positive value selects the
            // not-started state.
            binding.tvAddTeacherTip.text = "距离开课还有${mBean!!.courseStartTime}天"
            if (mBean!!.has_seller) {
                binding.ivyAddTeacherBtn.text = "添加老师"
                isAddTeacher = true
            } else {
                binding.ivyAddTeacherBtn.text = "加入学习群"
                isAddTeacher = false
            }
            binding.ivyAddTeacher.visibility = View.VISIBLE
        } else {
            // 课程过期的状态
            if (mBean!!.courseAuth?.is_overdue == true) {
                binding.ivyAddTeacher.visibility = View.GONE
                binding.ivyTimeout.visibility = View.VISIBLE
                binding.llPurchase.visibility = View.GONE
                binding.llSysActivity.visibility = View.GONE
                // 正式课
                if(packageType == "formal") {
                    binding.ivyTimeoutBtn.text = "立即购买"
                } else {
                    binding.ivyTimeoutBtn.text = "购买正式课"
                }
            } else {
                // 正常状态
                binding.ivyAddTeacher.visibility = View.GONE
                binding.ivyTimeout.visibility = View.GONE
                binding.llPurchase.visibility = View.VISIBLE
                binding.llSysActivity.visibility = View.VISIBLE
                handleBottom()
            }
        }
    }

    // 处理底部区域
    private fun handleBottom() {
        // Places the activity entrance, then refreshes ads, the punch entry and purchase button,
        // and finally the floating add-teacher button.
        val binding = mBinding ?: return
        mBean ?: return
        // 运营入口满足条件时放在右下角，否则放在左下角
        if ((mBean?.crmInfo?.hasTeacher == true || mBean?.has_seller != true)
            && (mBean?.courseAuth == null || mBean?.courseAuth?.authed ?: false) && packageType != "experience") {
            val params = binding.llSysActivity.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.BOTTOM or Gravity.END
            binding.llSysActivity.layoutParams = params
            binding.llSysActivity.setRightMargin(MathUtil.dip2px(23f))
        } else {
            val params = binding.llSysActivity.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.BOTTOM or Gravity.START
            binding.llSysActivity.layoutParams = params
            binding.llSysActivity.setRightMargin(MathUtil.dip2px(15f))
        }
        handleAds()
        handlePunchActivity()
        handlePurchase()
        // 课程有关联销售但还没添加教师
        if (mBean?.courseAuth?.authed == true && mBean?.has_seller == true && mBean?.crmInfo?.hasTeacher != true) {
            binding.flAddTeacher.visibility = View.VISIBLE
            isAddTeacher = true
            // 非正式课时显示添加老师提示动画
            if (packageType != "formal") {
                binding.ivSysTeacherTip.visibility = View.VISIBLE
                // Moves the tip 20 pixels below to 20 pixels above its place over one second,
                // reversing forever; clearAnimation first replaces any animation left from an
                // earlier refresh.
                val translateAnimation = TranslateAnimation(0f, 0f, 20f, -20f)
                translateAnimation.duration = 1000
                translateAnimation.repeatCount = -1
                translateAnimation.repeatMode = Animation.REVERSE
                binding.ivSysTeacherTip.clearAnimation()
                binding.ivSysTeacherTip.animation = translateAnimation
                translateAnimation.start()
            } else {
                binding.ivSysTeacherTip.visibility = View.GONE
            }
        } else {
            binding.flAddTeacher.visibility = View.GONE
        }
    }

    // 显示运营入口
    private fun handleAds() {
        // Refills the shared activities list and attaches a new EntranceAdapter on each response;
        // the list is hidden when it is empty.
        val binding = mBinding ?: return
        mBean ?: return
        activities.clear()
        activities.addAll(mBean!!.advertisements ?: ArrayList())
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvActivities.layoutManager = manager
        binding.rvActivities.setItemDecoration(null)
        binding.rvActivities.adapter = EntranceAdapter(getSelf())
        binding.rvActivities.adapter?.notifyDataSetChanged()
        binding.rvActivities.visibility = if(activities.isEmpty()) View.GONE else View.VISIBLE
    }

    // 处理打卡活动
    private fun handlePunchActivity() {
        // The punch entry shows only when checkActivity has an activity; hasUnReceivedRewards == 1
        // enlarges it to 125.25 by 66.56 dp and plays an animated image, otherwise the static icon
        // is used.
        val binding = mBinding ?: return
        mBean ?: return
        if (mBean?.checkActivity?.activity != null) {
            val params = binding.ivDailyPunch.layoutParams
            if (mBean?.checkActivity?.activity?.hasUnReceivedRewards == 1) {
                binding.ivDailyPunch.layoutParams?.also { it.height = MathUtil.dip2px(66.56f) }
                binding.ivDailyPunch.layoutParams?.also { it.width = MathUtil.dip2px(125.25f) }
                // The same params object is reassigned so the view picks up the changed size.
                binding.ivDailyPunch.layoutParams = params
                imageLoad(R.drawable.sys_punch_rewards_tip).apng().into(binding.ivDailyPunch)
            } else {
                binding.ivDailyPunch.layoutParams = params
                binding.ivDailyPunch.setImageResource(R.drawable.sys_daily_punch)
            }
            binding.ivDailyPunch.visibility = View.VISIBLE
        } else {
            binding.ivDailyPunch.visibility = View.GONE
        }
    }

    // 处理添加老师功能
    private fun handleAddTeacher() {
        // Builds the registration path from app config. The query separator is "&" when the path
        // already has "?", "?" when it does not, and "&" when there is no path. Example: path
        // "pages/a", launchId 3, course_id 7 gives "pages/a?launch_id=3&course_id=7&mem_id="
        // followed by the user id.
        RTCommon.getAppConfig {
            val firstChar = it.register?.path?.contains('?')?.let { contains ->
                if (contains) {
                    "&"
                } else {
                    "?"
                }
            }?: "&"
            // Without positive launchId and course_id the path is empty and only the origin id and
            // extra data are passed on.
            val registerPath = if ((mBean?.launchId ?: 0) > 0 && (mBean?.course_id ?: 0) > 0) {
                "${it.register?.path}${firstChar}launch_id=${mBean?.launchId}&course_id=${mBean?.course_id}&mem_id=${ClientN.userId()}"
            } else {
                ""
            }
            IvyModule().launchWXMiniProgram(it.register?.origin_id ?: "", registerPath, it.register?.extraData ?: "")
        }
    }

    // 处理立即购买功能
    private fun handlePurchase() {
        // An authed non-experience course hides the purchase button; otherwise its label depends
        // on the package type and whether the formal course is owned.
        val binding = mBinding ?: return
        mBean ?: return
        if (mBean?.courseAuth?.authed == true && packageType != "experience") {
            binding.flPurchase.visibility = View.GONE
            return
        }
        if (packageType == "formal") {
            binding.tvPurchase.text = "立即购买"
        } else {
            // 已购正式课
            if (mBean?.formalCourseAuth?.authed == true) {
                binding.tvPurchase.text = "查看正式课"
            } else {// 未购正式课
                binding.tvPurchase.text = "购买正式课"
            }
        }

        binding.flPurchase.visibility = View.VISIBLE

        // The promotion tip shows only if one of the three goods activity flags equals 1; when
        // several are set, group buy wins, then limit free, then limit buy.
        if (mBean?.goodsInfo?.groupBuyActivity != 1 && mBean?.goodsInfo?.limitBuyActivity != 1 && mBean?.goodsInfo?.limitFreeActivity != 1) {
            binding.ivSysActivityTip.visibility = View.GONE
            return
        }
        cancelImageLoad(binding.ivSysActivityTip)
        if (mBean?.goodsInfo?.groupBuyActivity == 1) {
            binding.ivSysActivityTip.setImageResource(R.drawable.sys_purchase_group_buy)
        } else if (mBean?.goodsInfo?.limitFreeActivity == 1) {
            binding.ivSysActivityTip.setImageResource(R.drawable.sys_purchase_limit_free)
        } else if (mBean?.goodsInfo?.limitBuyActivity == 1) {
            binding.ivSysActivityTip.setImageResource(R.drawable.sys_purchase_limit_buy)
        }

        binding.ivSysActivityTip.visibility = View.VISIBLE
        val translateAnimation = TranslateAnimation(0f, 0f, 20f, -20f)
        translateAnimation.duration = 1000
        translateAnimation.repeatCount = -1
        translateAnimation.repeatMode = Animation.REVERSE
        binding.ivSysActivityTip.clearAnimation()
        binding.ivSysActivityTip.animation = translateAnimation
        translateAnimation.start()
    }

    // 展开或收起课题列表
    @SuppressLint("WrongConstant")
    private fun handleTopicList() {
        // Toggles the chooser overlay; showTopicList is flipped at the end, so it describes the
        // state before the call.
        val binding = mBinding ?: return

        if (showTopicList) {
            binding.ivFoldTopicTip.setImageResource(R.drawable.icon_topic_fold)
            binding.vTopicBackground.visibility = View.GONE
            binding.ivCloseTopic.visibility = View.GONE
            binding.rvTopicsList.visibility = View.GONE
        } else {
            binding.ivFoldTopicTip.setImageResource(R.drawable.icon_topic_open)
            // 课表列表
            val manager = LinearLayoutManager(this@SysList1Activity)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            binding.rvTopicsList.layoutManager = manager
            val list = ArrayList<EngTopicBean> ()
            // The chooser holds server topics only, plus an updateTip item when not all topics are
            // delivered, so its indexes match currentPos rather than strip positions.
            list.addAll(mBean?.topic ?: ArrayList())
            // 未更新完所有课题内容
            if (!hasUpdateAllTopic) {
                val item = EngTopicBean().also { bean ->
                    bean.updateTip = true
                }
                list += item
            }

            // A chooser pick closes the overlay and maps the picked index to a strip position.
            // Example: with a previous level, index 2 gives currentTopicPos 3 and currentPos 2,
            // then the strip scrolls there.
            binding.rvTopicsList.adapter = SysTopicChooserAdapter(mBean?.courseAuth?.authed ?: false , list) {
                binding.ivFoldTopicTip.setImageResource(R.drawable.icon_topic_fold)
                binding.vTopicBackground.visibility = View.GONE
                binding.ivCloseTopic.visibility = View.GONE
                binding.rvTopicsList.visibility = View.GONE
                currentTopicPos = if (hasPreLevel) {
                    it + 1
                } else {
                    it
                }
                currentPos = it
                binding.tvCurrentTopicTitle.text = topics.getOrNull(currentTopicPos)?.title ?: ""
                binding.rvTopics.smoothScrollToPosition(currentTopicPos)
                (binding.rvTopics.layoutManager as? ScrollSpeedLinearLayoutManger)?.currentPosition = currentTopicPos
            }
            (binding.rvTopicsList.adapter as SysTopicChooserAdapter).setCurrentPosition(currentPos)
            binding.rvTopicsList.adapter?.notifyDataSetChanged()
            binding.rvTopicsList.setItemDecoration(null)
            binding.vTopicBackground.visibility = View.VISIBLE
            binding.ivCloseTopic.visibility = View.VISIBLE
            binding.rvTopicsList.visibility = View.VISIBLE
            // Scrolls only when currentPos points at an existing chooser item.
            if (list.getOrNull(currentPos) != null) {
                binding.rvTopicsList.scrollToPosition(currentPos)
            }
        }
        showTopicList = !showTopicList
    }

    // 全面屏
    override fun isFullScreen(): Boolean {
        // The screen always runs full screen.
        return true
    }

    // 工厂方法
    companion object{
        private const val TAG = "SysList1Activity"
        @JvmStatic
        fun start(a : Activity?, id: Int, course_id: Int = 0, newestLesson: Int = 0, from : String = "") {
            PageLauncher.start(a, SysList1Activity::class.java,
                    "course_id" to course_id,
                    "id" to id,
                    "newest_lesson" to newestLesson,
                    "from" to from)
            if (ActivityUtil.has(SysList1Activity::class.java) && a != null) {
                a.overridePendingTransition(0, R.anim.activity_single_task_out)
            }
        }
    }

    // 课程入口
    inner class EntranceAdapter(val a: Activity) : BaseBindingAdapter<JumpBean, ItemSysActivityEntranceBinding>(activities, R.layout.item_sys_activity_entrance) {
        override fun onBind(binding: ItemSysActivityEntranceBinding, bean: JumpBean, pos: Int, holder: BaseBindingHolder) {
            imageLoad(bean.pic_url).thumbnail(false).fitCenter().into(binding.ivEntrance)
            binding.root.setOnClickListener(EntranceItemClickListener(this, bean))
        }
    }
}
