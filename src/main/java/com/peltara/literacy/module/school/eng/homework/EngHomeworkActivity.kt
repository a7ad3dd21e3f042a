/*
 * Hosts the English homework screen for one unit. It fetches the homework titles and the user's
 * homework record together, builds one tab and one pager page per title, then shows one of four
 * lazily created fragments in a shared container. Child fragments report back through the
 * EngHomeworkEventListener callbacks, which switch tabs, lock or unlock touch input, or trigger a
 * refetch after a submission. A shared audio player looked up by HOMEWORK_PLAYER_KEY is paused
 * when the visible tab changes and when the activity pauses, and released on destroy. The
 * doHomeworkState flag decides whether leaving needs confirmation.
 */
package com.peltara.literacy.module.school.eng.homework

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction

import com.example.platformcore.utils.rxbus.RxBus
import com.google.android.material.tabs.TabLayout
import com.peltara.library.uilibs.widget.seekbar.UnTouchSeekBar
import com.peltara.literacy.R
import com.peltara.literacy.adapter.FragmentSimpleStateAdapter
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.BaseFragment2
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.databinding.ActivityEngHomeworkHomeBinding
import com.peltara.literacy.databinding.TabHomeworkBinding
import com.peltara.literacy.entity.school.HomeWorkDetailBean
import com.peltara.literacy.entity.school.homework.HomeworkSubmitBean
import com.peltara.literacy.entity.school.homework.HomeworkUserBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.adapter.EngHomeworkEventListener
import com.peltara.literacy.module.school.system.ui.DialogUtil

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * Implements EngHomeworkEventListener itself and passes this to the fragments it creates, so their
 * callbacks come back into this activity.
 */
