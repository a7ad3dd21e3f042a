/*
 * Runs a paged list of reading cards. Each page shows text with optional word highlighting, plays
 * the original audio, records the reader for oral evaluation, uploads the result and shows a star
 * score. onBind gives each page a new OralEvalManager, stored in holder.tag, and saves the page's
 * binding in mMap by position. onPageSelected moves the one shared player to the new page's
 * paragraph, then after 300 ms may start autoplay by clicking that page's play button. Recording
 * callbacks set the companion flags, and onInterceptTouchEvent reads them to swallow swipes while
 * recording. The passed Activity must be a BookSpeakingActivity that is also ILoading and
 * BaseActivity, because the code casts it.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.databinding.ItemBookSpeakingDetailBinding
import com.peltara.literacy.entity.school.card.CardUserAudioBean
import com.peltara.literacy.entity.school.eng.BookLandscapeDetailBean
import com.peltara.literacy.entity.school.eng.HighlightWordBean
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.global.interfaces.ILoading
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.record.oral.OralEvalManager
import com.peltara.literacy.module.school.eng.speak.BookSpeakingActivity
import com.peltara.literacy.network.Http
import com.peltara.literacy.objects.paragragh.HighlightSpan
import com.peltara.oral.eval.model.OralEvalResult

/**
 * lessonId is sent as nodeId when a recording is uploaded. listener is told when scrolling is
 * banned or allowed and when a recording finishes.
 */
