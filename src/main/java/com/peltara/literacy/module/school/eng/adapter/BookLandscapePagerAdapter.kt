/*
 * Turns a landscape picture book into horizontal pages, one page for each card in
 * cardPackage.cards. Each page holds an inner RecyclerView of content items, which the base-class
 * bindDetail and onSelectedPage drive. Each page's scrollListener passes inner events up: it moves
 * to the next page, bans or allows paging through the shared companion scrollState, and reports
 * study completion to finishListener. The adapter adds itself as an item touch listener on its
 * attached recyclerView, so while scrollState is false it swallows horizontal swipes.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.app.Activity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.R
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.adapter.holder.BaseViewHolder
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.databinding.ItemBookSpeakingContentBinding
import com.peltara.literacy.entity.school.eng.BookLandscapeDetailBean
import com.peltara.literacy.entity.school.eng.BookLanscapeBean
import com.peltara.literacy.global.ReadToolApp

import kotlin.math.abs

/**
 * @description：英语横版绘本分页adapter
 */
class BookLandscapePagerAdapter(val a: Activity, val mBean: BookLanscapeBean, val mode: Int, val finishListener: FinishEventListener? = null) : BookLandscapeBaseAdapter<BaseViewHolder>(mBean),
    BaseNet,
    RecyclerView.OnItemTouchListener {

    /**
     * Recomputed on every outer page selection; it is true only when the selected page is the
     * final card.
     */
    private var isLastPage: Boolean = false

    /**
     * Companion fields are shared by every instance. Holders' listeners write scrollState and
     * onInterceptTouchEvent reads it. finishState guards handleComplete against a nested call.
     */
    companion object {
        private var finishState = false
        internal var scrollState = true
    }

    internal val list = cardPackage.cards
    /**
     * Horizontal travel past this doubled touch slop counts as a swipe to block.
     */
    private val slop: Int = ViewConfiguration.get(ReadToolApp.sContext).scaledTouchSlop * 2
    /**
     * Holds -1 until an ACTION_DOWN records the starting x.
     */
    private var downX = -1f
    /**
     * Set after the first page's picture opens, so rebinding page 0 does not open it again.
     */
    internal var hasOpenPic = false

    init {
        // A new pager starts with paging allowed, whatever state an earlier screen left behind.
        scrollState = true
        BookLandscapeSpeakingDetailAdapter.scrollState = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        extractActivity(parent.context)
        return DetailHolder(parent, R.layout.item_book_speaking_content)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        onBindDetail(holder, position)

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * move is -1 when paging forward or staying, and 0 when paging back. A move of 0 makes
     * onSelectPage land on the card's last inner item, so going back shows the end of the previous
     * card.
     */
    override fun onPageSelected(rv: RecyclerView, position: Int, oldPosition: Int) {
        super.onPageSelected(rv, position, oldPosition)
        isLastPage = position == list.size - 1
        val move = if (position >= oldPosition) -1 else 0
        // If no DetailHolder is cached for this position, the selection is not passed on.
        val holder: DetailHolder? = holders[position] as? DetailHolder
        holder?.onSelectPage(move)
    }

    private fun onBindDetail(holder: BaseViewHolder, psittion: Int) {
        val mHolder = holder as DetailHolder
        mHolder.onBind()
    }

    /**
     * Acts only on the holder of the currently selected page.
     */
    fun startPlay(type: String) {
        val holder: DetailHolder? = holders[currentPosition] as? DetailHolder
        holder?.startPlayAudio(type)
    }

    fun changeHighLightState(state: Boolean) {
        val holder: DetailHolder? = holders[currentPosition] as? DetailHolder
        holder?.changeHighLightState(state)
    }

    /**
     * Each page owns its own PagerSnapHelper and RecyclerPagerHelper for the inner rvDetails, and
     * the holder itself listens for that inner paging.
     */
    inner class DetailHolder(parent: ViewGroup, resId: Int) :
        BaseBindingHolder(parent, resId), RecyclerPagerHelper.OnPageChangeListener {

        val binding = getBinding<ItemBookSpeakingContentBinding>()
        lateinit var content: BookLandscapeDetailBean
        val snapHelper = PagerSnapHelper()
        val mPagerHelper = RecyclerPagerHelper(snapHelper, this)

        private val scrollListener = object : ScrollEventListener {
            override fun onNext(curPosition: Int) {
                // Events from a page that is not the current one are ignored. The check on
                // newPosition also stops scrolling past the last card.
                if (curPosition == this@BookLandscapePagerAdapter.currentPosition) {
                    val newPosition = this@BookLandscapePagerAdapter.currentPosition + 1
                    if (newPosition < itemCount) {
                        this@BookLandscapePagerAdapter.recyclerView?.smoothScrollToPosition(newPosition)
                    }
                }
            }

            override fun onFinish(delay: Boolean) {
                // Completion is reported only while the last card is showing.
                if (this@BookLandscapePagerAdapter.currentPosition+1 == itemCount) {
                    handleComplete(delay)
                }
            }

            override fun onScrollAllow() {
                scrollState = true
            }

            override fun onScrollBan() {
                scrollState = false
            }

            override fun onRecordFinish() {
                // The stored tip flag makes onFirstRecordFinish fire only while the preference is
                // still unset.
                if (!SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_RECORD_SCORE_TIP_STATE, false)) {
                    finishListener?.onFirstRecordFinish()
                    SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_RECORD_SCORE_TIP_STATE, true)
                }
                // 所有内容都已录音才算完成
                var isFinish = true
                // The labeled break leaves both loops at the first content item with no
                // userRecord.
                l@ for (cardBean in list) {
                    for (contentBean in cardBean.newContent) {
                        if (contentBean.userRecord == null) {
                            isFinish = false
                            break@l
                        }
                    }
                }
                if (isFinish) {
                    finishListener?.onStudyFinish(true)
                }
            }
        }

        override fun onPageScrollStateChanged(rv: RecyclerView, state: Int) {
            super.onPageScrollStateChanged(rv, state)
        }

        override fun onPageScrolled(rv: RecyclerView, position: Int, positionOffset: Int, positionOffsetPixels: Int) {
            super.onPageScrolled(rv, position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(rv: RecyclerView, position: Int, oldPosition: Int) {
            // The position is stored on the card at the adapter's currentPosition, not on this
            // holder's own adapterPosition.
            val cardBean = list[this@BookLandscapePagerAdapter.currentPosition]
            cardBean.selectedPosition = position
        }

        internal fun handleComplete(delay: Boolean = true) {
            // finishState is raised before the callback and cleared after it, so a call made
            // during onStudyFinish is dropped.
            if (!finishState) {
                finishState = true
                finishListener?.onStudyFinish(delay)
                finishState = false
            }
        }

        fun onBind() {
            val bean = list[adapterPosition]
            bindDetail(a, bean, binding.rvDetails, snapHelper, mPagerHelper, mode,
                scrollListener, adapterPosition)
            // The picture opens on its own only for the first page, and only before hasOpenPic is
            // set.
            bindPic(bean, binding.ivContentPic, cardPackage.is_fullscreen, adapterPosition ==0 && !hasOpenPic) {
                hasOpenPic = true
            }
        }

        fun onSelectPage(state: Int) {
            val bean = list[this@BookLandscapePagerAdapter.currentPosition]
            // For example, with 4 content items a state of 0 selects position 3, and any other
            // state selects 0.
            val position = if (state == 0) {
                bean.newContent.size - 1
            } else {
                0
            }
            // Records selectedPosition on the card first, then lets the base class select that
            // inner item, with -1 as the old position.
            onPageSelected(binding.rvDetails, position, -1)
            onSelectedPage(a, bean, binding.rvDetails, snapHelper, mPagerHelper, mode,
                scrollListener,position, -1, this@BookLandscapePagerAdapter.currentPosition)
        }

        fun startPlayAudio(type: String) {
            startPlayAudio(binding.rvDetails, type)
        }

        fun changeHighLightState(state: Boolean) {
            changeHighLightState(binding.rvDetails, state,mode)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Removing first keeps a repeated attach from registering the listener twice. The
        // adapter's stored recyclerView is used here, not the parameter.
        this.recyclerView?.removeOnItemTouchListener(this)
        this.recyclerView?.addOnItemTouchListener(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView?.removeOnItemTouchListener(this)
    }


    // 禁止翻页时拦截横向滑动
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Interception happens only while paging is banned. For example, a down at x=100 and a
        // move to x=40 give disX=60, and once that exceeds slop the gesture is claimed.
        if (!scrollState) {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> downX = e.x
                MotionEvent.ACTION_MOVE -> {
                    val disX = downX - e.x
                    if (abs(disX) > slop) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Claimed events arrive here and are dropped, so the outer RecyclerView never scrolls from
     * them.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