class EngHomeworkActivity : BA<ActivityEngHomeworkHomeBinding>(R.layout.activity_eng_homework_home), BaseNet,
    EngHomeworkEventListener {
    /**
     * unitId, homework_type and userHomeworkId are read from the intent extras that start()
     * writes, and are sent as form parameters by requestData.
     */
    private var unitId = 0
    private var homework_type = ""
    private var titles = ArrayList<HomeWorkDetailBean>()
    /**
     * Starts as the extra, 0 when absent, and is replaced by onSubmitHomework so the following
     * refetch asks for the submitted record.
     */
    private var userHomeworkId = 0
    private var userHomework: HomeworkUserBean? = null
    /**
     * A level from the server record, 1 when the record has none; level n selects tab index n - 1.
     */
    private var currentHomeworkLevel = 1

    /**
     * Pager pages, one EngHomeworkTitleFragment per title; rebuilt from scratch on every
     * setupTabLayout call.
     */
    private val fragments = arrayListOf<BaseFragment2>()
    /**
     * The four container fragments are created at most once each by setFragment and afterwards
     * only shown or hidden.
     */
    private var emptyFragment: EngHomeworkEmptyFragment? = null
    private var myHomeworkFragment: EngMyHomeworkFragment? = null
    private var submitOneFragment: EngHomeworkSubmitFragment? = null
    private var submitTwoFragment: EngHomeworkSubmitFragment? = null
    /**
     * Index of the tab last shown; compared against the new index to decide whether the shared
     * audio must be paused.
     */
    private var currenTab = 0

    override fun initView(binding: ActivityEngHomeworkHomeBinding) {
        super.initView(binding)
        unitId = intent.getIntExtra("unitId", 0)
        // Unlike the other extras, this one has no default value.
        homework_type = intent.getStringExtra("homework_type")!!
        userHomeworkId = intent.getIntExtra("user_homework_id", 0)
    }

    override fun initListener(binding: ActivityEngHomeworkHomeBinding) {
        super.initListener(binding)
        setListeners(binding.ivBack)
    }

    /**
     * Both GET requests are combined with zip, so the callback runs once both have delivered a
     * value, and the two results are always applied together.
     */
    override fun requestData() {
        val titlesRequest =
            httpGet("api/m-course/homework/getHomework").form("unitId", unitId)
                .form("type", homework_type).resultList(HomeWorkDetailBean::class.java)

        val userRequest =
            httpGet("api/m-course/homework/getUserHomework").form("userHomeworkId", userHomeworkId)
                .form("unitId", unitId).result(HomeworkUserBean::class.java)

        Observable.zip(titlesRequest, userRequest,
            BiFunction<List<HomeWorkDetailBean>, HomeworkUserBean, Pair<List<HomeWorkDetailBean>, HomeworkUserBean>> { t1, t2 ->
                Pair(t1, t2)
            }).subscribe { pair ->
            titles.clear()
            titles.addAll(pair.first)

            userHomework = pair.second
            // The level is read before setupTabLayout, which uses it to pick the highlighted tab
            // and the initial current tab.
            currentHomeworkLevel = userHomework?.level ?: 1
            setupTabLayout()

            // An id of 0 means there is no submitted record yet, so a submit fragment is shown;
            // otherwise the user's existing homework is shown. Example: id 0, two titles, level 2
            // gives FRAGMENT_SUBMIT_TWO_HOMEWORK. A level other than 1 or 2 with two or more
            // titles leaves the container unchanged.
            if (userHomework?.id == 0) {
                if (titles.size >= 2) {
                    when (currentHomeworkLevel) {
                        1 -> {
                            setFragment(FRAGMENT_SUBMIT_ONE_HOMEWORK)
                        }

                        2 -> {
                            setFragment(FRAGMENT_SUBMIT_TWO_HOMEWORK)
                        }
                    }
                } else {
                    setFragment(FRAGMENT_SUBMIT_ONE_HOMEWORK)
                }
            } else {
                setFragment(FRAGMENT_MY_HOMEWORK)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivBack -> {
                handleExit()
            }
        }
    }

    /**
     * The system back key follows the same exit path as the on-screen back button.
     */
    override fun onBackPressed() {
        handleExit()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback when the screen leaves the foreground; onDestroy releases the same
        // player.
        MyPlayer.get(HOMEWORK_PLAYER_KEY, false).pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyPlayer.get(HOMEWORK_PLAYER_KEY, false).release()
    }

    /**
     * Called by a child fragment to start working on the given difficulty, which marks the
     * homework as in progress.
     */
    override fun onChangeHomework(difficulty: Int) {
        super.onChangeHomework(difficulty)
        doHomeworkState = true
        // difficulty 1 maps to tab 0, difficulty 2 to tab 1
        mBinding?.tabContent?.setCurrentTab(abs(1 - difficulty))
        // Audio is paused only when the tab actually changes and the player's tag shows it was
        // started by an audio section; the same check appears in onSubmitHomework and
        // onTabSelected.
        if (currenTab != abs(1 - difficulty)) {
            currenTab = abs(1 - difficulty)
            val tag = MyPlayer.get(HOMEWORK_PLAYER_KEY).tag as? String ?: ""
            if (tag.startsWith("EngHomeworkAudioSection")) {
                MyPlayer.get(HOMEWORK_PLAYER_KEY).pause()
            }
        }
        // Clears the tab strip after selecting the tab, so while working only the container
        // fragment is shown.
        mBinding?.tabContent?.removeAllTabs()

        if (titles.size >= 2) {
            when (difficulty) {
                1 -> {
                    setFragment(FRAGMENT_SUBMIT_ONE_HOMEWORK)
                }

                2 -> {
                    setFragment(FRAGMENT_SUBMIT_TWO_HOMEWORK)
                }
            }
        } else {
            setFragment(FRAGMENT_SUBMIT_ONE_HOMEWORK)
        }
    }

    /**
     * Locks input while a child fragment is busy: clears the companion-level clickable_homework
     * flag, passes true to the tab view's isIntercept and turns off touch through the class-level
     * UnTouchSeekBar call. onResumeClick undoes all three.
     */
    override fun onBanClickEvent() {
        super.onBanClickEvent()
        clickable_homework = false
        mBinding?.tabContent?.isIntercept(true)
        UnTouchSeekBar.setTouchState(false)
    }

    override fun onResumeClick() {
        super.onResumeClick()
        clickable_homework = true
        mBinding?.tabContent?.isIntercept(false)
        UnTouchSeekBar.setTouchState(true)
    }

    /**
     * After a submission the new record id is stored before requestData runs, so the refetch
     * returns the submitted record and normally routes to FRAGMENT_MY_HOMEWORK.
     */
    override fun onSubmitHomework(difficulty: Int, userHomeworkId: Int) {
        super.onSubmitHomework(difficulty, userHomeworkId)
        this.userHomeworkId = userHomeworkId
        // Uses the same difficulty-to-tab mapping as onChangeHomework: 1 gives 0, 2 gives 1.
        mBinding?.tabContent?.setCurrentTab(abs(1 - difficulty))
        if (currenTab != abs(1 - difficulty)) {
            currenTab = abs(1 - difficulty)
            val tag = MyPlayer.get(HOMEWORK_PLAYER_KEY).tag as? String ?: ""
            if (tag.startsWith("EngHomeworkAudioSection")) {
                MyPlayer.get(HOMEWORK_PLAYER_KEY).pause()
            }
        }
        // Cleared before the refetch so that leaving after a submission finishes without the
        // confirmation dialog.
        doHomeworkState = false

        requestData()

        // Broadcasts a refresh action on the RxBus so any subscriber holding a homework list can
        // reload it.
        RxBus.getDefault().post(Intent("com.peltara.com.peltara.eduai.ACTION_REFRESH_SUB_LIST"))
    }

    override fun onDoHomework() {
        super.onDoHomework()
        doHomeworkState = true
    }

    /**
     * True while the user is working on the homework, set by onChangeHomework and onDoHomework and
     * cleared by onSubmitHomework; read only by handleExit.
     */
    private var doHomeworkState = false

    private fun handleExit() {
        if (doHomeworkState) {
            // The activity finishes only when the dialog reports a positive action; any other
            // answer keeps the screen open.
            DialogUtil().showLandscapeAttentionDialog(this@EngHomeworkActivity, "作业还没有完成，确定要离开吗？") { action ->
                if (action) {
                    finish()
                }
            }
        } else {
            finish()
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Tabs and their inflated bindings are keyed by title index; both maps are cleared and
     * refilled on each setupTabLayout call.
     */
    private var tabs = HashMap<Int, TabLayout.Tab>()
    private var tabBindings = HashMap<Int, TabHomeworkBinding>()
    /**
     * Rebuilds the tab strip and the pager from the current titles. It runs on every requestData
     * result, so it first clears the fragments, the tabs and both maps.
     */
    private fun setupTabLayout() {
        mBinding?.apply {
            tabContent.run {
                fragments.clear()
                bindViewPager(pagerHomeWorks)

                removeAllTabs()
                setStyleNormal(false)
                tabs.clear()
                tabBindings.clear()

                titles.forEachIndexed { index, homeWorkDetailBean ->
                    tabs[index] = newTab()
                    val tabBinding = dataInflate(R.layout.tab_homework, null, false) as TabHomeworkBinding
                    tabs[index]?.customView = tabBinding.root
                    // The binding is stored in the custom view's tag so the selection listener can
                    // find the two labels from a Tab alone.
                    tabBinding.root.tag = tabBinding
                    tabBinding.ivySelectedTab.text = homeWorkDetailBean.level_title
                    tabBinding.ivyUnSelectedTab.text = homeWorkDetailBean.level_title
                    // Exactly one of the two labels is visible, chosen by whether this title's
                    // level equals currentHomeworkLevel.
                    tabBinding.ivySelectedTab.isVisible = (currentHomeworkLevel == homeWorkDetailBean.level)
                    tabBinding.ivyUnSelectedTab.isVisible = (currentHomeworkLevel != homeWorkDetailBean.level)

                    fragments.add(EngHomeworkTitleFragment.newInstance(homeWorkDetailBean))
                }

                tabs.forEach {
                    addTab(it.value)
                }

                // With a single title the tabs are removed again, so no tab items are shown, while
                // the pager still gets its one page.
                if (titles.size == 1) {
                    removeAllTabs()
                }

                // A new listener is added on each rebuild. On selection it swaps the label
                // visibility, pauses section audio when the index changes, records the index, and
                // switches the submit fragment only while there is no submitted record.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        (tab?.customView?.tag as? TabHomeworkBinding)?.run {
                            ivySelectedTab.isVisible = true
                            ivyUnSelectedTab.isVisible = false
                            root.requestLayout()
                            if (currenTab != tab.position) {
                                val tag = MyPlayer.get(HOMEWORK_PLAYER_KEY).tag as? String ?: ""
                                if (tag.startsWith("EngHomeworkAudioSection")) {
                                    MyPlayer.get(HOMEWORK_PLAYER_KEY).pause()
                                }
                            }
                            currenTab = tab.position

                            if (userHomework?.id == 0) {
                                // Tab 0 maps to the first-difficulty submit fragment and tab 1 to
                                // the second; other indices change nothing.
                                if (tab.position == 0) {
                                    setFragment(FRAGMENT_SUBMIT_ONE_HOMEWORK)
                                } else if (tab.position == 1) {
                                    setFragment(FRAGMENT_SUBMIT_TWO_HOMEWORK)
                                }
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        (tab?.customView?.tag as? TabHomeworkBinding)?.run {
                            ivySelectedTab.isVisible = false
                            ivyUnSelectedTab.isVisible = true
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }
                })

                // The adapter is set after the fragments list is filled, so the pager gets one
                // page per title.
                pagerHomeWorks.adapter = FragmentSimpleStateAdapter(supportFragmentManager, fragments)

                // Level 1 selects tab 0 and level 2 selects tab 1; currenTab is synced so the next
                // real tab change is detected.
                setCurrentTab(currentHomeworkLevel - 1)
                currenTab = currentHomeworkLevel - 1
            }
        }
    }

    /**
     * Hides every fragment already created, then either adds the requested one on first use or
     * shows the existing one, all in a single transaction. The commit allows state loss, so it can
     * run after the activity state has been saved.
     */
    private fun setFragment(fragmentIndex: Int) {
        val transactionManager = supportFragmentManager.beginTransaction()
        hideFragments(transactionManager)
        when (fragmentIndex) {
            FRAGMENT_EMPTY_HOMEWORK -> {
                if (emptyFragment == null) {
                    emptyFragment = EngHomeworkEmptyFragment.newInstance()
                    transactionManager.add(R.id.flContainer, emptyFragment!!, "homework_empty")
                } else {
                    transactionManager.show(emptyFragment!!)
                }
            }

            FRAGMENT_MY_HOMEWORK -> {
                if (myHomeworkFragment == null) {
                    myHomeworkFragment = EngMyHomeworkFragment.newInstance(userHomework)
                    myHomeworkFragment?.setHomeworkEventListener(this)
                    transactionManager.add(R.id.flContainer, myHomeworkFragment!!, "homework_my")
                } else {
                    // Unlike the submit fragments, the existing my-homework fragment gets the
                    // latest record before it is shown again.
                    myHomeworkFragment?.setHomeworkDetail(userHomework)
                    transactionManager.show(myHomeworkFragment!!)
                }
            }

            FRAGMENT_SUBMIT_ONE_HOMEWORK -> {
                // Built from the first title only on first creation; later calls only show it, so
                // a newer titles list from requestData does not change its submit bean.
                if (submitOneFragment == null) {

                    var audioPath: String? = null
                    // Takes the first content item of type "text" for the homework text, the
                    // duration limit and the language.
                    titles.getOrNull(0)?.content?.firstOrNull {
                        it.type == "text"
                    }?.let {
                        audioPath = it.text
                    }

                    // Recording duration defaults to 180 and is replaced by maxOralDuration when
                    // that string is non-empty; for example "90" gives 90.
                    var duration = 180
                    titles.getOrNull(0)?.content?.firstOrNull {
                        it.type == "text"
                    }?.let {
                        if (!it.maxOralDuration.isNullOrEmpty()) {
                            duration =
                                    it.maxOralDuration?.toInt() ?: 180
                        }
                    }

                    var isChineseAssess = false
                    titles.getOrNull(0)?.content?.firstOrNull {
                        it.type == "text"
                    }?.let {
                        // Chinese oral assessment is turned on only when that content item's
                        // language is exactly "chinese".
                        isChineseAssess = it.language == "chinese"
                    }

                    val homeworkSubmitBean = HomeworkSubmitBean(
                        type = homework_type,
                        unitId = unitId,
                        homeworkId = titles.getOrNull(0)?.id ?: 0,
                        difficulty = 1,
                        submitType = titles.getOrNull(0)?.submit_type ?: arrayListOf(),
                        homeworkText = audioPath ?: "",
                        recordDuration = duration,
                        isOralChinese = isChineseAssess
                    )
                    submitOneFragment = EngHomeworkSubmitFragment.newInstance(homeworkSubmitBean, userHomework)
                    submitOneFragment?.setHomeworkEventListener(this)
                    transactionManager.add(
                        R.id.flContainer,
                        submitOneFragment!!, "homework_submit_one"
                    )
                } else {
                    transactionManager.show(submitOneFragment!!)
                }
            }

            FRAGMENT_SUBMIT_TWO_HOMEWORK -> {
                // Mirrors the first-difficulty branch but reads the second title and sets
                // difficulty 2; with a single title the defaults apply (id 0, empty text, duration
                // 180).
                if (submitTwoFragment == null) {
                    var audioPath: String? = null
                    titles.getOrNull(1)?.content?.firstOrNull {
                        it.type == "text"
                    }?.let {
                        audioPath = it.text
                    }

                    var duration = 180
                    titles.getOrNull(1)?.content?.firstOrNull {
                        it.type == "text"
                    }?.let {
                        if (!it.maxOralDuration.isNullOrEmpty()) {
                            duration = it.maxOralDuration?.toInt() ?: 180
                        }
                    }

                    var isChineseAssess = false
                    titles.getOrNull(1)?.content?.firstOrNull {
                        it.type == "text"
                    }?.let {
                        isChineseAssess = it.language == "chinese"
                    }
                    val homeworkSubmitBean = HomeworkSubmitBean(
                        type = homework_type,
                        unitId = unitId.toInt(),
                        homeworkId = titles.getOrNull(1)?.id ?: 0,
                        difficulty = 2,
                        submitType = titles.getOrNull(1)?.submit_type ?: arrayListOf(),
                        homeworkText = audioPath ?: "",
                        recordDuration = duration,
                        isOralChinese = isChineseAssess
                    )
                    submitTwoFragment = EngHomeworkSubmitFragment.newInstance(homeworkSubmitBean, userHomework)
                    submitTwoFragment?.setHomeworkEventListener(this)
                    transactionManager.add(
                        R.id.flContainer,
                        submitTwoFragment!!, "homework_submit_two"
                    )
                } else {
                    transactionManager.show(submitTwoFragment!!)
                }
            }
        }

        transactionManager.commitAllowingStateLoss()
    }

    /**
     * Only fragments already created are hidden, so the chosen fragment is the only one left
     * visible after the commit.
     */
    private fun hideFragments(transactionManager: FragmentTransaction) {
        emptyFragment?.let {
            transactionManager.hide(it)
        }
        myHomeworkFragment?.let {
            transactionManager.hide(it)
        }
        submitOneFragment?.let {
            transactionManager.hide(it)
        }
        submitTwoFragment?.let {
            transactionManager.hide(it)
        }
    }

    companion object {
        const val HOMEWORK_PLAYER_KEY = "eng_homework_audio_player"

        /**
         * Selectors passed to setFragment.
         */
        const val FRAGMENT_EMPTY_HOMEWORK = 0
        const val FRAGMENT_MY_HOMEWORK = 1
        const val FRAGMENT_SUBMIT_ONE_HOMEWORK = 2
        const val FRAGMENT_SUBMIT_TWO_HOMEWORK = 3

        @JvmStatic
        fun start(activity: Activity?, unitId: Int, type: String, userHomeworkId: Int = 0) {
            PageLauncher.start(
                activity,
                EngHomeworkActivity::class.java,
                "unitId" to unitId,
                "homework_type" to type,
                "user_homework_id" to userHomeworkId
            )
        }

        /**
         * Kept in the companion object, so the value is shared by every instance of this activity
         * and readable from other classes.
         */
        var clickable_homework = true
    }
}
