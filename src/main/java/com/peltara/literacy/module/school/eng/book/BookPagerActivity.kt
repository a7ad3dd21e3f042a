/*
 * Shows a landscape picture book that is parsed from the "book" intent extra. The flow is
 * announce, then cover, then paged content. initView starts an announce clip and a 2 s timer.
 * Whichever of the two finishes last calls showContent, which fades the announce layer and runs
 * handleResult: the cover is shown, then animated away, and handleContent builds a horizontal
 * snapping RecyclerView driven by BookLandscapePagerAdapter and RecyclerPagerHelper. Several
 * SPUtils flags decide which first-run tip overlays appear. Tapping a tip calls startPlayAudio,
 * which starts the looping background clip and the adapter's playback. The adapter's finish event
 * stops that clip and ends the lesson.
 */
package com.peltara.literacy.module.school.eng.book

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.base.extension.smoothToPosition
import com.peltara.literacy.databinding.ActivityBookPagerBinding
import com.peltara.literacy.entity.school.eng.BookLandscapeContentBean
import com.peltara.literacy.entity.school.eng.BookLanscapeBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.EngBaseActivity
import com.peltara.literacy.module.school.eng.adapter.BookLandscapePagerAdapter
import com.peltara.literacy.module.school.eng.adapter.FinishEventListener
import com.peltara.literacy.module.school.eng.adapter.RecyclerPagerHelper

