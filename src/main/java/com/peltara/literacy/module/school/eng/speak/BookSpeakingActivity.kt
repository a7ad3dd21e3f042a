/*
 * Runs a landscape read-along screen for a picture book. It plays an optional opening
 * announcement, shows a cover with action buttons, and once the cover shrinks away it builds a
 * horizontally paged card list. The content appears only when two flags are both true:
 * `hasEndAnnoAudio`, set when the announcement finishes or fails, and `hasEndWait`, set by a
 * two-second timer. Whichever of the two arrives second calls `showContent`. The two `MyPlayer`
 * instances share this activity as their listener and are told apart only by their tag strings.
 * After the list is built, a guide animation and voice may play first. Its end or error then hands
 * playback to the adapter through `startPlay("speak")`. Recording events come back through
 * `finishListener`, and a tap on the completion tip posts every card id to the server.
 */
package com.peltara.literacy.module.school.eng.speak

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.setLeftMargin
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.google.android.exoplayer2.ExoPlaybackException
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.base.extension.smoothToPosition
import com.peltara.literacy.databinding.ActivityLandscapeSpeakingBinding
import com.peltara.literacy.entity.school.eng.BookLanscapeBean
import com.peltara.literacy.entity.school.eng.BookMySpeakingBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.EngBaseActivity
import com.peltara.literacy.module.school.eng.adapter.BookLandscapePagerAdapter
import com.peltara.literacy.module.school.eng.adapter.FinishEventListener
import com.peltara.literacy.module.school.eng.adapter.RecyclerPagerHelper
import com.peltara.literacy.network.Http
import com.peltara.literacy.network.HttpDownloader

import io.reactivex.functions.Consumer

import java.io.File

import org.json.JSONObject

/**
 * 绘本横屏跟读页面
 */
