/*
 * Base adapter for a paged horizontal book view. It keeps bound view holders by position, scrolls
 * between pages through the pager helper and the recycler view, and fills each page's nested
 * detail list. Subclasses must call super in the bind and recycle methods so the holder map stays
 * current. setPagerHelper must run before currentPosition or any scroll method is used. bindDetail
 * installs a speaking or reading detail adapter chosen by mode, and the later page, audio and
 * highlight calls cast rvDetail.adapter back to that type.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseAdapter
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.base.extension.setOnScrollListenerUnique
import com.peltara.literacy.base.extension.smoothToPosition
import com.peltara.literacy.entity.school.eng.BookLandscapeContentBean
import com.peltara.literacy.entity.school.eng.BookLanscapeBean

abstract class BookLandscapeBaseAdapter<T : RecyclerView.ViewHolder>(
    protected val cardPackage: BookLanscapeBean
) : BaseAdapter<T>(), RecyclerPagerHelper.OnPageChangeListener {

    companion object {
        const val VIEW_TYPE_DETAIL = 0
    }

    /**
     * Lateinit, so reading currentPosition before setPagerHelper throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var pagerHelper: RecyclerPagerHelper
    /**
     * Bound to the main looper; onDestroy clears everything posted to it.
     */
    protected val handler = Handler(Looper.getMainLooper())
    protected val smoothFactor = 4f
    /**
     * Maps an adapter position to the last holder bound there; a rebind at the same position
     * replaces the entry.
     */
    protected val holders: SparseArray<RecyclerView.ViewHolder> = SparseArray()

    fun setPagerHelper(pagerHelper: RecyclerPagerHelper) {
        this.pagerHelper = pagerHelper
    }

    @CallSuper
    override fun onPageSelected(rv: RecyclerView, position: Int, oldPosition: Int) {
        val holder = holders.get(position)
        if (holder != null) {

        }
    }

    @CallSuper
    override fun onBindViewHolder(holder: T, position: Int) {
        holders.put(position, holder)
    }

    @CallSuper
    override fun onViewRecycled(holder: T) {
        // Removing a key that is absent leaves the map unchanged, so a holder with no valid
        // position does nothing here.
        holders.remove(holder.adapterPosition)
    }

    /**
     * Delegates to the pager helper rather than asking the layout manager.
     */
    val currentPosition: Int
        get() = pagerHelper.getCurrentPosition()

    protected fun scrollToNext() {
        val nextPosition = currentPosition + 1
        // On the last page, or with no attached recycler view, nothing scrolls.
        if (nextPosition < itemCount) {
            recyclerView?.smoothToPosition(nextPosition, smoothFactor)
        }
    }

    fun scrollToStart() {
        val rv = recyclerView
        // Local copies shadow the properties; when already on page 0, no scroll is started.
        val currentPosition = currentPosition
        if (rv != null && currentPosition != 0) {
            rv.smoothToPosition(0, smoothFactor)
        }
    }

    /**
     * Passes a smoothing factor to smoothToPosition that depends on the distance to the last page.
     * With 10 items, current 8 gives diff 1 and factor 3.5; current 2 gives diff 7 and factor
     * 0.05.
     */
    fun smoothScrollToEnd() {
        val maxPosition = itemCount - 1
        val currentPosition = currentPosition
        val diff = maxPosition - currentPosition
        if (diff == 0) {
            return
        }
        var factor = 0.05f
        when (diff) {
            1 -> {
                factor = 3.5f
            }
            2 -> {
                factor = 2f
            }
            3 -> {
                factor = 1.6f
            }
        }

        recyclerView?.smoothToPosition(maxPosition, factor)
    }

    /**
     * cb runs only at the end of the open animation, so it is never called when showOpenPic is
     * false.
     */
    protected fun bindPic(
        content: BookLandscapeContentBean,
        ivPic: ImageView,
        isFullScreen: Int,
        showOpenPic: Boolean = false,
        cb: () -> Unit,
    ) {
        // Hides the image so it shows first at the start of the scale-in rather than at full size.
        if (showOpenPic) {
            ivPic.visibility = View.GONE
        }
        // Only the value 1 stretches the image to fill its parent; other values keep the existing
        // layout params.
        if (isFullScreen == 1) {
            val params = ivPic.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            ivPic.layoutParams = params
        }
        // An empty cover skips loading and leaves whatever the view already shows.
        if (content.cover.isNotEmpty() == true) {
            imageLoad(content.cover)
                .sizeOriginal()
                .replace(R.drawable.book_speak_background)
                .into(ivPic)
        }
        if (showOpenPic) {
            // Scales both axes from 0 to 1, pivoting at half the parent's width when full screen
            // and at 0.3 otherwise, and at half its height.
            val animation = ScaleAnimation(
                0f,
                1f,
                0f,
                1f,
                Animation.RELATIVE_TO_PARENT,
                if (isFullScreen == 1) 0.5f else 0.3f,
                Animation.RELATIVE_TO_PARENT,
                0.5f
            )
            animation.duration = 200
            // Keeps the final full-size scale after the 200 ms run instead of snapping back.
            animation.fillAfter = true
            animation.repeatCount = 0
            ivPic.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    ivPic.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(p0: Animation?) {
                    cb()
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

            })
        }
    }

    /**
     * Mode 1 selects the speaking adapter, which also gets the lesson id; any other mode selects
     * the reading adapter.
     */
    protected fun bindDetail(
        activity: Activity,
        content: BookLandscapeContentBean,
        rvDetail: RecyclerView,
        snapHelper: SnapHelper,
        pagerHelper: RecyclerPagerHelper,
        mode: Int,
        listener: ScrollEventListener,
        parentPosition: Int = 0,
    ) {
        val list = content.newContent
        val targetAdapter: BaseBindingAdapter<*, *> = if (mode == 1) {
            BookLandscapeSpeakingDetailAdapter(activity, list, listener, cardPackage.lessonId)
        } else {
            BookLandscapeReadingDetailAdapter(activity, list, listener)
        }
        rvDetail.adapter = targetAdapter

    }

    @Suppress("unused")
    protected fun onSelectedPage(
        activity: Activity,
        content: BookLandscapeContentBean,
        rvDetail: RecyclerView,
        snapHelper: SnapHelper,
        pagerHelper: RecyclerPagerHelper,
        mode: Int,
        listener: ScrollEventListener,
        position: Int,
        oldPosition: Int,
        parentPosition: Int = 0,
    ) {
        // Restores the pager helper to the content's stored selection before the list is
        // repositioned.
        pagerHelper.reset(content.selectedPosition)
        val list = content.newContent
        val detailAdapter = rvDetail.adapter

        // Only lists with more than one entry get the pager scroll listener and a jump back to the
        // stored selection.
        if (list.size > 1) {
            rvDetail.setOnScrollListenerUnique(pagerHelper)
            rvDetail.scrollToPosition(content.selectedPosition)
            // Unchecked cast: mode must match the one given to bindDetail, or this throws
            // ClassCastException.
            val tRaget = if (mode == 1) detailAdapter as BookLandscapeSpeakingDetailAdapter
            else detailAdapter as BookLandscapeReadingDetailAdapter
            pagerHelper.addListener(tRaget)
        } else {
            rvDetail.setOnScrollListenerUnique(null)
        }
        rvDetail.removeAllViews()

        // The layout manager and snap helper are set only once. The fling listener is cleared
        // first because attachToRecyclerView throws if one is already set.
        if (rvDetail.layoutManager == null) {
            rvDetail.layoutManager = LinearLayoutManager(rvDetail.context, LinearLayoutManager.HORIZONTAL, false)
            rvDetail.onFlingListener = null
            snapHelper.attachToRecyclerView(rvDetail)
        }

        // The reading adapter also receives the parent page position before its own page
        // selection.
        if (mode == 1) {
            (rvDetail.adapter as? BookLandscapeSpeakingDetailAdapter)?.onPageSelected(
                rvDetail, position, oldPosition
            )
        } else {
            (rvDetail.adapter as? BookLandscapeReadingDetailAdapter)?.setCurParentPosition(
                parentPosition
            )
            (rvDetail.adapter as? BookLandscapeReadingDetailAdapter)?.onPageSelected(
                rvDetail, position, oldPosition
            )
        }
    }

    protected fun startPlayAudio(rvDetail: RecyclerView, type: String) {
        val detailAdapter = rvDetail.adapter
        // Only "book" selects the reading adapter, and any other type selects the speaking
        // adapter; the safe casts make a mismatch a no-op.
        if (type == "book") {
            (detailAdapter as? BookLandscapeReadingDetailAdapter)?.startPlayAudio()
        } else {
            (rvDetail.adapter as? BookLandscapeSpeakingDetailAdapter)?.startPlayAudio()
        }
    }

    protected fun changeHighLightState(
        rvDetail: RecyclerView,
        state: Boolean,
        mode: Int
    ) {
        if (mode == 1) {
            (rvDetail.adapter as? BookLandscapeSpeakingDetailAdapter)?.changeHighLightState(state)
        } else {
            (rvDetail.adapter as? BookLandscapeReadingDetailAdapter)?.changeHighLightState(state)
        }
    }

    @CallSuper
    open fun onDestroy(activity: Activity) {
        // A null token removes every pending callback and message, so none runs after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
