/*
 * Drives a horizontal pager of reading pages, each showing its text, an optional translation and
 * word highlighting, with audio played through one MyPlayer obtained for the activity under a
 * fixed key. onBind renders a page and caches its binding by position, and onPageSelected pauses
 * playback and moves the paragraph's player attachment to the new page. After 300 ms it registers
 * a filtered listener for the new page and may start playback. The player callbacks swap the play
 * icon, schedule the next page when audio ends, and on the last page notify the
 * ScrollEventListener.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.ItemBookLandscapeDetailBinding
import com.peltara.literacy.entity.school.eng.BookLandscapeDetailBean
import com.peltara.literacy.entity.school.eng.HighlightWordBean
import com.peltara.literacy.executor.RTLifecycle
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.objects.paragragh.HighlightSpan

import io.reactivex.functions.Consumer

import java.util.HashMap

class BookLandscapeReadingDetailAdapter(
    val a: Activity, val l: List<BookLandscapeDetailBean>,
    val listener: ScrollEventListener
) : BaseBindingAdapter<BookLandscapeDetailBean, ItemBookLandscapeDetailBinding>(
    l,
    R.layout.item_book_landscape_detail
), RecyclerPagerHelper.OnPageChangeListener, MyPlayer.Listener {
    /**
     * Starts at -1, so getPlayerData returns "" and mMap has no entry; the previous-page reset in
     * onPause does nothing until the first page change.
     */
    private var prePosition = -1
    private var currentPosition = 0
    /**
     * Shared by every page rather than stored per page, so toggling translation on one page also
     * changes how later binds render other pages.
     */
    private var translate = false
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var mPlayer: MyPlayer
    private var mPlayListener: MyPlayer.ListenerFilter? = null
    /**
     * Keyed by position, which works because getItemViewType returns the position; only the latest
     * binding for each position is kept.
     */
    private val mMap: HashMap<Int, ItemBookLandscapeDetailBinding> = HashMap()
    /**
     * Copied from the bean when playback starts; onFinish treats a value under 5 as a short clip
     * and waits 3000 ms before turning the page.
     */
    private var currentAudioDuration = 0
    private var curParentPosition = 0
    companion object {
        const val PLAYER_BOOK_LANDSCAPE = "player_book_landscape"
        /**
         * Lives in the companion, so every instance of this adapter shares it; it becomes true
         * only when onPlay sees the last page start.
         */
        var lastPlayState = false
    }
    init {
        // The cast throws if the activity is not a FragmentActivity.
        mPlayer = MyPlayer.get(a as FragmentActivity, PLAYER_BOOK_LANDSCAPE)
    }

    fun setCurParentPosition(position: Int){
        curParentPosition=position
    }

    override fun onBind(
        holder: ItemBookLandscapeDetailBinding,
        itemBean: BookLandscapeDetailBean,
        position: Int,
        viewHolder: BaseBindingHolder
    ) {
        mMap[viewHolder.itemViewType] = holder
        holder.tvContent.visibility = if (itemBean.show_content == 1) View.VISIBLE else View.INVISIBLE
        // The last page hides ivPagePic.
        holder.ivPagePic.visibility =
            if (position < l.size - 1) View.VISIBLE else View.INVISIBLE
        holder.ivPlayer.setOnClickListener {
            // Playback starts only when the player holds another page's data or is not playing
            // this URL. doStartPlay plays currentPosition rather than this item's position.
            if (mPlayer.data != getPlayerData(position) || !mPlayer.isPlaying(itemBean.audio_url)) {
                doStartPlay()
            }
        }
        holder.ivTranslation.setOnClickListener {
            translate = !translate
            handleTranslation(holder, itemBean)
        }
        holder.tvContent.setAssetTypeface(a, "OPPOSans-Mi.ttf")
        holder.tvContent.setPreferLarge(itemBean.isUpperCase(), false)
        // Highlighting needs both the bean's own flag and the stored preference, which defaults to
        // true when unset.
        itemBean.getParagraph().setHighlightEnabled(itemBean.isOpenHigLighht()&&SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE,true))
        itemBean.getParagraph().setHighlightListener(object : HighlightSpan.Listener {
            override fun onHighlight(rect: Rect, word: HighlightWordBean) {
                // Scrolls the text so the highlighted word's rect stays on screen.
                holder.tvContent.makeItVisible(rect)
            }
        })
        // Renders text according to the current translate flag on every bind.
        handleTranslation(holder, itemBean)
    }

    override fun onPageSelected(rv: RecyclerView, newPosition: Int, oldPosition: Int) {
        super.onPageSelected(rv, newPosition, oldPosition)
        // Pending play and page-turn runnables are dropped first, so a delayed start cannot fire
        // for the page being left.
        handler.removeCallbacks(playRunnable)
        cancelPlayNext()
        mPlayer.pause()
        // Detaching from the old paragraph and attaching the new one makes highlighting follow the
        // new page's audio.
        l.getOrNull(oldPosition)?.myParagraph?.detachPlayer(mPlayer)
        l.getOrNull(newPosition)?.getParagraph()?.attachPlayer(mPlayer)
        lastPlayState = false
        cancelPlayNext()
        // currentPosition and prePosition change only here, and only if the new page's binding is
        // already cached. Until then, doStartPlay and the callbacks still target the old page.
        handler.postDelayed({
            val holder = mMap[newPosition]
            if (holder != null) {
                val detailBean = l.getOrNull(newPosition)
                detailBean?.let {
                    currentPosition = newPosition
                    prePosition = oldPosition
                    handleContent(holder, it, newPosition)
                }
            }
        }, 300)
    }

    private val playRunnable = Runnable { doStartPlay() }

    private fun handleContent(holder: ItemBookLandscapeDetailBinding, itemBean: BookLandscapeDetailBean, position: Int) {
        // Pauses only if this page's data is playing, then swaps the listener so just one
        // ListenerFilter, filtered on this page's data, stays registered.
        cancelPlay(position)
        mPlayListener?.let {
            mPlayer.removeListener(it)
        }
        mPlayListener = object : MyPlayer.ListenerFilter(this, getPlayerData(position)) {
            override fun filterData(): Any {
                return getPlayerData(position)
            }
        }
        // onFinish compares this tag with currentPosition before turning the page.
        mPlayer.tag = currentPosition
        mPlayer.addListener(mPlayListener!!)
        // Auto-play needs BOOK_LANDSCAPE_STATE, and either the highlight tip state or a page
        // without highlighting; both preferences default to false.
        if(SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_STATE,false)
            &&(SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE,false)||!itemBean.isOpenHigLighht())){
            autoPlay()
        }
    }

    /**
     * Applies the same auto-play condition as handleContent to the current page.
     */
    fun startPlayAudio(){
        l.getOrNull(currentPosition)?.let {
            if(SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_STATE,false)
                &&(SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE,false)||!it.isOpenHigLighht())){
                autoPlay()
            }
        }
    }

    /**
     * A no-op consumer passed to setOnScrollableListener.
     */
    private val onScrollable = Consumer<Boolean> { }

    /**
     * Picks the text shown: the paragraph content alone, content plus translation, or the
     * translation alone. If there is no translation, only content or nothing is shown.
     */
    private fun handleTranslation(holder: ItemBookLandscapeDetailBinding, itemBean: BookLandscapeDetailBean) {
        if (itemBean.translation.isNotEmpty()) {
            holder.ivTranslation.visibility = View.VISIBLE
            if (!translate) {
                imageLoad(R.drawable.book_landscape_open_translation).into(holder.ivTranslation)
                if (itemBean.show_content == 1) {
                    itemBean.getParagraph().text = itemBean.content
                    holder.tvContent.setOnScrollableListener(onScrollable)
                    itemBean.getParagraph().attachView(holder.tvContent.textView as IvyCustomFontTextView)
                    holder.tvContent.visibility = View.VISIBLE
                } else {
                    holder.tvContent.visibility = View.INVISIBLE
                }
            } else {
                if (itemBean.show_content == 1) {
                    imageLoad(R.drawable.book_landscape_close_translation).into(holder.ivTranslation)
                    // Example: content "Hi" and translation "Hola" give "Hi\nHola"; index is 2, so
                    // the spans cover offsets 3 to 8, the "Hola" after the newline.
                    val str = itemBean.content + "\n" + itemBean.translation
                    itemBean.getParagraph().text = str
                    val spanBuilder = itemBean.getParagraph().getSpannable()
                    val index = itemBean.content.length
                    // Size is screen width / 50 in dip units, so a 1000-pixel-wide screen gives
                    // 20. Together with the grey colour below, this sets the translation apart
                    // from the content.
                    spanBuilder.setSpan(
                        AbsoluteSizeSpan(
                            (DeviceUtil.getScreenWidth() / 50f).toInt(),
                            true
                        ),
                        index + 1,
                        spanBuilder.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    spanBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#666666")),
                        index + 1,
                        spanBuilder.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    holder.tvContent.setOnScrollableListener(onScrollable)
                    itemBean.getParagraph().attachView(
                        holder.tvContent.textView as IvyCustomFontTextView,
                        spanBuilder
                    )
                } else {
                    // The translation-only text is set straight on the TextView, so no paragraph
                    // is attached and no highlighting applies to it.
                    val sp = SpannableString(itemBean.translation)
                    sp.setSpan(
                        AbsoluteSizeSpan(
                            (DeviceUtil.getScreenWidth() / 50f).toInt(),
                            true
                        ),
                        0,
                        sp.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    sp.setSpan(
                        ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        sp.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    holder.tvContent.textView.text = sp
                }
                holder.tvContent.visibility = View.VISIBLE
            }
        } else {
            if (itemBean.show_content == 1) {
                itemBean.getParagraph().text = itemBean.content
                holder.tvContent.setOnScrollableListener(onScrollable)
                itemBean.getParagraph().attachView(holder.tvContent.textView as IvyCustomFontTextView)
                holder.tvContent.visibility = View.VISIBLE
            } else {
                holder.tvContent.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Affects only the page at currentPosition; other pages pick up the preference on their next
     * bind.
     */
    fun changeHighLightState(open:Boolean){
        l.getOrNull(currentPosition)?.let {
            it.getParagraph().setHighlightEnabled(open)
        }
    }

    private fun autoPlay() {
        cancelPlayNext()
        // Playback starts 300 ms later; any pending page turn is cancelled first.
        handler.postDelayed(playRunnable, 300)
    }

    private fun cancelPlay(position: Int) {
        handler.removeCallbacks(playRunnable)
        if (mPlayer.isPlayingData(getPlayerData(position))) {
            mPlayer.pause()
        }
    }

    private fun cancelPlayNext() {
        handler.removeCallbacks(playNext)
    }

    private fun doStartPlay() {
        // Always plays the page at currentPosition, and records its duration for onFinish. Nothing
        // starts once the player is released.
        val detailBean = l.getOrNull(currentPosition)
        detailBean?.let {
            handler.removeCallbacks(playRunnable)
            mPlayer.tag = currentPosition
            if (!mPlayer.isReleased) {
                currentAudioDuration = it.duration
                mPlayer.start(it.audio_url, data = getPlayerData(currentPosition))
            }
        }
    }

    /**
     * Identifies a page's audio as card_id_id_audio_url, so card 7, id 3 and "a.mp3" give
     * "7_3_a.mp3"; an out-of-range position gives "".
     */
    private fun getPlayerData(position: Int): Any {
        l.getOrNull(position)?.let {
            return "${it.card_id}_${it.id}_${it.audio_url}"
        }
        return ""
    }

    fun nextPage(autoPlay: Boolean) {
        handler.removeCallbacks(playNext)
        // Any pending turn is replaced; autoPlay true waits 3000 ms, otherwise the turn is posted
        // immediately.
        handler.postDelayed(playNext, if (autoPlay) 3000 else 0)
    }

    private val playNext = Runnable { doPlayNextPage() }

    private fun doPlayNextPage() {
        // Scrolls one page past currentPosition.
        recyclerView?.smoothScrollToPosition(currentPosition + 1)
    }

    override fun onPlay(player: MyPlayer) {
        // Only the current page reacts; on the last page lastPlayState is set, which onFinish
        // needs to report completion.
        if (player.data == getPlayerData(currentPosition)) {
            val holder = mMap[currentPosition]
            if (holder != null) {
                if (currentPosition + 1 == l.size) {
                    lastPlayState = true
                }
                imageLoadAnim(R.drawable.anim_book_landscape_play_audio).replace(R.drawable.book_landscape_play_two).into(holder.ivPlayer)

            }
        }
    }

    /**
     * Stops the animation and restores the static icon on the current and previous pages if they
     * are not playing. It then cancels any pending page turn, so pausing stops auto-paging.
     */
    override fun onPause(player: MyPlayer) {
        if (!mPlayer.isPlayingData(getPlayerData(currentPosition))) {
            val holder = mMap[currentPosition]
            if (holder != null) {
                val animationDrawable = holder.ivPlayer.drawable
                if (animationDrawable is Animatable) {
                    animationDrawable.stop()
                }
                imageLoad(R.drawable.book_landscape_play_two).into(holder.ivPlayer)
            }
        }
        if (!mPlayer.isPlayingData(getPlayerData(prePosition))) {
            val holder = mMap[prePosition]
            if (holder != null) {
                val animationDrawable = holder.ivPlayer.drawable
                if (animationDrawable is Animatable) {
                    animationDrawable.stop()
                }
                imageLoad(R.drawable.book_landscape_play_two).into(holder.ivPlayer)
            }
        }
        cancelPlayNext()
    }

    override fun onViewRecycled(holder: BaseBindingHolder) {
        super.onViewRecycled(holder)
        // Clears the highlight listener so the paragraph no longer calls into a recycled binding.
        l.getOrNull(holder.adapterPosition)?.myParagraph?.setHighlightListener(null)
    }

    override fun onProgress(player: MyPlayer, position: Long, bufferedPosition: Long, durationMs: Long) {
        super.onProgress(player, position, bufferedPosition, durationMs)
        // Stops playback as soon as a progress tick arrives while the app is not visible.
        if (!RTLifecycle.isAppVisible) {
            player.stop()
        }
    }

    /**
     * Example: a 3-unit clip ends on a middle page with auto paging on, so nextPage(true) turns
     * the page after 3000 ms. On the last page, listener.onFinish fires at once, and if auto
     * paging was on, listener.onNext also runs from the posted runnable.
     */
    override fun onFinish(player: MyPlayer) {
        super.onFinish(player)
        if (player.data == getPlayerData(currentPosition)) {
            val holder = mMap[currentPosition]
            if (holder != null) {
                imageLoad(R.drawable.book_landscape_play_two).into(holder.ivPlayer)
                if (SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_AUTO_PAGING,true) && RTLifecycle.isAppVisible) {
                    if (currentPosition + 1 < l.size) {
                        // Only turns the page when the playback was tagged for the page still
                        // current.
                        if (player.tag == currentPosition) {
                            nextPage(currentAudioDuration < 5)
                        }
                    } else {
                        if (!mPlayer.isPlaying() && lastPlayState) {
                            handler.postDelayed({
                                lastPlayState = false
                                listener.onNext(curParentPosition)
                            }, if (currentAudioDuration < 5) 3000 else 0)
                        }
                    }
                }
                // Reports the book as finished for the last page, whether or not auto paging is
                // enabled, then clears lastPlayState.
                if (currentPosition + 1 == l.size && lastPlayState && !mPlayer.isPlaying()) {
                    listener.onFinish(currentAudioDuration < 5)
                    lastPlayState = false
                }
            }
        }
    }

    override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
        super.onPlayerError(player, error)
        l.getOrNull(currentPosition)?.let {
        }
    }

    // Every position gets its own view type, so mMap can key bindings by position.
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