class BookPagerActivity : EngBaseActivity<ActivityBookPagerBinding>(R.layout.activity_book_pager),
    BaseNet, RecyclerPagerHelper.OnPageChangeListener, MyPlayer.Listener{


    /**
     * Read once from BOOK_LANDSCAPE_STATE when the activity is constructed. Later writes to that
     * preference do not update this field. It is set to true only by startPlayAudio and by the
     * first vMask tap that opens the highlight tip.
     */
    private var topTipState = false

    /**
     * Set to true when the announce clip ends, fails or is absent. It is one of the two gates for
     * showContent.
     */
    private var hasEndAnnoAudio: Boolean = false

    /**
     * Set to true by the 2 s timer in initView. It is the other gate for showContent.
     */
    private var hasEndWait: Boolean = false

    /**
     * Stays null if the intent JSON cannot be parsed. Every later use goes through ?. so cover,
     * content and background audio are then skipped.
     */
    private var mBean: BookLanscapeBean? = null

    private var bookList: List<BookLandscapeContentBean> = emptyList()

    private lateinit var mPagerHelper: RecyclerPagerHelper

    private lateinit var mAdapter: BookLandscapePagerAdapter

    /**
     * Marks that the highlight tip was opened from a tap. The next vMask tap then stores
     * ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE as seen.
     */
    private var hasTipFling: Boolean = false

    companion object{
        private const val PLAYER_TAG_END_BOOK_ANNOUNCE = "end_book_announce"
        private const val PLAYER_TAG_ENG_BOOK_BG_AUDIO = "eng_book_background_audio"
        private const val TAG = "BookPagerActivity"
    }

    /**
     * Handed to the adapter. When study finishes it waits 3000 ms if delay is true, otherwise 0
     * ms, then stops the background player and calls finishLesson.
     */
    private val finishListener = object: FinishEventListener {
        override fun onStudyFinish(delay: Boolean) {
            postDelayed(if(delay) 3000L else 0L){
                backPlayer.stop(true)
                finishLesson()
            }
        }

    }

    private lateinit var backPlayer: MyPlayer

    /**
     * Runs at construction, before initView, so the field reflects the stored value at entry.
     */
    init {
        topTipState = SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_STATE, false)
    }

    /**
     * Restarts the looping background clip. After 300 ms it scrolls the book back to page 0 using
     * the smoothToPosition extension with a 0.1f argument.
     */
    override fun onReplay() {
        super.onReplay()
        mBinding?.run {
            playBgAudio()

            // rebackFirst

            postDelayed(300) {
                rvBook.smoothToPosition(0, 0.1f)
            }

        }

    }
    private lateinit var announcePlayer: MyPlayer
    /**
     * Order matters here. The players must exist before announcePlayer.start and before any
     * playBgAudio call, and mBean must be filled before the timer can lead to handleCover.
     */
    override fun initView(binding: ActivityBookPagerBinding) {

        // 片头语
        announcePlayer = MyPlayer.get(self, PLAYER_TAG_END_BOOK_ANNOUNCE)
        // The tag is how onFinish and onPlayerError tell announce callbacks apart from other
        // players. Only this player gets the activity as listener.
        announcePlayer.tag = PLAYER_TAG_END_BOOK_ANNOUNCE
        announcePlayer.addListener(this)

        // 背景音
        backPlayer = MyPlayer.get(self, PLAYER_TAG_ENG_BOOK_BG_AUDIO)
        backPlayer.exclusive = false
        backPlayer.tag = PLAYER_TAG_ENG_BOOK_BG_AUDIO

        // Auto paging is reset to true on every entry, so the mode chosen with ivBookMode lasts
        // only for this screen.
        SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_AUTO_PAGING, true)
        imageLoad(R.drawable.book_landscape_auto)
            .into(binding.ivBookMode)

        // A missing extra is passed as an empty string. If parsing yields null, bookList stays
        // empty.
        mBean = GsonHelper.parseObject(intent.getStringExtra("book") ?: "", BookLanscapeBean::class.java)
        mBean?.lesson = lesson
        mBean?.detail = detail
        mBean?.contentType = "book"
        mBean?.hasNextLesson = detail.hasNextLesson()
        bookList = mBean?.cards ?: arrayListOf()
        // The highlight toggle is shown only for books that report highlighting. Its icon follows
        // ENG_LANDSCAPE_HIGH_LIGHT_STATE, which defaults to on.
        if (mBean?.isOpenHigLighht() == true) {
            if (SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE,true)) {
                imageLoad(R.drawable.eng_open_highlight)
                    .into(binding.ivHighLightMode)
            } else {
                imageLoad(R.drawable.eng_close_highlight)
                    .into(binding.ivHighLightMode)
            }
            binding.ivHighLightMode.visibility = View.VISIBLE
        } else {
            binding.ivHighLightMode.visibility = View.GONE
        }


        // A single colour is used only when both colours match and are non-empty; when both are
        // non-empty and differ, a left-to-right gradient is built, else the layout background
        // stays. Color.parseColor throws on an empty or malformed string.
        if (detail.bgColor == detail.bgColor2 && detail.bgColor2.length > 0) {
            binding.llBookCover.setBackgroundColor(Color.parseColor(detail.bgColor))
        } else if (detail.bgColor.isNotEmpty() && detail.bgColor2.isNotEmpty()) {
            var colors = intArrayOf(Color.parseColor(detail.bgColor), Color.parseColor(detail.bgColor2))

            val gradientDrawable = GradientDrawable()
            gradientDrawable.colors = colors
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            binding.llBookCover.background = gradientDrawable
        }
        // Stays false until handleContent sets it true once the pages appear.
        isLearning = false

        // 设置title
        lesson.run {
            binding.tvLessonTitle.text = this.title
            // With no announce audio the flag is set right away, so the 2 s timer alone opens the
            // content.
            if (this.announce_audio != null && this.announce_audio!!.isNotEmpty()) {
                Log.d(TAG, "player announce: ${this.announce_audio}")
                announcePlayer.start(this.announce_audio ?: "")
            } else {
                Log.d(TAG, "player announce: empty")
                hasEndAnnoAudio = true
            }
        }


        // Sets the minimum wait. Example: a 5 s announce opens the content at about 5 s through
        // onFinish. A 1 s announce, or none, opens it at 2 s through this timer.
        postDelayed(2000) {
            hasEndWait = true
            if (hasEndAnnoAudio && hasEndWait) {
                Log.d(TAG, "initView: showContent")
                showContent()
            }
        }
    }

    /**
     * The fade uses fillAfter to keep the announce layer invisible, and click handling on it is
     * disabled. The layer is not set to GONE.
     */
    private fun showContent() {
        Log.d(TAG, "showContent")
        mBinding?.run {
            runOnUiThread {
                AlphaAnimation(1.0f, 0.0f).apply {
                    this.duration = 500
                    this.fillAfter = true
                    llAnnounce.isClickable = false
                    llAnnounce.startAnimation(this)
                }
                handleResult()
            }
        }
    }

    /**
     * Only the announce player's end counts. The content opens only if the 2 s timer has also
     * fired.
     */
    override fun onFinish(player: MyPlayer) {
        if (player.tag == PLAYER_TAG_END_BOOK_ANNOUNCE) {
            hasEndAnnoAudio = true
            if (hasEndWait && hasEndAnnoAudio) {
                showContent()
            }
        }
    }


    /**
     * An announce playback error is treated like a normal end, so a broken clip does not block the
     * content.
     */
    override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
        super.onPlayerError(player, error)
        if (player.tag == PLAYER_TAG_END_BOOK_ANNOUNCE) {
            Log.d(TAG, "player announce error: ${error?.message}")
            hasEndAnnoAudio = true
            if (hasEndWait && hasEndAnnoAudio) {
                Log.d(TAG, "onPlayerError: showContent")
                showContent()
            }
        }
    }

    override fun initListener(binding: ActivityBookPagerBinding) {
        setListeners(binding.vMask, binding.flHandTip, binding.flBottomTip, binding.ivBookMode,
            binding.ivBack, binding.ivyNext, binding.llAnnounce, binding.ivHighLightMode, binding.flHighLightTip)
    }

    /**
     * The first-run tips form a chain. Example on a highlight book with nothing stored: the top
     * tip shows and the vMask tap opens the highlight tip. A second vMask tap marks it seen and
     * starts audio.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        mBinding?.run {
            when (v?.id) {
                R.id.vMask -> {
                    Log.d(TAG, "onClick: vMask")
                    // Here topTipState is still the construction-time value. That is false on the
                    // first run even though handleTopTip has already written the preference.
                    if (!topTipState) {
                        SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_STATE, true)
                        // The comparison is with false, so a null mBean goes to the else branch
                        // and opens the highlight tip.
                        if (mBean?.isOpenHigLighht() == false || SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, false)) {
                            startPlayAudio()
                        } else {
                            hasTipFling = true
                            topTipState = true
                            handleHighLightTip()
                        }

                    } else {
                        if (hasTipFling) {
                            SPUtils.getInstance().put(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, true)
                        }
                        startPlayAudio()
                    }
                }
                R.id.flHandTip -> {
                    Log.d(TAG, "onClick: flHandTip")
                    SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_STATE, true)
                    // The highlight tip follows only when the book uses highlighting and that tip
                    // has never been marked as seen. Otherwise playback starts.
                    if (mBean != null && mBean!!.isOpenHigLighht() && !SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, false)) {
                        hasTipFling = true
                        handleHighLightTip()
                    } else {
                        startPlayAudio()
                    }
                }
                R.id.flHighLightTip -> {
                    Log.d(TAG, "onClick: flHighLightTip")
                    SPUtils.getInstance().put(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, true)
                    startPlayAudio()
                }

                R.id.flBottomTip -> {
                    Log.d(TAG, "onClick: flBottomTip")
                    // Only hides the tip container. It does not start playback.
                    flTip.visibility = View.GONE
                }

                R.id.ivBookMode -> {
                    Log.d(TAG, "onClick: ivBookMode")
                    // Flips the stored paging mode, then reads it back to choose the toast and
                    // icon.
                    SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_AUTO_PAGING, !SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_AUTO_PAGING,true))
                    if (SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_AUTO_PAGING, true)){
                        toast("进入自动翻页模式")
                        imageLoad(R.drawable.book_landscape_auto)
                            .into(ivBookMode)
                    } else {
                        toast("进入手动翻页模式")
                        imageLoad(R.drawable.book_landscape_handy)
                            .into(ivBookMode)
                        // BOOK_LANDSCAPE_BOTTOM_TIP_STATE defaults to true and is cleared here.
                        // The bottom tip therefore appears only on the first switch to manual
                        // mode.
                        if (SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_BOTTOM_TIP_STATE, true)) {
                            SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_BOTTOM_TIP_STATE, false)
                            handleBottomTip()
                        }
                    }
                }
                R.id.ivBack -> {
                    exitActivity()
                }
                R.id.ivyNext -> {
                    toNextLesson()
                }
                R.id.llAnnounce -> {


                }
                R.id.ivHighLightMode -> {
                    Log.d(TAG, "onClick: ivHighLightMode")
                    // Flips the stored highlight state and passes the new value to the adapter;
                    // mAdapter exists only after handleContent, so the adapter is updated only once
                    // content appears.
                    SPUtils.getInstance().put(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, !SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE,true))
                    if (::mAdapter.isInitialized) {
                        mAdapter.changeHighLightState(SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true))
                    }
                    if (SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true)){
                        toast("开启逐词高亮")
                        imageLoad(R.drawable.eng_open_highlight)
                            .into(ivHighLightMode)
                    } else {
                        toast("关闭逐词高亮")
                        imageLoad(R.drawable.eng_close_highlight)
                            .into(ivHighLightMode)
                    }
                }
                else -> {
                    Log.d(TAG, "onClick: else")
                }
            }
        }
    }

    /**
     * Called by RecyclerPagerHelper on snaps, and directly by handleContent for page 0.
     */
    override fun onPageSelected(rv: RecyclerView, position: Int, oldPosition: Int) {
        Log.d(TAG, "onPageSelected: $position")
        handleBookContent(position)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * The listener is removed before stopping, so no announce callback reaches the activity after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        announcePlayer.removeListener(this)
        announcePlayer.stop()
        announcePlayer.release()
        backPlayer.stop()
        backPlayer.release()
    }

    override fun interceptExit(): Boolean {
        return true
    }

    /**
     * Dismisses every tip and starts both audio streams. mAdapter is lateinit and is assigned only
     * in handleContent, so this needs the content to have been built.
     */
    private fun startPlayAudio() {
        Log.d(TAG, "startPlayAudio")
        mBinding?.run {
            topTipState = true
            flHandTip.visibility = View.GONE
            flHighLightTip.visibility = View.GONE
            flTip.visibility = View.GONE
            playBgAudio()
            // The "book" argument matches the contentType set on mBean in initView.
            mAdapter.startPlay("book")
        }
    }

    /**
     * The cover is shown at once. After 2 s the cover image shrinks to nothing about its centre
     * over 300 ms, the bottom mask shrinks vertically to 60% about its bottom-right corner, and
     * the title fades out.
     */
    private fun handleResult() {
        Log.d(TAG, "handleResult")
        mBinding?.run {
            handleCover()
            postDelayed(2000) {
                runOnUiThread {
                    val animation = ScaleAnimation(1.0f,0.0f,1.0f,0.0f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f).apply {
                        this.duration = 300
                        this.fillAfter = true
                        this.repeatCount = 0
                    }
                    val bottomMaskScaleAnim = ScaleAnimation(1.0f,1.0f,1.0f,0.6f, Animation.RELATIVE_TO_SELF,1f,Animation.RELATIVE_TO_SELF,1f).apply {
                        this.duration = 300
                        this.fillAfter = true
                        this.repeatCount = 0
                    }
                    // 封面宣传语
                    val mHideAnimation =  AlphaAnimation(1.0f, 0.0f).apply {
                        this.duration = 300
                        this.fillAfter = true
                    }

                    // cover 主页封面图
                    ivCover.startAnimation(animation)
                    vCoverBottomMask.startAnimation(bottomMaskScaleAnim)
                    tvCoverTitle.startAnimation(mHideAnimation)

                    // The listener is attached right after start, before the 300 ms run ends, so
                    // onAnimationEnd still fires.
                    animation.setAnimationListener(object : Animation.AnimationListener{
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        // Content is built only after the cover shrink ends. The background then
                        // fades with the same alpha animation instance used for the title.
                        override fun onAnimationEnd(animation: Animation?) {
                            // 主页封面图隐藏、内容出现
                            handleContent()

                            // 隐藏封面宣传语
                            tvCoverTitle.visibility = View.GONE

                            // 隐藏背景
                            llBookCover.startAnimation(mHideAnimation)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }

                    })
                }

            }
        }

    }


    /**
     * Hides the content and tips and fills the cover from mBean. Nothing is shown if mBean is
     * null.
     */
    private fun handleCover() {
        Log.d(TAG, "handleCover")
        mBinding?.run {
            mBean?.run {

                flTip.visibility = View.GONE
                flBookContent.visibility = View.GONE
                llBookCover.visibility = View.VISIBLE
                // The mask is resized in a posted block, after the view is attached. Its height
                // and width come from DeviceUtil screen sizes passed through MathUtil.dip2px, and
                // the width also adds the notch pixels.
                vCoverBottomMask.post {
                    val lp = vCoverBottomMask.layoutParams
                    lp.height = MathUtil.dip2px(DeviceUtil.getScreenHeight() / 2f)
                    lp.width = MathUtil.dip2px(DeviceUtil.getScreenWidth()) + DeviceUtil.getNotchPixels()
                    runOnUiThread {
                        vCoverBottomMask.layoutParams = lp
                        vCoverBottomMask.visibility = View.VISIBLE
                    }
                }

                // 主页封面图
                imageLoad(this.cover)
                    .round(dip2px(9f))
                    .thumbnail(false)
                    .replace(0)
                    .fitCenter()
                    .into(ivCover)

                ivCover.visibility = View.VISIBLE

                // 主页封面宣传语
                tvCoverTitle.visibility = View.VISIBLE
                tvCoverTitle.text = this.title

            }
        }

    }

    /**
     * Public, and called from the cover animation's end.
     */
    fun handleContent() {
        Log.d(TAG, "handleContent")
        mBinding?.run {
            mBean?.run {
                // 底部按钮
                ivyNext.visibility = if (shouldShowNextLesson()) View.VISIBLE else View.GONE

                flBookContent.visibility = View.VISIBLE
                isLearning = true
                // The layout manager is null only before the first build, so the adapter, snap
                // helper and pager helper are created once.
                if (rvBook.getLayoutManager() == null) {
                    mAdapter = BookLandscapePagerAdapter(this@BookPagerActivity, mBean!!, 0, finishListener)
                    root.context.run {
                        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                        rvBook.layoutManager = layoutManager
                        rvBook.adapter = mAdapter
                        val snapHelper = PagerSnapHelper()
                        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already
                        // has a fling listener, so any existing one is cleared first.
                        rvBook.onFlingListener = null
                        snapHelper.attachToRecyclerView(rvBook)
                        mPagerHelper = RecyclerPagerHelper(snapHelper)
                        mAdapter.pagerHelper = mPagerHelper
                        rvBook.addOnScrollListener(mPagerHelper)
                        // Both the activity and the adapter listen for page changes. The activity
                        // updates the indicator and the adapter handles the page itself.
                        mPagerHelper.addListener(this@BookPagerActivity)
                        mPagerHelper.addListener(mAdapter)
                    }
                }

                // No scroll has happened yet, so page 0 is announced by hand to both listeners,
                // with -1 as the old position, after a 300 ms delay.
                if (!mBean?.cards.isNullOrEmpty()) {
                    postDelayed(300) {
                        mAdapter.onPageSelected(rvBook, 0, -1)
                        onPageSelected(rvBook, 0, -1)
                    }
                }
                // At most one tip is shown here, with the top tip first. Background audio starts
                // now only when no tip is shown; otherwise startPlayAudio starts it on a tip tap.
                if (!SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_STATE, false)) {
                    handleTopTip()
                } else if (!SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, false) && this.isOpenHigLighht()) {
                    handleHighLightTip()
                } else {
                    playBgAudio()
                }
            }
        }
    }

    /**
     * Skips playback when bg_audio is null or empty. The clip loops, and stopOther is false.
     */
    private fun playBgAudio() {
        Log.d(TAG, "playBgAudio")
        mBean?.run {
            if (this.bg_audio != null && this.bg_audio!!.isNotEmpty()) {
                Log.d(TAG, "playBgAudio: ${mBean?.bg_audio}")
                // looped background audio
                backPlayer.start(this.bg_audio ?: "", stopOther = false, isLoop = true)
            }
        }

    }

    /**
     * Marks the top tip as shown as soon as it appears. The span covers index 6 to 7 of the text,
     * the character between the two quoted phrases, which is drawn 8 px smaller than the view's
     * text size.
     */
    private fun handleTopTip() {
        mBinding?.run {
            flTip.visibility = View.VISIBLE
            flHandTip.visibility = View.VISIBLE
            flHighLightTip.visibility = View.GONE
            flBottomTip.visibility = View.GONE
            SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_STATE, true)
            val string = SpannableString("\"手动翻页\"和\"自动翻页\"")
            string.setSpan(
                AbsoluteSizeSpan(
                    tvGestureTip.textSize.toInt() - 8,
                    false
                ),
                6, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvGestureTip.text = string
        }
    }

    /**
     * Does not store the tip as seen. That happens on the flHighLightTip tap or on the later vMask
     * tap.
     */
    private fun handleHighLightTip () {
        mBinding?.run {
            flTip.visibility = View.VISIBLE
            flHandTip.visibility = View.GONE
            flHighLightTip.visibility = View.VISIBLE
            flBottomTip.visibility = View.GONE
            tvHighLightGestureTip.text = "开启/关闭\"逐词高亮\""
        }
    }

    /**
     * The span over index 1 to 7 enlarges the quoted mode name, quotes included, by 8 px.
     */
    private fun handleBottomTip() {
        mBinding?.run {
            flTip.visibility = View.VISIBLE
            flHandTip.visibility = View.GONE
            flBottomTip.visibility = View.VISIBLE
            imageLoad(R.drawable.fling_tip)
                .apng()
                .into(wpGesture)
            val bottomTipString = SpannableString("在\"手动翻页\"模式下")
            bottomTipString.setSpan(AbsoluteSizeSpan(tvBottomTip.textSize.toInt() + 8, false), 1, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            tvBottomTip.text = bottomTipString
        }
    }

    /**
     * Shows a 1-based page count. Example: position 2 of 10 cards gives "3/10".
     */
    private fun handleBookContent(position: Int) {
        Log.d(TAG, "handleBookContent: $position")
        mBinding?.run {
            mBean?.run {
                ivyIndicator.text = "${position + 1}/${mBean?.cards?.size}"
            }
        }
    }


}