class BookLandscapeSpeakingDetailAdapter(
    val a: Activity,
    val l: MutableList<BookLandscapeDetailBean>,
    val listener: ScrollEventListener,
    val lessonId: Int)
    : BaseBindingAdapter<BookLandscapeDetailBean, ItemBookSpeakingDetailBinding>(l, R.layout.item_book_speaking_detail), RecyclerPagerHelper.OnPageChangeListener,
    RecyclerView.OnItemTouchListener {
    /**
     * These flags live in the companion object, so every adapter instance shares them.
     */
    companion object {
        /**
         * 是否能滑动
         */
        var scrollState: Boolean = true
        /**
         * Set to true when recording starts and back to false only in onRecordSuccess.
         */
        var recordingState: Boolean = false
        const val PLAYER_AUDIO_LANDSCAPE = "player_audio_landscape"
    }
    /**
     * Changes only inside the delayed block in onPageSelected. For about 300 ms after a swipe it
     * still points at the old page, and changeHighLightState, startPlayAudio, doStartPlay and
     * onInterceptTouchEvent all use it.
     */
    private var currentPosition = 0
    private var prePosition = -1

    /**
     * Main-thread handler for both the 300 ms page delay and the autoplay runnable. cancelPlay
     * removes only playRunnable, not the page lambda.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * One player for all pages. onPageSelected detaches it from the old paragraph and attaches it
     * to the new one.
     */
    private var mOriginalPlayer: MyPlayer = MyPlayer.get((a as BookSpeakingActivity), PLAYER_AUDIO_LANDSCAPE)
    /**
     * Holds the binding last bound at each position. Entries are replaced on rebind and never
     * removed on recycle.
     */
    private var mMap = HashMap<Int,ItemBookSpeakingDetailBinding>()

    private val slop = ViewConfiguration.get(ReadToolApp.sContext).scaledTouchSlop * 2

    private var downX = -1f
    private var downY = -1f
    var mCurPosX = -1f
    var mCurPosY = -1f

    /**
     * Removing the listener before adding it stops a second attach from registering this adapter
     * twice.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView?.removeOnItemTouchListener(this)
        this.recyclerView?.addOnItemTouchListener(this)
    }
    /**
     * Clears the highlight listener so an off-screen paragraph stops scrolling a binding that now
     * shows another page. A negative position means the holder is no longer in the adapter.
     */
    override fun onViewRecycled(holder: BaseBindingHolder) {
        if (holder.adapterPosition < 0) return
        l.getOrNull(holder.adapterPosition)?.myParagraph?.setHighlightListener(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBind(binding: ItemBookSpeakingDetailBinding, bean: BookLandscapeDetailBean, pos: Int, holder: BaseBindingHolder) {

        mMap[pos] = binding
        // The page image is hidden only on the last page: with 5 cards, positions 0–3 show it and
        // 4 hides it.
        binding.ivPagePic.visibility = if (pos < l.size - 1) View.VISIBLE else View.INVISIBLE

        binding.tvText.visibility = if (bean.show_content == 1) View.VISIBLE else View.INVISIBLE
        binding.tvText.setPreferLarge(bean.isUpperCase(), false)
        binding.tvText.setAssetTypeface(a, "OPPOSans-Mi.ttf")

        bean.getParagraph().setHighlightListener(object : HighlightSpan.Listener {
            override fun onHighlight(rect: Rect, word: HighlightWordBean) {
                binding.tvText.makeItVisible(rect)
            }
        })

        // Highlighting needs both the card's own flag and the user setting, which counts as on
        // when never saved.
        bean.getParagraph().setHighlightEnabled(bean.isOpenHigLighht() && SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE,true))

        bean.getParagraph().attachView(binding.tvText.textView)

        if (bean.userRecord == null) {
            binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play_enabled)
        } else {
            binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play)
        }
        binding.ivPlayAudio.setImageResource(R.drawable.eng_original_play2)

        (holder.tag as? OralEvalManager)?.release()
        // The file name includes id, card_id and position, so each page records to its own file.
        val fileName = "record_landscape_speaking_${bean.id}_${bean.card_id}_${pos}.mp3"
        val oral = OralEvalManager("course_landscape_speak", (a as BookSpeakingActivity), mOriginalPlayer, (a as ILoading), false)

        log("chinese ${bean.isChinese()}, ${bean.content}")
        oral.getOralEval().setChinese(bean.isChinese())
        oral.getOralEval().setMode("E")
        holder.tag = oral

        // durationMax is in seconds and is turned into milliseconds, so 8 becomes 8000.
        oral.maxRecordDuration = bean.durationMax * 1000
        // Pinyin text is scored only when is_pinyin is 1 and the pinyin text is not empty;
        // otherwise the plain content is used.
        oral.setContent(
            if (bean.is_pinyin == 1 && bean.pinyin_intonation.isNotEmpty()) bean.pinyin_intonation else bean.content,
            fileName,
            bean.local_record_url
        )

        oral.listener = (object : OralEvalManager.Listener {
            override fun onPlayAudio(isPlaying: Boolean) {
                if (isPlaying) {
                    bean.getParagraph().setHighlightEnabled(bean.isOpenHigLighht() && SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE,true))

                    binding.ivPlayAudio.cancelImageLoad()
                    imageLoadAnim(R.drawable.eng_al_play_original).replace(R.drawable.eng_original_play2).into(binding.ivPlayAudio)
                } else {
                    binding.ivPlayAudio.cancelImageLoad()
                    binding.ivPlayAudio.setImageResource(R.drawable.eng_original_play2)
                }
            }

            override fun onPlayRecord(isPlaying: Boolean) {
                // Highlighting is turned off while the user's own recording plays and turned back
                // on, if allowed, when it stops.
                bean.getParagraph().setHighlightEnabled(!isPlaying && bean.isOpenHigLighht() && SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE,true))

                if (isPlaying) {
                    binding.ivPlayRecord.cancelImageLoad()
                    imageLoadAnim(R.drawable.eng_al_play_record).replace(R.drawable.eng_record_play).into(binding.ivPlayRecord)
                } else {
                    binding.ivPlayRecord.cancelImageLoad()
                    binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play)
                }
            }

            override fun onRecordProgress(progress: Int, max: Int) {
                // Skips max 0 to avoid dividing by zero. 30 of 120 gives 0.25.
                if (max != 0)
                    binding.ivRecord.setProgress(progress.toFloat() / max.toFloat())
            }

            override fun onRecordSuccess(result: Map<String, Any>, score: Int, url: String, path: String) {
                binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play)
                binding.ivPlayRecord.isEnabled = true

                //上传评测结果并存储
                recordingState = false
                scrollState = true//全局录制和滑动是否允许标记位
                // Becomes empty if the result has no serverUrl or it is not a String.
                bean.local_record_url = result["serverUrl"] as? String ?: ""
                Http.post("api/m-course/course/recordAppUserAudio")
                    .form("cardId", bean.card_id)
                    .form("audioUrl", url)
                    .form("nodeId", lessonId)
                    .form("result", result)
                    .form("cardExtendId", bean.id)
                    .result()
                    .subscribe({ r ->
                        val userAudio = CardUserAudioBean(score, url, path)
                        bean.getParagraph().setOralResult(result).attachView(binding.tvText.textView)
                        bean.userRecord = userAudio

                        // Level 1 picks anim1, level 2 picks anim2, and any other level picks
                        // anim3.
                        val level = OralEvalResult.getLevel(score)
                        val image = when(level) {
                            1 -> R.drawable.iv_card_dubbing_star_anim1
                            2 -> R.drawable.iv_card_dubbing_star_anim2
                            else -> R.drawable.iv_card_dubbing_star_anim3
                        }
                        showView(binding.ivStarAnim)
                        MyPlayer.playSound(R.raw.eng_score_rainbow)
                        imageLoad(image)
                            .apng {
                                binding.ivStarAnim.cancelImageLoad()
                                hideView(binding.ivStarAnim)
                                bindRecordInfo(binding, bean, pos)
                            }
                            .into(binding.ivStarAnim)
                        listener.onRecordFinish()
                        listener.onScrollAllow()

                    }, { t ->
                        t.printStackTrace()
                        // On upload failure, scrolling is allowed again but userRecord keeps its
                        // earlier value.
                        toast("网络错误，请您检查网络后重新录制")
                        listener.onScrollAllow()
                    })
            }

            // When recording starts, swiping is blocked, the original audio is paused, and both
            // play buttons are turned off until recording ends.
            override fun onRecording(recording: Boolean) {
                if (recording) {
                    //全局录制和滑动是否允许标记位
                    scrollState = false
                    recordingState = true

                    //录音前，当前的音频停止播放
                    mOriginalPlayer.pause()
                    listener.onScrollBan()
                    binding.ivRecord.start()

                    binding.ivPlayAudio.cancelImageLoad()
                    binding.ivPlayRecord.cancelImageLoad()

                    binding.ivPlayAudio.setImageResource(R.drawable.eng_original_play_unabled)
                    binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play_enabled)
                    binding.ivPlayAudio.isEnabled = false
                    binding.ivPlayRecord.isEnabled = false

                } else {
                    //录制完成
                    binding.ivRecord.stop()
                    binding.ivPlayAudio.setImageResource(R.drawable.eng_original_play2)
                    binding.ivPlayAudio.isEnabled = true
                    binding.ivPlayRecord.isEnabled = true
                }
            }

        })

        binding.ivPlayAudio.cancelImageLoad()
        binding.ivPlayRecord.cancelImageLoad()


        binding.ivPlayAudio.setOnClickListener {
            oral.clickAudio(bean.audio_url)
        }

        binding.ivPlayRecord.setOnClickListener {
            oral.clickRecord()
        }

        binding.ivRecord.setOnClickListener {
            oral.record(a as BaseActivity)
        }

        // Returning true consumes every touch, so the click listener runs only through
        // performClick on finger lift, which starts recording.
        binding.ivRecord.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                binding.ivRecord.performClick()
            }
            true
        }

        bindRecordInfo(binding, bean, pos)

    }


    override fun onPageSelected(rv: RecyclerView, position: Int, oldPosition: Int) {
        super.onPageSelected(rv, position, oldPosition)
        mOriginalPlayer.pause()

        l.getOrNull(oldPosition)?.myParagraph?.detachPlayer(mOriginalPlayer)
        l.getOrNull(position)?.getParagraph()?.attachPlayer(mOriginalPlayer)

        // The lambda keeps its own position. cancelPlay does not remove it, so quick swipes can
        // queue several of these blocks.
        handler.postDelayed({
            val currentPage = position
            mMap[currentPage]?.let { itemHolder ->
                l.getOrNull(currentPage)?.let { bean ->
                    currentPosition = currentPage
                    prePosition = oldPosition
                    handleContent(itemHolder, bean, currentPosition)
                }
            }
        },300)
    }

    /**
     * First cancels any pending autoplay. It then returns without playing if the highlight tip has
     * not been marked shown and the card uses highlighting. Otherwise it autoplays only when
     * is_autoplay is 1 and the guide tip status is saved as true.
     */
    private fun handleContent(binding: ItemBookSpeakingDetailBinding, bean: BookLandscapeDetailBean, currentPos: Int){

        cancelPlay(currentPos)

        if (!SPUtils.getInstance().getBoolean(
                SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE,
                false
            ) && bean.isOpenHigLighht()
        ){
          return
        }

        if (bean.is_autoplay == 1 && SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_SPEAK_GUIDE_TIP_STATUS, false)) {
            autoPlay()
        }
    }

    /**
     * Acts only on the current page's paragraph; bindings already built for other pages are left
     * as they are.
     */
    fun changeHighLightState(state:Boolean){
        l.getOrNull(currentPosition)?.let {
            it.getParagraph().setHighlightEnabled(state)
        }
    }

    /**
     * 满足条件时自动播放当前页的原音
     */
    fun startPlayAudio(){
        // Uses the same highlight-tip check as handleContent but skips the guide-tip check, so it
        // can start playback once that tip is dismissed.
        l.getOrNull(currentPosition)?.let {
            if (!SPUtils.getInstance().getBoolean(
                    SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE,
                    false
                ) && it.isOpenHigLighht()
            ){
                return
            }
            if (it.is_autoplay == 1 ) {
                autoPlay()
            }
        }
    }

    private val playRunnable: Runnable = Runnable {
        doStartPlay()
    }

    /**
     * Adds another 300 ms, so autoplay after a swipe starts about 600 ms after onPageSelected.
     */
    private fun autoPlay() {
        handler.postDelayed(playRunnable, 300)
    }

    private fun cancelPlay(currentPos: Int){
        handler.removeCallbacks(playRunnable)
    }

    /**
     * Does nothing if the current position has no saved binding. Otherwise it goes through the
     * button's click listener, so playback runs through that page's oral.clickAudio.
     */
    private fun doStartPlay(){
        mMap[currentPosition]?.let {
            handler.removeCallbacks(playRunnable)
            it.ivPlayAudio.performClick()
        }
    }

    /**
     * With no record, the stars are hidden and the replay button is turned off. With a record,
     * ivStar1 is shown without changing its image. ivStar2 lights up above 1 and ivStar3 above 2,
     * so a star count of 2 lights ivStar2 and greys ivStar3.
     */
    fun bindRecordInfo(binding: ItemBookSpeakingDetailBinding, bean: BookLandscapeDetailBean, pos: Int) {
        val userAudio = bean.userRecord
        if (userAudio == null) {
            hideViews(binding.ivStar1, binding.ivStar2, binding.ivStar3)
            binding.ivPlayRecord.cancelImageLoad()
            binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play_enabled)
            binding.ivPlayRecord.isEnabled = false
        } else {
            showViews(binding.ivStar1, binding.ivStar2, binding.ivStar3)
            binding.ivPlayRecord.cancelImageLoad()
            binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play)
            binding.ivPlayRecord.isEnabled = true
            val starLevel = userAudio.getStarNum()
            if (starLevel > 1) {
                imageLoad(R.drawable.course_book_dubbing_star).into(binding.ivStar2)
            } else {
                imageLoad(R.drawable.course_book_dubbing_star_gray).into(binding.ivStar2)
            }

            if (starLevel > 2) {
                imageLoad(R.drawable.course_book_dubbing_star).into(binding.ivStar3)
            } else {
                imageLoad(R.drawable.course_book_dubbing_star_gray).into(binding.ivStar3)
            }
        }
    }

    /**
     * Never intercepts while scrollState is true. Otherwise it needs a binding at currentPosition:
     * ACTION_DOWN passes through so buttons still get taps, and ACTION_MOVE is intercepted.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val action = e.actionMasked
        if (scrollState) {
            return false
        }

        mMap[currentPosition]?.let { viewBinding ->
            viewBinding.tvText.getLocationInWindow(intArrayOf(0, 0))

            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    return false
                }
                MotionEvent.ACTION_MOVE -> {
                    mCurPosX = e.x
                    mCurPosY = e.y
                    if (scrollState) {
                        return false
                    } else {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Left empty, so intercepted moves are consumed and the pages do not scroll.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    /**
     * Ignored, so a child asking not to be intercepted does not lift the swipe block.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

}
