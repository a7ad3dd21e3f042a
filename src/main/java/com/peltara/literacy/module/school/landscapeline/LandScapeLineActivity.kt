/*
 * Shows a landscape, horizontally scrolling timetable of topics for one course package. The data
 * comes from the course-detail endpoint and is rebuilt on every reload. req fills mBean and
 * floatingWindowBean, then calls handleBackground, handleResult, handleActivity and handleRewards
 * in that order; handleActivity may go on to handleBottom, which sets up the ads row, the
 * daily-punch entry and the add-teacher strip. The topic list and a navigation strip paged by
 * NAVIGATION_SIZE entries stay in step through currentTopicPos and currentNavigationPageSize,
 * which the scroll listener from initView updates. Broadcasts, bus events and a changed launch
 * intent all lead back to a silent req.
 */
package com.peltara.literacy.module.school.landscapeline

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.platformcore.setParamsWidth
import com.example.platformcore.setRightMargin
import com.example.platformcore.utils.JavaUtil
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.rxbus.RxBus
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.view.util.ConstraintUtil
import com.example.platformcore.view.util.DialogUtils
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.BasicAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.base.extension.setItemDecoration
import com.peltara.literacy.base.extension.smoothToLeftOrTop
import com.peltara.literacy.course.reward.CourseRewardUtil
import com.peltara.literacy.databinding.ActivityLandscapeLineBinding
import com.peltara.literacy.databinding.ItemSysActivityEntranceBinding
import com.peltara.literacy.entity.common.JumpBean
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.literacy.entity.school.eng.EngUnitBean
import com.peltara.literacy.entity.school.sys.SysContentBean
import com.peltara.literacy.entity.school.sys.SysCourseDetailBean
import com.peltara.literacy.entity.school.sys.SysCoursePackageBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTCommon
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.Enums
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.home.entity.HomeFloatingWindowBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.EnglishCourseDetailActivity
import com.peltara.literacy.module.school.landscapeline.adapter.LandScapeLineAdapter
import com.peltara.literacy.module.school.landscapeline.adapter.LandScapeLineTopicChooserAdapter
import com.peltara.literacy.module.school.system.BackgroundAdapter
import com.peltara.literacy.module.school.system.SysList1Activity
import com.peltara.literacy.objects.wrapper.LoadingPage
import com.peltara.literacy.objects.wrapper.ReceiverPair
import com.peltara.literacy.product.ProductDetailActivity
import com.peltara.literacy.utils.ViewAnimUtil
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.weex.bridge.IvyModule
import com.peltara.literacy.weex.bridge.WeexUtil
import com.sobot.chat.utils.ToastUtil
import io.reactivex.functions.Consumer

class LandScapeLineActivity : BA<ActivityLandscapeLineBinding>(R.layout.activity_landscape_line), BaseNet {
    private var mPackageBean: SysCoursePackageBean? = null
    /**
     * Course detail from the latest successful request. Each reload replaces it, and the handlers
     * return early while it is null.
     */
    var mBean: SysContentBean? = null
    private var courseId: Int = 0
    private var packageId: Int = 0
    private var newestLesson: Int = 0
    /**
     * Holds "experience" when the course's operate_type is exactly "experience", and "formal" for
     * any other value. It drives purchase routing in toGoodsDetail and the wording and layout of
     * the overdue and bottom-bar states.
     */
    private var packageType = ""
    private var operate_type = ""
    private var from = ""
    private lateinit var topicAdapter: LandScapeLineAdapter
    private lateinit var topicLayoutManager: LinearLayoutManager
    /**
     * When true, the add-teacher buttons open the mini program through handleAddTeacher; when
     * false, they open the study-group page instead. handleActivity and handleBottom set it.
     */
    private var isAddTeacher = false
    private val topics = ArrayList<EngTopicBean>()
    private val listTopicChooser = ArrayList<EngTopicBean>()
    private lateinit var topicChooserAdapter: LandScapeLineTopicChooserAdapter
    /**
     * One-based index of the navigation page now shown, despite its name. With NAVIGATION_SIZE 8,
     * page 1 covers topic positions 0 to 7.
     */
    private var currentNavigationPageSize = 1
    private lateinit var topicChooseLinearLayoutManager: LinearLayoutManager
    /**
     * Position in rvTopics treated as the current topic. It also indexes listTopicChooser, because
     * both lists start with the same response topics in the same order.
     */
    private var currentTopicPos = 0
    /**
     * True when topics_num is not above the number of topics returned. When false, both lists end
     * with an extra update entry.
     */
    private var hasUpdateAllTopic = false
    private var hasPreLevel = true
    private var hasNextLevel = true
    private var floatingWindowBean: HomeFloatingWindowBean? = null
    /**
     * Backing list that EntranceAdapter keeps as the same instance, so handleAds clears and
     * refills it rather than replacing it.
     */
    private var activities = ArrayList<JumpBean>()
    var guidePlayerKey = ""