class BookSpeakingActivity : EngBaseActivity<ActivityLandscapeSpeakingBinding>(R.layout.activity_landscape_speaking),
    BaseNet,
     RecyclerPagerHelper.OnPageChangeListener ,
    MyPlayer.Listener{
    /**
     * Created only in `handleContent`, after the cover has been dismissed. Reading it earlier
     * throws, which is why the highlight-mode click checks `isInitialized` first.
     */
    lateinit var mAdapter: BookLandscapePagerAdapter
    /**
     * Wraps the `PagerSnapHelper` attached in `handleContent`. It is registered as a scroll
     * listener and fans page changes out to this activity and to the adapter.
     */
    private lateinit var mPagerHelper: RecyclerPagerHelper
    /**
     * Its callbacks are recognised by the tag "eng_speak_guide". Its finish or error hides the
     * guide and starts card playback.
     */
    lateinit var guidePlayer: MyPlayer
    /**
     * Its callbacks are recognised by the tag "end_speak_announce". Its finish or error sets
     * `hasEndAnnoAudio`.
     */
    private lateinit var announcePlayer: MyPlayer
    /**
     * Parsed from the "speak" intent extra. When it is null, `handleResult` and `handleContent`
     * return at once, so the cover and list never appear.
     */
    var cardPackage: BookLanscapeBean? = null
    /**
     * Holds the user's earlier recordings. A non-empty `userAudios` list makes the cover offer the
     * my-work button and a re-read label.
     */
    var work: BookMySpeakingBean? = null

    var nodeId = 0
    var contentId = 0
    private var unitId = 0

    /**
     * Both flags start false. `showContent` runs only once both have been set, so the cover never
     * appears before two seconds have passed or before the announcement ends.
     */
    private var hasEndAnnoAudio = false
    private var hasEndWait: Boolean = false

    /**
     * Reads the lesson ids, registers both players before either can start, parses and enriches
     * the card package, sets the highlight icon and the background, then starts the announcement
     * and the two-second gate.
     */
    override fun initView(binding: ActivityLandscapeSpeakingBinding) {
        contentId = lesson.content_id
        nodeId = lesson.node_id
        unitId = detail.currentUnitId
        // The listener is added before `playAnnounceAudio` runs, so a quick finish or error still
        // reaches `onFinish` or `onPlayerError`.
        announcePlayer = MyPlayer.get(self, "end_speak_announce")
        announcePlayer.tag = "end_speak_announce"
        announcePlayer.addListener(this)
        guidePlayer = MyPlayer.get(self, "eng_speak_guide")
        guidePlayer.tag = "eng_speak_guide"
        guidePlayer.addListener(this)
        cardPackage = GsonHelper.parseObject(
            intent.getStringExtra("speak"),
            BookLanscapeBean::class.java
        )
        work = cardPackage?.work
        // Copies lesson context onto the parsed bean before the adapter is built from it in
        // `handleContent`.
        cardPackage?.lessonId = nodeId
        cardPackage?.lesson = lesson
        cardPackage?.detail = detail
        cardPackage?.contentType = "speak"
        cardPackage?.hasNextLesson = detail.hasNextLesson()
        // Resets the guide-tip status on every entry. It becomes true again only when the guide is
        // hidden or skipped in `startPlayAudio`, `onFinish` or `onPlayerError`.
        SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_SPEAK_GUIDE_TIP_STATUS, false)
        // The toggle icon is shown only for packages with highlighting. Its image follows the
        // stored state, which defaults to on when nothing is stored.
        if (cardPackage?.isOpenHigLighht() == true) {
            //开启了高亮
            if (SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true)) {
                imageLoad(R.drawable.eng_open_highlight).into(binding.ivHighLightMode)
            } else {
                imageLoad(R.drawable.eng_close_highlight).into(binding.ivHighLightMode)
            }
            binding.ivHighLightMode.visibility = View.VISIBLE
        } else {
            binding.ivHighLightMode.visibility = View.GONE
        }

        // Equal colours with both set give a flat fill; two different set colours build a
        // left-to-right gradient, and an empty value keeps the layout's own background.
        if (detail.bgColor == detail.bgColor2) {
            if (detail.bgColor.isNotEmpty() && detail.bgColor2.isNotEmpty()) {
                binding.flCover.setBackgroundColor(Color.parseColor(detail.bgColor))
            }
        } else if (detail.bgColor.isNotEmpty() && detail.bgColor2.isNotEmpty()) {
            // Both strings must be in a form `Color.parseColor` accepts, such as #RRGGBB, because
            // that call throws otherwise.
            val colors = intArrayOf(Color.parseColor(detail.bgColor), Color.parseColor(detail.bgColor2))
            val grad = GradientDrawable()
            grad.colors = colors
            grad.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            binding.flCover.background = grad
        }

        binding.tvLessonTitle.text = lesson.title
        // With no announcement audio the flag is set at once, so only the two-second timer gates
        // the content.
        val announce = lesson.announce_audio
        if (!announce.isNullOrEmpty()) {
            playAnnounceAudio()
        } else {
            hasEndAnnoAudio = true
        }
        // Sets a minimum wait of 2000 ms. For example, an announcement ending at 5 s shows the
        // content at 5 s, while a missing announcement shows it at 2 s.
        postDelayed(2000) {
            hasEndWait = true
            if (hasEndWait && hasEndAnnoAudio) {
                showContent()
            }
        }
    }

    /**
     * An error counts as a finish for both players, so a broken audio URL cannot leave the screen
     * stuck on the announcement or the guide.
     */
    override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
        super.onPlayerError(player, error)
        if (player.tag == "end_speak_announce") {
            hasEndAnnoAudio = true
            if (hasEndAnnoAudio && hasEndWait) showContent()
        } else if (player.tag == "eng_speak_guide") {
            // Slides the guide image down by its own layout height over 300 ms. When the slide
            // ends, it hides both guide views, records that the tip was shown, and starts card
            // playback.
            mBinding?.let {
                val hideAnim = TranslateAnimation(
                    0f,
                    0f,
                    0f,
                    it.ivSpeakingGuide.layoutParams.height.toFloat()
                )
                hideAnim.duration = 300
                hideAnim.repeatCount = 0
                hideAnim.repeatMode = 0
                it.ivSpeakingGuide.post {
                    runOnUiThread {
                        it.ivSpeakingGuide.startAnimation(hideAnim)
                        // The listener is attached in the same UI message that starts the
                        // animation, before its first frame is drawn, so `onAnimationEnd` still
                        // reaches it.
                        hideAnim.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                it.ivSpeakingGuide.clearAnimation()
                                it.ivSpeakingGuide.visibility = View.GONE
                                it.flSpeakingGuide.visibility = View.GONE
                                SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_SPEAK_GUIDE_TIP_STATUS, true)
                                mAdapter.startPlay("speak")
                            }

                            override fun onAnimationRepeat(animation: Animation?) {

                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Matches `onPlayerError` branch for branch, so a normal end and a failure lead to the same
     * next step.
     */
    override fun onFinish(player: MyPlayer) {
        if (player.tag == "end_speak_announce") {
            hasEndAnnoAudio = true
            if (hasEndAnnoAudio && hasEndWait) showContent()
        } else if (player.tag == "eng_speak_guide") {
            mBinding?.let {
                val hideAnim = TranslateAnimation(
                    0f,
                    0f,
                    0f,
                    it.ivSpeakingGuide.layoutParams.height.toFloat()
                )
                hideAnim.duration = 300
                hideAnim.repeatCount = 0
                hideAnim.repeatMode = 0
                it.ivSpeakingGuide.post {
                    runOnUiThread {
                        it.ivSpeakingGuide.startAnimation(hideAnim)
                        hideAnim.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                it.ivSpeakingGuide.clearAnimation()
                                it.ivSpeakingGuide.visibility = View.GONE
                                it.flSpeakingGuide.visibility = View.GONE
                                SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_SPEAK_GUIDE_TIP_STATUS, true)
                                mAdapter.startPlay("speak")
                            }

                            override fun onAnimationRepeat(animation: Animation?) {

                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Both listeners are detached before each player is released, so neither player reports back
     * to this activity afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        announcePlayer.removeListener(this)
        announcePlayer.release()
        guidePlayer.removeListener(this)
        guidePlayer.release()
    }

    /**
     * Every view listed here routes its taps to `onClick`. A view left out of this list never
     * reaches its branch there.
     */
    override fun initListener(binding: ActivityLandscapeSpeakingBinding) {
        setListeners(
            binding.ivyCoverWork,
            binding.ivyCoverSpeak,
            binding.ivBack,
            binding.flFinishState,
            binding.ivCompleteTip,
            binding.ivyNext,
            binding.ivyMyWorkEntrance,
            binding.ivyStudy,
            binding.llAnnounce,
            binding.vHighLightMask,
            binding.flHighLightTip,
            binding.ivHighLightMode,
            binding.flSpeakingGuide
        )
    }

    /**
     * 播放开场白
     */
    private fun playAnnounceAudio() {
        // Called only when `initView` found a non-empty `announce_audio`. Its end or error comes
        // back through the tag "end_speak_announce".
        announcePlayer.start(lesson.announce_audio ?: "")
    }

    /**
     * 开场白播放完毕显示主体内容
     */
    private fun showContent() {
        // Fades the announcement layer out over 500 ms. `fillAfter` keeps it transparent, and
        // turning off clicks stops the faded layer from catching taps. The cover is built at once
        // rather than after the fade.
        mBinding?.let { binding ->
            runOnUiThread {
                val showAnim = AlphaAnimation(1f, 0f)
                showAnim.duration = 500
                showAnim.fillAfter = true
                binding.llAnnounce.isClickable = false
                binding.llAnnounce.startAnimation(showAnim)
                handleResult()
            }
        }
    }

    /**
     * 展示封面+我的跟读按钮+开始跟读按钮
     */
    private fun handleResult() {
        // Shows the cover state: the cover image, the bottom mask and the button row, while the
        // card list stays hidden.
        mBinding?.let { binding ->
            val bean = cardPackage ?: return
            // The mask is sized inside `post`. Its height comes from half the screen height passed
            // through `dip2px`, and its width from the screen width plus the notch pixels, so it
            // spans any notch area.
            binding.vCoverBottomMask.post {
                val params = binding.vCoverBottomMask.layoutParams
                params.height = MathUtil.dip2px(DeviceUtil.getScreenHeight() / 2f)
                params.width = MathUtil.dip2px(DeviceUtil.getScreenWidth()) + DeviceUtil.getNotchPixels()
                runOnUiThread {
                    binding.vCoverBottomMask.layoutParams = params
                    binding.vCoverBottomMask.visibility = View.VISIBLE
                }
            }
            binding.flCover.visibility = View.VISIBLE
            binding.flSpeakingContent.visibility = View.GONE
            // Marks the screen as not learning while the cover is up. `handleContent` sets it back
            // to true.
            isLearning = false
            // With earlier recordings, both buttons show and the start button reads as a re-read.
            // Otherwise only the start button shows.
            if (null != work && null != work!!.userAudios && work!!.userAudios!!.isNotEmpty()) {
                binding.ivyCoverWork.visibility = View.VISIBLE
                binding.ivyCoverSpeak.setText("重新跟读")
                binding.ivyCoverSpeak.visibility = View.VISIBLE
            } else {
                binding.ivyCoverSpeak.setText("开始跟读")
                binding.ivyCoverWork.visibility = View.GONE
                binding.ivyCoverSpeak.visibility = View.VISIBLE
            }
            imageLoad(bean.cover)
                .round(dip2px(9f))
                .replace(R.drawable.default_square)
                .fitCenter()
                .into(binding.ivCover)
            binding.ivCover.visibility = View.VISIBLE
            binding.llBtn.visibility = View.VISIBLE
        }
    }

    /**
     * 封面消失，展示列表内容
     */
    private fun handleCover() {
        // Shrinks the cover to its centre, squashes the mask to 60% of its height around its
        // bottom edge, and fades the buttons, all over 300 ms. Only the cover animation's end
        // moves on to the list.
        mBinding?.let { binding ->
            val coverAnim = ScaleAnimation(
                1f, 0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            coverAnim.setDuration(300)
            coverAnim.fillAfter = true
            coverAnim.repeatCount = 0
            val maskAnim = ScaleAnimation(
                1f, 1f, 1f, 0.6f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 1f
            )
            maskAnim.setDuration(300)
            maskAnim.fillAfter = true
            maskAnim.repeatCount = 0
            val btnAnim = AlphaAnimation(1f, 0f)
            btnAnim.duration = 300
            btnAnim.fillAfter = true
            binding.ivCover.startAnimation(coverAnim)
            binding.vCoverBottomMask.startAnimation(maskAnim)
            binding.llBtn.startAnimation(btnAnim)
            coverAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                // The list is built before the cover container is hidden, so no blank frame falls
                // between the two.
                override fun onAnimationEnd(animation: Animation?) {
                    handleContent()
                    binding.llBtn.visibility = View.GONE
                    binding.flCover.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }
    }

    /**
     * 展示跟读内容
     */
    private fun handleContent() {
        // Builds the paged card list from `cardPackage`. The adapter is created here each time,
        // and it receives `finishListener` for recording events.
        mBinding?.let { binding ->
            val bean = cardPackage ?: return
            isLearning = true
            binding.flSpeakingContent.visibility = View.VISIBLE
            binding.ivyNext.visibility = if (shouldShowNextLesson()) View.VISIBLE else View.GONE
            mAdapter = BookLandscapePagerAdapter(
                this, bean, 1, finishListener
                )
            val layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvSpeaking.layoutManager = layoutManager
            binding.rvSpeaking.setAdapter(mAdapter)
            val helper = PagerSnapHelper()
            // Clears any existing fling listener, because `SnapHelper.attachToRecyclerView` throws
            // `IllegalStateException` when one is already set.
            binding.rvSpeaking.onFlingListener = null
            helper.attachToRecyclerView(binding.rvSpeaking)
            mPagerHelper = RecyclerPagerHelper(helper)
            mAdapter.setPagerHelper(mPagerHelper)

            binding.rvSpeaking.addOnScrollListener(mPagerHelper)
            // Registers both this activity, for the page indicator, and the adapter as page
            // listeners on the same helper.
            mPagerHelper.addListener(this)
            //适配器也监听翻页事件
            mPagerHelper.addListener(mAdapter)
            // No scroll has happened yet, so the first page is selected by hand after 300 ms, with
            // -1 as the old position. With 5 cards the indicator then reads "1/5".
            if(bean.cards.isNotEmpty()){
                postDelayed(300){
                    mAdapter.onPageSelected(binding.rvSpeaking,0,-1)
                    this.onPageSelected(binding.rvSpeaking,0,-1)
                }
            }

            //高亮相关
            if (!SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, false) && bean.isOpenHigLighht()) {
                handleHighLightTip()
            } else {
                startPlayAudio()
            }
        }
    }

    /**
     * 高亮提示
     */
    private fun handleHighLightTip() {
        mBinding?.let { binding ->
            binding.flTip.visibility = View.VISIBLE
            binding.flHighLightTip.visibility = View.VISIBLE
            binding.tvHighLightGestureTip.text = "开启/关闭\"逐词高亮\""
        }
    }

    /**
     * 更改页码指示器
     */
    private fun handleIndicator(position: Int) {
        mBinding?.let { binding ->
            val bean = cardPackage ?: return
            // Converts the zero-based position to one-based. For example, position 2 of 8 cards
            // shows "3/8".
            binding.ivySpeakingIndicator.text = "${position + 1}/${bean.cards.size}"
        }
    }

    /**
     * 录音完成提示语
     */
    private fun showRecordCompleteTip() {
        // Makes the completion tip visible and pulses it larger and back. The second scale keeps
        // its end state through `fillAfter`.
        mBinding?.let { binding ->
            binding.ivCompleteTip.visibility = View.VISIBLE
            val tipAnim01 = ScaleAnimation(
                1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            tipAnim01.setDuration(400)
            tipAnim01.setFillAfter(false)
            tipAnim01.setRepeatCount(0)
            val tipAnim02 = ScaleAnimation(
                1.4f, 1f, 1.4f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f
            )
            tipAnim02.setDuration(200)
            tipAnim02.setFillAfter(true)
            tipAnim02.setRepeatCount(0)
            val tipAniminationSet = AnimationSet(true)
            tipAniminationSet.addAnimation(tipAnim01)
            tipAniminationSet.addAnimation(tipAnim02)
            binding.ivCompleteTip.startAnimation(tipAniminationSet)
        }
    }

    /**
     * Handed to the adapter in `handleContent`. It turns recording events into overlays on this
     * screen.
     */
    private val finishListener = object : FinishEventListener {

        override fun onNext() {
            super.onNext()

        }

        /**
         * 录音结束后的逻辑
         */
        override fun onStudyFinish(delay: Boolean) {
            // The first time ever (the stored flag defaults to true), it shows the full finish
            // overlay and clears the flag. Tapping that overlay later leads to the same completion
            // tip that is shown directly on every later finish.
            mBinding?.let { binding ->
                if (SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_SPEAK_TIP_STATE, true)) {
                    SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_SPEAK_TIP_STATE, false)
                    binding.flFinishState.visibility = View.VISIBLE
                } else {
                    showRecordCompleteTip()
                }
            }
        }

        // Before showing the score tip, it shifts the tip content right by the notch width on
        // notched devices so the notch does not cover it.
        override fun onFirstRecordFinish() {
            mBinding?.let { binding ->
                if (DeviceUtil.hasNotch()) {
                    binding.flTipContent.setLeftMargin(DeviceUtil.getNotchPixels())
                }
                binding.flRecordScoreTip.visibility = View.VISIBLE
            }
        }

        override fun onFinish() {
            super.onFinish()

        }
    }

    /**
     * 批量提交跟读结果
     */
    private fun handleRecord() {
        // Collects the `card_id` of every `newContent` entry in every card group and posts them
        // with `nodeId` in one request. On success it finishes the lesson and shows the my-work
        // entrance. This runs only when the completion tip is tapped.
        mBinding?.let { binding ->
            val cardIds = arrayListOf<Int>()
            cardPackage?.let { bean ->
                bean.cards?.let { groups ->
                    groups.forEach { group ->
                        group.newContent.forEach {
                            cardIds.add(it.card_id)
                        }
                    }
                }
            }
            httpPost("api/m-course/course/finishSpeaking")
                .form("cardIds", cardIds)
                .form("nodeId", nodeId)
                .result()
                .subscribe(object : Consumer<JSONObject> {
                    override fun accept(t: JSONObject) {
                        finishLesson()
                        binding.ivyMyWorkEntrance.visibility = View.VISIBLE
                    }

                })
        }
    }

    /**
     * Page changes here only update the indicator text. The adapter reacts to the same event on
     * its own through the helper.
     */
    override fun onPageSelected(rv: RecyclerView, position: Int, oldPosition: Int) {
        handleIndicator(position)
    }

    /**
     * 重学回调
     */
    override fun onReplay() {
        super.onReplay()
        mBinding?.let { binding ->
            binding.ivyMyWorkEntrance.visibility = View.GONE
            this.postDelayed(50) {
                binding.rvSpeaking.smoothToPosition(0, 0.1f)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        mBinding?.let { binding ->
            when (v?.id) {
                R.id.ivBack -> exitActivity()
                R.id.ivyCoverWork -> jumpToMyWork()
                R.id.ivyCoverSpeak -> handleCover()
                R.id.ivyNext -> toNextLesson()
                R.id.flFinishState -> {
                    binding.flFinishState.visibility = View.GONE
                    showRecordCompleteTip()
                }
                R.id.ivCompleteTip -> handleRecord()
                R.id.ivyMyWorkEntrance -> jumpToMyWork(1)
                R.id.ivyStudy -> binding.flRecordScoreTip.visibility = View.GONE
                R.id.flHighLightTip, R.id.vHighLightMask -> {
                    binding.flTip.visibility = View.GONE
                    SPUtils.getInstance().put(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, true)
                    startPlayAudio()
                }
                R.id.ivHighLightMode -> {
                    // Flips the stored highlight state, which defaults to on, so the first tap
                    // stores off. The adapter, the toast and the icon then all read the new value
                    // back.
                    SPUtils.getInstance().put(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, !SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true))
                    if (::mAdapter.isInitialized) mAdapter.changeHighLightState(SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true))
                    if (SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true)) {
                        toast("开启逐词高亮")
                        imageLoad(R.drawable.eng_open_highlight).into(binding.ivHighLightMode)
                    } else {
                        toast("关闭逐词高亮")
                        imageLoad(R.drawable.eng_close_highlight).into(binding.ivHighLightMode)
                    }
                }
            }
        }
    }

    /**
     * On the `detail.isChinese` path, it slides the guide up into view and plays one of two guide
     * clips, chosen by `is_autoplay`. The clip's end or error then starts card playback. Otherwise
     * it hides the guide and starts card playback at once.
     */
    private fun startPlayAudio() {
        mBinding?.let { it ->
            if (detail.isChinese) {
                it.ivSpeakingGuide.post {
                    val showAnim = TranslateAnimation(
                        0f,
                        0f,
                        it.ivSpeakingGuide.layoutParams.height.toFloat(),
                        0f
                    )
                    showAnim.duration = 300
                    showAnim.repeatCount = 0
                    showAnim.repeatMode = 0
                    runOnUiThread {
                        it.flSpeakingGuide.visibility = View.VISIBLE
                        it.ivSpeakingGuide.startAnimation(showAnim)
                        showAnim.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                                // The animated image loads as the slide begins, so the guide is
                                // already moving while it enters the screen.
                                imageLoad(R.drawable.eng_speaking_guide_anim).apng().into(it.ivSpeakingGuide)
                                it.ivSpeakingGuide.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                if (cardPackage?.is_autoplay == 1) {
                                    guidePlayer.start(R.raw.eng_speak_guide_autoplay)
                                } else {
                                    guidePlayer.start(R.raw.eng_speak_guide_no_autoplay)
                                }
                            }

                            override fun onAnimationRepeat(animation: Animation?) {

                            }
                        })
                    }
                }
            } else {
                it.ivSpeakingGuide.visibility = View.GONE
                it.flSpeakingGuide.visibility = View.GONE
                SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_SPEAK_GUIDE_TIP_STATUS, true)
                mAdapter.startPlay("speak")
            }
        }
    }

    /**
     * 跳转我的跟读页面，state为1时先重新拉取跟读数据
     */
    private fun jumpToMyWork(state: Int = 0) {
        // `&&` binds tighter than `||`, so `state` 1 always proceeds, and `state` 0 proceeds only
        // when earlier recordings exist. The course background image is downloaded first, and
        // navigation happens only after that download succeeds.
        if (work != null && work!!.userAudios != null && !work!!.userAudios!!.isEmpty() || state == 1) {
            Http.download2(detail.courseBgpic)
                .file(RTStorage.getPath2(FileType.IMAGE, RTStorage.getName(detail.courseBgpic)))
                .start(object : HttpDownloader.Listener {
                    override fun onTaskSuccess(task: HttpDownloader.Task, file: File) {
                        // Both branches need `work` to be non-null. For the centre cover, the unit
                        // cover comes first, then the topic cover, then an empty string.
                        work?.let { bean ->
                            val centerCover = if (!detail.currentUnit?.cover.isNullOrEmpty()) {
                                detail.currentUnit?.cover
                            } else if (!work?.topic?.cover.isNullOrEmpty()) {
                                work?.topic?.cover
                            } else {
                                ""
                            }
                            when (state) {
                                0 -> {
                                    BookSpeakingWorkActivity.start(
                                        self,
                                        bean,
                                        contentId,
                                        nodeId,
                                        detail.currentUnit?.title ?: "",
                                        cardPackage?.cover ?: "",
                                        centerCover ?: "",
                                        detail.courseBgpic,
                                        detail.courseId,
                                        detail.currentUnitId,
                                        detail.contentType,
                                        detail.operate_type,
                                    )
                                }
                                // Fetches fresh my-speaking data silently, so recordings just
                                // submitted by `handleRecord` are included before the page opens.
                                1 -> {
                                    httpPost("api/m-course/course/mySpeaking")
                                        .silent(true)
                                        .form("nodeId", lesson.node_id)
                                        .form("unitId", detail.currentUnitId)
                                        .result(BookMySpeakingBean::class.java)
                                        .subscribe(object : Consumer<BookMySpeakingBean> {
                                            override fun accept(t: BookMySpeakingBean?) {
                                                BookSpeakingWorkActivity.start(
                                                    self,
                                                    t!!,
                                                    contentId,
                                                    nodeId,
                                                    detail.currentUnit?.title ?: "",
                                                    cardPackage?.cover ?: "",
                                                    centerCover ?: "",
                                                    detail.courseBgpic,
                                                    detail.courseId,
                                                    detail.currentUnitId,
                                                    detail.contentType,
                                                    detail.operate_type,
                                                )
                                            }
                                        })
                                }
                            }
                        }
                    }

                    // A failed download shows a network-error toast, and the screen stays where it
                    // is.
                    override fun onTaskFail(task: HttpDownloader.Task, msg: String, e: java.lang.Exception?) {
                        super.onTaskFail(task, msg, e)
                        toast("网络异常，请稍后重试")
                    }
                })
        }
    }

    override fun interceptExit(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

}