    /**
     * Every registered action triggers the same reload without a loading page; the intent's
     * contents are not read.
     */
    override fun generateReceiver(): ReceiverPair {
        return ReceiverPair().also {
            it.filter = IntentFilter("com.peltara.literacy.wxpay_success").apply {
                addAction("com.peltara.literacy.REFRESH_PUNCH_STATUS")
                addAction("com.peltara.literacy.LOGIN_STATE_CHANGED")
                addAction("com.peltara.literacy.REFRESH_SYS_HOME_LIST")
                addAction("com.peltara.literacy.REFRESH_LESSON_REPORT")
                addAction("com.peltara.literacy.ACTION_LOGIN")
            }
            it.receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    requestDataWithLoading(false)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(binding: ActivityLandscapeLineBinding) {
        RTAnalyze2.onDisplay("识字课课表页")
        courseId = intent?.getIntExtra("course_id", 0) ?: 0
        packageId = intent?.getIntExtra("id", 0) ?: 0
        newestLesson = intent?.getIntExtra("newest_lesson", 0) ?: 0
        from = intent?.getStringExtra("from")?:""
        topicLayoutManager = LinearLayoutManager(this)
        topicLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvTopics.layoutManager = topicLayoutManager
        topicAdapter = LandScapeLineAdapter(this, topics)
        binding.rvTopics.adapter = topicAdapter
        topicChooseLinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTopicsNavigation.layoutManager = topicChooseLinearLayoutManager
        topicChooserAdapter = LandScapeLineTopicChooserAdapter()
        binding.rvTopicsNavigation.adapter = topicChooserAdapter
        setListeners(binding.ivDailyPunch,binding.rlAddTeacher,binding.flAddTeacher, binding.ivBack, binding.flPurchase,
                binding.ivyTimeoutBtn, binding.ivMore, binding.flTopicsNavigationLeft,
                binding.flTopicsNavigationRight, binding.ivActivity,binding.cgvGuide,binding.ivCourseIntro)
        // Bus events for a finished unit, a finished lesson or a list refresh reload the detail
        // without a loading page; any other action is ignored.
        RxBus.getDefault().subscribeAuto(self,this, object : RxBus.Callback<Intent>() {
            override fun onEvent(t: Intent?) {
                when (t?.action) {
                    "com.peltara.com.peltara.eduai.ACTION_FINISHS_UNIT",
                    "com.peltara.com.peltara.eduai.ACTION_FINISH_LESSON",
                    "com.peltara.com.peltara.eduai.ACTION_REFRESH_SUB_LIST"->
                        requestDataWithLoading(false)
                }
            }
        })
        // Keeps the navigation strip in step with the topic list while scrolling. The page and
        // labels are recomputed only when the current topic position actually changes.
        binding.rvTopics.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (binding.rvTopics.childCount > 0) {
                    try {
                        var firstVisibleItemPosition = topicLayoutManager.findFirstVisibleItemPosition()
                        val linearLayoutManager = binding.rvTopics.layoutManager as LinearLayoutManager
                        val lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        // Once the last item is fully visible, the last position becomes current.
                        // This lets the final topic be selected even though it may never become
                        // the first visible item.
                        if (lastCompletelyVisibleItemPosition == topicAdapter.itemCount - 1) {
                            firstVisibleItemPosition = lastCompletelyVisibleItemPosition
                        }
                        if (firstVisibleItemPosition != currentTopicPos) {
                            currentTopicPos = firstVisibleItemPosition
                            // Gives the one-based page of the new position. Position 7 gives
                            // (7+8)/8 = 1, and position 8 gives 16/8 = 2.
                            val pageIndex: Int = (currentTopicPos + NAVIGATION_SIZE) / NAVIGATION_SIZE
                            if (currentNavigationPageSize != pageIndex) {
                                currentNavigationPageSize = pageIndex
                                // Moves the navigation strip so the first entry of the new page
                                // sits at its left edge. For example, page 2 starts at entry
                                // (2-1)*8 = 8.
                                topicChooseLinearLayoutManager.scrollToPositionWithOffset((currentNavigationPageSize - 1) * NAVIGATION_SIZE, 0)
                                refreshTopicsNavigationArrow()
                            }
                            refreshTopicsNavigationText()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    override fun requestDataWithLoading(isAddLoading: Boolean) {
        req(isAddLoading)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The from extra is always replaced. The detail is reloaded, with a loading page, only
        // when the course id, package id or newest lesson differs from the current value.
        val courseId = intent?.getIntExtra("course_id", 0) ?: 0
        val packageId = intent?.getIntExtra("id", 0) ?: 0
        val newestLesson = intent?.getIntExtra("newest_lesson", 0) ?: 0
        from = intent?.getStringExtra("from")?:""
        if (courseId != this.courseId || packageId != this.packageId || newestLesson != this.newestLesson) {
            this.courseId = courseId
            this.packageId = packageId
            this.newestLesson = newestLesson
            req()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Clicks are dispatched by view id, and most branches play the click sound before acting.
        when (v?.id) {
            R.id.ivDailyPunch ->{
                WeexUtil.launch(
                        this,
                        "pages/en-lesson-punch/index.js",
                        hashMapOf("courseId" to courseId, "from" to "体系课_一级课表"),
                        hashMapOf("isLandscape" to true, "hideStatusBar" to true)
                )
            }
            R.id.rlAddTeacher , R.id.flAddTeacher->{
                RTAnalyze2.onEvent("Click_AddTeacher_FirstList")
                // Seller courses open the mini program. Otherwise the study-group page opens with
                // the assistant's ids, and nothing happens while mBean is null.
                if (isAddTeacher) {
                    handleAddTeacher()
                } else {
                    mBean ?: return
                    WeexUtil.launch(
                            this,
                            "pages/en-join/index.js",
                            hashMapOf(
                                    "courseId" to (mBean!!.assistant?.course_id ?: 0), "launchId" to (mBean!!.assistant?.launch_id
                                    ?: 0), "fromTopic" to true, "courseType" to (mBean!!.assistant?.course_type ?: "")
                            )
                    )
                    return
                }
            }
            R.id.ivBack -> {
                MyPlayer.playSound(R.raw.click_sound)
                // finish runs only after the scale animation completes.
                ViewAnimUtil.scaleAnim(mBinding?.ivBack!!) { finish() }

            }
            // The timeout button, purchase area and course-intro icon all go to toGoodsDetail,
            // which chooses between the formal course and the product page.
            R.id.ivyTimeoutBtn, R.id.flPurchase,R.id.ivCourseIntro -> {
                MyPlayer.playSound(R.raw.click_sound)
                RTAnalyze2.onClick("识字课课表页", "立即购买")
                toGoodsDetail()
            }
            R.id.ivMore -> {
                MyPlayer.playSound(R.raw.click_sound)
                showMoreDlg()
            }
            R.id.flTopicsNavigationLeft -> {
                MyPlayer.playSound(R.raw.click_sound)
                // Scrolls to the first topic of the previous page; on page 3 that is (3-1-1)*8 =
                // 8. currentNavigationPageSize itself changes afterwards through the scroll
                // listener.
                val index: Int = (currentNavigationPageSize - 1 - 1) * NAVIGATION_SIZE
                mBinding?.rvTopics?.smoothToLeftOrTop(index)
            }
            R.id.flTopicsNavigationRight -> {
                MyPlayer.playSound(R.raw.click_sound)
                // Scrolls to the first topic of the next page; on page 1 that is (1+1-1)*8 = 8.
                val index: Int = (currentNavigationPageSize + 1 - 1) * NAVIGATION_SIZE
                mBinding?.rvTopics?.smoothToLeftOrTop(index)
            }
            R.id.ivActivity -> {
                MyPlayer.playSound(R.raw.click_sound)
                RTAnalyze2.onEvent("click", "ClickTimes_SuspensionAD_${floatingWindowBean?.location ?: ""}", RTAnalyze2.userType, "${floatingWindowBean?.id ?: ""}", floatingWindowBean?.title ?: "")
                // With no floating-window bean, an empty link is passed to PageLauncher.
                val link = floatingWindowBean?.app_url ?: ""
                PageLauncher.launch(this, link)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The shared background player is looked up by key and resumed only if it exists. onPause
        // pauses the same keyed instance.
        MyPlayer.getOrNull("home_background_player")?.playVideo()
    }

    override fun onPause() {
        super.onPause()
        MyPlayer.getOrNull("home_background_player")?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        topicAdapter.onDestroy()
    }

    override fun isFullScreen() = true


    /**
     * Requests the detail for the current course, package and newest lesson. A loading page is
     * attached only when isAddLoading is true, which is the default.
     */
    private fun req(isAddLoading: Boolean = true) {
        RTStatistics.setSourceFrom("路线课_一级课表")
        httpGet("api/m-course/literacy/courseDetail")
                .form("courseId", courseId)
                .form("packageId", packageId)
                .form("newest_lesson", newestLesson)
                .addLoading(if (isAddLoading) LoadingPage() else null)
                .result(SysCourseDetailBean::class.java)
                .subscribe(Consumer {
                    mBean = it.course
                    floatingWindowBean = it.floating_window
                    // courseId is overwritten by the response's course id, with 0 as the fallback,
                    // so later clicks and requests use the server's value.
                    courseId = mBean?.course_id ?: 0
                    // For example, topics_num 10 with 8 topics returned gives false. handleResult
                    // and handleTopicsList then append their update entries.
                    hasUpdateAllTopic = (mBean?.topics_num ?: 0) <= (mBean?.topic?.size ?: 0)
                    hasPreLevel = (mBean?.pre_level_id ?: 0) > 0
                    // packageType is reduced to two values, while operate_type keeps the raw value
                    // and falls back to "experience" when absent.
                    packageType = if (mBean?.operate_type == "experience") "experience" else "formal"
                    operate_type = mBean?.operate_type ?: "experience"
                    mBean?.currentPackageId = packageId
                    handleBackground()
                    handleResult()
                    handleActivity()
                    handleRewards()
                    RTStatistics.onEventOpenTimetableCourse(mBean?.courseAuth?.authed
                            ?: false, mBean?.operate_type ?: "other", mBean?.subject ?: "other", mBean?.title ?: "")
                })
    }

    /**
     * For a non-formal package whose formal course is already authorised, this opens that formal
     * course according to its content type and returns. Every other case, including any formal
     * package, opens the product detail for the goods spu id and the current courseId.
     */
    fun toGoodsDetail() {
        mBean?.also {
            if(packageType !="formal"){
                if (it.formalCourseAuth?.authed == true) {
                    RTAnalyze2.onEvent("Click_ViewCourse_FirstList")
                    when (it.formalCourseAuth?.content_type) {
                        "hScreenLevel" -> {
                            // The level-list screen replaces this one, so the activity finishes
                            // after starting it. The route-line case starts this same class again
                            // through start, and unknown types only show an upgrade toast.
                            SysList1Activity.start(this,
                                    it.formalCourseAuth?.package_id ?: 0, it.formalCourseAuth?.course_id
                                    ?: 0)
                            finish()
                        }
                        "hRouteLine" -> start(
                                this,
                                it.formalCourseAuth?.package_id ?: 0,
                                it.formalCourseAuth?.course_id ?: 0
                        )
                        else -> ToastUtil.showToast(ActivityUtil.topActivity(), "该版本不支持此类型课程，请升级App")
                    }
                    return
                }
            }
            RTAnalyze2.onEvent("Click_Purchase_FirstList")
            ProductDetailActivity.start(
                    this,
                    it.goodsInfo?.spu_id ?: 0,
                    courseId
            )
        }
    }

    /**
     * Loads the course background as an original-size bitmap. Once it is ready, the bitmap is
     * shown in rvBackground, which then follows rvTopics through BackgroundScrollListener.
     */
    private fun handleBackground() {
        val binding = this.mBinding ?: return
        mBean ?: return
        mBean!!.course_bgpic.imageLoad()
                .sizeOriginal()
                .submit(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val layoutManager = LinearLayoutManager(self, RecyclerView.HORIZONTAL, false)
                        binding.rvBackground.layoutManager = layoutManager
                        binding.rvBackground.adapter = BackgroundAdapter(resource)
                        // The recycler and state objects are read from RecyclerView's private
                        // fields by reflection. They are passed to BackgroundScrollListener
                        // together with the background's layout manager.
                        val mRecycler = JavaUtil.getFieldValue<Any>(RecyclerView::class.java,
                                binding.rvBackground,
                                "mRecycler")
                        val mState = JavaUtil.getFieldValue<Any>(RecyclerView::class.java,
                                binding.rvBackground,
                                "mState")
                        // The listener is added to rvTopics, not rvBackground, so scrolling the
                        // topics drives the background.
                        binding.rvTopics.addOnScrollListener(BackgroundScrollListener(mRecycler as RecyclerView.Recycler, mState as RecyclerView.State, layoutManager))

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
    }
    private fun handleRewards(){
        mBean?.also { CourseRewardUtil.handleRewardsState(this, it.course_id, true) }
    }
    /**
     * Updates the intro icon and the floating ad, then rebuilds topics from the response with
     * placeholder entries. Finally it either scrolls to the topic being studied or shows the
     * one-time guide.
     */
    private fun handleResult() {
        val mBinding = this.mBinding ?: return
        mBean ?: return
        // The intro icon appears only when show_detail is exactly 1; any other value hides it.
        if(mBean!!.show_detail == 1) {
            showView(mBinding.ivCourseIntro)
            val load = mBean!!.detail_icon.imageLoad().cancelOSS()
            load.into(mBinding.ivCourseIntro)
        }else{
            hideView(mBinding.ivCourseIntro)
        }
        var picUrl:String?=""
        // The floating ad is shown, and its exposure event recorded, only when it has a non-empty
        // picture URL.
        if (floatingWindowBean?.pic_url.isNullOrEmpty()) {
            hideView(mBinding.ivActivity)
        } else {
            showView(mBinding.ivActivity)
            RTAnalyze2.onEvent("display", "ExposureTimes_SuspensionAD_${floatingWindowBean?.location ?: ""}", RTAnalyze2.userType, "${floatingWindowBean?.id ?: ""}", floatingWindowBean?.title ?: "")
            picUrl = floatingWindowBean?.pic_url?:""
            picUrl.imageLoad().cancelOSS().into(mBinding.ivActivity)

        }
        topics.clear()
        topics.addAll(mBean?.topic ?: arrayListOf())
        // Index of the first topic whose id matches studyInfo.topic_id. It stays -1 when nothing
        // matches.
        var forceSelectTopicPos = -1
        topics.forEachIndexed { index, selectTopic ->
            if (forceSelectTopicPos == -1) {
                if (selectTopic.id == mBean!!.studyInfo?.topic_id) {
                    forceSelectTopicPos = index
                    // Inside the matching topic, the unit being studied becomes currentUnitIndex.
                    // The index is left unchanged when no unit id matches.
                    val unitIndex = selectTopic.children.indexOfFirst { selectUnit ->
                        selectUnit.id == mBean!!.studyInfo?.unit_id
                    }
                    if (unitIndex >= 0) {
                        selectTopic.currentUnitIndex = unitIndex
                    }
                }
            }
            // A topic with fewer loaded units than child_num gets one trailing placeholder unit
            // flagged isUnitUpdate, which uses the unit continue picture as its cover.
            if (selectTopic.child_num > selectTopic.children.size) {
                selectTopic.children.add(EngUnitBean().also {
                    it.isUnitUpdate = true
                    it.cover = mBean!!.continuePic?.unitContinuePic ?: ""
                })
            }
        }
        // When the course has more topics than were returned, a placeholder topic holding one
        // isTopicUpdate unit is appended, to topics only. listTopicChooser gets its own update
        // entry in handleTopicsList.
        if (mBean!!.topics_num > mBean!!.topic!!.size) {
            topics.add(EngTopicBean().apply {
                children.add(EngUnitBean().apply {
                    isTopicUpdate = true
                    cover = mBean!!.continuePic?.topicContinuePic?:""
                })
            })
        }
        topicAdapter.setContentBean(mBean!!)
        topicAdapter.notifyDataSetChanged()
        handleTopicsList()
        // A match at position 0 needs no scroll. The guide runs only when the match position is 0
        // or -1 and the stored flag is unset; the flag is written before showing, so the guide
        // appears once.
        if (forceSelectTopicPos > 0) {
            mBinding.rvTopics.scrollToPosition(forceSelectTopicPos)
        } else if (!SPUtils.getInstance().getBoolean("app_course_topic_guide", false)) {
            SPUtils.getInstance().put("app_course_topic_guide", true)
            showGuide()
        }
    }

    /**
     * Picks one of three bottom states: the course has not started, the course has expired, or the
     * normal state that handleBottom completes.
     */
    private fun handleActivity() {
        val binding = mBinding ?: return
        mBean ?: return
        // The not-started state needs a positive courseStartTime, shown as days until start, and
        // either a seller or an assistant.
        if (mBean!!.courseStartTime > 0 && (mBean!!.has_seller || mBean!!.assistant != null)) {
            binding.ivyTimeout.visibility = View.GONE
            binding.llPurchase.visibility = View.GONE
            binding.llSysActivity.visibility = View.GONE
            //未开课
            binding.tvAddTeacherTip.text = "距离开课还有${mBean!!.courseStartTime}天"
            if (mBean!!.has_seller) {
                // With a seller, the panel shows only while the user has no teacher. Without a
                // seller, it shows whenever an assistant exists.
                setVisibility(mBean!!.crmInfo?.hasTeacher != true, binding.ivyAddTeacher)
                binding.ivyAddTeacherBtn.text = "添加老师"
                isAddTeacher = true
            } else {
                setVisibility(mBean!!.assistant != null, binding.ivyAddTeacher)
                binding.ivyAddTeacherBtn.text = "加入学习群"
                isAddTeacher = false
            }

        } else if (mBean!!.courseAuth?.is_overdue == true) {
            binding.ivyAddTeacher.visibility = View.GONE
            binding.ivyTimeout.visibility = View.VISIBLE
            //过期
            binding.llPurchase.visibility = View.GONE
            binding.llSysActivity.visibility = View.GONE
            // Formal packages are offered a repurchase, and other packages are pointed to a new
            // session. Both buttons lead to toGoodsDetail.
            if (packageType == "formal") {
                binding.ivyTimeoutBtn.text = "立即购买"
                binding.ivyTimeoutTipContent.text = "课程已过期 你可以再次购买哦！"
            } else {
                binding.ivyTimeoutTipContent.text = "课程已过期 你可以报名新一期课程哦～"
                binding.ivyTimeoutBtn.text = "前往查看"
            }
        } else {

            binding.ivyAddTeacher.visibility = View.GONE
            binding.ivyTimeout.visibility = View.GONE
            binding.llPurchase.visibility = View.VISIBLE
            binding.llSysActivity.visibility = View.VISIBLE
            handleBottom()
        }
    }


    /**
     * Anchors the activity bar to one side, fills its contents, and decides whether the
     * add-teacher strip shows.
     */
    private fun handleBottom() {
        val binding = mBinding ?: return
        mBean ?: return
        val constraintUtil = ConstraintUtil(binding.root).begin()

        // The bar is anchored right with a 23dp margin only when three conditions hold: the
        // package is not "experience", the course is not explicitly unauthorised, and it is not a
        // seller course still lacking a teacher. An absent courseAuth counts as authorised.
        // Otherwise the bar is anchored left with a 15dp margin.
        if (!(mBean!!.has_seller && mBean!!.crmInfo?.hasTeacher != true) && mBean!!.courseAuth?.authed != false && packageType != "experience") {
            binding.llSysActivity.setRightMargin(MathUtil.dip2px(23f))
            constraintUtil.clear(R.id.llSysActivity, ConstraintSet.LEFT)
            constraintUtil.Right_toRightOf(R.id.llSysActivity, R.id.root)
            constraintUtil.commit()
        } else {
            binding.llSysActivity.setRightMargin(MathUtil.dip2px(15f))
            constraintUtil.clear(R.id.llSysActivity, ConstraintSet.RIGHT)
            constraintUtil.Left_toLeftOf(R.id.llSysActivity, R.id.root)
            constraintUtil.commit()
        }

        handleAds()
        handlePunchActivity()
        handlePurchase()

        // The strip needs an authorised course, a seller and no teacher yet. The extra tip appears
        // only for non-formal packages.
        if (mBean!!.courseAuth?.authed == true && mBean!!.has_seller && mBean!!.crmInfo?.hasTeacher != true) {
            binding.flAddTeacher.visibility = View.VISIBLE
            isAddTeacher = true
            if (packageType != "formal") {
                binding.tvSysTeacherTip.visibility = View.VISIBLE
            } else {
                binding.tvSysTeacherTip.visibility = View.GONE
            }
        } else {
            binding.flAddTeacher.visibility = View.GONE
        }

    }

    /**
     * Installs a new layout manager and adapter on every reload, and hides the row when there are
     * no advertisements.
     */
    private fun handleAds() {
        val binding = mBinding ?: return
        mBean ?: return
        activities.clear()
        activities.addAll(mBean!!.advertisements ?: arrayListOf())
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvActivities.layoutManager = layoutManager
        binding.rvActivities.setItemDecoration(null)
        binding.rvActivities.adapter = EntranceAdapter(self)
        binding.rvActivities.adapter?.notifyDataSetChanged()
        binding.rvActivities.visibility = if (activities.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun handlePunchActivity() {
        val binding = mBinding ?: return
        mBean ?: return
        // The punch entry shows only when checkActivity holds an activity.
        if (mBean!!.checkActivity?.activity != null) {
            val layoutParams = binding.ivDailyPunch.layoutParams
            // When hasUnReceivedRewards is 1, the entry resizes to 125.25 by 66.56 dp and plays an
            // animated image. Otherwise it shows the static punch icon.
            if (mBean!!.checkActivity?.activity?.hasUnReceivedRewards == 1) {
                binding.ivDailyPunch.layoutParams = layoutParams?.also {
                    it.height = MathUtil.dip2px(66.56f)
                    it.width = MathUtil.dip2px(125.25f)
                }
                imageLoad(R.drawable.sys_punch_rewards_tip).apng().into(binding.ivDailyPunch)
            } else {
                binding.ivDailyPunch.layoutParams = layoutParams
                binding.ivDailyPunch.setImageResource(R.drawable.sys_daily_punch)
            }
            binding.ivDailyPunch.visibility = View.VISIBLE
        } else {
            binding.ivDailyPunch.visibility = View.GONE
        }
    }

    /**
     * Fetches the app config, then opens the configured mini program. The path is built from
     * mBean's launch id and course id plus the current user id.
     */
    private fun handleAddTeacher() {
        RTCommon.getAppConfig {
            val config = it.register
            //路径里已有参数时用&拼接，否则用?
            val addition = if (config?.path?.contains('?') == false) "?" else "&"
            // The path stays empty unless mBean exists and both launchId and course_id are
            // positive. For example, a config path "p" with launchId 3 and course_id 5 gives
            // "p?launch_id=3&course_id=5&mem_id=" followed by the user id.
            val path = mBean?.run {
                if ((launchId ?: 0) > 0) {
                    if ((course_id ?: 0) > 0) {
                        "${config?.path}${addition}launch_id=$launchId&course_id=${course_id}&mem_id=${ClientN.userId()}"
                    } else ""
                } else ""
            } ?: ""
            IvyModule().launchWXMiniProgram(config?.origin_id ?: "", path, config?.extraData ?: "")
        }
    }

    /**
     * Loads each advertisement's picture fitted to the entry image, and attaches a click listener
     * built from this adapter and the bean.
     */
    inner class EntranceAdapter(val a: Activity) : BaseBindingAdapter<JumpBean, ItemSysActivityEntranceBinding>(activities, R.layout.item_sys_activity_entrance) {
        override fun onBind(binding: ItemSysActivityEntranceBinding, bean: JumpBean, pos: Int, holder: BaseBindingHolder) {
            bean.pic_url.imageLoad()
                    .thumbnail(false)
                    .fitCenter()
                    .into(binding.ivEntrance)
            binding.root.setOnClickListener(EntranceJumpClickListener(this, bean))
        }
    }

    /**
     * Rebuilds the navigation list from the response topics, adds one updateTip entry when more
     * topics are still to come, and installs the tap action.
     */
    private fun handleTopicsList() {
        listTopicChooser.clear()
        listTopicChooser.addAll(mBean?.topic ?: arrayListOf())
        if (!hasUpdateAllTopic) {
            listTopicChooser.add(EngTopicBean().apply { updateTip = true })
        }
        topicChooserAdapter.setData(listTopicChooser) {
            // A tap scrolls the topic list to the same index, which relies on both lists sharing
            // their order. Tapping the current topic does nothing.
            if (currentTopicPos != it) {
                MyPlayer.playSound(R.raw.click_sound)
                mBinding?.rvTopics?.smoothToLeftOrTop(it)
            }
        } //跳转到相应的单元
        refreshTopicsNavigationArrow()
        refreshTopicsNavigationText()
    }

    //刷新当前主题的标题、图标以及导航的选中状态
    private fun refreshTopicsNavigationText() {
        val binding = this.mBinding ?: return
        // The last navigation entry is the update entry only when hasUpdateAllTopic is false. At
        // that same index the main list holds its placeholder topic, so landing there shows the
        // ongoing-update title and icon.
        if (!hasUpdateAllTopic && currentTopicPos == listTopicChooser.size - 1) {
            binding.tvCurrentTopicTitle.text = "持续更新中"
            ImageLoader.with(this).load(R.drawable.sys_list_navigation_more_icon).circle().into(binding.ivTopicsNavigationIcon)
        } else {
            val t = listTopicChooser.getOrNull(currentTopicPos)
            // Other positions show the topic's title and summary through a formatted string
            // resource. The icon keeps its previous image when the cover is empty.
            binding.tvCurrentTopicTitle.text = resources.getString(R.string.landscape_topic_navigation_title, t?.title
                    ?: "", t?.summary ?: "")
            val cover = t?.cover
            if (!cover.isNullOrEmpty()) {
                ImageLoader.with(this).load(cover).circle().into(binding.ivTopicsNavigationIcon)
            }
        }
        // Clears the selection on every entry first, so at most one stays marked.
        EngTopicBean.updateEngTopicListSelect(listTopicChooser, false)
        // Marks the chooser entry at currentTopicPos as selected when the chooser list holds an
        // entry at that position.
        listTopicChooser.getOrNull(currentTopicPos)?.isSelected = true
        topicChooserAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the strip's rounded corners and arrow visibility from the entry count and the current
     * page.
     */
    private fun refreshTopicsNavigationArrow() {
        val binding = this.mBinding ?: return
        val radius = if (DeviceUtil.isPad()) resources.getDimension(R.dimen.sp_dp_30) else d2p(21f)
        val background = binding.gvTopicsNavigationBg.gradientBackground
        // Up to 8 entries fit on one page. In that case all corners are rounded, no arrows show,
        // and the strip wraps its content.
        if (listTopicChooser.size <= NAVIGATION_SIZE) {
            background.cornerRadius = radius
            hideViews(binding.flTopicsNavigationLeft, binding.flTopicsNavigationRight)
            binding.rvTopicsNavigation.setParamsWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            // The page count rounds up: 17 entries give (17+7)/8 = 3 pages.
            val size = (listTopicChooser.size + NAVIGATION_SIZE - 1) / NAVIGATION_SIZE
            if (currentNavigationPageSize == 1) {
                // Corner radii are given in pairs starting at the top-left and going clockwise.
                // The first page rounds its left side, where the left arrow is hidden; the last
                // page rounds its right side, where the right arrow is hidden.
                background.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
                hideView(binding.flTopicsNavigationLeft)
                showView(binding.flTopicsNavigationRight)
            } else if (currentNavigationPageSize == size) {
                background.cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
                showView(binding.flTopicsNavigationLeft)
                hideView(binding.flTopicsNavigationRight)
            } else {
                background.cornerRadius = 0f
                showViews(binding.flTopicsNavigationLeft, binding.flTopicsNavigationRight)
            }
            // With arrows possibly showing, a width of 0 makes the strip take its width from its
            // constraints.
            binding.rvTopicsNavigation.setParamsWidth(0)
        }
    }

    private fun showGuide() {
        val binding = this.mBinding ?: return
        // The guide runs 180 ms later, posted on rvTopics.
        binding.rvTopics?.postDelayed(GuideRunnable(this), 180)
    }

    fun showSplashBoughtDlg() {
        // Without a popup picture, only a short message is shown. Otherwise the bought-guide
        // dialog opens for this activity.
        if (mBean?.popup_pic_url.isNullOrEmpty()) {
            DialogUtils.showToastWithLayoutId("购买后才能学习哦～", R.layout.layout_dialog_alpha)
        } else {
            RTAnalyze2.onDisplay("引导购买弹窗")
            val dialog = SplashBoughtDialog(this, this, R.layout.landscape_line_splash_bought_dialog)
            dialog.show()
        }
    }

    private fun handlePurchase() {
    }

    /**
     * Builds a popup menu below the more button. Its first items depend on mBean, and course intro
     * is always added last.
     */
    private fun showMoreDlg() {
        val binding = this.mBinding ?: return
        val bean = mBean ?: return
        val ct = ReadToolApp.sContext
        val view: View = LayoutInflater.from(ct).inflate(R.layout.popup_landscape_line_more, null)
        val listView = view.findViewById<ListView>(R.id.listView)
        val popupView = PopupWindow(view)
        val operationList = ArrayList<String>()
        // Add-teacher needs an existing teacher and a seller on a formal or experience course. The
        // study-group item needs an assistant on a flow or other course.
        if (bean.crmInfo?.hasTeacher == true && bean.has_seller && (bean.isFormal() || bean.isExperience())) {
            operationList.add("添加老师")
        }
        if (bean.assistant != null && (bean.isFlow() || bean.isOther())) {
            operationList.add("加入学习群")
        }
        operationList.add("课程介绍")
        listView.adapter = ListAdapter(operationList)
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (position == operationList.lastIndex) {
                RTAnalyze2.onClick("识字课课表页", "课程介绍")
                EnglishCourseDetailActivity.launch(this@LandScapeLineActivity, courseId, true)
            } else {
                when (operationList.getOrNull(position)) {
                    "添加老师" -> {
                        RTAnalyze2.onEvent("Click_AddTeacher_FirstList")
                        handleAddTeacher()
                    }
                    else -> {
                        WeexUtil.launch(
                                this@LandScapeLineActivity,
                                "pages/en-join/index.js",
                                hashMapOf(
                                        "courseId" to (bean.assistant?.course_id ?: 0), "launchId" to (bean.assistant?.launch_id
                                        ?: 0), "fromTopic" to true, "courseType" to (bean.assistant?.course_type ?: "")
                                )
                        )
                    }
                }
            }
            popupView.dismiss()
        }
        popupView.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupView.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupView.setBackgroundDrawable(ColorDrawable(0))
        popupView.isOutsideTouchable = true
        popupView.isFocusable = true
        val location = IntArray(2)
        binding.ivMore.getLocationOnScreen(location)
        // Opens at the button's screen position, moved down by the button's height minus 22dp, so
        // the popup overlaps the button's lower edge.
        popupView.showAtLocation(binding.ivMore, Gravity.NO_GRAVITY, location[0], location[1] + findViewById<ImageView>(R.id.ivMore).height - dip2px(22f))
    }

    /**
     * Inflates a new row for every position without reusing convertView, and shows each string in
     * the green text colour.
     */
    private class ListAdapter(l: List<String>) : BasicAdapter<String>(l) {
        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View = LayoutInflater.from(ReadToolApp.sContext).inflate(R.layout.item_simple_popup, null).let {
            it.findViewById<TextView>(R.id.tvContent).apply {
                text = mList[position]
                setTextColor(Enums.text_green)
            }
            it
        }
    }

    companion object {
        /**
         * Entries per navigation page. It is used for page indexes, scroll targets and the arrow
         * logic.
         */
        const val NAVIGATION_SIZE = 8

        @JvmStatic
        fun start(a: Activity?, packageId: Int, course_id: Int = 0, newestLesson: Int = 0, from: String = "") {
            PageLauncher.start(a, LandScapeLineActivity::class.java,
                    "course_id" to course_id,
                    "id" to packageId,
                    "newest_lesson" to newestLesson,
                    "from" to from
            )
            if (ActivityUtil.has(LandScapeLineActivity::class.java)){
                a?.overridePendingTransition(0,R.anim.activity_single_task_out)
            }
        }
    }
}
